/*
 * Copies the third WiperSwitch's new state into auditRequired3 on TicketchooseActivity on each
 * toggle, so the activity always holds the latest value.
 */
package com.talberio.publish;

/**
 * 3.开关切换监听 （是否需要审核）
 */
class TicketSwitchListenerThree implements WiperSwitch.OnChangedListener {

	final TicketchooseActivity activity;

	TicketSwitchListenerThree(TicketchooseActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onChanged(WiperSwitch wiperSwitch, boolean checkState) {
	    activity.auditRequired3 = checkState;
	}

}
