/*
 * Shows status toasts through CustomToast and a restart dialog, and does nothing when the context,
 * or the message where one is given, is null. The prompt overloads without a status flag, and
 * netFail, pass false as the status; the three-argument prompt passes the caller's value.
 */
package com.zalrimex.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.common.tools.StringUtils;
import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.cache.CrashHandler;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.ui.DialogFactory;

public class PromptUtil {
	
	public static void prompt(Context context, int resId) {
		if (context != null) CustomToast.showResourceToastWithStatus(context, resId, false);
	}

	public static void prompt(Context context, String msg) {
		if (context != null && msg != null)
			CustomToast.showStatusToast(context, msg, false);
	}
	
	public static void prompt(Context context, String msg, boolean status) {
		if (context != null && msg != null)
			CustomToast.showStatusToast(context, msg, status);
	}
	public static void netFail(Context context){
		if (context != null)CustomToast.showResourceToastWithStatus(context, R.string.sever_without_response, false);
	}
	
	/**
	 * The dialog appears only when StringUtils.isEmpty reports the status text as non-empty. Its
	 * button restarts the app through CrashHandler using the application instance rather than the
	 * given context.
	 */
	public static void restartDialog(String status,Context context){
		if (!StringUtils.isEmpty(status, context)) {
			Dialog dialog = DialogFactory.createOneButtonDialog(context, "", status, "",
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CrashHandler.restartApp(ZalriMexApplication.getInstance());
						}
					});
			if (!dialog.isShowing())
				dialog.show();
			
		}
	}

}
