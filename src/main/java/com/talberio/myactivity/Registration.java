/*
 * An immutable record of one sign-up for an activity. It holds the applicant's details, ticket
 * flags, review status and ids, all as strings. Being Serializable lets it travel as an Intent
 * extra, and RegistrationAdapter reads the name, time and status for each row.
 */
package com.talberio.myactivity;

import java.io.Serializable;

/**
 * 一条报名信息（JsonApiParser.parseRegistrations），以"yibaoming"传给BaoMing_info。
 */
public class Registration implements Serializable {
	private String name;
	private String email;
	private String phone;
	private String payType; // 票是否收费，1收费
	private String audit; // 票是否需要审核，1需要
	private String time; // 报名时间
	private String company;
	private String status; // 报名的审核状态：0待审核，1通过，2拒绝
	private String department;
	private String education;
	private String gender;
	private String income;
	private String age;
	private String id; // 报名id
	private String activeId;

	/**
	 * ticketName is accepted but kept in no field, and ctime is stored as time.
	 */
	public Registration(String name, String email, String phone,
			String ticketName, String payType, String audit, String ctime,
			String company, String status, String department, String education,
			String gender, String income, String age, String id, String activeId) {
		this.name = name;
		this.email = email;
		this.phone = phone;
		this.payType = payType;
		this.audit = audit;
		this.time = ctime;
		this.company = company;
		this.status = status;
		this.department = department;
		this.education = education;
		this.gender = gender;
		this.income = income;
		this.age = age;
		this.id = id;
		this.activeId = activeId;
	}

	public String getName() {
		return name;
	}

	public String getEmail() {
		return email;
	}

	public String getPhone() {
		return phone;
	}

	public String getPayType() {
		return payType;
	}

	public String getAudit() {
		return audit;
	}

	public String getTime() {
		return time;
	}

	public String getCompany() {
		return company;
	}

	/**
	 * Returns the raw string; RegistrationAdapter labels "1" and "2" and treats every other value
	 * as pending.
	 */
	public String getStatus() {
		return status;
	}

	public String getDepartment() {
		return department;
	}

	public String getEducation() {
		return education;
	}

	public String getGender() {
		return gender;
	}

	public String getIncome() {
		return income;
	}

	public String getAge() {
		return age;
	}

	public String getId() {
		return id;
	}

	public String getActiveId() {
		return activeId;
	}
}
