/*
 * Runs when the page-switch animation ends and brings in the code login page. The invite code
 * text, code layout and invite code layout each fade in over 100 ms. The password layout is set to
 * GONE, isAnimating is cleared, and the code page's tips are emptied.
 */
package com.zalrimex.page.login_new;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.BigData;

/**
 * 登录界面切换动画的监听
 * 
 */
class SwitchToCodeAnimListener implements Animator.AnimatorListener{

	final ActivityLogin	activity;
	
	SwitchToCodeAnimListener(ActivityLogin activity){
		this.activity = activity;
		Class<Hack> c = Hack.class;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		activity.inviteCodeText.setVisibility(View.VISIBLE);
		// 透明度变换
		ObjectAnimator Alpha1 = ObjectAnimator.ofFloat(activity.inviteCodeText, "Alpha", 0.0f,
				1.0f).setDuration(100);
		Alpha1.start();
		// 透明度变换
		ObjectAnimator Alpha2 = ObjectAnimator.ofFloat(activity.codeLayout, "Alpha", 0.0f,
				1.0f).setDuration(100);
		Alpha2.start();
		activity.inviteCodeLayout.setVisibility(View.VISIBLE);
		// 透明度变换
		ObjectAnimator Alpha3 = ObjectAnimator.ofFloat(activity.inviteCodeLayout, "Alpha", 0.0f,
				1.0f).setDuration(100);
		Alpha3.start();
		activity.passwordLayout.setVisibility(View.GONE);
		activity.isAnimating = false;
		activity.codeViews.setTips("");
		// The old currentPage is logged with "2" before currentPage is replaced by the code page's
		// pageCode, which is then logged with "1". Swapping these steps would log the new page
		// both times.
		BigData.getInstance().addData(activity.currentPage, "", "2", "");
		activity.currentPage = activity.codeViews.pageCode;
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
