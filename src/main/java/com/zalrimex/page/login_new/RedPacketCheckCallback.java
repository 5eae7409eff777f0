/*
 * Handles the server reply to an invite-code check. On both success and failure, the dialog's next
 * button is first restored: its text colour, its confirm label and its clickable state.
 * VerifyClickListener reads that clickable state to allow a new check. A reply whose code field is
 * "10000" keeps the dialog open with a notice that invite codes are only for unregistered
 * accounts. Any other code stores the invite code on the activity, shows it in inviteCodeText, and
 * dismisses the dialog.
 */
package com.zalrimex.page.login_new;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.VLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class RedPacketCheckCallback extends JsonCallback {

	final String		inviteCode;
	final ActivityLogin	activity;

	RedPacketCheckCallback(ActivityLogin activity, String inviteCode) {
		this.activity = activity;
		this.inviteCode = inviteCode;
		Class<Hack> c = Hack.class;
	}

	@Override
	public void onSuccess(Object t) {
		verifyInviteCode((String) t);
	}

	public void verifyInviteCode(String result) {
		VLog.i("验证红包验证码 验证用户是否存在：" + result);
		activity.inviteCodeDialog.getNextButton().setTextColor(0xff2bbc6a);
		activity.inviteCodeDialog.getNextButton().setText("确定");
		activity.inviteCodeDialog.getNextButton().setClickable(true);
		try {
			JSONObject obj = NBSJSONObjectInstrumentation.init(result);
			if (obj.getString("code").equals("10000")) {
				activity.inviteCodeDialog.setRemind("邀请码仅限未注册账号使用");
				activity.inviteCodeDialog.setRemindVisible(true);
			} else {
				activity.redPacketCode = inviteCode;
				activity.inviteCodeText.setText("红包邀请码：" + activity.redPacketCode);
				activity.inviteCodeDialog.dismiss();
			}
		} catch (JSONException e) {
			// Unparseable JSON or a missing code field is handled like code "10000": the dialog
			// stays open and shows the same notice.
			CB_Util.showException(e);
			activity.inviteCodeDialog.setRemind("邀请码仅限未注册账号使用");
			activity.inviteCodeDialog.setRemindVisible(true);
		}
	}

	@Override
	public void onFailure(int errorNo, String err) {
		CustomToast.showStatusToast(activity, "服务器异常，\n请稍后再试", false);
		activity.inviteCodeDialog.getNextButton().setTextColor(0xff2bbc6a);
		activity.inviteCodeDialog.getNextButton().setText("确定");
		activity.inviteCodeDialog.getNextButton().setClickable(true);
	}
}
