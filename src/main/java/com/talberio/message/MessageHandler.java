/*
 * Receives LoadMessageThread results on the handler's looper and updates the fragment: code 1
 * replaces the list and its adapter, and code 2 shows a network-error toast. Both codes end the
 * refresh and dismiss any progress dialog.
 */
package com.talberio.message;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

class MessageHandler extends Handler {

    final MessageFragment fragment;

    MessageHandler(MessageFragment messagefragment)
    {
        super();
        fragment = messagefragment;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
            if (msg.what == 1) {
                fragment.listView.stopRefresh();
                fragment.messages = (List<MessageItem>) msg.obj;
                // A new adapter is built on every load, so listeners must reach the current one
                // through fragment.adapter rather than keeping a reference.
                fragment.adapter = new MessageAdapter(fragment.getActivity(), fragment.messages);
                fragment.listView.setAdapter(fragment.adapter);
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                }
            }else if(msg.what == 2){
                fragment.listView.stopRefresh();
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                }
                Toast.makeText(fragment.getActivity(),"网络环境异常，请检查网络", Toast.LENGTH_SHORT).show();
            }
    }
}
