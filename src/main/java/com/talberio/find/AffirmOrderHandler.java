/*
 * Turns background results of the order screen into UI steps on the handler's thread. A what=1
 * message carries a token that is appended to requestUrl before a new ActiveJoinThread starts. A
 * what=2 message carries the join reply, which either opens a payment screen or resets the pay
 * button with a toast. A what=3 message opens PayOkActivity on code "0", and what=4 reports a
 * network failure. Every what=2 branch and what=4 re-enable payButton and restore its drawable.
 */
package com.talberio.find;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.pay.PayDemoActivity;
import com.talberio.tools.JsonApiParser;
import com.talberio.talberio.R;

class AffirmOrderHandler extends Handler {
	/**
	 * Activity whose fields the handler reads and writes directly, kept for the handler's whole
	 * life.
	 */
	final AffirmOrderActivity affirmActivity;
	AffirmOrderHandler(AffirmOrderActivity affirmOrderActivity) {
		affirmActivity = affirmOrderActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		if(msg.what==1){
			// The token is added with "&" as one more parameter after those already in requestUrl,
			// and each what=1 message appends again.
			affirmActivity.requestUrl= affirmActivity.requestUrl + "&token=" + (String) msg.obj;
			affirmActivity.new ActiveJoinThread().start();
		}
		if(msg.what==2){
			Log.v("0523", "返回的信息为"+msg.obj.toString());
			// The reply string is parsed afresh for each lookup; code "0" together with message
			// "成功" takes the accepted-order path.
			if(JsonApiParser.parseCodeMessage(msg.obj.toString()).get("code").equals("0")){
				if(JsonApiParser.parseCodeMessage(msg.obj.toString()).get("message").equals("成功")){
					// Only a total that is exactly "0" after trimming skips payment and goes
					// straight to PayOkActivity; any other text, such as "0.0", goes to
					// PayDemoActivity.
					if((affirmActivity.allMoneyText.getText().toString().trim()).equals("0")){
						affirmActivity.payButton.setClickable(true);
						affirmActivity.payButton.setBackgroundResource(R.drawable.roundnessbutton);
						Intent intent=new Intent(affirmActivity, PayOkActivity.class);
						intent.putExtra("order", affirmActivity.orderNum);
						intent.putExtra("mappay", affirmActivity.payMap);
						affirmActivity.startActivity(intent);
						affirmActivity.finish();
					}else {
							affirmActivity.payButton.setClickable(true);
							affirmActivity.payButton.setBackgroundResource(R.drawable.roundnessbutton);
							Intent intent=new Intent(affirmActivity, PayDemoActivity.class);
							intent.putExtra("order", affirmActivity.orderNum);
							intent.putExtra("mappay", affirmActivity.payMap);
							affirmActivity.startActivity(intent);
							// Unlike the free path, the activity is not finished here, and
							// collectOrderParams runs after the payment screen has been started.
							affirmActivity.collectOrderParams();

						}
				}else {
					// Refused, so no order was made: the next tap orders again under a new number.
					affirmActivity.orderNum="1";
					affirmActivity.payButton.setClickable(true);
					affirmActivity.payButton.setBackgroundResource(R.drawable.roundnessbutton);
					Toast.makeText(affirmActivity, JsonApiParser.parseCodeMessage(msg.obj.toString()).get("message"), Toast.LENGTH_SHORT).show();
				}
			}else {
				// A nonzero code always re-enables the button. Only the duplicate-order message
				// keeps orderNum, while every other failure resets it to "1" as a refusal does.
				affirmActivity.payButton.setClickable(true);
				affirmActivity.payButton.setBackgroundResource(R.drawable.roundnessbutton);
				if(JsonApiParser.parseCodeMessage(msg.obj.toString()).get("message").equals("订单号重复了。。")){
					Toast.makeText(affirmActivity, "订单已经生成，请到我参与的界面进行支付", Toast.LENGTH_LONG).show();
				}else {
					affirmActivity.orderNum="1";
					Toast.makeText(affirmActivity, JsonApiParser.parseCodeMessage(msg.obj.toString()).get("message"), Toast.LENGTH_SHORT).show();
				}
				Log.v("0525", "affirmOrderActivity345行报名失败后得到的信息"+msg.obj.toString());
			}
		}
		// This path neither touches payButton nor resets orderNum on failure; it only shows the
		// server's message.
		if(msg.what==3){
			Log.v("0522", "what=3时"+msg.obj.toString());
			String code=JsonApiParser.parseCodeMessage(msg.obj.toString()).get("code");
			if(code.equals("0")){
				Intent intent=new Intent(affirmActivity, PayOkActivity.class);
				intent.putExtra("order", affirmActivity.orderNum);
				intent.putExtra("mappay", affirmActivity.payMap);
				affirmActivity.startActivity(intent);
				affirmActivity.finish();
			}else {
				Toast.makeText(affirmActivity, JsonApiParser.parseCodeMessage(msg.obj.toString()).get("message"), Toast.LENGTH_SHORT).show();
				
			}
		}
		if(msg.what==4){
			// Unlike a refusal, a network failure leaves orderNum unchanged.
			Toast.makeText(affirmActivity, "网络连接出现问题，请稍后再试", Toast.LENGTH_SHORT).show();
			affirmActivity.payButton.setClickable(true);
			affirmActivity.payButton.setBackgroundResource(R.drawable.roundnessbutton);
		}
	}
}
