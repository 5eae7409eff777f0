/*
 * Counterpart of the code-page switch, for the password page. When the animation ends, the
 * password layout is shown and fades in over 100 ms. Both invite-code views are set to GONE,
 * isAnimating is cleared, and the password tips are emptied.
 */
package com.zalrimex.page.login_new;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.BigData;

/**
 * 登录界面切换动画的监听
 */
class SwitchToLoginAnimListener implements Animator.AnimatorListener {

	final ActivityLogin	activity;

	SwitchToLoginAnimListener(ActivityLogin activity) {
		this.activity = activity;
		Class<Hack> c = Hack.class;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.passwordLayout.setVisibility(View.VISIBLE);
		
		// 透明度变换
		ObjectAnimator Alpha1 = ObjectAnimator.ofFloat(activity.passwordLayout, "Alpha", 0.0f,
				1.0f).setDuration(100);
		Alpha1.start();
		activity.inviteCodeText.setVisibility(View.GONE);
		activity.inviteCodeLayout.setVisibility(View.GONE);
		activity.isAnimating = false;
		activity.passwordViews.setTips("");
		// The old currentPage is logged with "2" first; only then does currentPage become the
		// password page's pageCode, which is logged with "1".
		BigData.getInstance().addData(activity.currentPage, "", "2", "");
		activity.currentPage = activity.passwordViews.pageCode;
		BigData.getInstance().addData(activity.currentPage, "", "1", "");
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

}
