/*
 * Handles messages for ContactAdapter. For what 1 it toasts the adapter's resultMessage field,
 * which AddRelationThread sets before posting; any other code is ignored.
 */
package com.talberio.mycenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ContactHandler extends Handler{
	final ContactAdapter adapter;
	ContactHandler(ContactAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what==1){
			Toast.makeText(adapter.context, adapter.resultMessage, Toast.LENGTH_SHORT).show();
		}
	}

}
