/*
 * Copies the clicked row's sender, recipient and code into the adapter's shared fields, starts the
 * two threads that read them, then removes the row locally and redraws.
 */
package com.talberio.message;

import android.view.View;

class AddFriendClickListener implements android.view.View.OnClickListener {
    private final int position;
    final MessageAdapter adapter;

    AddFriendClickListener(MessageAdapter messageadapter, int position) {
        super();
        adapter = messageadapter;
        this.position = position;
    }

    public void onClick(View v) {
        adapter.fromUid = (adapter.messages.get(position)).getFromUid();
        adapter.toUid = (adapter.messages.get(position)).getToUid();
        adapter.msgCode = (adapter.messages.get(position)).getCode();
        (adapter.new FriendTokenThread()).start();
        (adapter.new DeleteFriendThread()).start();
        // The row is removed without waiting for either request to finish.
        adapter.messages.remove(position);
        adapter.notifyDataSetChanged();
    }
}
