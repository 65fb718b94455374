/*
 * Builds the find screen: a scrollable strip of nine category labels above a ViewPager whose nine
 * child fragments follow the same order. Tapping a label selects the page with the same index. On
 * each selection, onPageScroll colours that label blue and the rest black1, then scrolls the
 * strip. onActivityCreated must keep its order: computeTabOffset sets tabOffset before setupPager
 * creates onPageScroll, which reads it once, and bindViews finds the pager that setupPager fills.
 * The title opens a filter popup with three option grids, the address row opens a city list whose
 * accepted result renames the city and reloads the pager, and the search icon opens SeekActivity.
 */
package com.talberio.find;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talberio.publish.PublishApplyCheckAdapter;
import com.talberio.talberio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Silences lint's API-level checks for the whole class, with HONEYCOMB named as the level its
 * calls target.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FindFragment extends Fragment implements View.OnClickListener {
	/**
	 * The order of this list fixes the page indices used by onClick and onPageSelected. setupPager
	 * empties it first, as it runs again whenever this fragment's view is built again.
	 */
	private ArrayList<Fragment> pageFragments = new ArrayList<Fragment>();
	/**
	 * Reassigned each time the popup is built, so they point at the grids of the latest popup.
	 */
	private GridView typeGrid, timeGrid, moneyGrid;
	LinearLayout rootLayout;
	TextView titleText;
	/**
	 * Used only by the filter popup, which shows them in array order; they are separate from the
	 * nine pager tabs.
	 */
	String typeOptions[] = new String[] { "全部", "沙龙", "创业", "互联网", "课程",
			"讲座", "交流", "会议", "培训", "其他" };
	String timeOptions[] = new String[] { "全部", "一周内", "周末", "报名要截止" };
	String moneyOptions[] = new String[] { "全部", "免费", "收费" };
	/**
	 * Lists handed to the popup's adapters; the fields are never reassigned, so every popup uses
	 * the same list objects, emptied and refilled each time.
	 */
	private List<String> typeItems = new ArrayList<String>();
	private List<String> timeItems = new ArrayList<String>();
	private List<String> moneyItems = new ArrayList<String>();
	/**
	 * Emptied together with the item lists by clearFilters, so each new popup starts with all
	 * three maps empty.
	 */
	HashMap<String, String> typeMap = new HashMap<String, String>();
	HashMap<String, String> timeMap = new HashMap<String, String>();
	HashMap<String, String> moneyMap = new HashMap<String, String>();
	private ImageView iconView;
	private ImageView tabImageView;
	private HorizontalScrollView tabScroll;
	private RadioGroup tabGroup;
	private TextView allText, salonText, startupText, internetText, classesText,
			lectureText, exchangeText, meetText, trainingText;
	ViewPager pager;
	private TextView cityText;
	private RelativeLayout addressLayout;
	MyFragmentPageAdapter pageAdapter;
	private ImageView searchButton;
	private View anchorView;
	/**
	 * tabOffset is the gap in pixels on each side of a 64-pixel image centred in one tab;
	 * computeTabOffset sets it.
	 */
	private int tabOffset = 0, scrollOffset = 0;
	int currentIndex = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Found here rather than in bindViews; onPageSelected scrolls it, so it must be set before
		// any page change.
		tabScroll = (HorizontalScrollView) getView().findViewById(R.id.ms);

		// Must come before setupPager: onPageScroll reads tabOffset once, when setupPager
		// constructs it, and an offset still at zero would give a tab width of 64.
		computeTabOffset();
		bindViews();
		setupPager();
	}

	private void setupPager() {
		// Each call creates nine new page fragments.
		FragmentAll fragmentAll = new FragmentAll();
		FragmentSalon fragmentSalon = new FragmentSalon();
		FragmentEsdp fragmentEsdp = new FragmentEsdp();
		FragmentInternet fragmentInternet = new FragmentInternet();
		FragmentClasses fragmentclasses = new FragmentClasses();
		FragmentChair fragmentchair = new FragmentChair();
		FragmentTalk fragmenttalk = new FragmentTalk();
		FragmentMeet fragmentmeet = new FragmentMeet();
		FragmentTrain fragmenttrain = new FragmentTrain();

		// The child manager is used because the pages live inside this fragment, not directly in
		// the activity.
		FragmentManager fragmentManager = getChildFragmentManager();
		pageFragments.clear();
		pageFragments.add(fragmentAll);
		pageFragments.add(fragmentSalon);
		pageFragments.add(fragmentEsdp);
		pageFragments.add(fragmentInternet);
		pageFragments.add(fragmentclasses);
		pageFragments.add(fragmentchair);
		pageFragments.add(fragmenttalk);
		pageFragments.add(fragmentmeet);
		pageFragments.add(fragmenttrain);
		// The adapter receives this list itself, so the list's order is the page order the pager
		// uses.
		pageAdapter = new MyFragmentPageAdapter(fragmentManager, pageFragments);
		if (pageAdapter != null) {
			pager.setAdapter(pageAdapter);
		}
		// The listener is attached only after this call, so this first selection does not run
		// onPageSelected and the first label keeps its colour from the layout.
		pager.setCurrentItem(0);
		// setOnPageChangeListener keeps a single listener and replaces any earlier one.
		pager.setOnPageChangeListener(new onPageScroll());
	}

	private void bindViews() {
		allText = (TextView) getView().findViewById(R.id.all);
		salonText = (TextView) getView().findViewById(R.id.salon);
		startupText = (TextView) getView().findViewById(R.id.chuangye);
		internetText = (TextView) getView().findViewById(R.id.internet);
		classesText = (TextView) getView().findViewById(R.id.classes);
		lectureText = (TextView) getView().findViewById(R.id.jiangzuo);
		exchangeText = (TextView) getView().findViewById(R.id.jiaoliu);
		meetText = (TextView) getView().findViewById(R.id.meet);
		trainingText = (TextView) getView().findViewById(R.id.peixun);
		pager = (ViewPager) getView().findViewById(R.id.pager_find_fragment);
		addressLayout = (RelativeLayout) getView().findViewById(R.id.address);
		searchButton = (ImageView) getView().findViewById(
				R.id.searchbtn_findtitle);
		cityText = (TextView) getView().findViewById(R.id.add);
		// The title view is given a listener but not kept in a field; its id leads onClick to the
		// filter popup.
		getView().findViewById(R.id.faxian).setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		allText.setOnClickListener(this);
		salonText.setOnClickListener(this);
		startupText.setOnClickListener(this);
		internetText.setOnClickListener(this);
		classesText.setOnClickListener(this);
		lectureText.setOnClickListener(this);
		exchangeText.setOnClickListener(this);
		meetText.setOnClickListener(this);
		trainingText.setOnClickListener(this);
	}

	/**
	 * Splits the screen width into five tabs. At 1080 pixels, tabWidth is 216 and tabOffset is
	 * (216 - 64) / 2 = 76, from which onPageScroll rebuilds 76 * 2 + 64 = 216. Integer division
	 * loses a pixel when tabWidth is odd: 725 pixels gives 145, an offset of 40 and a rebuilt
	 * width of 144.
	 */
	private void computeTabOffset() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int tabWidth = screenWidth / 5;
		int imgWidth = 64;
		tabOffset = ((tabWidth - imgWidth) / 2);
		Matrix matrix = new Matrix();
		matrix.postTranslate(tabOffset, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the root's layout_ attributes from the XML are not applied.
		View mview = inflater.inflate(R.layout.find_fragment, null);
		return mview;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.address:
			// 110 is the request code that onActivityResult checks before it reads the chosen
			// city.
			startActivityForResult(
					new Intent(getActivity(), CityListActivity.class), 110);
			break;
		// 点击标题打开筛选弹窗
		case R.id.faxian:
			showRecommendPopup(getActivity(), getView());
			break;
		// 点击打开搜索select activity
		case R.id.searchbtn_findtitle:
			startActivity(new Intent(getActivity(), SeekActivity.class));
			break;
		// 标签栏逻辑
		case R.id.all:
			// Each label's index is its position in pageFragments, from 0 for the first to 8 for
			// the last.
			pager.setCurrentItem(0);
			break;
		case R.id.salon:
			pager.setCurrentItem(1);
			break;
		case R.id.chuangye:
			pager.setCurrentItem(2);
			break;
		case R.id.internet:
			pager.setCurrentItem(3);
			break;
		case R.id.classes:
			pager.setCurrentItem(4);
			break;
		case R.id.jiangzuo:
			pager.setCurrentItem(5);
			break;
		case R.id.jiaoliu:
			pager.setCurrentItem(6);
			break;
		case R.id.meet:
			pager.setCurrentItem(7);
			break;
		case R.id.peixun:
			pager.setCurrentItem(8);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds and shows the filter popup with type, time and money grids. fillOptionLists appends,
	 * so clearFilters empties the lists first: a popup left with back or a tap outside has not
	 * emptied them.
	 */
	private void showRecommendPopup(Context context, View parentView) {
		// 定义LayoutInflater对象
		LayoutInflater lif = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 使用lif布局器获得布局
		View layout = lif
				.inflate(R.layout.recommend_findfragment, null, false);
		// 构建PopupWindow
		PopupWindow pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Set before showAtLocation, since a popup's animation style takes effect when the popup
		// is shown.
		pw.setAnimationStyle(R.style.PopWinAnimation);

		// 定义PopupWindow数据
		typeGrid = (GridView) layout
				.findViewById(R.id.gridviewtype_recommend_findfragment);
		timeGrid = (GridView) layout
				.findViewById(R.id.gridviewtime_recommend_findfragment);
		moneyGrid = (GridView) layout
				.findViewById(R.id.gridviewmoney_recommend_findfragment);
		clearFilters();
		fillOptionLists();
		// Each grid gets its own adapter over its own list, and its click listener gets that
		// adapter and this fragment.
		PublishApplyCheckAdapter typeCheckAdapter = new PublishApplyCheckAdapter(
				getActivity(), typeItems);
		typeGrid.setAdapter(typeCheckAdapter);
		typeGrid.setOnItemClickListener(new TypeFilterClickListener(this,
				typeCheckAdapter));

		PublishApplyCheckAdapter timeCheckAdapter = new PublishApplyCheckAdapter(
				getActivity(), timeItems);
		timeGrid.setAdapter(timeCheckAdapter);
		timeGrid.setOnItemClickListener(new TimeFilterClickListener(this,
				timeCheckAdapter));

		PublishApplyCheckAdapter moneyCheckAdapter = new PublishApplyCheckAdapter(
				getActivity(), moneyItems);
		moneyGrid.setAdapter(moneyCheckAdapter);
		moneyGrid.setOnItemClickListener(new MoneyFilterClickListener(this,
				moneyCheckAdapter));

		// 关联事件
		Button cancleBtn = (Button) layout
				.findViewById(R.id.cancle_recommend_findfragment);
		// The listeners of both buttons are given this fragment and the popup window.
		cancleBtn.setOnClickListener(new CancelFilterClickListener(this, pw));
		Button confirmBtn = (Button) layout
				.findViewById(R.id.confirm_recommend_findfragment);
		confirmBtn
				.setOnClickListener(new ConfirmFilterClickListener(this, pw));
		// Shown at the top of the window that holds parentView, with no offset; the last
		// constructor argument, true, makes the popup focusable.
		pw.showAtLocation(parentView, Gravity.TOP, 0, 0);
	}

	/**
	 * Appends one entry per option; a second call without clearFilters in between would list each
	 * option twice, for example 20 type entries instead of 10.
	 */
	private void fillOptionLists() {
		for (int i = 0; i < typeOptions.length; i++) {
			typeItems.add(typeOptions[i]);
		}
		for (int j = 0; j < timeOptions.length; j++) {
			timeItems.add(timeOptions[j]);
		}
		for (int k = 0; k < moneyOptions.length; k++) {
			moneyItems.add(moneyOptions[k]);
		}
	}

	/**
	 * Package-visible and final, so other classes in this package can reset the lists and maps,
	 * but no subclass can override it.
	 */
	final void clearFilters() {
		typeItems.clear();
		timeItems.clear();
		moneyItems.clear();
		typeMap.clear();
		timeMap.clear();
		moneyMap.clear();
	}

	/**
	 * setupPager creates one instance per call; only onPageSelected does any work.
	 */
	public class onPageScroll implements ViewPager.OnPageChangeListener {
		/**
		 * Computed once, when this listener is created; a later change to tabOffset does not reach
		 * it.
		 */
		int tabWidth = tabOffset * 2 + 64;

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Each case turns the selected label blue and the other eight black1, then scrolls the
			// strip.
			switch (position) {
			case 0:
				allText.setTextColor(getResources().getColor(R.color.blue));
				salonText.setTextColor(getResources().getColor(R.color.black1));
				startupText.setTextColor(getResources()
						.getColor(R.color.black1));
				internetText.setTextColor(getResources().getColor(
						R.color.black1));
				classesText.setTextColor(getResources()
						.getColor(R.color.black1));
				lectureText.setTextColor(getResources()
						.getColor(R.color.black1));
				exchangeText.setTextColor(getResources().getColor(
						R.color.black1));
				meetText.setTextColor(getResources().getColor(R.color.black1));
				trainingText.setTextColor(getResources().getColor(
						R.color.black1));

				// x is tabWidth * (position - 2), which aims to put the selected tab third from
				// the left; for pages 0 and 1 the value is negative and smoothScrollTo clamps it
				// to 0. With tabWidth 216, page 5 scrolls to 648.
				tabScroll.smoothScrollTo(tabWidth * position - tabWidth * 2, 0);
				break;
			case 1:
				allText.setTextColor(getResources().getColor(R.color.black1));
				salonText.setTextColor(getResources().getColor(R.color.blue));
				startupText.setTextColor(getResources()
						.getColor(R.color.black1));
				internetText.setTextColor(getResources().getColor(
						R.color.black1));
				classesText.setTextColor(getResources()
						.getColor(R.color.black1));
				lectureText.setTextColor(getResources()
						.getColor(R.color.black1));
				exchangeText.setTextColor(getResources().getColor(
						R.color.black1));
				meetText.setTextColor(getResources().getColor(R.color.black1));
				trainingText.setTextColor(getResources().getColor(
						R.color.black1));

				tabScroll.smoothScrollTo(tabWidth * position - tabWidth * 2, 0);
				break;
			case 2:
				allText.setTextColor(getResources().getColor(R.color.black1));
				salonText.setTextColor(getResources()
						.getColor(R.color.black1));
				startupText.setTextColor(getResources().getColor(R.color.blue));
				internetText.setTextColor(getResources().getColor(
						R.color.black1));
				classesText.setTextColor(getResources()
						.getColor(R.color.black1));
				lectureText.setTextColor(getResources()
						.getColor(R.color.black1));
				exchangeText.setTextColor(getResources().getColor(
						R.color.black1));
				meetText.setTextColor(getResources().getColor(R.color.black1));
				trainingText.setTextColor(getResources().getColor(
						R.color.black1));

				tabScroll.smoothScrollTo(tabWidth * position - tabWidth * 2, 0);
				break;
			case 3:
				allText.setTextColor(getResources().getColor(R.color.black1));
				salonText.setTextColor(getResources()
						.getColor(R.color.black1));
				startupText.setTextColor(getResources()
						.getColor(R.color.black1));
				internetText.setTextColor(getResources().getColor(R.color.blue));
				classesText.setTextColor(getResources()
						.getColor(R.color.black1));
				lectureText.setTextColor(getResources()
						.getColor(R.color.black1));
				exchangeText.setTextColor(getResources().getColor(
						R.color.black1));
				meetText.setTextColor(getResources().getColor(R.color.black1));
				trainingText.setTextColor(getResources().getColor(
						R.color.black1));

				tabScroll.smoothScrollTo(tabWidth * position - tabWidth * 2, 0);
				break;
			case 4:
				allText.setTextColor(getResources().getColor(R.color.black1));
				salonText.setTextColor(getResources()
						.getColor(R.color.black1));
				startupText.setTextColor(getResources()
						.getColor(R.color.black1));
				internetText.setTextColor(getResources().getColor(
						R.color.black1));
				classesText.setTextColor(getResources()
						.getColor(R.color.blue));
				lectureText.setTextColor(getResources()
						.getColor(R.color.black1));
				exchangeText.setTextColor(getResources().getColor(
						R.color.black1));
				meetText.setTextColor(getResources().getColor(R.color.black1));
				trainingText.setTextColor(getResources().getColor(
						R.color.black1));

				tabScroll.smoothScrollTo(tabWidth * position - tabWidth * 2, 0);
				break;
			case 5:
				allText.setTextColor(getResources().getColor(R.color.black1));
				salonText.setTextColor(getResources()
						.getColor(R.color.black1));
				startupText.setTextColor(getResources()
						.getColor(R.color.black1));
				internetText.setTextColor(getResources().getColor(
						R.color.black1));
				classesText.setTextColor(getResources()
						.getColor(R.color.black1));
				lectureText.setTextColor(getResources()
						.getColor(R.color.blue));
				exchangeText.setTextColor(getResources().getColor(
						R.color.black1));
				meetText.setTextColor(getResources().getColor(R.color.black1));
				trainingText.setTextColor(getResources().getColor(
						R.color.black1));

				tabScroll.smoothScrollTo(tabWidth * position - tabWidth * 2, 0);
				break;
			case 6:
				allText.setTextColor(getResources().getColor(R.color.black1));
				salonText.setTextColor(getResources()
						.getColor(R.color.black1));
				startupText.setTextColor(getResources()
						.getColor(R.color.black1));
				internetText.setTextColor(getResources().getColor(
						R.color.black1));
				classesText.setTextColor(getResources()
						.getColor(R.color.black1));
				lectureText.setTextColor(getResources()
						.getColor(R.color.black1));
				exchangeText.setTextColor(getResources().getColor(
						R.color.blue));
				meetText.setTextColor(getResources().getColor(R.color.black1));
				trainingText.setTextColor(getResources().getColor(
						R.color.black1));

				tabScroll.smoothScrollTo(tabWidth * position - tabWidth * 2, 0);
				break;
			case 7:
				allText.setTextColor(getResources().getColor(R.color.black1));
				salonText.setTextColor(getResources()
						.getColor(R.color.black1));
				startupText.setTextColor(getResources()
						.getColor(R.color.black1));
				internetText.setTextColor(getResources().getColor(
						R.color.black1));
				classesText.setTextColor(getResources()
						.getColor(R.color.black1));
				lectureText.setTextColor(getResources()
						.getColor(R.color.black1));
				exchangeText.setTextColor(getResources().getColor(
						R.color.black1));
				meetText.setTextColor(getResources().getColor(R.color.blue));
				trainingText.setTextColor(getResources().getColor(
						R.color.black1));

				tabScroll.smoothScrollTo(tabWidth * position - tabWidth * 2, 0);
				break;
			case 8:
				allText.setTextColor(getResources().getColor(R.color.black1));
				salonText.setTextColor(getResources()
						.getColor(R.color.black1));
				startupText.setTextColor(getResources()
						.getColor(R.color.black1));
				internetText.setTextColor(getResources().getColor(
						R.color.black1));
				classesText.setTextColor(getResources()
						.getColor(R.color.black1));
				lectureText.setTextColor(getResources()
						.getColor(R.color.black1));
				exchangeText.setTextColor(getResources().getColor(
						R.color.black1));
				meetText.setTextColor(getResources().getColor(R.color.black1));
				trainingText.setTextColor(getResources().getColor(
						R.color.blue));

				tabScroll.smoothScrollTo(tabWidth * position - tabWidth * 2, 0);
				break;

			// Positions above 8 change nothing; the pager's nine pages are numbered 0 to 8.
			default:
				break;
			}
		}

	}

	// 选择城市后更新城市名并刷新页面
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both checks are needed: 110 identifies the city list, and RESULT_OK rules out a
		// cancelled pick.
		if ((requestCode == 110) && (resultCode == Activity.RESULT_OK)) {
			String city = data.getStringExtra("ccity");
			// The value "#全部" is shown without its leading "#"; any other value is shown
			// unchanged.
			if (city.equals("#全部")) {
				cityText.setText("全部");
			} else {
				cityText.setText(city);
			}
			// Setting the same adapter again makes the pager discard its page items and ask the
			// adapter for them anew.
			pager.setAdapter(pageAdapter);
		}
	}

}
