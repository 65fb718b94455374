/*
 * Holds one favourite's display values as plain strings, set once by the constructor and only read
 * back through getters.
 */
package com.talberio.tools;

/**
 * 一条收藏（JsonApiParser.parseActivityEntries）：collectId为收藏id，activeId为活动id。
 */
public class ShortRecord {
	private String collectId; // 收藏id
	private String activeId; // 活动id
	private String title;
	private String pic; // 图片路径（不带站点前缀）
	private String city;
	private String startDate;
	private String allNum;
	private String isPay;

	public ShortRecord(String id, String pid, String title, String pic,
			String city, String address, String startDate, String endDate,
			String allNum, String url, String enrollNum, String isPay,
			String joinLimit) {
		// The first two arguments are id and pid, stored as the favourite's id and the activity's
		// id, in that order.
		this.collectId = id;
		this.activeId = pid;
		this.title = title;
		this.pic = pic;
		this.city = city;
		this.startDate = startDate;
		this.allNum = allNum;
		this.isPay = isPay;
	}

	public String getCollectId() {
		return collectId;
	}

	public String getActiveId() {
		return activeId;
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		// Returned exactly as given, so whoever shows the image must add the site prefix itself.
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
		// The count stays the string the constructor got; callers parse it if they need a number.
		return allNum;
	}

	public String getIsPay() {
		return isPay;
	}
}
