/*
 * Copies the first WiperSwitch's new state into auditRequired1 on TicketchooseActivity on each
 * toggle, so the activity always holds the latest value.
 */
package com.talberio.publish;

/**
 * 1.开关切换监听 （是否需要审核）
 */

class TicketSwitchListenerOne implements WiperSwitch.OnChangedListener {

	final TicketchooseActivity activity;

	TicketSwitchListenerOne(TicketchooseActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onChanged(WiperSwitch wiperSwitch, boolean checkState) {
	    activity.auditRequired1 = checkState;
	}

}
