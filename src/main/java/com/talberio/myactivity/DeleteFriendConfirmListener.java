/*
 * Confirms a delete: it stores the row's uid as the fragment's deleteId and starts DeleteThread,
 * then removes the row and refreshes the adapter.
 */
package com.talberio.myactivity;

import android.content.DialogInterface;

class DeleteFriendConfirmListener implements DialogInterface.OnClickListener
{
  private final int position;
  final DeleteFriendListener outer;

  DeleteFriendConfirmListener(DeleteFriendListener outer, int position)
  {
    this.outer = outer;
    this.position = position;
  }

  public void onClick(DialogInterface dialog, int which) {
    // deleteId must be set before the thread starts, and the row is removed right away without
    // waiting for the thread's result.
    outer.fragment.deleteId = outer.fragment.activityList.get(this.position).get("uid");
    outer.fragment.new DeleteThread().start();
    outer.fragment.activityList.remove(this.position);
    outer.fragment.activityAdapter.setData(outer.fragment.activityList);
    outer.fragment.activityAdapter.notifyDataSetChanged();
  }
}
