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
        if (fragment.infoList != null) {
            String desc1 =  fragment.infoList.get(0).get("enroll_num");
          String desc2 = fragment.infoList.get(0).get("title");
            Log.v("0706", "desc1=" + desc2);
          String desc3 = fragment.infoList.get(0).get("start_date");
          String desc4 =  fragment.infoList.get(0).get("end_date");
          String desc5 =fragment.infoList.get(0).get("collect_num");
            fragment.referUrl = fragment.infoList.get(0).get("refer_url");

            fragment.enrollNumText.setText(desc1);
            fragment.collectNumText.setText(desc5);
            fragment.startDateText.setText(desc3);
            fragment.titleText.setText(desc2);
            fragment.endDateText.setText(desc4);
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
