/*
 * Holds one user who can be added as a friend: uid, email, mobile phone, the name to show,
 * relation and header image. Only uid, the phone name, relation and header image have getters.
 */
package com.talberio.mycenter;

/**
 * 可添加的好友（搜索结果或通讯录匹配到的用户）
 * relation: "1" 已是好友
 */
public class FriendInfo {
	private String uid;
	private String email;
	private String mobilePhone;
	private String phoneName;
	private String relation;
	private String headerImg;

	public FriendInfo(String uid,String email,String mobilePhone,String phoneName,String relation,String headerImg){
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
