package com.zalrimex.page.safe;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.zalrimex.util.CB_Util;

/** The 60-second countdown of a send-code control; the control takes its label back at the end. */
class CodeTimer extends CountDownTimer {
    final TextView view;
    final String label;

    CodeTimer(TextView view, String label) {
        super(60000, 1000);
        this.view = view;
        this.label = label;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setClickable(false);
        view.setText("已发送 " + millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        view.setClickable(true);
        view.setText(label);
        CB_Util.updateVerificationBtnStyle(view, true);
    }
}
