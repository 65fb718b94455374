/*
 * When the InviteAnimation screen's animation ends, starts MainActivity with "num" set to "3" and
 * the screen's name and id lists as string-list extras. Start and repeat events are ignored.
 */
package com.talberio.myactivity;

import android.content.Intent;
import android.view.animation.Animation;

import com.talberio.talberio.MainActivity;

import java.util.ArrayList;

class InviteAnimationListener implements Animation.AnimationListener {

	final InviteAnimation inviteAnimation;

	InviteAnimationListener(InviteAnimation inviteAnimation) {
		this.inviteAnimation = inviteAnimation;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Intent shareIntent = new Intent(inviteAnimation, MainActivity.class);
		shareIntent.putExtra("num", "3");
		// The raw casts need nameList and idList to be ArrayList instances at runtime.
		shareIntent.putStringArrayListExtra("listforname",
				(ArrayList) inviteAnimation.nameList);
		shareIntent.putStringArrayListExtra("listforid",
				(ArrayList) inviteAnimation.idList);
		inviteAnimation.startActivity(shareIntent);
	}
}
