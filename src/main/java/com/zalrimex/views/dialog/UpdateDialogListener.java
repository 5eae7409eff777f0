package com.zalrimex.views.dialog;

/**
 * The two buttons of UpdateDialog.
 */
public interface UpdateDialogListener {
    void Cancel();

    boolean OK(String etname);
}
