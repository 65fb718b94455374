package com.talberio.citylist;

/**
 * 城市列表中的一行。
 */
public interface ListItem {
}
