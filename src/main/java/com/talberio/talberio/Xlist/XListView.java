/*
 * Extends ListView with a pull-down header and a load-more footer. onTouchEvent tracks finger
 * movement in lastY and lastDeltaY, stretches the header while the list is at its top, and on
 * release either starts a refresh or collapses the header. The scroll callbacks use the same
 * lastDeltaY to decide whether an upward scroll that ends at the footer should start loading.
 * refreshing and loadingMore keep the two loads exclusive and block repeat calls until stopRefresh
 * or stopLoadMore resets them.
 */
package com.talberio.talberio.Xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talberio.talberio.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 第0行是下拉刷新的头部，数据从第1行开始；setFooterReady(true)后最后一行是加载更多的底部。
 * 下拉超过头部高度后松开调用onRefresh；加载更多开启时，点击底部或滑动到底部松开调用onLoadMore。
 * 数据加载完后须调用stopRefresh()/stopLoadMore()。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * May be null; the refresh and load-more callbacks are then skipped, but the header and footer
	 * states still change.
	 */
	private OnXListViewListener listener;

	private View headerView;
	private View headerContent;
	private TextView headerHint;
	private TextView headerTime;
	private ImageView headerArrow;
	private View headerProgress;
	/**
	 * True from a release past the threshold until stopRefresh; while it is set, the header stays
	 * at refresh height and shows progress.
	 */
	private boolean refreshing;

	private View footerView;
	private View footerContent;
	private TextView footerHint;
	private View footerProgress;
	private int pullLoad; // 0关闭加载更多，1开启，2没有更多数据
	private boolean loadingMore;

	/**
	 * -1 means no gesture is in progress; it is set on DOWN and reset on release, which lets
	 * onScroll tell a finger drag from a fling.
	 */
	private float lastY = -1;
	/**
	 * Sign of the latest move: negative when the finger moved up.
	 */
	private float lastDeltaY;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setOnScrollListener(this);

		headerView = LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		headerContent = headerView.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		headerArrow = (ImageView) headerView.findViewById(R.id.xlistview_header_arrow);
		headerProgress = headerView.findViewById(R.id.xlistview_header_progressbar);
		// 头部平时高度为0，下拉时随手指变高。ListView把高度为0的行按内容高度量，所以头部放在一个
		// LinearLayout里，由它按高度0量出
		LinearLayout headerBox = new LinearLayout(context);
		headerBox.addView(headerView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// Added as not selectable, so the header row cannot be clicked or selected.
		addHeaderView(headerBox, null, false);

		footerView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = footerView.findViewById(R.id.xlistview_footer_progressbar);
		// Starts with loading off and the footer content hidden; the footer joins the list only
		// after setFooterReady(true).
		setPullLoadEnable(0);
	}

	public void setXListViewListener(OnXListViewListener l) {
		listener = l;
	}

	/** true：把加载更多的底部加到列表最后一行；false：去掉底部 */
	public void setFooterReady(boolean ready) {
		// The count check stops a second add when a footer is already present.
		if (ready && getFooterViewsCount() == 0) {
			addFooterView(footerView);
		} else if (!ready) {
			removeFooterView(footerView);
		}
	}

	/** 1开启加载更多，0关闭（底部不显示），2显示没有更多数据 */
	public void setPullLoadEnable(int enable) {
		pullLoad = enable;
		// Resetting loadingMore here means that a call made during a load also ends that load.
		loadingMore = false;
		footerProgress.setVisibility(View.INVISIBLE);
		footerHint.setVisibility(View.VISIBLE);
		footerContent.setVisibility(enable == 0 ? View.GONE : View.VISIBLE);
		footerHint.setText(enable == 2 ? R.string.xlistview_footer_hint_notdata
				: R.string.xlistview_footer_hint_normal);
	}

	/** 刷新完成，收起头部 */
	public void stopRefresh() {
		// Ignored when no refresh is running, so the time stamp marks only completed refreshes.
		if (refreshing) {
			refreshing = false;
			headerTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			setHeaderHeight(0);
		}
	}

	/** 加载更多完成 */
	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footerProgress.setVisibility(View.INVISIBLE);
			footerHint.setVisibility(View.VISIBLE);
			footerHint.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	private void startLoadMore() {
		// Loading starts only when it is enabled and neither load is already running; the
		// no-more-data state (2) never triggers it.
		if (pullLoad == 1 && !loadingMore && !refreshing) {
			loadingMore = true;
			footerHint.setVisibility(View.INVISIBLE);
			footerProgress.setVisibility(View.VISIBLE);
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}

	private int getHeaderHeight() {
		// These are the wrapper's LayoutParams; the height starts at 0 and only setHeaderHeight
		// changes it.
		return headerView.getLayoutParams().height;
	}

	/** 头部内容的完整高度，下拉超过它松开即刷新 */
	private int getRefreshHeight() {
		// Read from the inflated layout's params, so the header content needs a fixed height
		// there; wrap_content is -2, and every pull would then count as past the threshold.
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		// Clamped at 0 so that an upward drag cannot give the header a negative height.
		if (height < 0) {
			height = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView.getLayoutParams();
		lp.height = height;
		headerView.setLayoutParams(lp);
		if (refreshing) {
			headerArrow.setVisibility(View.INVISIBLE);
			headerProgress.setVisibility(View.VISIBLE);
			headerHint.setText(R.string.xlistview_header_hint_loading);
		} else {
			// With a refresh height of 60, a header of 61 flips the arrow and shows the ready
			// hint; at 60 or less the normal hint shows.
			boolean ready = height > getRefreshHeight();
			headerArrow.setVisibility(View.VISIBLE);
			headerArrow.setRotation(ready ? 180 : 0);
			headerProgress.setVisibility(View.INVISIBLE);
			headerHint.setText(ready ? R.string.xlistview_header_hint_ready
					: R.string.xlistview_header_hint_normal);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			lastDeltaY = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// A MOVE that arrives without a tracked DOWN starts tracking here, so its first delta
			// is 0.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			lastDeltaY = deltaY;
			// 在顶部下拉（或头部已拉出）时，头部跟着手指伸缩
			if (getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				// Moves are applied one to one, so a 30 px drag grows the header by 30 and an
				// upward move shrinks it.
				setHeaderHeight(getHeaderHeight() + (int) deltaY);
				// Keeps the header row pinned at the top while it grows, instead of letting the
				// list scroll.
				setSelection(0);
			}
			break;
		// Covers UP, CANCEL and every other action: the gesture ends here.
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0 && getHeaderHeight() > 0) {
				// With a refresh height of 60, a release at 80 starts a refresh and snaps the
				// header to 60, while a release at 50 collapses it to 0; during a running refresh
				// the header returns to 60.
				if (!refreshing && getHeaderHeight() > getRefreshHeight()) {
					refreshing = true;
					setHeaderHeight(getRefreshHeight());
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					setHeaderHeight(refreshing ? getRefreshHeight() : 0);
				}
			}
			break;
		}
		// The event still reaches ListView, so normal scrolling and clicks keep working.
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		// The footer is a list row, so a tap on it arrives here; it is consumed instead of going
		// to the item click listener.
		if (view == footerView) {
			startLoadMore();
			return true;
		}
		return super.performItemClick(view, position, id);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 向上滑到底部、底部露出后停下时加载更多
		if (scrollState == SCROLL_STATE_IDLE && lastDeltaY < 0 && getFooterViewsCount() > 0
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// The ready hint shows only while a finger is down (lastY is not -1), the finger is moving
		// up, and the last row is visible.
		int hint = firstVisibleItem + visibleItemCount == totalItemCount
				&& lastY != -1 && lastDeltaY < 0 ? R.string.xlistview_footer_hint_ready
				: R.string.xlistview_footer_hint_normal;
		// onScroll在每次布局中被调用，而setText会再请求布局，所以文字不变时不设置，免得每帧都重新布局
		if (pullLoad == 1 && !loadingMore && getFooterViewsCount() > 0
				&& !getResources().getString(hint).equals(footerHint.getText().toString())) {
			footerHint.setText(hint);
		}
	}
}
