package com.talberio.myactivity;

import android.content.DialogInterface;

class CancelFavoriteConfirmListener implements DialogInterface.OnClickListener{
  final FavoriteLongClickListener l;
  CancelFavoriteConfirmListener(FavoriteLongClickListener l)
  {
    this.l = l;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    l.fragment.new CancelCollectThread().start(); //取消收藏的消息提交
    l.fragment.listAdapter.notifyDataSetChanged();
  }
}
