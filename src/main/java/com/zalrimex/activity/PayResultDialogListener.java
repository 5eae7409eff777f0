package com.zalrimex.activity;

import android.content.Intent;
import android.net.Uri;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.ActivityJump;

class PayResultDialogListener implements ScoreDialog.ScoreDialogListener {
    final PayResultActivity activity;
    final ScoreDialog dialog;

    PayResultDialogListener(PayResultActivity activity, ScoreDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
        // Nuwa hot-patch marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onPositiveClick() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.zalrimex.chunbomall"));
        activity.startActivity(intent);
        dialog.dismiss();
    }

    @Override
    public void onCommentClick() {
        ActivityJump.NormalJump(activity, FeedbackActivity.class);
        dialog.dismiss();
    }
}
