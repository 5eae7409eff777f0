package com.zalrimex.views.dialog;

import android.app.Dialog;
import android.content.Context;

import com.zalrimex.chunbomall.R;

/**
 * The app update prompt; its buttons report to an UpdateDialogListener.
 */
public class UpdateDialog extends Dialog {
    public UpdateDialog(Context context) {
        super(context, R.style.dialog);
    }
}
