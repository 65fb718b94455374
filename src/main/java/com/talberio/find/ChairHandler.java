/*
 * Runs on the handler's thread and takes a List of ItemInfo posted with what 1, stopping
 * FragmentChair's refresh and load-more indicators first. Page 1 replaces the adapter's list,
 * later pages are appended, and the page counter then advances. A nonzero refreshFlag adds a
 * success toast, and a null or empty list changes nothing more. Other message codes are ignored.
 */
package com.talberio.find;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talberio.talberio.ItemInfo;

import java.util.List;

	//将处理工作放到UI相关线程中
		class ChairHandler extends Handler {
			final FragmentChair fragment;
			
			ChairHandler(FragmentChair f) {
				fragment = f;
			}

			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					fragment.listView.stopRefresh();
					fragment.listView.stopLoadMore();
					fragment.planList = (List<ItemInfo>) msg.obj;
					if (fragment.planList!=null && fragment.planList.size()>0) {
						if (fragment.adapter!=null) {
							if (fragment.page == 1) {
								//刚绑定适配器adapter的时候要用setList
								fragment.adapter.setList(fragment.planList);
							}
							else {
								fragment.adapter.getList().addAll(fragment.planList);
							}
							fragment.page++;
							fragment.adapter.notifyDataSetChanged();
						}
						if (fragment.refreshFlag!=0) {
							Toast.makeText(fragment.getActivity(), "刷新成功", Toast.LENGTH_SHORT).show();
						}
					}
					
				}
			}
		}
