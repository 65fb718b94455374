/*
 * Runs once per SmoothScrollTask tick on the UI thread. Each message moves the picker's
 * scrollOffset 2 px toward zero, then redraws the picker. When the offset drops below 2 px, it
 * stops the task and reports the selection.
 */
package com.talberio.talberio;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

    final PickerView picker;

    ScrollHandler(PickerView picker) {
        this.picker = picker;
    }

    @Override
    public void handleMessage(Message msg) {
        if (Math.abs(picker.scrollOffset) < PickerView.SCROLL_RATIO) {
            picker.scrollOffset = 0;
            if (picker.flingTask != null) {
                picker.flingTask.cancel();
                picker.flingTask = null;
                // The null check means the listener is called once, even if messages queued before
                // the cancel still arrive later.
                picker.notifySelected();
            }
        } else {
            // offset / |offset| is the sign, so an offset of 7 goes to 5, then 3, then 1, after
            // which the branch above sets it to 0.
            picker.scrollOffset -= picker.scrollOffset
                    / Math.abs(picker.scrollOffset) * PickerView.SCROLL_RATIO;
        }
        picker.invalidate();
    }
}
