package com.zalrimex.ui;

import android.animation.ValueAnimator;

/**
 * ValueAnimator的监听器，更新渐变view的透明度，透明度接近0时结束页面。
 */
class DialogFadeListener implements ValueAnimator.AnimatorUpdateListener {
    private final CB_Dialog dialog;

    DialogFadeListener(CB_Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (Float) animation.getAnimatedValue();
        // lin and dialogActivity are static, so all instances share them.
        CB_Dialog.lin.setAlpha(alpha);
        // Clearing dialogActivity makes finish run only once, on the first frame at or below 0.02.
        if (alpha <= 0.02 && CB_Dialog.dialogActivity != null) {
            CB_Dialog.dialogActivity.finish();
            CB_Dialog.dialogActivity = null;
        }
    }
}
