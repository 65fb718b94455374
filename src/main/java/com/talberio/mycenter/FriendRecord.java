package com.talberio.mycenter;

/**
 * 六个字段的用户信息记录（个人信息页按位置读取）
 */
public class FriendRecord {
	private String uid;
	private String email;
	private String mobilePhone;
	private String phoneName;
	private String relation;
	private String headerImg;

	public FriendRecord(String uid,String email,String mobilePhone,String phoneName,String relation,String headerImg){
		this.uid = uid;
		this.email = email;
		this.mobilePhone = mobilePhone;
		this.phoneName = phoneName;
		this.relation = relation;
		this.headerImg = headerImg;
	}
	public String getUid() {
		return uid;
	}
	public String getEmail() {
		return email;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
	public String getPhoneName() {
		return phoneName;
	}
	public String getRelation() {
		return relation;
	}
	public String getHeaderImg() {
		return headerImg;
	}
}
