/*
 * Shows an order passed in by Intent and starts a payment from it. onCreate binds three text views
 * and fills them from the "mappay" map extra. pay builds a key="value" order string from that map
 * and the "order" extra, appends its signature and sign type, and hands it to PayRunnable on a new
 * thread. OrderUpdateThread posts the paid order to a server and sends handler message 3 with the
 * response or 4 with the exception.
 */
package com.alipay.sdk.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.i.g;
import com.talberio.tools.HttpPoster;
import com.talberio.tools.HttpUtil;
import com.talberio.talberio.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;

public class PayDemoActivity extends FragmentActivity {
		
	public static final String q = "";


	public static final String r = "";
	
	
	public static final String s = "";
	
	public static final String t = "";
	
	Intent intent;
	String outTradeNo;
	
	/**
	 * Replaced by the "mappay" extra in loadIntentData, and only the title, ticket and ticketmoney
	 * keys are read.
	 */
	HashMap<String, String> payMap = new HashMap<String, String>();

	static final int MSG_PAY_RESULT = 1;
	static final int MSG_CHECK_RESULT = 2;
	
	private HttpUtil httpUtil = new HttpUtil();

	private TextView subjectText;
	private TextView ticketText;
	private TextView y;
	private TextView priceText;
	
	private int F = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_main);
		
		// Must follow bindViews, since loadIntentData writes into the views found there and would
		// throw NullPointerException otherwise.
		bindViews();
		
		loadIntentData();
	}

	private void bindViews(){
		subjectText = (TextView) this.findViewById(R.id.product_subject);
		ticketText = (TextView) this.findViewById(R.id.message_pay);
		priceText = (TextView) this.findViewById(R.id.product_price);
		
		
	}

	private void loadIntentData() {
		intent = PayDemoActivity.this.getIntent();
		// If the extra is absent this is null and the next get throws NullPointerException.
		payMap = (HashMap<String, String>) intent.getSerializableExtra("mappay");
		
		subjectText.setText(payMap.get("title"));
		ticketText.setText(payMap.get("ticket"));
		priceText.setText(payMap.get("ticketmoney"));

		Log.v("0624", "title="+payMap.get("title"));
		Log.v("0624", "ticket="+payMap.get("ticket"));
		Log.v("0624", "ticketmoney="+payMap.get("ticketmoney"));
		
	}

	/**
	 * 调用支付宝
	 * 
	 * @param v
	 */
	public void pay(View v) {


		// title becomes subject, ticket becomes body and ticketmoney becomes total_fee.
		String orderInfo = getOrderInfo(payMap.get("title"),payMap.get("ticket"),payMap.get("ticketmoney"));
		
		Log.v("TAG", ""+orderInfo);
		
		String sign = sign(orderInfo);
		
		Log.v("TAG", ""+sign.toString());
		
		try {
			/**
			 * 仅需对sign 做URL编码
			 */
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// The signed text is kept as is and only gains the encoded sign pair and the sign_type
		// pair at its end.
		orderInfo += "&sign=\"" + sign + "\"&" + this.getSignType();
		
		Runnable payRunnable = new PayRunnable(this, orderInfo);
		
		try {
			Thread payThread = new Thread(payRunnable);

			payThread.start();
		} catch (Exception e) {

			Log.v("0625", "没有支付宝客户端");

		}
	}
	
	public void check(View v) {
		Runnable checkRunnable = new CheckAccountRunnable(this);
		Thread checkThread = new Thread(checkRunnable);
		checkThread.start();
	}

	/**
	 * 显示SDK版本号
	 */
	public void showSdkVersion() {
		PayTask payTask = new PayTask(this);
		String version = payTask.getVersion();
		Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * create the order info. 创建订单信息
	 * 
*/
	public String getOrderInfo(String subject, String body, String price) {
		StringBuilder orderInfo = new StringBuilder();
		orderInfo.append("partner=\"PARTNER_ID\"");
		orderInfo.append("");
		
		// Each pair is key="value" joined by &, so subject "A", body "B" and price "0.01" add
		// &subject="A"&body="B"&total_fee="0.01", with values inserted unescaped.
		orderInfo.append("&out_trade_no=" + "\"" + getOutTradeNo() + "\"");
		// Reads the "order" extra a second time, so the field matches the out_trade_no written
		// above.
		outTradeNo = getOutTradeNo();

		orderInfo.append("&subject=" + "\"" + subject + "\"");
		orderInfo.append("&body=" + "\"" + body + "\"");
		orderInfo.append("&total_fee=" + "\"" + price + "\"");
		
		orderInfo.append("&notify_url=" + "\"" + "http://www.app.example/apiv3.php?_c=PlanActive&_a=upOrder"+ "\"");

		orderInfo.append("&service=" + "\"mobile.securitypay.pay\"");
		orderInfo.append("&payment_type=\"1\"");
		orderInfo.append("&_input_charset=\"utf-8\"");
		orderInfo.append("&it_b_pay=\"30m\"");
		orderInfo.append("&return_url=\"m.alipay.com\"");
		
		return orderInfo.toString();
	}
	
	
	/**
	 * intent is only assigned in loadIntentData, so this needs onCreate to have run.
	 */
	public String getOutTradeNo(){
		return intent.getStringExtra("order");
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	@param content 待签名订单信息
	 */
	public String sign(String content) {
		return g.a(content, "");
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
*/
	public String getSignType() {
		return "sign_type=\"RSA\"";
	}
	
	
	private String v;
	
	
	/**
	 * A new formatter per call means no instance is shared between threads, and the default time
	 * zone applies.
	 */
	public static String getNowTime() {
		Date now = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(now);
	}
	
	Handler handler = new PayHandler(this);

	final void scheduleClose() {
	    // PayTimeoutTask runs once after 100000 ms, i.e. 100 seconds, on a new Timer thread.
	    new Timer().schedule(new PayTimeoutTask(PayDemoActivity.this), 100000L);
	}
	
	public class OrderUpdateThread extends Thread{

		@Override
		public void run() {
			super.run();
			
			try {
				String url = "";

				String utime = PayDemoActivity.getNowTime();
				
				// Gives price=<ticketmoney>&order_num=<order>&utime=<time>, with the time in
				// getNowTime's pattern.
				String content = "price="
						+ payMap.get("ticketmoney") + ""
						+ "&order_num="
						+ intent.getStringExtra("order")
						+ "&utime=" + utime;
				
				String data =null;
				
				data = HttpPoster.postText(url, content);
				
				Log.v("0706", "1支付成功了，开始传数据给后台"+data);
				Log.v("0706", ""+content);
				
				// Message 3 carries the response text, and the catch below sends 4 with the
				// exception instead.
				Message msgRequest = handler.obtainMessage(3, data);
				
				handler.sendMessage(msgRequest);

			} catch (Exception e) {
				Log.v("0706", ""+e);
				Message handmsg = handler.obtainMessage(4, e);
				handler.sendMessage(handmsg);
			}
		}
	}
}
