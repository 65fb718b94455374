/*
 * Immutable pair of ticket name and price, both kept as strings.
 */
package com.talberio.find;

/**
 * 票种：票名和价格
 */
public class PriceItem {
	private String name;
	private String price;

	public PriceItem(String name, String price) {
		this.name = name;
		this.price = price;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}
}
