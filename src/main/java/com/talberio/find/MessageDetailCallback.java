/*
 * Fills the FragmentMessage detail screen from one HTTP reply. The JSON is parsed into
 * shareParams, whose values go straight into text views and into the share fields shareName,
 * sharePhoto and activeDesc, and the picture is loaded into bigPhoto. The same raw text is parsed
 * again by parseTickets to lay out zero, one or two ticket rows. Failures are ignored, so the
 * screen keeps whatever it showed before.
 */
package com.talberio.find;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talberio.tools.JsonApiParser;
import com.talberio.talberio.R;

import java.util.List;

class MessageDetailCallback extends RequestCallBack<String> {
	final FragmentMessage messageFragment;

	MessageDetailCallback(FragmentMessage fragmentMessage) {
		messageFragment = fragmentMessage;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String text = responseInfo.result;
		messageFragment.shareParams = JsonApiParser
				.parseActivityInfo(text);

		messageFragment.mapAddress.setText(messageFragment.shareParams
				.get("address"));
		messageFragment.themeText.setText(messageFragment.shareParams
				.get("title"));
		messageFragment.shareName = messageFragment.shareParams.get("title");
		messageFragment.beginTime.setText(messageFragment.shareParams
				.get("start_date"));
		messageFragment.endTime.setText(messageFragment.shareParams
				.get("end_date"));
		messageFragment.allNum.setText(messageFragment.shareParams
				.get("all_num") + "人");
		// An empty join_limit shows "无" rather than leaving the view blank.
		if (!messageFragment.shareParams.get("join_limit").equals(""))
			messageFragment.joinLimit.setText(messageFragment.shareParams
					.get("join_limit"));
		else
			messageFragment.joinLimit.setText("无");
		messageFragment.enrollNum
				.setText(messageFragment.shareParams
						.get("enroll_num")
						+ "人");
		messageFragment.activeDesc = messageFragment.shareParams
				.get("desc");
		// A new BitmapUtils is built for every reply and loads the "pic" value into bigPhoto; the
		// same value is kept as sharePhoto.
		BitmapUtils mbitmap = new BitmapUtils(messageFragment.getActivity());
		mbitmap.display(
				messageFragment.bigPhoto,
				messageFragment.shareParams
						.get("pic"));
		messageFragment.sharePhoto = messageFragment.shareParams
				.get("pic");
		Log.v("0626", "sharephoto=" + messageFragment.sharePhoto + "sharename="
				+ messageFragment.shareName);
		List<PriceItem> items = messageFragment.parseTickets(text);
		// One ticket hides the free row and uses the charge row. Two fill the charge row, then the
		// free row, in list order. None hides the whole ticket block and the R.id.heihei view, and
		// three or more change nothing.
		if (items.size() == 1) {
			messageFragment.freeTicketLayout
					.setVisibility(View.GONE);
			messageFragment.chargeTicketNum.setText(items.get(0).getName());
			// A price that is exactly "0" shows as "免费"; any other value, such as "25", shows as
			// "25元".
			if (!items.get(0).getPrice().equals("0"))
				messageFragment.chargeTicketPrice.setText(items.get(0)
						.getPrice() + "元");
			else
				messageFragment.chargeTicketPrice.setText("免费");
		} else if (items.size() == 2) {
			messageFragment.chargeTicketNum.setText(items.get(0).getName());
			if (!items.get(0).getPrice().equals("0"))
				messageFragment.chargeTicketPrice.setText(items.get(0)
						.getPrice() + "元");
			else
				messageFragment.chargeTicketPrice.setText("免费");

			messageFragment.freeTicketNum.setText(items.get(1).getName());
			if (!items.get(1).getPrice().equals("0"))
				messageFragment.freeTicketPrice.setText(items.get(1)
						.getPrice() + "元");
			else
				messageFragment.freeTicketPrice.setText("免费");
		} else if (items.size() == 0) {
			messageFragment.ticketInfoLayout.setVisibility(View.GONE);
			TextView textView = (TextView) messageFragment.getActivity()
					.findViewById(R.id.heihei);
			textView.setVisibility(View.GONE);
		}
	}
}
