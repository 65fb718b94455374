/*
 * Turns a long press on a fragment row into a confirmation dialog and passes the pressed position
 * to DeleteFriendConfirmListener.
 */
package com.talberio.myactivity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class DeleteFriendListener implements AdapterView.OnItemLongClickListener {

  final MyActivityFragment fragment;

  DeleteFriendListener(MyActivityFragment fragment) {
    this.fragment = fragment;
  }

  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    new AlertDialog.Builder(fragment.getActivity()).setTitle("删除好友").setMessage("您确定删除该好友？").setPositiveButton("确定", new DeleteFriendConfirmListener(this, position)).setNegativeButton("取消", null).show();
    // Returning true consumes the long press, so no ordinary item click follows it.
    return true;
  }
}
