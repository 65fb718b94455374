/*
 * Adapter for activity cards that holds a list of ItemInfo and binds each row with a cached
 * ViewHolder. The list object is exposed, so handlers can replace it with setList or append to
 * getList and then call notifyDataSetChanged. Fields are bound as the class comment maps them, and
 * the image is loaded from the address field.
 */
package com.talberio.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.talberio.talberio.ItemInfo;
import com.talberio.talberio.R;
import com.talberio.talberio.Xlist.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表适配器。每行的 ItemInfo 来自 JsonApiParser.parseActivityCards：name 是标题，address 是图片地址，
 * date 是城市，content 是人数，image 是 is_pay，remark 是开始时间。
 */
public class PlanListAdapter extends BaseAdapter {

	/**
	 * Starts empty, so getCount is 0 before any data arrives.
	 */
	private List<ItemInfo> list = new ArrayList<ItemInfo>();
	private Context context;

	/**
	 * The list view argument is not stored.
	 */
	public PlanListAdapter(Context context, XListView listView) {
		this.context = context;
	}

	public List<ItemInfo> getList() {
		return list;
	}

	/**
	 * Keeps the caller's list itself; later additions through getList therefore change that same
	 * list.
	 */
	public void setList(List<ItemInfo> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change when rows are inserted ahead of them.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its child views looked up once; recycled rows reuse the holder
		// stored in the tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.listview_find_fragment, null);
			holder = new ViewHolder();
			holder.image = (ImageView) view
					.findViewById(R.id.img_listview_find_fragment);
			holder.title = (TextView) view
					.findViewById(R.id.textview_listview_fragment);
			holder.city = (TextView) view.findViewById(R.id.tvcity);
			holder.people = (TextView) view.findViewById(R.id.find_all_num);
			holder.date = (TextView) view.findViewById(R.id.find_data);
			holder.price = (TextView) view.findViewById(R.id.find_price);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ItemInfo item = list.get(position);
		holder.title.setText(item.getName());
		holder.city.setText(item.getDate());
		holder.people.setText(item.getContent());
		holder.date.setText(item.getRemark());
		// Only the exact string "1" means paid; null or any other value shows free.
		if ("1".equals(item.getImage())) {
			holder.price.setText("收费");
		} else {
			holder.price.setText("免费");
		}
		// The image is requested from the address string on every bind, including recycled rows.
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(holder.image, item.getAddress());
		return view;
	}

	/**
	 * Caches the child views of one row so getView avoids repeated findViewById calls.
	 */
	private static class ViewHolder {
		private ImageView image; // 活动图片
		private TextView title; // 活动标题
		private TextView city; // 城市
		private TextView people; // 人数
		private TextView date; // 开始时间
		private TextView price; // 免费/收费
	}
}
