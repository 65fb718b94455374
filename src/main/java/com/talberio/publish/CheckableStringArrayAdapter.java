/*
 * Shows a fixed array of strings as tag chips, each with a highlight flag kept in a parallel
 * Boolean array of the same length. toggle flips one flag and asks the list to redraw. getView
 * reads that flag to pick the blue or grey style for each row.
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

public class CheckableStringArrayAdapter extends BaseAdapter {
    private Context context;
    private String [] items;
    /**
     * Public, and getChecked returns this same array, so callers read the selection directly;
     * index i matches items[i].
     */
    public Boolean [] checkedStates;
    public CheckableStringArrayAdapter(Context context, String [] items){
    	this.context=context;
        this.items=items;
        // A new Boolean[] starts as all nulls, so every slot is set to false; getView unboxes the
        // flag, and a null would throw.
        checkedStates=new Boolean [items.length];
        for(int i=0;i<checkedStates.length;i++)
        	checkedStates[i]=false;
    }
	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public Boolean [] getChecked(){
		return checkedStates;
	}
	
	/**
	 * A position outside the array throws ArrayIndexOutOfBoundsException. notifyDataSetChanged
	 * makes the list call getView again, so the row picks up the new style.
	 */
	public void toggle(int position){
		checkedStates[position]=!checkedStates[position];
		this.notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView holder=null;
		// Only a null convertView is inflated; a recycled row already has the layout, and its
		// TextView is looked up again.
		if (convertView == null){
			convertView=LayoutInflater.from(context).inflate(R.layout.foraddlibs, null);
			holder=(TextView) convertView.findViewById(R.id.tv_foraddlibs);
		}else{
			holder=(TextView)convertView.findViewById(R.id.tv_foraddlibs);
		}
		holder.setText(items[position]);
		if(checkedStates[position]){
			holder.setTextColor(Color.rgb(3,169,244));//蓝色
			holder.setBackgroundResource(R.drawable.roundness_findlibs_chicked);
		}else{
			holder.setTextColor(Color.rgb(51,51,51));//灰色
			holder.setBackgroundResource(R.drawable.roundness_findlibs);
		}
		return convertView;
	}

}
