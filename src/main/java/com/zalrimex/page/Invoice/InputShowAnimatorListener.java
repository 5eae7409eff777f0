/*
 * Runs the opening half of the input panel animation. At start it fades the mask in over 300 ms
 * and hides the tapped field. At end it fades the history list in over 150 ms, fills it, focuses
 * the panel's edit field with the cursor after its text and shows the keyboard.
 */
package com.zalrimex.page.Invoice;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.EditText;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.CB_Util;

class InputShowAnimatorListener implements Animator.AnimatorListener {
    final InvoiceActivity activity;

    final EditText text;

    InputShowAnimatorListener(InvoiceActivity activity, EditText text){
        this.activity=activity;
        this.text=text;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ObjectAnimator alphaAnimator=ObjectAnimator.ofFloat(activity.inputMaskView,"alpha",0.0f,1.0f);
        alphaAnimator.setDuration(300).start();
        // Unlike the hide listener, text is used here without a null check, so this listener needs
        // a non-null field.
        text.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(activity.inputHistoryView, "alpha", 0.0f, 1.0f);
        alphaAnimator.setDuration(150).start();
        activity.showInputHistory();
        activity.inputEdit.requestFocus();
        // Selecting at the text length places the cursor after the last character, e.g. at
        // position 5 for a 5-character entry.
        activity.inputEdit.setSelection(activity.inputEdit.getText().length());
        CB_Util.showInput(activity.inputEdit);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
