/*
 * Copies the fourth WiperSwitch's new state into auditRequired4 on TicketchooseActivity on each
 * toggle, so the activity always holds the latest value.
 */
package com.talberio.publish;

/**
 * 4.开关切换监听 （是否需要审核）
 */
class TicketSwitchListenerFour implements WiperSwitch.OnChangedListener {

	final TicketchooseActivity activity;

	TicketSwitchListenerFour(TicketchooseActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onChanged(WiperSwitch wiperSwitch, boolean checkState) {
	    activity.auditRequired4 = checkState;
	}

}
