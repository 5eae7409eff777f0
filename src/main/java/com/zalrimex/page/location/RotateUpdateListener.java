package com.zalrimex.page.location;

import android.animation.ValueAnimator;

/** Fades the locating dot while the locate icon turns; the locate result sets it back to opaque. */
class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final ChooseLoactionActivity activity;

	RotateUpdateListener(ChooseLoactionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		activity.locateDot.setAlpha(1.0f - animation.getAnimatedFraction());
	}
}
