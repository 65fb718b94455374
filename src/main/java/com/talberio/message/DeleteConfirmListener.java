/*
 * Positive-button handler for the delete-message dialog: records the message's ids on the
 * fragment, starts the server-side delete, and removes the row locally without waiting for the
 * reply.
 */
package com.talberio.message;

import android.content.DialogInterface;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    private final int position;
    final ItemLongClickListener longClickListener;

    DeleteConfirmListener(ItemLongClickListener itemlongclicklistener, int position) {
        super();
        longClickListener = itemlongclicklistener;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which){
        // position is the list-view row, and subtracting one gives the index into messages,
        // matching ItemClickListener. These fields must be set before DeleteMessageThread starts,
        // as it reads them from the fragment.
        longClickListener.fragment.deleteFromUid = (longClickListener.fragment.messages.get(position - 1)).getFromUid();
        longClickListener.fragment.deleteToUid = (longClickListener.fragment.messages.get(position - 1)).getToUid();
        longClickListener.fragment.msgCode = (longClickListener.fragment.messages.get(position -
                1)).getCode();
        (longClickListener.fragment.new DeleteMessageThread()).start();
        longClickListener.fragment.messages.remove(position - 1);
        longClickListener.fragment.adapter.notifyDataSetChanged();
    }
}
