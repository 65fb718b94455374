package com.talberio.citylist;

/**
 * 城市列表的字母分组（分组标题由CityAdapter按拼音首字母显示在每组第一行上）。
 */
public class Section implements ListItem {
}
