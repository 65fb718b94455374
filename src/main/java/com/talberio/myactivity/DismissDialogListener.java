package com.talberio.myactivity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
  final FavoriteLongClickListener l;
  DismissDialogListener(FavoriteLongClickListener l)
  {
    this.l = l;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
