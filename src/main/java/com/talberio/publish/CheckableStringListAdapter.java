package com.talberio.publish;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talberio.talberio.R;

import java.util.Arrays;
import java.util.List;

/**
 * Text chips with a highlight flag per position. The checked array is sized to the list when the
 * adapter is built and shrinks with removeItem.
 */
public class CheckableStringListAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    private Boolean [] checked;
    public CheckableStringListAdapter(Context context, List<String> items){
    	this.context=context;
        this.items=items;
        checked=new Boolean [items.size()];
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
	 * Flips one flag and redraws, so calling twice restores the previous state.
	 */
	public void toggle(int position){
		checked[position]=!checked[position];
		this.notifyDataSetChanged();
	}
public void removeItem(int position){
		
		
		// position is an int, so List.remove(int) runs and removes by index rather than by value.
		// The flags after it move up one place with their items.
		items.remove(position);
		System.arraycopy(checked, position + 1, checked, position, checked.length - position - 1);
		checked = Arrays.copyOf(checked, checked.length - 1);
		this.notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView holder=null;
		if (convertView == null){
			convertView=LayoutInflater.from(context).inflate(R.layout.foraddlibs, null);
			holder=(TextView) convertView.findViewById(R.id.tv_foraddlibs);
		}else{
			holder=(TextView)convertView.findViewById(R.id.tv_foraddlibs);
		}
		holder.setText(items.get(position));
		// Recycled chips are restyled in both branches, so no colour carries over from a previous
		// row.
		if(checked[position]){
			holder.setTextColor(Color.rgb(3,169,244));
			holder.setBackgroundResource(R.drawable.roundness_findlibs_chicked);
		}else{
			holder.setTextColor(Color.rgb(51,51,51));//灰色
			holder.setBackgroundResource(R.drawable.roundness_findlibs);
		}
		return convertView;
	}

}
