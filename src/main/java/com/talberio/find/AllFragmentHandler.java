/*
 * Applies loader results to a FragmentAll list on the handler's thread, because widgets and toasts
 * must be touched there. A message with what 1 carries a List of ItemInfo in obj, and a message
 * with what 2 marks a failed load. The fragment's page counter decides whether the data replaces
 * or extends the adapter's list. An empty result with nothing on screen opens a dialog that offers
 * to reload without the place filter.
 */
package com.talberio.find;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talberio.talberio.ItemInfo;

import java.util.List;

//将处理工作放到UI相关线程中
	class AllFragmentHandler extends Handler {
		final FragmentAll fragment;
		
		AllFragmentHandler(FragmentAll f) {
			fragment = f;
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Both loading indicators stop before the payload is checked, so the list is released
			// even when the result is empty.
			if (msg.what == 1) {
				fragment.listView.stopRefresh();
				fragment.listView.stopLoadMore();
				fragment.planList = (List<ItemInfo>) msg.obj;
				if (fragment.planList!=null && fragment.planList.size() > 0) {   //一定要先判断planList是否为空
					if (fragment.adapter!=null) {
						if (fragment.page == 1) {
							//刚绑定适配器adapter的时候要用setList
							fragment.adapter.setList(fragment.planList);
						}
						else {
							fragment.adapter.getList().addAll(fragment.planList);
						}
						// Once page 1 is shown the counter moves on, so page 1 replaces the list
						// and pages 2, 3 and later append to it.
						fragment.page++;
						fragment.adapter.notifyDataSetChanged();
					}
					if (fragment.refreshFlag!=0) {
						Toast.makeText(fragment.getActivity(), "刷新成功", Toast.LENGTH_SHORT).show();
					}
				}
				else if (fragment.adapter.getCount()==0) {
					new AlertDialog.Builder(fragment.getActivity())
					.setTitle("提示")
					.setMessage("当前城市没有更多活动，是否显示全部数据")
					.setPositiveButton("确定",new ReloadConfirmListener(this))
					.setNegativeButton("取消",new ReloadCancelListener(this))
					.show();
				}
			}
			 /**
             * Toast报错是在子线程中弹出，因为Toast只能弹出在UI线程，所以我们可以放进消息队列，让handler
             * 在UI线程处理，它会自动把弹出Toast弹出到UI线程，从而程序不会报错。
             */
			else if (msg.what == 2) {
				// 出错也要收起刷新头和加载更多，否则列表一直处于加载中，再也不能刷新
				fragment.listView.stopRefresh();
				fragment.listView.stopLoadMore();
				Toast.makeText(fragment.getActivity(), "网络环境异常，请检查网络", Toast.LENGTH_SHORT).show();
			}
		}
	}
