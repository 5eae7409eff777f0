/*
 * Drives the cart badge around an animation on ActivityProductListThird. When the animation starts
 * it hides the count view and shows the animation view. When it ends it shows the global
 * AppGlobals.pageCount, or keeps the badge hidden when that count is zero or below.
 */
package com.zalrimex.page.productList.productListThird;

import android.animation.Animator;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.cache.AppGlobals;

class CartBadgeAnimatorListener implements Animator.AnimatorListener
{
	final ActivityProductListThird activity;
	
	CartBadgeAnimatorListener(ActivityProductListThird activity)
	{
		this.activity = activity;
		Class<Hack> hack = Hack.class;
	}
	
	@Override
	public void onAnimationStart(Animator animation)
	{
		activity.cartCountView.setVisibility(View.INVISIBLE);
		activity.animationView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		// With pageCount 3, the text is set to "0" and then animateNumber(3) runs; with 0 the
		// badge stays invisible.
		if (AppGlobals.pageCount > 0) 
		{
			activity.cartCountView.setText("0");
			activity.cartCountView.setVisibility(View.VISIBLE);
			activity.cartCountView.animateNumber(AppGlobals.pageCount);
		} 
		else
		{
			activity.cartCountView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Cancelling an Animator still triggers onAnimationEnd, so the badge is restored there.
	 */
	@Override
	public void onAnimationCancel(Animator animation)
	{
		
	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{
		
	}
}
