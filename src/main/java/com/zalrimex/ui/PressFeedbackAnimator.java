/*
 * Plays press and release feedback on a view by animating alpha, scaleX and scaleY together in one
 * ObjectAnimator per call. pressDown runs from the given start values to pressedAlpha and
 * pressedScale; pressUp runs back to 1. Callers pass the view's current values, so each animation
 * starts where the last one stopped. The public static defaults apply to every later call.
 */
package com.zalrimex.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * <p>
 * 用户点击时的效果动画管理器
 */
public class PressFeedbackAnimator {
    // 默认一次动画持续时长
    public static int duration = 300;
    // 默认控件在按下时的缩放倍数
    public static float pressedScale = (float) 0.95;
    // 默认选中时的透明度
    public static float pressedAlpha = (float) 0.8;
    // 使用过冲曲线实现每次动画的插值计算
    private static OvershootInterpolator interpolator = new OvershootInterpolator();

    /**
     * 控件按下效果
     *
     * @param image       控件
     * @param buttonAlpha buttonAlpha
     * @param buttonScale buttonScale
     */
    public static void pressDown(View image, float buttonAlpha, float buttonScale) {
        // Non-clickable views get no animation. The start values are used as given, so passing 1
        // and 1 to a view already at 0.95 makes it jump first.
        if (image.isClickable()) {
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(image,
                    PropertyValuesHolder.ofFloat("alpha", buttonAlpha, pressedAlpha),
                    PropertyValuesHolder.ofFloat("scaleX", buttonScale, pressedScale),
                    PropertyValuesHolder.ofFloat("scaleY", buttonScale, pressedScale)).setDuration(duration);
            // The shared OvershootInterpolator goes past the target before settling; for example,
            // scale 1 to 0.95 dips briefly below 0.95.
            animator.setInterpolator(interpolator);
            animator.start();
        }
    }

    /**
     * 控件抬起效果
     *
     * @param image       控件
     * @param buttonAlpha buttonAlpha
     * @param buttonScale buttonScale
     */
    public static void pressUp(View image, float buttonAlpha, float buttonScale) {
        // Release always ends at full opacity and scale 1, whatever pressedAlpha and pressedScale
        // are set to.
        if (image.isClickable()) {
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(image,
                    PropertyValuesHolder.ofFloat("alpha", buttonAlpha, 1F),
                    PropertyValuesHolder.ofFloat("scaleX", buttonScale, 1F),
                    PropertyValuesHolder.ofFloat("scaleY", buttonScale, 1F)).setDuration(duration);
            animator.setInterpolator(interpolator);
            animator.start();
        }
    }
}
