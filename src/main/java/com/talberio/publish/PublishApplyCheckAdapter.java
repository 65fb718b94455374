/*
 * Shows a list of strings as selectable chips on the publish page, with one highlight flag per
 * position in checked. check flips a flag and redraws. getView styles each row blue with the
 * checked background or grey with the plain one.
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
 * 函数：显示可选择的报名表，发布页面使用
 * 
 * 
 */
public class PublishApplyCheckAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    /**
     * Public, and getChecked returns this same array. It is sized once to items.size() in the
     * constructor, so it matches the list only while the list keeps that length.
     */
    public Boolean [] checked;
	public PublishApplyCheckAdapter(Context context, List<String> items) {
		super();
		this.context = context;
		this.items = items;
		checked=new Boolean [items.size()];
        // Boolean slots start as null, so each is set to false before getView unboxes them.
        for(int i=0;i<checked.length;i++)
        	checked[i]=false;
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
	public Boolean [] getChecked(){
		return checked;
	}
	/**
	 * Toggles rather than sets: two calls on the same position restore the flag. The list then
	 * redraws.
	 */
	public void check(int position){
		checked[position]=!checked[position];
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView holder = null;
		// Only a null convertView is inflated; the TextView is found again for both new and
		// recycled rows.
		if (convertView == null)
		{
			convertView=LayoutInflater.from(context).inflate(R.layout.forpublishapplycheck, null);
			holder=(TextView) convertView.findViewById(R.id.tv_forpublishapplycheck);
		}
		else
		{
			holder=(TextView)convertView.findViewById(R.id.tv_forpublishapplycheck);
		}
		holder.setText(items.get(position));
		if(checked[position])
		{
			holder.setTextColor(Color.rgb(3,169,244));//蓝色
			holder.setBackgroundResource(R.drawable.roundness_findlibs_chicked);
		}
		else
		{
			holder.setTextColor(Color.rgb(51,51,51));//灰色
			holder.setBackgroundResource(R.drawable.roundness_findlibs);
		}
		return convertView;
	}

}
