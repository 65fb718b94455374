/*
 * Shows and edits the user's profile. onCreate records a timestamp, the device id and the uid,
 * then starts LoadInfoThread. That thread fetches a token and the user info and sends a
 * FriendRecord list as message 3. fillViews copies the value fields into the inputs and starts
 * LoadHeaderThread, which sends the avatar bitmap as message 1. Picking an image stores it in
 * avatarFile. Pressing ok reads the inputs and requests a new token through TokenCallback.
 * uploadAvatar posts the token, the text fields and any new avatar file.
 */
package com.talberio.mycenter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings.Secure;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talberio.tools.HttpUtil;
import com.talberio.tools.JsonApiParser;
import com.talberio.talberio.R;
import com.talberio.talberio.Token.TokenParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的信息中心：查看并修改个人资料和头像
 */
public class MyInfomationActivity extends Activity implements View.OnClickListener{
	private RelativeLayout backLayout;
	private TextView okButton;
	ImageView headerImage;
	private EditText nickInput;
	private EditText nameInput;
	private EditText genderInput;
	private EditText mobileInput;
	private EditText emailInput;

	String nickValue;
	String nameValue;
	String genderValue;
	String mobileValue;
	String emailValue;
	String avatarUrl;//服务器上的头像地址
	String imageUrl;//第三方登录的头像地址
	/**
	 * Stays null until an image is picked, and the upload then omits header_img.
	 */
	private File avatarFile;//新选择的头像

	//请求token所需的参数
	String deviceId;
	String token;
	String uid;
	/**
	 * Taken once in onCreate and reused as t for both requests in LoadInfoThread.
	 */
	long timestamp;
	String appKey = "YOUR_APP_KEY";

	/**
	 * Created with the activity on the main thread, so its messages are handled there.
	 */
	public Handler handler = new MyInfomationHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_infomation);
		backLayout = (RelativeLayout)findViewById(R.id.back_title_myinfomation);
		backLayout.setOnClickListener(this);
		okButton = (TextView)findViewById(R.id.ok_title_myinfomation);
		okButton.setOnClickListener(this);
		headerImage = (ImageView)findViewById(R.id.header_image_hehe);
		headerImage.setOnClickListener(this);
		nickInput = (EditText)findViewById(R.id.nick_activity_my_infomation);
		nameInput = (EditText)findViewById(R.id.name_activity_my_infomation);
		genderInput = (EditText)findViewById(R.id.gender_activity_my_infomation);
		mobileInput = (EditText)findViewById(R.id.mobile);
		emailInput = (EditText)findViewById(R.id.email_activity_my_infomation);

		timestamp = System.currentTimeMillis();
		deviceId = Secure.getString(getContentResolver(), Secure.ANDROID_ID);
		SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
		uid = config.getString("uid", "");
		new LoadInfoThread().start();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_title_myinfomation:
			finish();
			break;
		case R.id.header_image_hehe://从相册选择头像
			// Request code 1 is matched in onActivityResult.
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
			break;
		case R.id.ok_title_myinfomation://先取得token，再提交资料
			// Trimmed values go into fields because the token request finishes later, and
			// uploadAvatar reads these fields at that point.
			nickValue = nickInput.getText().toString().trim();
			nameValue = nameInput.getText().toString().trim();
			genderValue = genderInput.getText().toString().trim();
			mobileValue = mobileInput.getText().toString().trim();
			emailValue = emailInput.getText().toString().trim();
			// Uses a fresh timestamp rather than the one taken in onCreate.
			new HttpUtils().send(HttpMethod.GET, "http://www.app-server.example/api.php?_c=Token&_a=getToken&dev_id="+deviceId+"&appkey="+appKey+"&t="+System.currentTimeMillis()+"&uid="+uid, new TokenCallback(this));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==1 && resultCode==RESULT_OK && data!=null){
			// Queries the media provider for the DATA column, which holds the chosen image's file
			// path.
			Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			// A null cursor or a cursor with no row leaves avatarFile unchanged.
			if(cursor!=null && cursor.moveToFirst()){
				String path = cursor.getString(0);
				avatarFile = new File(path);
				headerImage.setImageBitmap(BitmapFactory.decodeFile(path));
			}
			// Closed whether or not a row was read.
			if(cursor!=null){
				cursor.close();
			}
		}
	}

	/**
	 * 用用户信息填充视图
	 */
	void fillViews(){
		nickInput.setText(nickValue);
		nameInput.setText(nameValue);
		genderInput.setText(genderValue);
		mobileInput.setText(mobileValue);
		emailInput.setText(emailValue);
		new LoadHeaderThread().start();
	}

	/**
	 * 提交资料和新选择的头像
	 */
	void uploadAvatar(){
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", token);
		params.addBodyParameter("nick", nickValue);
		params.addBodyParameter("name", nameValue);
		params.addBodyParameter("gender", genderValue);
		params.addBodyParameter("mobile_phone", mobileValue);
		params.addBodyParameter("email", emailValue);
		// Without a new image, only the token and the text fields are sent.
		if(avatarFile!=null){
			params.addBodyParameter("header_img", avatarFile);
		}
		new HttpUtils().send(HttpMethod.POST, "http://www.app-server.example/apiv3.php?_c=UserApi&_a=upUserInfo", params, new ResponseCallback(this));
		//返回个人中心时重新加载
		setResult(RESULT_OK);
	}

	/**
	 * 获取用户信息的线程
	 */
	public class LoadInfoThread extends Thread{
		@Override
		public void run() {
			super.run();
			String tokenJson = HttpUtil.doGet("http://www.app-server.example/api.php?_c=Token&_a=getToken&dev_id="+deviceId+"&appkey="+appKey+"&t="+timestamp+"&uid="+uid);
			// Uses a token from this request, not the token field.
			String userToken = TokenParser.parseToken(tokenJson);
			String userJson = HttpUtil.doGet("http://www.app-server.example/apiv3.php?_c=UserApi&_a=getUserApi&token="+userToken+"&t="+timestamp+"&appkey="+appKey);
			// A null response skips parsing. If no user info results, no message is sent and the
			// inputs stay empty.
			List<HashMap<String, String>> userInfo = userJson==null ? null : JsonApiParser.parseUserInfo(userJson);
			if(userInfo!=null){
				// Only the first entry is used.
				HashMap<String, String> user = userInfo.get(0);
				//按MyInfomationHandler读取的位置存放：昵称、姓名、性别、手机、邮箱、头像
				List<FriendRecord> records = new ArrayList<FriendRecord>();
				records.add(new FriendRecord(user.get("nick"), user.get("name"), user.get("gender"), user.get("mobile_phone"), user.get("email"), user.get("header")));
				handler.sendMessage(handler.obtainMessage(3, records));
			}
		}
	}

	/**
	 * 加载头像的线程
	 */
	public class LoadHeaderThread extends Thread{
		@Override
		public void run() {
			super.run();
			// The server avatar wins over the third-party one. For example, an empty avatarUrl
			// with imageUrl set loads imageUrl, and if both are empty nothing is loaded.
			String url = avatarUrl!=null && avatarUrl.length()>0 ? avatarUrl : imageUrl;
			if(url!=null && url.length()>0){
				// Relative paths get the host prepended, and a null bitmap sends no message.
				Bitmap bitmap = HttpUtil.getBitmap(url.indexOf("http")!=-1 ? url : "http://www.app-server.example/"+url);
				if(bitmap!=null){
					handler.sendMessage(handler.obtainMessage(1, bitmap));
				}
			}
		}
	}
}
