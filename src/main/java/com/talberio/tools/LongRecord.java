/*
 * Holds one order's fields as strings, with two getter names for most flags. getPay1 and getIsFee
 * both return payTicket, getPay2 and getIsPay return pay, getAudit1 and getIsEnroll return
 * auditTicket, and getAudit2 and getIsReview return audit; the two getters in each pair are
 * interchangeable.
 */
package com.talberio.tools;

/**
 * 我参与的活动中的一条订单（JsonApiParser.parseOrders）。
 */
public class LongRecord {
	private String activeId; // 活动id
	private String payTicket; // 票是否收费，1收费
	private String auditTicket; // 票是否需要审核，1需要
	private String pay; // 订单是否已支付，1已支付
	private String audit; // 订单审核状态：0待审核，1通过，2拒绝
	private String orderNum; // 订单号（票号）
	private String title;
	private String pic;
	private String city;
	private String startDate;
	private String allNum;

	/**
	 * All arguments are positional strings, so a swap of neighbouring arguments compiles silently;
	 * keep the declared order when building one.
	 */
	public LongRecord(String activeId, String payTicket, String auditTicket,
			String isDel, String pay, String audit, String orderNum,
			String idActiveInfo, String title, String pic, String city,
			String address, String startDate, String endDate, String allNum,
			String enrollNum, String joinLimit, String desc, String id) {
		this.activeId = activeId;
		this.payTicket = payTicket;
		this.auditTicket = auditTicket;
		this.pay = pay;
		this.audit = audit;
		this.orderNum = orderNum;
		this.title = title;
		this.pic = pic;
		this.city = city;
		this.startDate = startDate;
		this.allNum = allNum;
	}

	/** 活动id，作为详情页的listforhttp */
	public String getListForHttp() {
		// The detail screen receives this activity id, not the order number.
		return activeId;
	}

	public String getPay1() {
		return payTicket;
	}

	public String getPay2() {
		return pay;
	}

	public String getAudit1() {
		return auditTicket;
	}

	public String getAudit2() {
		return audit;
	}

	public String getTicketId() {
		return orderNum;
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
		return payTicket;
	}

	public String getIsPay() {
		return pay;
	}

	public String getIsEnroll() {
		return auditTicket;
	}

	public String getIsReview() {
		return audit;
	}
}
