/*
 * Handles the server reply to an email activation code check for VerifyEmailActivity. onSuccess
 * passes the raw string to handleResult, which parses it and branches on the "flag" field. A flag
 * of "1" shows a success toast, copies the trimmed email into AppGlobals.searchKeyword, sets
 * AppGlobals.cartCount to 1 and closes the screen. Any other flag shows a wrong-code toast, and
 * parse errors and transport failures both end in PromptUtil.netFail.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class ActivateEmailCallback extends JsonCallback {

    /**
     * Screen that supplies the email field, the toast context and the params attached to error
     * reports.
     */
    private final VerifyEmailActivity activity;

    ActivateEmailCallback(VerifyEmailActivity activity) {
        super();
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object s) {
        this.handleResult((String) s);
    }

    public void handleResult(String response) {
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(response);
            // getString throws JSONException when "flag" is absent, so that case goes to the first
            // catch rather than to the wrong-code branch.
            if (json.getString("flag").equals("1")) {
                CustomToast.showStatusToast(activity, "激活成功", true);
                AppGlobals.searchKeyword = activity.emailInput.getText().toString().trim();
                AppGlobals.cartCount = 1;
                activity.finish();
            } else {
                CustomToast.showStatusToast(activity, "验证码错误！", false);
            }
        } catch (JSONException e) {
            PromptUtil.netFail(activity.getApplicationContext());
            ErrorLog.getInstance().sendMessage(ApiUrls.EMAIL_ACTIVATE_VERIFY_URL, response, e, activity.params,
                    activity);
        } catch (Exception e) {
            PromptUtil.netFail(activity.getApplicationContext());
        }
    }

    @Override
    public void onFailure(int statusCode, String content) {
        PromptUtil.netFail(activity.getApplicationContext());
    }

}
