/*
 * Receives activity-detail results on the handler's thread. Code 1 carries the raw response, which
 * JsonApiParser parses; the first record then fills the fragment's text views and sets referUrl.
 * Code 2 carries a parse failure, which is only logged.
 */
package com.talberio.myactivity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talberio.tools.JsonApiParser;

class InfoHandler extends Handler {

	InfoIorganizationFragment fragment;

	InfoHandler(InfoIorganizationFragment fragment) {
		this.fragment = fragment;
	}

    public void handleMessage(Message msg)
    {
      if (msg.what == 1) {
        String str = (String)msg.obj;
        Log.v("0706", "infoiorganizationFragment的信息为" + str);
        fragment.infoList = JsonApiParser.parseActivityDetails(str);
        // Only null is checked, and the first element is then read directly, so a non-null result
        // must contain at least one map.
        if (fragment.infoList != null) {
            String enrollNum =  fragment.infoList.get(0).get("enroll_num");
          String title = fragment.infoList.get(0).get("title");
            Log.v("0706", "desc1=" + title);
          String startDate = fragment.infoList.get(0).get("start_date");
          String endDate =  fragment.infoList.get(0).get("end_date");
          String collectNum =fragment.infoList.get(0).get("collect_num");
            // referUrl is kept on the fragment and is not shown in any view here.
            fragment.referUrl = fragment.infoList.get(0).get("refer_url");

            fragment.enrollNumText.setText(enrollNum);
            fragment.collectNumText.setText(collectNum);
            fragment.startDateText.setText(startDate);
            fragment.titleText.setText(title);
            fragment.endDateText.setText(endDate);
        }else {
        Log.v("0706", "下载错误，list是空的");
        }
        return;
      }
      if (msg.what == 2) {
        Log.v("0706", "解析出问题的原因为" + msg.obj);
        return;
      }
    }
}
