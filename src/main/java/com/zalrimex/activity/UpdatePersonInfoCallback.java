/*
 * Handles the reply to saving profile edits. When flag is "1", it shows a toast, finishes
 * PersonInfoActivity and copies the trimmed nickname into AppGlobals.authToken. It also copies the
 * uploaded avatar URL, if there is one, into AppGlobals.loginState. Other flags show a failure
 * toast. A JSON error also reports the body and request params to ErrorLog under MEMBER_EDIT_URL.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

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
class UpdatePersonInfoCallback extends com.net.http.JsonCallback {
    final PersonInfoActivity activity;

    UpdatePersonInfoCallback(PersonInfoActivity activity) {
        this.activity = activity;
        // Nuwa hot-patch marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object result) {
        handleUpdateResult((String) result);
    }

    public void handleUpdateResult(String result) {
        try {
            JSONObject response = NBSJSONObjectInstrumentation.init(result);
            if ((response.getString("flag")).equals("1")) {
                CustomToast.showStatusToast(this.activity, "修改成功", true);
                // finish() only asks for the activity to close, so its nickname field can still be
                // read on the following lines.
                this.activity.finish();

                AppGlobals.authToken = this.activity.nicknameEdit.getText().toString().trim();
                // A null or empty uploadedAvatarUrl keeps the avatar URL stored when the profile
                // was loaded, so saving without a new picture leaves it unchanged.
                if (this.activity.uploadedAvatarUrl != null && !this.activity.uploadedAvatarUrl.equals("")) {
                    AppGlobals.loginState = this.activity.uploadedAvatarUrl;
                }
            } else {
                CustomToast.showStatusToast(this.activity, "修改失败", false);
            }
        } catch (JSONException e) {
            CustomToast.showStatusToast(this.activity, "修改失败", false);
            ErrorLog.getInstance().sendMessage(ApiUrls.MEMBER_EDIT_URL, result, e, this.activity.requestParams, this.activity);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        PromptUtil.netFail(this.activity.getApplicationContext());
    }
}
