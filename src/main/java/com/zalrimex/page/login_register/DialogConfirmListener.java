/*
 * Click listener tied to one ActivityFindPassEdit; each click closes that activity's dialog field,
 * which must already exist when the click arrives.
 */
package com.zalrimex.page.login_register;

import android.view.View;

/** 空输入提示框的"好"按钮：关闭提示框 */
class DialogConfirmListener implements View.OnClickListener {
    final ActivityFindPassEdit activity;

    DialogConfirmListener(ActivityFindPassEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.close();
    }
}
