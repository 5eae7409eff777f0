/*
 * Drives the count display around an animation. While the animation runs, the count view is hidden
 * and the animation view is shown. When it ends, the count view is set to "0" and counts up to
 * AppGlobals.pageCount; if that count is zero or negative, the view stays hidden. Cancel and
 * repeat events do nothing.
 */
package com.zalrimex.page.productList.productList;

import android.animation.Animator;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.cache.AppGlobals;

class CountAnimatorListener implements Animator.AnimatorListener {
    final ActivityProductList activity;

    CountAnimatorListener(ActivityProductList activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.countView.setVisibility(View.INVISIBLE);
        activity.animationView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (AppGlobals.pageCount > 0) {
            activity.countView.setText("0");
            activity.countView.setVisibility(View.VISIBLE);
            activity.countView.animateNumber(AppGlobals.pageCount);
        } else {
            activity.countView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
