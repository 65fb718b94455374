/*
 * Negative-button handler for the cancel-favourite dialog: it only closes the dialog, so no record
 * changes.
 */
package com.talberio.myactivity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
  final FavoriteLongClickListener longClickListener;
  DismissDialogListener(FavoriteLongClickListener longClickListener)
  {
    this.longClickListener = longClickListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
