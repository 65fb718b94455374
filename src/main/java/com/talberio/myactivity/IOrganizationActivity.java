/*
 * Shows one organized activity as two ViewPager pages, InfoIorganizationFragment and
 * PanticipantsIorganizationFragment. Two radio buttons stay in step with the pager both ways:
 * checking a radio selects its page, and selecting a page checks its radio. Both back views close
 * the screen. The fragments read the activity id from this activity's intent.
 */
package com.talberio.myactivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talberio.find.MyFragmentPageAdapter;
import com.talberio.talberio.R;

import java.util.ArrayList;

/**
 * 我组织的活动：活动信息和已报名人员两页（extra "info" 为活动id）
 */
public class IOrganizationActivity extends FragmentActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private RadioButton infoButton;
	private RadioButton participantsButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_iorganization);
		findViewById(R.id.back_iorganization_activity).setOnClickListener(this);
		findViewById(R.id.textback_iroganization_activity).setOnClickListener(this);
		infoButton = (RadioButton) findViewById(R.id.info_iorginization);
		participantsButton = (RadioButton) findViewById(R.id.participants_iorganization);
		// Checked before the listener is registered, so onCheckedChanged does not fire while
		// viewPager is still null.
		infoButton.setChecked(true);
		((RadioGroup) findViewById(R.id.radiogroup_iorganization)).setOnCheckedChangeListener(this);

		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new InfoIorganizationFragment());
		fragments.add(new PanticipantsIorganizationFragment());
		viewPager = (ViewPager) findViewById(R.id.viewpager_iorganization);
		viewPager.setAdapter(new MyFragmentPageAdapter(getSupportFragmentManager(), fragments));
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the two back views are registered here, so every click closes the screen.
		finish();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id other than the info button selects page 1.
		viewPager.setCurrentItem(checkedId == R.id.info_iorginization ? 0 : 1);
	}

	/**
	 * Checking a radio fires onCheckedChanged, which calls setCurrentItem for the page that is
	 * already showing, so the loop stops after one round.
	 */
	@Override
	public void onPageSelected(int position) {
		(position == 0 ? infoButton : participantsButton).setChecked(true);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
