/*
 * Immutable pair of avatar path and display name for one joined user.
 */
package com.talberio.find;

/**
 * 报名用户：头像路径和名字
 */
public class JoinUser {
	private String picPath;
	private String name;

	public JoinUser(String picPath, String name) {
		this.picPath = picPath;
		this.name = name;
	}

	public String getPicPath() {
		return picPath;
	}

	public String getName() {
		return name;
	}
}
