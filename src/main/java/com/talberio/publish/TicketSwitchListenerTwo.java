/*
 * Copies the second WiperSwitch's new state into auditRequired2 on TicketchooseActivity on each
 * toggle, so the activity always holds the latest value.
 */
package com.talberio.publish;

/**
 * 2.开关切换监听 （是否需要审核）
 */
class TicketSwitchListenerTwo implements WiperSwitch.OnChangedListener {

	final TicketchooseActivity activity;

	TicketSwitchListenerTwo(TicketchooseActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onChanged(WiperSwitch wiperSwitch, boolean checkState) {
          activity.auditRequired2 = checkState;     	
	}

}
