/*
 * Fills ChangeInfoOrganizationActivity's edit form from the activity-details reply. The reply is
 * parsed into activity.ticketMaps, and the first map drives title, description, headcount,
 * address, dates, cover, tags, join limits, user fields, privacy and ticket data. A null or empty
 * parse ends with a toast and leaves the form unfilled.
 */
package com.talberio.myactivity;

import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talberio.tools.JsonApiParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 函数：把活动原来的信息填入修改表单
 */
class ChangeInfoDataCallback extends RequestCallBack<String> {
	final ChangeInfoOrganizationActivity activity;

	ChangeInfoDataCallback(ChangeInfoOrganizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		Log.v("0708", "活动原来的信息为" + result);
		// Stored on the activity so later steps there use the same parsed data.
		activity.ticketMaps = JsonApiParser.parseOrderDetails(result);
		if (activity.ticketMaps == null || activity.ticketMaps.size() < 1) {
			Toast.makeText(activity, "获取活动信息失败", Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, String> map = activity.ticketMaps.get(0);
		activity.titleEdit.setText(map.get("title"));
		activity.descEdit.setText(map.get("desc"));
		activity.peopleNumEdit.setText(map.get("all_num"));
		activity.address = map.get("address");
		activity.addressView.setText(activity.address);
		// 表单里的日期不带秒
		activity.startDateEdit.setText(withoutSeconds(map.get("start_date")));
		activity.endDateEdit.setText(withoutSeconds(map.get("end_date")));
		// The cover loads only when pic is neither the literal text "null" nor empty. BitmapUtils
		// then loads it into photoImage.
		if (!map.get("pic").equals("null") && map.get("pic").length() > 0) {
			new BitmapUtils(activity).display(activity.photoImage, map.get("pic"));
		}
		// Comma lists are split into arrays: "a,b" gives ["a","b"], and "" gives [""].
		activity.showTags(map.get("tags").split(","));
		activity.syncLimitSelection(map.get("join_limit").split(","));
		activity.syncUserFieldSelection(map.get("sort").split(","));
		if (map.get("is_private").equals("1")) {
			// performClick runs privacyButton's own click handling, just as a tap would.
			activity.privacyButton.performClick();
		}
		// 票种信息（只有一种票）
		if (map.get("pid") != null) {
			activity.ticketList = new ArrayList<HashMap<String, String>>();
			activity.ticketList.add(map);
			activity.buildTicketInfo(activity.ticketList);
		}
	}

	/**
	 * Keeps the first 16 characters, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd HH:mm", and a
	 * string of 16 characters or fewer is returned unchanged.
	 */
	private static String withoutSeconds(String date) {
		return date.length() > 16 ? date.substring(0, 16) : date;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(activity, "网络忙，请重试", Toast.LENGTH_SHORT).show();
	}
}
