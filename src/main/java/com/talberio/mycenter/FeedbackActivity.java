/*
 * Sends user feedback to the server. The OK button checks that both the feedback text and the
 * contact field are filled, then starts SubmitFeedbackThread. That thread gathers the device id,
 * time and uid, requests a token, and submits the URL-encoded text and contact together with that
 * token. On the main thread, the server's reply code decides whether a success or a failure toast
 * appears.
 */
package com.talberio.mycenter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talberio.tools.HttpUtil;
import com.talberio.tools.JsonApiParser;
import com.talberio.talberio.R;
import com.talberio.talberio.Token.TokenParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class FeedbackActivity extends Activity implements View.OnClickListener{
	private RelativeLayout backLayout;
	private TextView okButton;
	private EditText feedbackInput;
	private EditText qqInput;
	private String appKey = "YOUR_APP_KEY";
	private String deviceId;
    private String userId;
    long submitTime;
    private String token;
    String feedbackText;
    String contactEmail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_feedback_activity__load__my_center_fragment);
		feedbackInput = (EditText)findViewById(R.id.fank);
		qqInput=(EditText)findViewById(R.id.qq);
		backLayout = (RelativeLayout)findViewById(R.id.back_img_title_feedbackactivity);
		backLayout.setOnClickListener(this);
		okButton = (TextView)findViewById(R.id.ok_title_feedbackactivity);
		okButton.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_img_title_feedbackactivity:
			finish();
		break;
		case R.id.ok_title_feedbackactivity:
			feedbackText = feedbackInput.getText().toString().trim();
	    	contactEmail = qqInput.getText().toString().trim();
	    	if(feedbackText.equals("")){
	    		Toast.makeText(this, "反馈内容不允许为空", Toast.LENGTH_SHORT).show();
	    		// This break leaves the whole switch, so no thread starts while a field is empty.
	    		break;
	    	}
	    	if(contactEmail.equals("")){
	    		Toast.makeText(this, "联系方式不允许为空", Toast.LENGTH_SHORT).show();
	    		break;
	    	}
			//点击提交反馈按钮
			new  SubmitFeedbackThread().start();
		
		break;
		
		}
	}

	public class SubmitFeedbackThread extends Thread{
	    @Override
		public void run() {
			super.run();
			deviceId=Secure.getString(getContentResolver(), Secure.ANDROID_ID);
			// The same submitTime goes into both the token request and the feedback request.
			submitTime = System.currentTimeMillis();
			SharedPreferences pref = FeedbackActivity.this.getSharedPreferences("config", Context.MODE_PRIVATE);
			userId=pref.getString("uid", "");
	    	String tokenJsonString = HttpUtil.doGet("http://www.app-server.example/api.php?_c=Token&_a=getToken&dev_id="+deviceId+"&appkey=YOUR_APP_KEY&t="+submitTime+"&uid="+userId);
	    	token = TokenParser.parseToken(tokenJsonString);
			String result = null;
			try {
				// The contact field's text is sent as the email parameter; both free-text values
				// are URL-encoded so spaces or & cannot split the query.
				result = HttpUtil.doGet("http://www.app-server.example/apiv3.php?_c=FeedBack&_a=setFeedBack&token="+token+"&t="+submitTime+"&appkey="+appKey+"&desc="+URLEncoder.encode(feedbackText, "UTF-8")+"&email="+URLEncoder.encode(contactEmail, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// 服务器收下之后才提示已提交
			final HashMap<String, String> reply = result == null ? null : JsonApiParser.parseCodeMessage(result);
			// reply is final so this Runnable can capture it; it stays null when no response text
			// was obtained.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Success requires a parsed reply whose code is "0"; a null result or any
					// other code shows the retry toast.
					boolean saved = reply != null && "0".equals(reply.get("code"));
					Toast.makeText(FeedbackActivity.this, saved ? "反馈已提交" : "提交失败，请重试", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	
	
}
