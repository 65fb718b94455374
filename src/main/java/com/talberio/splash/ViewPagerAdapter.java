package com.talberio.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talberio.loadandregister.LoadActivity;
import com.talberio.loadandregister.RegisterActivity;
import com.talberio.talberio.MainActivity;
import com.talberio.talberio.R;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter implements
		View.OnClickListener {

	private Button registerButton;
	private Button loginButton;
	private TextView skipText;
	private List<View> pageViews;
	private Activity activity;
	private static final String PREFS_NAME = "first_pref";

	public ViewPagerAdapter(List<View> pageViews, Activity activity) {
		this.pageViews = pageViews;
		this.activity = activity;
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView(pageViews.get(arg1));
	}

	public void b(View arg0) {

	}

	@Override
	public int getCount() {
		if (pageViews != null) {
			return pageViews.size();
		}
		return 0;
	}



	@Override
	public Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView(pageViews.get(arg1), 0);
		if (arg1 == pageViews.size() - 1) {
			registerButton = (Button) arg0.findViewById(R.id.registerbtn);
			loginButton = (Button) arg0.findViewById(R.id.log);
			skipText = (TextView) arg0.findViewById(R.id.pase);
			registerButton.setOnClickListener(this);
			loginButton.setOnClickListener(this);
			skipText.setOnClickListener(this);
		}
		return pageViews.get(arg1);
	}
	
	private void enterMain(){
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	// save settings to tell the guide page has ended
	private void markNotFirstIn() {
		SharedPreferences preferencesx = activity.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = preferencesx.edit();
		editor.putBoolean("isFirstIn", false);
		editor.commit();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1){
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	public void a(View arg0) {
	}

	@Override
	public void onClick(View v) {
		markNotFirstIn();
		switch (v.getId()) {
		case R.id.registerbtn:
			Intent intent=new Intent(activity,RegisterActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		case R.id.log:
			Intent intent2=new Intent(activity,LoadActivity.class);
			activity.startActivity(intent2);
			activity.finish();
			break;
		case R.id.pase:
			enterMain();
			break;

		}
	}

	
}
