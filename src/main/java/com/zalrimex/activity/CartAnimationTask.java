/*
 * Runnable that refreshes the cart badge on the product detail activity and plays an entrance
 * animation on its cart icon. The AnimationSet is built once and stored on the activity, so later
 * runs reuse the same set and its listener.
 */
package com.zalrimex.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import com.zalrimex.util.ShoppingIconUtil;

class CartAnimationTask implements Runnable{
	final DelayedPostThread holder;

	CartAnimationTask(DelayedPostThread holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		
		
			// 刷新头部，更新购物车数量
		holder.detailActivity.refreshCartBadge();

		// Only the first run builds the set; later runs go straight to starting it.
		if (holder.detailActivity.cartAnimation == null) {
			// 初始化动画
		  holder.detailActivity.cartAnimation = new AnimationSet(true);
			AlphaAnimation aa = new AlphaAnimation(0, 1.0f);
			// Scales from 75% to full size around the icon's centre while fading from transparent
			// to opaque and rotating from -130 to 0 degrees, all over 400 ms.
			ScaleAnimation sa = new ScaleAnimation(0.75f, 1f, 0.75f, 1f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			RotateAnimation ra = new RotateAnimation(-130, 0,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);

			 holder.detailActivity.cartAnimation.addAnimation(sa);
			  holder.detailActivity.cartAnimation.addAnimation(aa);
			  holder.detailActivity.cartAnimation.addAnimation(ra);

			 holder.detailActivity.cartAnimation.setDuration(400);
			 holder.detailActivity.cartAnimation
					.setAnimationListener(new HeaderBadgeAnimationListener(
							CartAnimationTask.this));

		}

		 
	 // The container is made visible before the animation starts so the icon is on screen while it
	 // plays.
	 holder.detailActivity.cartLayout.setVisibility(View.VISIBLE);
	 holder.detailActivity.cartIcon
				.startAnimation( holder.detailActivity.cartAnimation);//动画开始；
	 holder.detailActivity.cartIcon.setVisibility(View.VISIBLE);
    ShoppingIconUtil.update_LieBiao_ShoppingIcon();
    
	}
}
