/*
 * Shows the chosen tags on the publish page, with every row styled as selected: blue text on the
 * checked background. It keeps the caller's list itself rather than a copy, so after the caller
 * edits that list, refresh redraws the rows.
 */
package com.talberio.publish;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talberio.talberio.R;

import java.util.List;

/**
 * 
 * 函数：选中标签后显示在页面，使用
 * 
 */
public class PublishLibsAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
	/**
	 * No selection state is kept; the row count and text come straight from items.
	 */
	public PublishLibsAdapter(Context context, List<String> items) {
		super();
		this.context = context;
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
		return position;
	}
	public void refresh()
	{
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView holder=null;
		if (convertView == null){
			convertView=LayoutInflater.from(context).inflate(R.layout.justlibsforpublishlibs, null);
			holder=(TextView) convertView.findViewById(R.id.textview_justlibsforpublishlibs);
		}else{
			holder=(TextView)convertView.findViewById(R.id.textview_justlibsforpublishlibs);
		}
		holder.setText(items.get(position));
			// The style is set on every call, so recycled rows need no reset.
			holder.setTextColor(Color.rgb(3,169,244));//蓝色
			holder.setBackgroundResource(R.drawable.roundness_findlibs_chicked);
		return convertView;
	}

}
