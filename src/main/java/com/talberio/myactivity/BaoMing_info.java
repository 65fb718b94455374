/*
 * Shows one registration, passed in the intent under "yibaoming", and lets the viewer approve or
 * reject it. onCreate reads the Registration, bindViews finds the views and copies its values into
 * string fields, and fillViews writes those values into the views. The approve and reject buttons
 * stay visible only while audit is not "0" and status is "0". A tap starts a worker thread that
 * sends a GET to the server with signupId and activeId, and the thread hands the reply to the
 * AuditHandler.
 */
package com.talberio.myactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talberio.tools.HttpUtil;
import com.talberio.talberio.R;

@SuppressLint("ResourceAsColor")
public class BaoMing_info extends Activity implements OnClickListener {
	
	/**
	 * Read from the intent in onCreate. It must be present, because bindViews and onCreate call
	 * its getters without a null check.
	 */
	Registration signupInfo;
	
	/**
	 * Together with activeId, these are the only values the approve and reject requests send to
	 * the server.
	 */
	String signupId;
	String activeId;
	
	TextView nameView;
	TextView genderView;
	TextView ageView;
	TextView companyView;
	TextView departmentView;
	TextView educationView;
	TextView incomeView;
	TextView phoneView;
	TextView emailView;
	String age;
	String gender;
	String education;
	Button acceptButton;
	Button rejectButton;
	TextView feeView;
	
	String name;
	String phone;
	String email;
	String company;
	String department;
	String income;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.baoming_info);
		signupInfo=(Registration) getIntent().getSerializableExtra("yibaoming");
		bindViews();
		fillViews();
		// Any payType other than "0" or "1" leaves feeView with the text from its layout.
		if(signupInfo.getPayType().equals("0")){
			feeView.setText("免费报名");
		}else if(signupInfo.getPayType().equals("1")){
			feeView.setText("收费报名");
		}
		
		String status=signupInfo.getStatus();
		
		// Either check alone hides both buttons: audit "0", or any status other than "0".
		if(signupInfo.getAudit().equals("0")){
			acceptButton.setVisibility(View.GONE);
			rejectButton.setVisibility(View.GONE);
		}
		
		if(!status.equals("0")){
			acceptButton.setVisibility(View.GONE);
			rejectButton.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Each value that is null or empty becomes an empty string, so a view never shows layout text
	 * or "null". Age alone gets a suffix, for example "20" becomes "20岁".
	 */
	private void fillViews() {
		if(name==null || name.equals("")){
			nameView.setText("");
		}else{
			nameView.setText(name);
		}
		
		if(phone==null || phone.equals("")){
			phoneView.setText("");
		}else{
			phoneView.setText(phone);
		}
		
		if(gender==null || gender.equals("")){
			genderView.setText("");
		}else{
			genderView.setText(gender);
		}
		
		if(age==null || age.equals("")){
			ageView.setText("");
		}else{
			ageView.setText(age+"岁");
		}
		
		if(email==null || email.equals("")){
			emailView.setText("");
		}else{
			emailView.setText(email);
		}
		
		if(company==null || company.equals("")){
			companyView.setText("");
		}else{
			companyView.setText(company);
		}
		
		if(department==null || department.equals("")){
			departmentView.setText("");
		}else{
			departmentView.setText(department);
		}
		
		if(education==null || education.equals("")){
			educationView.setText("");
		}else{
			educationView.setText(education);
		}
		
		if(income==null || income.equals("")){
			incomeView.setText("");
		}else{
			incomeView.setText(income);
		}
		
	}


	/**
	 * Fills the string fields as well as finding the views, so it must run after signupInfo is set
	 * and before fillViews.
	 */
	private void bindViews() {
		phoneView=(TextView) findViewById(R.id.phone_num);
		genderView=(TextView) findViewById(R.id.gender_num);
		ageView=(TextView) findViewById(R.id.age_num);
		emailView=(TextView) findViewById(R.id.email_num);
		companyView=(TextView) findViewById(R.id.gongsi);
		departmentView=(TextView) findViewById(R.id.bumen);
		educationView=(TextView) findViewById(R.id.xueli);
		incomeView=(TextView) findViewById(R.id.yushouru);
		feeView=(TextView) findViewById(R.id.feiyong);
		
		acceptButton=(Button) findViewById(R.id.tongguo);
		rejectButton=(Button) findViewById(R.id.jujue);
		nameView=(TextView) findViewById(R.id.name_content);
		
		acceptButton.setOnClickListener(this);
		rejectButton.setOnClickListener(this);
		
		name=signupInfo.getName();
		phone=signupInfo.getPhone();
		gender=signupInfo.getGender();
		age=signupInfo.getAge();
		email=signupInfo.getEmail();
		company=signupInfo.getCompany();
		department=signupInfo.getDepartment();
		education=signupInfo.getEducation();
		income=signupInfo.getIncome();
		signupId=signupInfo.getId();
		activeId=signupInfo.getActiveId();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back sets RESULT_OK before finishing, and the event is still passed on to super.
		if(keyCode==KeyEvent.KEYCODE_BACK){	
			setResult(RESULT_OK);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tongguo:
			// The status comes from the Registration object received at start. A status outside
			// "0" to "2" does nothing.
			String status=signupInfo.getStatus();
			if(status.equals("0")){
				// 服务器确认之后，handler才提示成功并使按钮失效
				UpdateStatusThread thread=new UpdateStatusThread();
				thread.start();
			}else if(status.equals("1")){
				Toast.makeText(BaoMing_info.this, "已同意，不可重复操作", Toast.LENGTH_SHORT).show();	
			}else if(status.equals("2")){
				Toast.makeText(BaoMing_info.this, "已拒绝该申请，操作非法", Toast.LENGTH_SHORT).show();
			}
			
			
			break;
		case R.id.jujue:
			String status2=signupInfo.getStatus();
			if(status2.equals("0")){
				RefuseAuditThread thread2=new RefuseAuditThread();
				thread2.start();
			}else if(status2.equals("1")){
				Toast.makeText(BaoMing_info.this, "已同意该申请，操作非法", Toast.LENGTH_SHORT).show();
			}else if(status2.equals("2")){
				Toast.makeText(BaoMing_info.this, "已拒绝，不可重复操作", Toast.LENGTH_SHORT).show();
			}
			
			break;

		default:
			break;
		}
	}
	/**
	 * The reply goes to the handler with what 2 if the reply was null and 1 otherwise. arg1 is
	 * R.id.jujue, so the handler can tell this reply from an approve reply, and obj is the raw
	 * reply.
	 */
	public class RefuseAuditThread extends Thread{

		@Override
		public void run() {
			super.run();
			String url="http://www.campus.example/apiv3.php?_c=UserApi&_a=refuseAudit&id="+signupId+"&active_id="+activeId;
			String ret=HttpUtil.get(url);
			handler.sendMessage(handler.obtainMessage(ret == null ? 2 : 1, R.id.jujue, 0, ret));
		}
		
	}
	/**
	 * Works the same way as RefuseAuditThread, but calls upUserStatus and tags the message with
	 * R.id.tongguo.
	 */
	public class UpdateStatusThread extends Thread{

		@Override
		public void run() {
			super.run();
			String url="http://www.campus.example/apiv3.php?_c=UserApi&_a=upUserStatus&id="+signupId+"&active_id="+activeId;
			String ret=HttpUtil.get(url);
			handler.sendMessage(handler.obtainMessage(ret == null ? 2 : 1, R.id.tongguo, 0, ret));
		}
		
	}

	/**
	 * Built when the activity is constructed. Both worker threads post only to this handler.
	 */
	Handler handler = new AuditHandler(this);
}
