/*
 * When a header animation ends, refreshes the detail screen's cart badge from
 * AppGlobals.pageCount, reached through the owning CartAnimationTask's holder. Start and repeat
 * events are ignored.
 */
package com.zalrimex.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.cache.AppGlobals;

class HeaderBadgeAnimationListener implements AnimationListener {
	final CartAnimationTask owner;

	HeaderBadgeAnimationListener(CartAnimationTask owner) {
		this.owner = owner;
		Class<Hack> hack = Hack.class;
	}

	@Override
	public void onAnimationStart(Animation aBadgeAnimation) {
	}

	@Override
	public void onAnimationRepeat(Animation aBadgeAnimation) {
	}

	@Override
	public void onAnimationEnd(Animation aBadgeAnimation) {
		// A positive count resets the text to 0 and animates up to the count, so 3 counts from 0
		// to 3; zero or less hides the badge.
		if (AppGlobals.pageCount > 0) {
			owner.holder.detailActivity.cartBadge.setText("0");
			owner.holder.detailActivity.cartBadge.setVisibility(View.VISIBLE);
			owner.holder.detailActivity.cartBadge.animateNumber(AppGlobals.pageCount);
		} else
			owner.holder.detailActivity.cartBadge.setVisibility(View.INVISIBLE);
	}

}
