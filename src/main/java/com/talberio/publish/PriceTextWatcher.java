/*
 * Keeps the ticket name in step with the price on TicketchooseActivity: on every text change it
 * first clears a name that reads exactly "免费", then writes "免费" again only if the trimmed price is
 * "0". Only onTextChanged does work; the other two callbacks are empty.
 */
package com.talberio.publish;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 编辑框监听 （价格 为0 自动 更改名称 免费）
 */
class PriceTextWatcher implements TextWatcher {

	private CharSequence lastText;
	private int lastStart;
	private int lastCount;
	final TicketchooseActivity activity;

	PriceTextWatcher(TicketchooseActivity activity) {
		this.activity=activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,   
			int after) {  
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		// 只清掉自动填入的“免费”，用户输入的名称保留
		if(activity.ticketNameInput1.getText().toString().equals("免费")) {
			activity.ticketNameInput1.setText("");
		}
		
		// The clear comes first, so a price that leaves zero drops the old name. For example,
		// price "0" gives "免费", and typing on to "05" clears it and the name stays empty. Spaces
		// around the zero are trimmed, so " 0 " also counts.
		if(activity.ticketPriceInput1.getText().toString().trim().equals("0")) {
			activity.ticketNameInput1.setText("免费");
			
		}
	}
	
}
