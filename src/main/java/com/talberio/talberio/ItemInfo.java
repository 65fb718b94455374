/*
 * Serializable record of eight string fields describing one item: contact data, when it happens,
 * its content, an image reference and a remark. The constructor fills every field at once, and
 * each field can then be read or replaced on its own through a getter and setter pair. Every field
 * is a String, so the whole object can go through Java serialization.
 */
package com.talberio.talberio;

import java.io.Serializable;

public class ItemInfo implements Serializable{
	@SuppressWarnings("unused")
	private String name;
	@SuppressWarnings("unused")
	private String phone;
	@SuppressWarnings("unused")
	private String address;
	@SuppressWarnings("unused")
	private String date;
	@SuppressWarnings("unused")
	private String time;
	@SuppressWarnings("unused")
	private String content;
	@SuppressWarnings("unused")
	private String image;
	@SuppressWarnings("unused")
	private String remark;
	/**
	 * All eight parameters are Strings, so passing them in the wrong order still compiles; the
	 * order is name, phone, address, date, time, content, image, remark.
	 */
	public ItemInfo(String name, String phone, String address, String date,
			String time, String content, String image, String remark) {
		super();
		this.name = name;
		this.phone = phone;
		this.address = address;
		this.date = date;
		this.time = time;
		this.content = content;
		this.image = image;
		this.remark = remark;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
}
