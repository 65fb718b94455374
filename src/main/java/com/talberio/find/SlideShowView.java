/*
 * A banner carousel view that loads its slide images from the server and pages through them with a
 * ViewPager. The constructor configures the image loader, starts BannerLoadTask to fetch and parse
 * the image URLs in the background, and starts a scheduler that advances currentPage every four
 * seconds and posts to handler. When the URLs arrive, initViews inflates the layout, creates one
 * ImageView and one dot per image, starts BannerFetchThread for the link URLs, and attaches the
 * adapter and page listener. currentPage is shared by the scheduler thread and the page listener,
 * and both guard it by locking viewPager. Detaching the view from its window shuts the scheduler
 * down.
 */
package com.talberio.find;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.talberio.tools.HttpUtil;
import com.talberio.talberio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轮播图控件
 */
public class SlideShowView extends FrameLayout {

	/**
	 * Full image URLs, one per slide, set by BannerLoadTask on its background thread; null when
	 * the slide response did not parse.
	 */
	private String[] slideImages;

	/**
	 * One ImageView per slide, in slideImages order. Each view's tag holds its image URL, and
	 * BannerAdapter pages over this list directly.
	 */
	private List<ImageView> imageViews;

	private List<View> dotViews;//圆点的图标

	private static final int PAGE_COUNT = 4;

	private static final int TIME_INTERVAL = 5;
	
	private static final boolean AUTO_SCROLL = true;
	
	private List<HashMap<String,String>> dataList=new ArrayList<HashMap<String,String>>();
	
	ViewPager viewPager;
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	ScheduledExecutorService scheduler;
	/**
	 * Index of the current slide. SlideTask writes it on the scheduler thread and onPageSelected
	 * writes it on the UI thread, both inside synchronized(viewPager).
	 */
	int currentPage=0;

	public SlideShowView(Context context,AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Kept so that BannerLoadTask can pass it to initViews once the data arrives.
	 */
	Context context;
	
	public SlideShowView(Context context) {
		this(context, null);
	}

	public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		// The shared ImageLoader singleton is configured here, before any banner page calls
		// displayImage.
		initImageLoader(context);
		initData();// 进行数据的初始化操作
		if (AUTO_SCROLL)
		{
			startAutoScroll();
		}
	}
	
	/******************************
	 * 开始自动滚动：1秒之后启动，之后每隔4秒
	 */
	private void startAutoScroll()
	{
		// The single scheduler thread runs SlideTask, which only updates currentPage and sends an
		// empty message to handler.
		scheduler=Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new SlideTask(),
				1,
				4,
				TimeUnit.SECONDS);
		
	}
	
	/******************************
	 * 停止自动滚动
	 */
	
	private void stopAutoScroll()
	{
		// shutdown stops any further runs; a run already in progress may still finish.
		scheduler.shutdown();
	}
	
	// 控件离开窗口（页面关闭）时停止自动滚动
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopAutoScroll();
	}
	
	/**
	 * 初始化视图列表并加载轮播图数据
	 */
	private void initData() {
		imageViews = new ArrayList<ImageView>();
		dotViews = new ArrayList<View>();
		new BannerLoadTask()
		.execute("http://www.tripnote.example/apiv3.php?_c=PlanActive&_a=planActiveList");
	}
	
	
	/**
	 * 初始化每个banner视图以及小圆点布局
	 * @param context
	 */
	private void initViews(Context context){
		// Nothing is built when loading failed or returned no images, so the view stays empty and
		// SlideTask keeps skipping.
		if (slideImages != null && slideImages.length != 0){
			// 初始化页面
			LayoutInflater.from(context).inflate(R.layout.layout_slideshow,this, true);
			LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
			dotLayout.removeAllViews();
			// 小圆点个数与图片个数相等
			for (int i = 0; i < slideImages.length; i++) {
				ImageView view = new ImageView(context);
				view.setTag(slideImages[i]);
				// Only the first slide gets a placeholder background while its image loads.
				if (i == 0)
					view.setBackgroundResource(R.drawable.nopic);
				view.setScaleType(ImageView.ScaleType.FIT_XY);
				imageViews.add(view);
				
				ImageView dotView = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.leftMargin = 4;
				params.rightMargin = 4;
				// A dot shows nothing until onPageSelected first runs and marks it as focused or
				// blurred.
				dotLayout.addView(dotView, params);
				dotViews.add(dotView);
			}
			viewPager = (ViewPager) findViewById(R.id.viewPager);
			viewPager.setFocusable(true);
			// linkUrls stays null until this thread finishes, and stays null if the link response
			// does not parse. Link i is taken to match image i, since both come from the same
			// response order.
			BannerFetchThread bannerothread=new BannerFetchThread();
			bannerothread.start();
			// The adapter's count is imageViews.size(), so the pager has one page per image.
			viewPager.setAdapter(new BannerAdapter());
			viewPager.setOnPageChangeListener(new PageChangeListener());
		}
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Set to true while the pager settles (state 2) and to false when a drag starts (state 1).
		 * The wrap-around for state 0 runs only while it is false.
		 */
		boolean userDragging = false;
		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {
			// 停止滑动时在首尾页之间循环
			case 0:
				// With 5 slides, coming to rest on index 4 jumps to 0, and coming to rest on 0
				// jumps to 4; each jump happens only when userDragging is false.
				if ((viewPager.getCurrentItem() ==
						viewPager.getAdapter().getCount() - 1)
						&& !userDragging) {
					viewPager.setCurrentItem(0);
				}
				else if (viewPager.getCurrentItem() == 0 && !userDragging) {
					viewPager.setCurrentItem(viewPager.getAdapter()
							.getCount() - 1);
				}
				break;
			case 1:// 手势滑动中
				userDragging = false;
				break;
			case 2:// 界面切换中
				userDragging = true;
				break;
			}
		}

		@Override
		public void onPageScrolled(int position,
				float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// This is the same lock SlideTask holds when it advances currentPage.
			synchronized (viewPager) {
				currentPage=position;
			}
			// Exactly one dot, the one at position, gets the focus drawable; every other dot gets
			// the blur drawable.
			for (int i = 0; i < dotViews.size(); i++) {
				if (i == position) {
					dotViews.get(position)
							.setBackgroundResource(R.drawable.dot_focus);
				}
				else {
					dotViews.get(i)
							.setBackgroundResource(R.drawable.dot_blur);
				}
			}
		}
	}

	// ///////////////////////////////////////////////////////////////////
	// 适配器
	// ///////////////////////////////////////////////////////////////////
	class BannerAdapter extends PagerAdapter {

		private BannerAdapter(){

		}

		@Override
		public void destroyItem(View container, int position,
				Object object) {
			((ViewPager) container).removeView(imageViews
					.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Pages reuse the pre-built views by position, and displayImage loads the URL stored
			// in the tag into that view.
			ImageView view = imageViews.get(position);
			imageLoader.displayImage(view.getTag() + "", view);
			((ViewPager) container).addView(imageViews
					.get(position));
			// A fresh click listener carrying this position is set every time the page is
			// instantiated.
			view.setOnClickListener(new PageClickListener(SlideShowView.this, position));
			return imageViews.get(position);
		}


		@Override
		public int getCount() {
			return imageViews.size();
		}


		@Override
		public boolean isViewFromObject(View view,
				Object object) {
			// Pages are the ImageViews themselves, so comparing identity is enough.
			return view == object;
		}


		@Override
		public void restoreState(Parcelable state,
				ClassLoader loader) {

		}


		@Override
		public Parcelable saveState() {
			return null;
		}


		@Override
		public void startUpdate(View container) {

		}


		@Override
		public void finishUpdate(View container) {

		}
	}
	
	
	
	// 回收资源
	private void recycleImages(){
		for (int i = 0; i < PAGE_COUNT; i++) {
			ImageView iv = imageViews.get(i);
			Drawable drawable = iv.getDrawable();
			if (drawable != null) {
				drawable.setCallback(null);
			}
		}
	}
	
	
	
	/**
	 * 初始化加载图片的配置
	 * 
	 * @param context
	 */
	public static void initImageLoader(Context context) {
		// Sets the loader thread priority, keeps one cached size per image in memory, names disk
		// cache files by MD5, and processes tasks LIFO so the most recently queued image loads
		// first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}
	
	class BannerLoadTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// This runs on the UI thread, so initViews creates its views there. A JSON error is
			// caught inside parseImageUrls, so result can be true while slideImages is null;
			// initViews then does nothing.
			if (result) {
				initViews(context);
			}
		}
		@Override
		protected Boolean doInBackground(String... url) {
			boolean falg = false;
			String url1="http://www.tripnote.example/apiv3.php?_c=PlanActive&_a=indexSlide";
			try {
				//网络访问数据定义
				String  resultJson=null;
				resultJson=HttpUtil.get(url1);
				slideImages = parseImageUrls(resultJson);
				falg = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return falg;
		}

	}
	
	private Handler handler=new SlideHandler(this);
	
	private List<String> imageTags=new ArrayList<String>();
	

	/******************************
	 * 解析 图片URLs内容信息
	 * @param json
	 * @return
	 */
	public String[] parseImageUrls(String json){
	    // Each entry's "image" path is prefixed with the site root. On a JSON error the result is
	    // null, or an array left partly null when a later entry fails.
	    String[] urls = null;
	    try{
	        JSONObject jsonobjs = new JSONObject(json);
	        JSONArray jsonsArray = jsonobjs.getJSONArray("info");
	        urls = new String[jsonsArray.length()];
	        for (int i = 0; i < jsonsArray.length(); i++) {
	            JSONObject jsonObj = jsonsArray.getJSONObject(i);
	            urls[i] = "http://www.tripnote.example/"+ jsonObj.getString("image");
	        }
	    }
	    catch (JSONException e)
	    {
	        e.printStackTrace();
	    }
	    return urls;
	}
	
	/******************************
	 * 解析json结果信息获取到链接的url
	 * 
	 * @param json
	 * @return
	 */
	public String[] parseLinkUrls(String json) {
	        // Reads each entry's "url" field in the same order as parseImageUrls, with the same
	        // null results on a JSON error.
	        String[] url = null;
	        try {
	            JSONObject jsonobjs = new JSONObject(json);
	            JSONArray jsonsArray = jsonobjs.getJSONArray("info");
	            url = new String[jsonsArray.length()];
	            for (int i = 0; i < jsonsArray.length(); i++) {
	                JSONObject jsonObj = jsonsArray.getJSONObject(i);
	                url[i] = jsonObj.getString("url");
	            }
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	        return url;
	}
	
	
	
	
	/**
	 * 执行轮播图切换任务
	 */
	private class SlideTask implements Runnable {
		@Override
		public void run() {
			// 轮播图还没加载完成时跳过
			if (viewPager == null || imageViews.isEmpty()) {
				return;
			}
			synchronized (viewPager) {
				// Wraps to 0 after the last slide: with 5 slides, index 4 becomes 0.
				currentPage = (currentPage + 1) % imageViews.size();
				// The empty message is sent while the lock is still held, right after currentPage
				// changes.
				handler.obtainMessage().sendToTarget();
			}
		}
	}
	
	
	// 轮播图对应的链接
	String [] linkUrls=null;
	
	
	/**
	 * Requests the same slide endpoint as BannerLoadTask on a plain thread, and keeps only each
	 * entry's url field.
	 */
	public class BannerFetchThread extends Thread
	{
		@Override
		public void run()
		{
			super.run();
			String url1="http://www.tripnote.example/apiv3.php?_c=PlanActive&_a=indexSlide";
			String  resultJson=null;
			resultJson=HttpUtil.get(url1);
			linkUrls = parseLinkUrls(resultJson);
		}
		
	}
}
