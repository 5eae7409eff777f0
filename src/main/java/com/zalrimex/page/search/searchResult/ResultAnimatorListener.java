/*
 * Drives the cart badge around an animation on the result page: while the animation runs, the
 * animation view is shown and the count view is hidden.
 */
package com.zalrimex.page.search.searchResult;

import android.animation.Animator;
import android.view.View;

import com.zalrimex.cache.AppGlobals;

class ResultAnimatorListener implements Animator.AnimatorListener {
    final ActivitySearchResult resultActivity;

    ResultAnimatorListener(ActivitySearchResult resultActivity) {
        this.resultActivity = resultActivity;
    }

    public void onAnimationStart(Animator animation) {
        this.resultActivity.cartCountView.setVisibility(View.INVISIBLE);
        this.resultActivity.cartAnimView.setVisibility(View.VISIBLE);
    }

    public void onAnimationEnd(Animator animation) {
        // When AppGlobals.pageCount is positive, the badge restarts from "0" and counts up to it,
        // so 3 animates from 0 to 3. Otherwise the badge stays hidden.
        if (AppGlobals.pageCount > 0) {
            this.resultActivity.cartCountView.setText("0");
            this.resultActivity.cartCountView.setVisibility(View.VISIBLE);
            this.resultActivity.cartCountView.animateNumber(AppGlobals.pageCount);
            return;
        }
        this.resultActivity.cartCountView.setVisibility(View.INVISIBLE);
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
