/*
 * Plays a one-shot animation in which the anim view flies up and fades. Its events go to
 * InviteAnimationListener, which is given this activity. nameList and idList come from the
 * "listforname" and "listforid" extras and are package-visible fields.
 */
package com.talberio.myactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.talberio.talberio.R;

import java.util.List;

/**
 * 邀请好友的动画，播放完后打开发布页（InviteAnimationListener）
 */
public class InviteAnimation extends Activity {

	List<String> nameList;
	List<String> idList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.animation);
		nameList = getIntent().getStringArrayListExtra("listforname");
		idList = getIntent().getStringArrayListExtra("listforid");

		// 邀请图标向上飞出并渐隐
		AnimationSet animation = new AnimationSet(true);
		// X stays at 0, and Y moves from 0 to -1 times the parent height, so the view ends one
		// full parent height above where it started.
		animation.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_PARENT, -1));
		// Fades from opaque to transparent over the same 1500 ms that the set applies to both
		// animations.
		animation.addAnimation(new AlphaAnimation(1, 0));
		animation.setDuration(1500);
		// fillAfter keeps the faded, raised end state instead of snapping back when the animation
		// ends.
		animation.setFillAfter(true);
		animation.setAnimationListener(new InviteAnimationListener(this));
		findViewById(R.id.anim).startAnimation(animation);
	}
}
