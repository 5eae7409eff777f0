/*
 * Builds and shows a spinner TimeoutProgressDialog with a default or given message, and keeps the
 * latest one in a static field that each call overwrites. Every overload funnels into the
 * three-argument version. That version always makes the dialog non-cancelable; the cancelable flag
 * only decides whether back-key presses are consumed.
 */
package com.zalrimex.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.zalrimex.ui.TimeoutProgressDialog;

public class ProgressDialogView {
	private static ProgressDialog progressDialog = null;

	private ProgressDialogView() {
	}

	public static ProgressDialog createDialog(Context context) {
		return createDialog(context, "正在读取中请稍候...", true);
	}

	public static ProgressDialog createDialog(Context context, boolean cancelable) {
		return createDialog(context, "正在读取中请稍候...", cancelable);
	}

	public static ProgressDialog createDialog(Context context,
											  String messageString) {
		return createDialog(context, messageString, true);
	}

	public static ProgressDialog createDialog(Context context,
											  String messageString, boolean cancelable) {
		progressDialog = new TimeoutProgressDialog(context);
		progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(messageString);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);

		// When cancelable is false, the key listener returns true for the back key, so the dialog
		// consumes that event; it returns false for all other keys.
		if (!cancelable) {
			progressDialog
					.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog,
											 int keyCode, KeyEvent event) {
							if (KeyEvent.KEYCODE_BACK == keyCode) {
								return true;
							}
							return false;
						}
					});
		}

		progressDialog.show();
		return progressDialog;
	}

}
