/*
 * An immutable holder for six profile strings. LoadInfoThread in MyInfomationActivity builds one
 * from the server's user info and sends it in a list with message 3, with arguments in the
 * constructor's order.
 */
package com.talberio.mycenter;

/**
 * 六个字段的用户信息记录（个人信息页读取）：昵称、姓名、性别、手机、邮箱、头像
 */
public class FriendRecord {
	private String nick;
	private String name;
	private String gender;
	private String mobilePhone;
	private String email;
	private String headerImg;

	public FriendRecord(String nick,String name,String gender,String mobilePhone,String email,String headerImg){
		this.nick = nick;
		this.name = name;
		this.gender = gender;
		this.mobilePhone = mobilePhone;
		this.email = email;
		this.headerImg = headerImg;
	}
	public String getNick() {
		return nick;
	}
	public String getName() {
		return name;
	}
	public String getGender() {
		return gender;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
	public String getEmail() {
		return email;
	}
	public String getHeaderImg() {
		return headerImg;
	}
}
