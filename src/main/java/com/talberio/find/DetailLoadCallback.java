/*
 * xUtils callback that fills a CopyOfFragmentMessage detail view from a JSON response. The body is
 * parsed by JsonApiParser into a map keyed by field name, and each field goes into its text view.
 * The description is kept in a field, and the picture URL under "pic" is loaded into the large
 * image view with BitmapUtils. A failed request leaves every view unchanged.
 */
package com.talberio.find;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talberio.tools.JsonApiParser;

class DetailLoadCallback extends RequestCallBack<String> {
	final CopyOfFragmentMessage fragment;
	
	DetailLoadCallback(CopyOfFragmentMessage f) {
		fragment = f;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		fragment.extraMap = JsonApiParser.parseActivityInfo(result);
		
		fragment.themeText.setText(fragment.extraMap.get("title"));
		fragment.placeText.setText(fragment.extraMap.get("address"));
		fragment.beginTimeText.setText(fragment.extraMap.get("start_date"));
		fragment.endTimeText.setText(fragment.extraMap.get("end_date"));
		fragment.totalNumText.setText(fragment.extraMap.get("all_num")+"人");
		fragment.joinLimitText.setText(fragment.extraMap.get("join_limit"));
		fragment.enrollNumText.setText(fragment.extraMap.get("enroll_num")+"人");
		// The description is stored on the fragment here rather than shown in a view.
		fragment.description = fragment.extraMap.get("desc");
		
		//设置图片
		BitmapUtils bitmapUtils = new BitmapUtils(fragment.getActivity());
		bitmapUtils.display(fragment.bigPhotoView, fragment.extraMap.get("pic"));
	}
}
