/*
 * Listener for an UpdateDialog: Cancel dismisses the dialog, and OK opens the stored URL with an
 * ACTION_VIEW intent, ignoring the text passed in.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.net.Uri;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.views.dialog.UpdateDialog;
import com.zalrimex.views.dialog.UpdateDialogListener;

class UpdateDialogCallbackListener implements UpdateDialogListener {
    final MainActivity activity;
    final UpdateDialog updateDialog;
    final String url;

    UpdateDialogCallbackListener(MainActivity mainActivity, String str, UpdateDialog updateDialog) {
        this.activity = mainActivity;
        this.url = str;
        this.updateDialog = updateDialog;
        // Nuwa hotfix marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void Cancel() {
        this.updateDialog.dismiss();
    }

    @Override
    public boolean OK(String etname) {
        // OK leaves the dialog open and always returns true; a URL that no installed activity can
        // view makes startActivity throw ActivityNotFoundException.
        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
        return true;
    }
}
