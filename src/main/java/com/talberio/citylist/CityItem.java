/*
 * Immutable city row; the pinyin drives the adapter's letter headers, and the name is the shown
 * text.
 */
package com.talberio.citylist;

/**
 * 一个城市：中文名和大写拼音。
 */
public class CityItem implements ListItem {
	private String name;
	private String pinyin;

	public CityItem(String name, String pinyin) {
		this.name = name;
		this.pinyin = pinyin;
	}

	public String getName() {
		return name;
	}

	/** 大写拼音，如 BEIJING */
	public String getPinyin() {
		return pinyin;
	}
}
