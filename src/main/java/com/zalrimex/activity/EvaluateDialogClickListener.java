package com.zalrimex.activity;

import android.content.DialogInterface;

import cn.jiajixin.nuwa.Hack;

class EvaluateDialogClickListener implements DialogInterface.OnClickListener {
    final EvaluateAndOrderActivity activity;

    EvaluateDialogClickListener(EvaluateAndOrderActivity activity) {
        this.activity = activity;
        // Nuwa热修复引用
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	// Every button, whatever which is, goes to the camera permission check.
    	activity.checkCameraPermission();
    }
}
