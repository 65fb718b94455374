/*
 * Shows the first-run guide as a swipeable pager of three prebuilt layouts. ViewPagerAdapter does
 * the page handling and the exit navigation.
 */
package com.talberio.splash;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.talberio.talberio.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity{

    private ViewPager viewPager;	
	private ViewPagerAdapter pagerAdapter;
	private List<View> pageViews;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must run before setContentView, because Android rejects window
		// features requested after content is set.
		setContentView(R.layout.guide);
		initViews();
	}

	/**
	 * 初始化view
	 */
	private void initViews(){
		LayoutInflater inflater = LayoutInflater.from(this);
		pageViews = new ArrayList<View>();
		// The page order matters: the adapter wires its register, login and skip controls only on
		// the last page, which is what_new_four.
		pageViews.add(inflater.inflate(R.layout.what_new_one, null));
		pageViews.add(inflater.inflate(R.layout.what_new_two, null));
		pageViews.add(inflater.inflate(R.layout.what_new_four, null));	
		pagerAdapter = new ViewPagerAdapter(pageViews,this);
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
	}
}
