/*
 * Binds ActivityItem records to listview_myactivity rows and keeps each row's child views in a
 * ViewHolder tag so recycled rows skip the lookups. Items are replaced through setItems, after
 * which the caller must notify the adapter. The status cell is filled only when the type given at
 * construction is "1", showing 免费 or 收费 from isFee; for any other type it keeps whatever text it
 * already had.
 */
package com.talberio.myactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.umeng.socialize.utils.h;
import com.talberio.tools.ActivityItem;
import com.talberio.talberio.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleActivityListAdapter extends BaseAdapter {

	public List<ActivityItem> items = new ArrayList<ActivityItem>();
	/**
	 * Set in getView for the row being bound; setStatusText writes through this shared field
	 * instead of taking a holder argument.
	 */
	ViewHolder holder = null;
	private ListView listView;
	private Context context;
	private String  type;


	public SimpleActivityListAdapter(ListView listView, Context context, String type) {
		super();
		this.listView = listView;
		this.context = context;
		this.type=type;
	}

	public List<ActivityItem> getItems() {
		return items;
	}

	public void setItems(List<ActivityItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when items are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		if (view == null) {
			h.d("0512", "05-1");
			view = LayoutInflater.from(context).inflate(
					R.layout.listview_myactivity, null);
			holder = new ViewHolder();

			holder.image = (ImageView) view
					.findViewById(R.id.img_listview_myactivity);
			holder.title = (TextView) view
					.findViewById(R.id.textview_myactivity);
			holder.city= (TextView)view  .findViewById(R.id.tvcity);
			holder.date = (TextView) view.findViewById(R.id.time_myactivity);
			holder.people = (TextView) view
					.findViewById(R.id.people_myactivity);
			holder.status = (TextView) view
					.findViewById(R.id.info_myactivity);

			view.setTag(holder);
		}
		// The holder is read back from the tag for new and recycled rows alike, so the field
		// always matches the row being bound.
		holder = (ViewHolder) view.getTag();
		holder.title.setText(items.get(position).getTitle());

		// Urls of five characters or fewer are not loaded and the image view is left untouched.
		// Each loaded row creates its own BitmapUtils.
		if(items.get(position).getImageUrl().length()>5){
			BitmapUtils bitmapUtils = new BitmapUtils(context);
			bitmapUtils.display(holder.image, items.get(position).getImageUrl());
		}
		holder.city.setText(items.get(position).getCity());
		// For a time such as "yyyy-MM-dd HH:mm" the date shows as "MM-dd". If the part before the
		// first space splits into fewer than three hyphen pieces, the whole time string is shown.
		String[] times=items.get(position).getTime().split("\\ ");
		if (times[0].split("-").length > 2) {
			String[] timesdate=times[0].split("-");
			String tempTime=timesdate[1]+"-"+timesdate[2];
			holder.date.setText(tempTime);
		}else {
			holder.date.setText(items.get(position).getTime());
		}
		holder.people.setText(items.get(position).getPeopleCount());
		if (type.equals("1")) {
			if (items.get(position).getIsFee().equals("0")) {
				holder.status.setText("免费");

			}
			if (items.get(position).getIsFee().equals("1")) {
				holder.status.setText("收费");
			}
		}

		return view;
	}

	/**
	 * This is the same four-flag decision as in the other adapter: isPay is consulted only when
	 * isFee is "1", and a free entry that is not enrolled reads 成功报名.
	 */
	private void setStatusText(String isFee, String isPay, String isEnroll,String isReview) {
		if (isFee.equals("1")) {
			if (isPay.equals("1")) {
				if (isEnroll.equals("1")) {
					if (isReview.equals("1")) {
						holder.status.setText("成功报名");
					}else if (isReview.equals("2")) {
						holder.status.setText("已拒绝");
					}else {
						holder.status.setText("待审核");
					}

				} else {
					holder.status.setText("已支付");
				}
			} else {
				holder.status.setText("未付费");
			}
		} else {
			if (isEnroll.equals("1")) {
				if (isReview.equals("1")) {
					holder.status.setText("成功报名");
				}else if (isReview.equals("2")) {
					holder.status.setText("已拒绝");
				}else {
					holder.status.setText("待审核");
				}
			} else {
				holder.status.setText("成功报名");
			}
		}

	}

	private static class ViewHolder {

		private ImageView image; // 图片
		private TextView title; // 活动信息
		private TextView date; // 活动日期
		private TextView people; // 活动参与人数
		private TextView status; // 活动状态
		private  TextView city;
	}
}
