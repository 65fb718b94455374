/*
 * Copies the fifth WiperSwitch's new state into auditRequired5 on TicketchooseActivity on each
 * toggle, so the activity always holds the latest value.
 */
package com.talberio.publish;

/**
 * 5.开关切换监听 （是否需要审核）
 */
class TicketSwitchListenerFive implements WiperSwitch.OnChangedListener {

	final TicketchooseActivity activity;

	TicketSwitchListenerFive(TicketchooseActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onChanged(WiperSwitch wiperSwitch, boolean checkState) {
	    activity.auditRequired5 = checkState;
	}

}
