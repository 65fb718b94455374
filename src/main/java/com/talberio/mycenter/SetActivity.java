/*
 * Settings screen: each row opens another screen, shows a confirm dialog, or starts a background
 * version check. The check thread reads the installed versionName, sends it to the version API and
 * passes the reply to handler, which does the UI work on the main thread. The two confirm dialogs
 * share one layout that showDialog fills; they differ only in their text and in the listeners
 * bound to their buttons.
 */
package com.talberio.mycenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talberio.tools.ApiUrls;
import com.talberio.tools.HttpUtil;
import com.talberio.talberio.R;

/**
 * 设置Activity
 */
public class SetActivity extends Activity implements View.OnClickListener{
	private RelativeLayout backLayout;

	/**
	 * Receives CheckVersionThread's results: what 1 carries a non-empty reply, and what 2 carries
	 * an empty or null one.
	 */
	public Handler handler = new UpdateHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.set_activity);
		backLayout = (RelativeLayout)findViewById(R.id.set_back);
		backLayout.setOnClickListener(this);
		findViewById(R.id.changepassword_load_mycenterfragment).setOnClickListener(this);
		findViewById(R.id.takefriend_load_mycenterfragment).setOnClickListener(this);
		findViewById(R.id.feedback_load_mycenterfragment).setOnClickListener(this);
		findViewById(R.id.checkupdate_load_mycenterfragment).setOnClickListener(this);
		findViewById(R.id.aboutme_load_mycenterfragment).setOnClickListener(this);
		findViewById(R.id.cleancache_load_mycenterfragment).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each row id maps to one action; any other id falls through and does nothing.
		switch(v.getId()){
		case R.id.set_back:
			finish();
			break;
		case R.id.changepassword_load_mycenterfragment://修改密码
			startActivity(new Intent(this, ChangeMyPasswordMainActivity.class));
			break;
		case R.id.takefriend_load_mycenterfragment://我的好友
			startActivity(new Intent(this, my_friend.class));
			break;
		case R.id.feedback_load_mycenterfragment://意见反馈
			startActivity(new Intent(this, FeedbackActivity.class));
			break;
		case R.id.checkupdate_load_mycenterfragment://检查更新
			// Network access cannot run on the main thread, so the check runs in its own thread
			// and reports back through handler.
			new CheckVersionThread().start();
			break;
		case R.id.aboutme_load_mycenterfragment://关于我们
			startActivity(new Intent(this, AboutUsActivity.class));
			break;
		case R.id.cleancache_load_mycenterfragment://清除缓存
			showClearCacheDialog();
			break;
		}
	}

	/**
	 * 发现新版本时的提示框
	 */
	void showUpdateDialog(){
		AlertDialog dialog = showDialog("检查更新", "发现新版本，是否现在更新？", "更新");
		// The buttons are looked up in the dialog window after showDialog has installed the custom
		// layout; each listener receives the activity and the dialog.
		dialog.getWindow().findViewById(R.id.ok_setactivity_dialog).setOnClickListener(new StartUpdateListener(this, dialog));
		dialog.getWindow().findViewById(R.id.cancel_setactivity_dialog).setOnClickListener(new CancelDialogListener(this, dialog));
	}

	private void showClearCacheDialog(){
		AlertDialog dialog = showDialog("清除缓存", "确定清除所有缓存吗？", "清除");
		dialog.getWindow().findViewById(R.id.ok_setactivity_dialog).setOnClickListener(new ClearCacheListener(this, dialog));
		dialog.getWindow().findViewById(R.id.cancel_setactivity_dialog).setOnClickListener(new CloseDialogListener(this, dialog));
	}

	private AlertDialog showDialog(String title,String message,String ok){
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		// show() comes before setContentView because AlertDialog builds its own layout when it is
		// first shown, which would replace a view set earlier.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.setactivity_dialog);
		((TextView)window.findViewById(R.id.title_setactivity_dialog)).setText(title);
		((TextView)window.findViewById(R.id.message_setactivity_dialog)).setText(message);
		((Button)window.findViewById(R.id.ok_setactivity_dialog)).setText(ok);
		return dialog;
	}

	/**
	 * 检查更新的线程
	 */
	public class CheckVersionThread extends Thread{
		@Override
		public void run() {
			super.run();
			String version = null;
			try {
				// If the package lookup fails, version stays null and the request carries the text
				// "null".
				version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			String response = HttpUtil.doGet(ApiUrls.CHECK_VERSION+"&version="+version);
			// A null reply means the GET failed or the status was not 200; an empty reply is
			// treated the same way and sent as what 2.
			if(response!=null && !response.equals("")){
				handler.sendMessage(handler.obtainMessage(1, response));
			}else{
				handler.sendMessage(handler.obtainMessage(2, response));
			}
		}
	}
}
