/*
 * Runs the closing half of the input panel animation. When the panel's animator starts, it fades
 * out the mask over 300 ms and the history list over 150 ms and hides the soft keyboard. When the
 * animator ends, it hides the panel and mask and resets the stored offset and translations.
 */
package com.zalrimex.page.Invoice;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.EditText;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.CB_Util;

class InputHideAnimatorListener implements Animator.AnimatorListener {
    final InvoiceActivity activity;

    final EditText text;

    InputHideAnimatorListener(InvoiceActivity activity, EditText text){
        this.activity=activity;
        this.text=text;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(activity.inputMaskView, "alpha", 1.0f, 0.0f);
        alphaAnimator.setDuration(300).start();
        alphaAnimator = ObjectAnimator.ofFloat(activity.inputHistoryView, "alpha", 1.0f, 0.0f);
        alphaAnimator.setDuration(150).start();
        CB_Util.hideInput(activity);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The source field may be null; when it is not, it is made visible again, undoing the
        // INVISIBLE set by the show listener at the start of opening.
        if (text != null) {
            text.setVisibility(View.VISIBLE);
        }
        activity.inputLayout.setVisibility(View.GONE);
        activity.inputMaskView.setVisibility(View.GONE);
        // Offset and both translations go back to 0 so the next opening starts from the resting
        // layout.
        activity.inputOffset = 0;
        activity.inputLayout.setTranslationY(0);
        activity.inputEdit.setTranslationY(0);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
