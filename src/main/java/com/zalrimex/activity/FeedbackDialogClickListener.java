/*
 * Dialog button handler for FeedbackActivity. Whatever button is pressed, it acts only while
 * CB_Activity.finishing is true: it dismisses the dialog, then calls onFeedbackDialogConfirm.
 * Otherwise the click does nothing.
 */
package com.zalrimex.activity;

import android.content.DialogInterface;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CB_Activity;

class FeedbackDialogClickListener implements DialogInterface.OnClickListener {
    final FeedbackActivity activity;

    FeedbackDialogClickListener(FeedbackActivity activity) {
        this.activity = activity;
        // Nuwa热修复引用
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (CB_Activity.finishing) {
            dialog.dismiss();
            activity.onFeedbackDialogConfirm();
        }
    }
}
