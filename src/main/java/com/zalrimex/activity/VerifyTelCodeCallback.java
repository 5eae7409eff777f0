/*
 * Handles the reply to verifying the old phone's code in VerifyTelActivity. On a "flag" of "1", it
 * shows a success toast and opens ChangeTelStep1Activity. It then stores the trimmed phone number
 * in AppGlobals.city, sets CB_Activity.finishing to false and sets custom enter and exit
 * animations. Otherwise it shows a failure toast.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.chunbomall.R;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class VerifyTelCodeCallback extends JsonCallback {

    private final VerifyTelActivity activity;

    VerifyTelCodeCallback(VerifyTelActivity activity) {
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
            if (json.getString("flag").equals("1")) {
                CustomToast.showStatusToast(activity, "验证成功", true);
                ActivityJump.NormalJump(activity, ChangeTelStep1Activity.class);
                AppGlobals.city = activity.phoneInput.getText().toString().trim();
                // While this stays false, PayPasswordClickListener ignores every click until
                // something sets it back to true.
                CB_Activity.finishing = false;
                // Android applies overridePendingTransition only to a transition that has just
                // started or finished, so this call follows the jump.
                activity.overridePendingTransition(R.anim.bamboy_right_in, R.anim.bamboy_n_left_out);
            } else {
                CustomToast.showStatusToast(activity, "验证失败，请重新获取", false);
            }
        } catch (JSONException e) {
            PromptUtil.netFail(activity.getApplicationContext());
            // JSON errors, including a missing "flag", are reported under VERIFY_MOBILE_OLD_URL
            // with activity.verifyParams, and the activity stays open.
            ErrorLog.getInstance().sendMessage(ApiUrls.VERIFY_MOBILE_OLD_URL, response, e, activity.verifyParams,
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
