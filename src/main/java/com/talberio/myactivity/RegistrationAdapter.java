/*
 * Lists registrations with name, sign-up time and a review status label, reusing recycled row
 * views. It holds the list it is given rather than a copy, so it shares one list with the handler
 * that built it.
 */
package com.talberio.myactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talberio.talberio.R;

import java.util.List;

/**
 * 已报名人员列表适配器
 */
class RegistrationAdapter extends BaseAdapter {

	private Context context;
	private List<Registration> registrations;

	RegistrationAdapter(Context context, List<Registration> registrations) {
		this.context = context;
		this.registrations = registrations;
	}

	@Override
	public int getCount() {
		return registrations.size();
	}

	@Override
	public Object getItem(int position) {
		return registrations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.baoming_item, null);
		}
		Registration registration = registrations.get(position);
		((TextView) convertView.findViewById(R.id.baoming_name)).setText(registration.getName());
		((TextView) convertView.findViewById(R.id.baoming_time)).setText(registration.getTime());
		// For example, "1" reads as approved, "2" as rejected, and "0" or any other value as
		// pending. A null status throws here, because equals is called on it.
		String status = registration.getStatus();
		((TextView) convertView.findViewById(R.id.baoming_zt)).setText(
				status.equals("1") ? "已通过" : status.equals("2") ? "已拒绝" : "待审核");
		return convertView;
	}
}
