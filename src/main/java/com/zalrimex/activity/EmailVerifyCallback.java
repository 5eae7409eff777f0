/*
 * Parses the JSON reply of the email verification-code request and updates the activity's get-code
 * button. A flag of "1" starts the countdown and greys the button. Any other flag restores the
 * button's active look and, unless CB_Util finds an error message already in the body, shows a
 * toast chosen by the "erron" code. Malformed JSON is reported as a network failure and logged
 * with the endpoint, the raw reply and the request params.
 */
package com.zalrimex.activity;

import android.graphics.Color;

import com.net.http.JsonCallback;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class EmailVerifyCallback extends JsonCallback {
	final VerifyEmailActivity activity;

	EmailVerifyCallback(VerifyEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		handleVerifyResponse((String) data);
	}

	/**
	 * 处理邮箱验证的信息
	 * @param param 返回值
	 */
	public void handleVerifyResponse(String param) {
		try {
			// 字符串转json对象
			JSONObject obj = NBSJSONObjectInstrumentation.init(param);

			// Only the exact string "1" counts as success; a missing flag raises JSONException and
			// goes to the first catch.
			if ("1".equals(obj.getString("flag"))) {
				activity.countDownTimer.start();
				activity.getCodeButton.setTextColor(Color.WHITE);
				// The tag is set to the string "false" here and cleared to null on failure, so
				// code reading the tag can tell the two states apart.
				activity.getCodeButton.setTag("false");
				activity.getCodeButton.setBackgroundResource(R.drawable.btn_solid_grey);
			}else{
				activity.getCodeButton.setTextColor(-13910934);
				String tag = null;
				activity.getCodeButton.setTag(tag);
				activity.getCodeButton.setBackgroundResource(R.drawable.btn_border_green);
				// A toast from this block is shown only when isHaveErrorMessage returns false.
				if(true!=(CB_Util.isHaveErrorMessage(   activity.getApplicationContext(),  obj))){
					// getString throws JSONException if "erron" is absent, which leads to the
					// logging catch.
					String erron = obj.getString("erron");
					if(true == CB_Util.isNull(erron))
					{	CustomToast.showStatusToast(activity, "", false);
					} else if("4021".equals(erron)){
						CustomToast.showStatusToast(activity, "", false);
					}else if("4604".equals(erron)){
						// Code 4604 means the email is already bound to another account.
						CustomToast.showStatusToast(activity, "该邮箱已经被其他账号绑定！", false);
					}else
					{	CustomToast.showStatusToast(activity, "", false);	
					}
				}	    
			}
		}catch (JSONException e) {
			PromptUtil.netFail( activity.getApplicationContext());
			ErrorLog.getInstance( ).sendMessage(
					ApiUrls.BIND_EMAIL_VERIFY_EMAIL_URL, param,
					e,  activity.params,activity);
		} catch (Exception e) {
			PromptUtil.netFail( activity.getApplicationContext());
		}
	}

	@Override
	public void onFailure(int statusCode, String reason) {
		PromptUtil.netFail(activity.getApplicationContext());
	}
}
