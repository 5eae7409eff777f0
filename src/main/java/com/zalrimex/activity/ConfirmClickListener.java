/*
 * Handles a dialog button for PersonInfoActivity. The dialog is dismissed and the activity
 * refreshed only while CB_Activity.finishing is set; otherwise the click does nothing here.
 */
package com.zalrimex.activity;

import android.content.DialogInterface;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CB_Activity;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final PersonInfoActivity activity;

    ConfirmClickListener(PersonInfoActivity activity) {
        this.activity = activity;
        // Nuwa hot-patch marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        if (CB_Activity.finishing) {
            dialog.dismiss();
            this.activity.refresh();
        }
    }
}
