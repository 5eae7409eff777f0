/*
 * Plays short view animations for panels, pickers, masks, arrows and icons. Every public method
 * ends up in play, which fixes a 300 ms duration, sets the target visibility at once and then
 * starts the animation, so the visibility change does not wait for the movement to end. Show and
 * hide methods come in mirrored pairs: fades run from 0 to 1 or back, slides move by the view's
 * own height, and the arrow turns through 180 degrees and keeps its end angle.
 */
package com.zalrimex.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.zalrimex.chunbomall.R;

/**
 * The app's small view animations. Each sets the view's final visibility at once and plays the
 * movement on top of it.
 */
public class CB_Animation {
    /**
     * Used by startScaleAnimation. It is public and not final, so reassigning it changes every
     * later scale animation.
     */
    public static Interpolator interpolatorOvershoot = new OvershootInterpolator();
    public static Interpolator interpolatorAnticipateOvershoot = new AnticipateOvershootInterpolator();

    private static void play(View view, Animation animation, int visibility) {
        // Each animation lasts 300 ms. The single reverse repeat in startScaleAnimation makes the
        // whole pop 600 ms.
        animation.setDuration(300);
        view.setVisibility(visibility);
        view.startAnimation(animation);
    }

    /**
     * Offsets are fractions of the view's own height: 1f is one full height below the rest
     * position and -1f one height above. For example, slide(1f, 0f) enters from just below.
     */
    private static Animation slide(float fromY, float toY) {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
    }

    private static void turnArrow(ImageView arrow, float from, float to) {
        RotateAnimation rotate = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Keeps the arrow at its end angle after the animation finishes, instead of letting it
        // snap back.
        rotate.setFillAfter(true);
        play(arrow, rotate, View.VISIBLE);
    }

    /** Tap feedback: the view swells and springs back. */
    public static void startScaleAnimation(View view) {
        ScaleAnimation scale = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setInterpolator(interpolatorOvershoot);
        // One reverse repeat grows the view to 1.3 times its size around its centre and then
        // shrinks it back to normal.
        scale.setRepeatCount(1);
        scale.setRepeatMode(Animation.REVERSE);
        // Passes the current visibility so a tap neither shows nor hides the view.
        play(view, scale, view.getVisibility());
    }

    /** Shows a loading or empty-data view. */
    public static void startReadDate_s(View view) {
        play(view, new AlphaAnimation(0f, 1f), View.VISIBLE);
    }

    public static void startReadDate_h(View view) {
        play(view, new AlphaAnimation(1f, 0f), View.GONE);
    }

    /** Slides a bottom panel up and fades in the mask behind it. */
    public static void start_up_show(View panel, View mask) {
        play(mask, new AlphaAnimation(0f, 1f), View.VISIBLE);
        play(panel, slide(1f, 0f), View.VISIBLE);
    }

    public static void start_down_hide(View panel, View mask) {
        play(mask, new AlphaAnimation(1f, 0f), View.GONE);
        play(panel, slide(0f, 1f), View.GONE);
    }

    public static void start_numberPicker_s(View picker) {
        play(picker, slide(1f, 0f), View.VISIBLE);
    }

    public static void start_numberPicker_h(View picker) {
        play(picker, slide(0f, 1f), View.GONE);
    }

    /** Drops the filter panel down and turns its arrow. */
    public static void startShaiXuan_D(View layout, ImageView arrow, View list) {
        // The layout is shown directly, without animation, so the list sliding in from above has a
        // visible container.
        layout.setVisibility(View.VISIBLE);
        turnArrow(arrow, 0f, 180f);
        play(list, slide(-1f, 0f), View.VISIBLE);
    }

    public static void startShaiXuan_U(View layout, ImageView arrow, View list) {
        turnArrow(arrow, 180f, 0f);
        play(list, slide(0f, -1f), View.GONE);
        // Fades the layout out while the list slides up. Both are set to GONE from the start.
        play(layout, new AlphaAnimation(1f, 0f), View.GONE);
    }

    public static void start_shoppingBag_s(View container, ImageView arrow) {
        turnArrow(arrow, 0f, 180f);
        play(container, new AlphaAnimation(0f, 1f), View.VISIBLE);
    }

    public static void start_shoppingBag_h(View container, ImageView arrow) {
        turnArrow(arrow, 180f, 0f);
        play(container, new AlphaAnimation(1f, 0f), View.GONE);
    }

    /** Wish-list heart: filled when added, empty when removed, with a pop. */
    public static void startXinYuanDan(ImageView heart, boolean added) {
        // Sets the filled or empty heart before the pop so that the swell shows the new state.
        heart.setBackgroundResource(added ? R.drawable.xinyuandan_y : R.drawable.xinyuandan_n);
        startScaleAnimation(heart);
    }
}
