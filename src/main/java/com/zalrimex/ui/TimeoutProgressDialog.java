/*
 * A ProgressDialog that uses dismissCount as a generation number. show starts a TimeoutThread
 * holding the current count, while hide and dismiss increase it. A timeout therefore fires only if
 * the dialog was neither hidden nor dismissed since that show.
 */
package com.zalrimex.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 显示15秒后仍未关闭时，提示网络不给力并自动关闭的进度对话框
 */
public class TimeoutProgressDialog extends ProgressDialog {
    TimeoutProgressDialog self;
    Activity activity;
    int dismissCount;

    public TimeoutProgressDialog(Context context) {
        super(context);
        bindActivity(context);
    }

    public TimeoutProgressDialog(Context context, int i) {
        super(context, i);
        bindActivity(context);
    }

    private void bindActivity(Context context) {
        // The context must be an Activity; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
        this.dismissCount = 0;
        this.self = this;
    }

    @Override
    public void onBackPressed() {
        this.dismiss();
        super.onBackPressed();
    }

    @Override
    public void show() {
        super.show();
        // Example: shown with count 0, then dismissed after 5 s, the count becomes 1, so the
        // thread's token 0 no longer matches and nothing happens.
        TimeoutThread thread = new TimeoutThread(this, this.dismissCount);
        thread.start();
    }

    @Override
    public void hide() {
        // The count rises even while the activity is finishing, which cancels a pending timeout
        // even though super.hide is skipped.
        this.dismissCount++;
        if (activity != null && !activity.isFinishing())
            super.hide();
    }

    @Override
    public void dismiss() {
        this.dismissCount++;
        if (activity != null && !activity.isFinishing())
            super.dismiss();
    }
}
