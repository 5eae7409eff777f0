/*
 * Turns the invite request's reply into an action on HaveBindActivity: it stores the invite text
 * on the activity, then opens the SMS dialog, an e-mail or a WeChat share. Every path, failures
 * included, sets canRequest back to true.
 */
package com.zalrimex.page.sharemoney;

import com.net.http.JsonCallback;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.zalrimex.util.Utility;

import org.json.JSONObject;

/**
 * Handles the invite request: flag "1" hands the invite text ("content") to the channel that asked
 * for it (1 SMS, 2 e-mail, 3 WeChat); otherwise the server's error_message is shown.
 */
class InviteCodeCallback extends JsonCallback {
	final HaveBindActivity activity;
	final String type;
	final String url;

	InviteCodeCallback(HaveBindActivity activity, String type, String url) {
		this.activity = activity;
		this.type = type;
		this.url = url;
	}

	@Override
	public void onSuccess(Object result) {
		String response = (String) result;
		// Reset before parsing, so it is true again even when the reply then throws.
		activity.canRequest = true;
		try {
			JSONObject json = NBSJSONObjectInstrumentation.init(response);
			if (!"1".equals(json.getString("flag"))) {
				String message = json.optString("error_message");
				// Falls back to a fixed message when error_message is absent or empty.
				CustomToast.showToast(activity, Utility.stringIsNull(message) ? "获取邀请码失败" : message);
				return;
			}
			activity.inviteContent = json.getString("content");
			// Any type other than "1" or "2", null included, goes to WeChat.
			if ("1".equals(type)) {
				activity.showSmsDialog("");
			} else if ("2".equals(type)) {
				activity.sendEmail(null, json.optString("title"), activity.inviteContent);
			} else {
				activity.shareWechat(activity.inviteContent);
			}
		} catch (Exception e) {
			PromptUtil.netFail(activity);
			// The log tag carries the channel, for example "source2" for e-mail.
			ErrorLog.getInstance().sendMessage(url, response, e, "source" + type, activity);
		}
	}

	@Override
	public void onFailure(int code, String message) {
		activity.canRequest = true;
		PromptUtil.netFail(activity);
	}
}
