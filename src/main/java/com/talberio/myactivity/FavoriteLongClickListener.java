/*
 * Handles a long press on a favourites row. It copies that row's ids, the device id, the current
 * time and the stored uid into shared fields of the FragmentSave, then shows a confirm dialog.
 * Confirming passes control to CancelFavoriteConfirmListener, which works from those fields;
 * declining just dismisses the dialog.
 */
package com.talberio.myactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings.Secure;
import android.view.View;
import android.widget.AdapterView;

import com.talberio.tools.ShortRecord;

/**
 * 长按事件监听
 */
class FavoriteLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
  final FragmentSave fragment;

  FavoriteLongClickListener(FragmentSave fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
    //获取要收藏的内容的数据
    fragment.pid = ((ShortRecord) fragment.listAdapter.getItem(position - 1)).getActiveId();
    // As with pid above, the adapter index is the list position minus one, e.g. a press on list
    // position 3 reads adapter item 2.
    fragment.collectId = ((ShortRecord) fragment.listAdapter.getItem(position - 1)).getCollectId();
    //获取设备编号
    fragment.devId=Secure.getString(fragment.getActivity().getContentResolver(), Secure.ANDROID_ID);
    fragment.timestamp=System.currentTimeMillis();
    //读取uid的值
    SharedPreferences pref = fragment.getActivity().getSharedPreferences("config",
            Context.MODE_PRIVATE);
    fragment.uid=pref.getString("uid", "");

    AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getActivity());
    dialog.setTitle("取消收藏").setMessage("是否取消该条收藏").setPositiveButton("确定",
            new CancelFavoriteConfirmListener(this)).setNegativeButton("取消", new DismissDialogListener(this)).show(); //创建提示框
    // Returning true consumes the press, so no ordinary item click fires after it.
    return true;
  }

}
