/*
 * Shows the summary of one organized activity. The activity id is taken from the host intent's
 * "info" extra, and DetailThread fetches the details. It posts the text as what 1, or what 2 when
 * it is null, to InfoHandler, which can reach the package-visible text views. The change-info view
 * opens ChangeInfoOrganizationActivity for the same id.
 */
package com.talberio.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talberio.tools.HttpUtil;
import com.talberio.talberio.R;

import java.util.HashMap;
import java.util.List;

/**
 * 我组织的活动：活动信息页
 */
public class InfoIorganizationFragment extends Fragment implements View.OnClickListener {

	List<HashMap<String, String>> infoList;
	String referUrl;
	TextView enrollNumText;
	TextView collectNumText;
	TextView startDateText;
	TextView titleText;
	TextView endDateText;
	String activeId;

	Handler handler = new InfoHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.info_organization, null);
		enrollNumText = (TextView) view.findViewById(R.id.enroll_infoorganization);
		collectNumText = (TextView) view.findViewById(R.id.collect_infoorganization);
		startDateText = (TextView) view.findViewById(R.id.stime_infoorganization);
		titleText = (TextView) view.findViewById(R.id.desc_infoorganization);
		endDateText = (TextView) view.findViewById(R.id.etime_infoorganization);
		view.findViewById(R.id.changeinfo_iorganization).setOnClickListener(this);
		// Read before DetailThread starts, because the thread puts it in the request.
		activeId = getActivity().getIntent().getStringExtra("info");
		new DetailThread().start();
		return view;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getActivity(), ChangeInfoOrganizationActivity.class);
		// The activity id is passed under the "dev_id" key, so the edit screen has to read that
		// key.
		intent.putExtra("dev_id", activeId);
		startActivity(intent);
	}

	/**
	 * 取活动详情
	 */
	class DetailThread extends Thread {
		@Override
		public void run() {
			String result = HttpUtil.get("http://www.activity-server.example/apiv3.php?_c=PlanActive&_a=detail"
					+ "&appkey=YOUR_APP_KEY&t=" + System.currentTimeMillis() + "&active_id=" + activeId);
			// A null result is posted as what 2 and a non-null result as what 1, with the text in
			// obj.
			handler.sendMessage(handler.obtainMessage(result == null ? 2 : 1, result));
		}
	}
}
