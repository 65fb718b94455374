/*
 * Applies one page of salons to FragmentSalon: it stops the list's refresh and load-more
 * indicators, then replaces or extends the adapter's list according to currentPage.
 */
package com.talberio.find;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talberio.talberio.ItemInfo;

import java.util.List;

class SalonListHandler extends Handler {
	final FragmentSalon salonFragment;

	SalonListHandler(FragmentSalon fragmentSalon) {
		salonFragment = fragmentSalon;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			salonFragment.listView.stopRefresh();
			salonFragment.listView.stopLoadMore();
			salonFragment.salons = (List<ItemInfo>) msg.obj;
			if (salonFragment.salons != null && salonFragment.salons.size() > 0) {
				if (salonFragment.adapter != null) {
					// A currentPage of 1 replaces the list and any other value appends. Either way
					// currentPage then rises by one, so the next page lands after these items.
					if (salonFragment.currentPage == 1) {
						salonFragment.adapter.setList(salonFragment.salons);
					} else
						salonFragment.adapter.getList().addAll(
								salonFragment.salons);
					salonFragment.currentPage++;
					salonFragment.adapter.notifyDataSetChanged();
				}
				// The toast shows for any nonzero refreshing value, even without an adapter, but
				// never for a null or empty page.
				if (salonFragment.refreshing != 0) {
					Toast.makeText(salonFragment.getActivity(), "刷新成功",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
