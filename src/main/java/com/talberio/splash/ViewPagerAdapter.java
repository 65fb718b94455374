/*
 * Serves the guide's prebuilt page views to the ViewPager and handles the three exits on the last
 * page. Register and login open their activities, and skip opens MainActivity. Every exit first
 * stores isFirstIn as false, so SplashActivity goes straight to the main screen on later launches.
 * Each page view acts as its own key object.
 */
package com.talberio.splash;

import android.app.Activity;
import android.content.Context;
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
	/**
	 * This must match SplashActivity's prefs name, or the first-run flag written here would never
	 * be read.
	 */
	private static final String PREFS_NAME = "first_pref";

	public ViewPagerAdapter(List<View> pageViews, Activity activity) {
		this.pageViews = pageViews;
		this.activity = activity;
	}

	/**
	 * Pages are reused rather than rebuilt, so removing the same view that instantiateItem added
	 * is enough.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pageViews.get(position));
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {
		if (pageViews != null) {
			return pageViews.size();
		}
		return 0;
	}



	/**
	 * The view itself is returned as the key, which isViewFromObject checks by identity.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pageViews.get(position), 0);
		// The lookups go through the container, which already holds the last page just added
		// above. Because the ViewPager keeps nearby pages attached, those ids must exist only in
		// the last layout.
		if (position == pageViews.size() - 1) {
			registerButton = (Button) container.findViewById(R.id.registerbtn);
			loginButton = (Button) container.findViewById(R.id.log);
			skipText = (TextView) container.findViewById(R.id.pase);
			registerButton.setOnClickListener(this);
			loginButton.setOnClickListener(this);
			skipText.setOnClickListener(this);
		}
		return pageViews.get(position);
	}
	
	private void enterMain(){
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	// save settings to tell the guide page has ended
	private void markNotFirstIn() {
		SharedPreferences preferences = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isFirstIn", false);
		// commit writes to disk synchronously before the activity finishes. Its boolean result is
		// not checked.
		editor.commit();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader){
	}

	@Override
	public Parcelable saveState() {
		// A null state means there is nothing to restore, which matches the empty restoreState.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	/**
	 * The flag is stored before the switch, so all three controls end the first-run state no
	 * matter which one is tapped.
	 */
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
