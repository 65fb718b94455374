/*
 * Click listener that closes the MyActive screen by calling finish on it.
 */
package com.talberio.myactivity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

  final MyActive activity;

  FinishClickListener(MyActive activity) {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    activity.finish();
  }
}
