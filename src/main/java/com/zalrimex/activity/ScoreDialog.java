/*
 * Shows a three-choice rating prompt. The first two choices go to a listener set through
 * setListener, and the third simply closes the dialog. The layout is inflated in the constructor,
 * and each choice's click is routed to this class's single onClick.
 */
package com.zalrimex.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ScoreDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be set before the first two choices are tapped, since onClick calls it without a null
     * check.
     */
    private ScoreDialogListener listener;

    public ScoreDialog(Context context) {
        super(context, R.style.AppMarkdialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_score, null);
        setContentView(view);
        TextView tvPositiveComment = (TextView) findViewById(R.id.tv_positive_comment);
        tvPositiveComment.setOnClickListener(this);
        TextView tvComment = (TextView) findViewById(R.id.tv_comment);
        tvComment.setOnClickListener(this);
        TextView tvGiveUp = (TextView) findViewById(R.id.tv_give_up);
        tvGiveUp.setOnClickListener(this);
    }

    public void setListener(ScoreDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The positive and comment choices leave the dialog open; only give-up dismisses it here,
        // so closing after the other two is up to the listener.
        switch (v.getId()) {
            case R.id.tv_positive_comment:
                listener.onPositiveClick();
                break;
            case R.id.tv_comment:
                listener.onCommentClick();
                break;
            case R.id.tv_give_up:
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Receives the two choices that do not dismiss the dialog themselves.
     */
    interface ScoreDialogListener {
        void onPositiveClick();

        void onCommentClick();
    }
}
