/*
 * Holds one organized activity's fields as strings, read through getters whose names differ from
 * the fields: getInfo gives id, getTime gives the start date, getPeopleCount gives allNum and
 * getIsFee gives isPay.
 */
package com.talberio.tools;

/**
 * 我组织的活动列表中的一项（JsonApiParser.parseActivityItems）。
 */
public class ActivityItem {
	private String id; // 活动id
	private String title;
	private String pic;
	private String city;
	private String startDate;
	private String allNum;
	private String isPay; // 是否收费，1收费

	public ActivityItem(String id, String title, String pic, String city,
			String address, String startDate, String endDate, String allNum,
			String isPay) {
		this.id = id;
		this.title = title;
		this.pic = pic;
		this.city = city;
		this.startDate = startDate;
		this.allNum = allNum;
		this.isPay = isPay;
	}

	/** 活动id */
	public String getInfo() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return pic;
	}

	public String getCity() {
		return city;
	}

	/** 开始时间，yyyy-MM-dd HH:mm:ss */
	public String getTime() {
		return startDate;
	}

	public String getPeopleCount() {
		return allNum;
	}

	public String getIsFee() {
		return isPay;
	}
}
