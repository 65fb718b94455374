/*
 * When the user confirms the cancel-favourite dialog, starts the fragment's CancelCollectThread
 * and asks the list adapter to redraw.
 */
package com.talberio.myactivity;

import android.content.DialogInterface;

class CancelFavoriteConfirmListener implements DialogInterface.OnClickListener{
  final FavoriteLongClickListener longClickListener;
  CancelFavoriteConfirmListener(FavoriteLongClickListener longClickListener)
  {
    this.longClickListener = longClickListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The thread belongs to the same FragmentSave whose pid, collectId, devId, timestamp and uid
    // the long press just filled.
    longClickListener.fragment.new CancelCollectThread().start(); //取消收藏的消息提交
    longClickListener.fragment.listAdapter.notifyDataSetChanged();
  }
}
