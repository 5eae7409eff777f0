/*
 * HTTP callback for the check-in registration request that CheckInSubmitListener sends. A
 * successful response is parsed as JSON, and a status toast shows success when flag is "1" or the
 * server's error message otherwise. A network failure shows the generic network prompt instead.
 * The request params are kept only so they can be attached to error reports.
 */
package com.zalrimex.page.location;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.zalrimex.util.VLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class CheckInSubmitCallback extends JsonCallback{

    final CheckInSubmitListener submitter;
    final RequestParams params;

    CheckInSubmitCallback(CheckInSubmitListener submitter, RequestParams params){
        this.submitter = submitter;
        this.params = params;
        // keeps a reference to Nuwa's Hack class
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * The result is cast to String, so the HTTP layer must deliver the body as text.
     */
    @Override public void onSuccess(Object o) {
        String response = (String) o;
        handleResponse(response);
    }

    @Override
    public void onFailure(int i, String s) {
        PromptUtil.netFail(submitter.activity.getApplicationContext());
    }

    /**
     * 处理请求数据
     */
    public void handleResponse(String response) {
        VLog.i("check_in " + response);
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(response);
            // getString throws when flag is missing. That case lands in the JSONException branch
            // and sends an error report instead of a toast.
            String flag = object.getString("flag");
            if("1".equals(flag)) {
                CustomToast.showStatusToast(submitter.activity, "提交成功", true);
            } else {
                // The null fallback is returned only when the key is absent, and the local retry
                // text then replaces it.
                String ret = object.optString("error_message", null);
                if (ret == null) {
                    ret = "登记失败，请重试";
                }
                CustomToast.showStatusToast(submitter.activity, ret, false);
            }

        } catch (JSONException e) {
            // Both parse errors and any other exception are reported with the endpoint, raw
            // response and params, and no toast is shown.
            ErrorLog.getInstance().sendMessage(ApiUrls.SITE_REGISTER_URL, response, e, params,  submitter.activity);
            return;
        }catch (Exception e) {
            ErrorLog.getInstance().sendMessage(ApiUrls.SITE_REGISTER_URL, response, e, params,  submitter.activity);
            return;
        }

    }
}
