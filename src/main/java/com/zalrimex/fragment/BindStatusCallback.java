/*
 * Handles the reply to a bind-status request for HomeMyZalrimexFragment. The raw response string
 * is parsed as JSON, and when flag is "1" the user is sent to HaveBindActivity if status is "1",
 * or to NoBindActivity for any other status. A reply that fails JSON parsing is reported through
 * ErrorLog, together with the request params and the fragment's context. An HTTP-level failure
 * does nothing.
 */
package com.zalrimex.fragment;

import com.zalrimex.page.sharemoney.HaveBindActivity;
import com.zalrimex.page.sharemoney.NoBindActivity;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.ErrorLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;

import org.json.JSONException;

@NBSInstrumented
class BindStatusCallback extends JsonCallback {
    final HomeMyZalrimexFragment fragment;
    /**
     * Request parameters are kept only so that a JSON error can be reported along with the request
     * that produced it.
     */
    final RequestParams listener;
    BindStatusCallback(HomeMyZalrimexFragment fragment, RequestParams listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object paramObject) {
        String strResponse = (String) paramObject;
        handleBindStatus(strResponse);
    }

    /**
     * 处理返回的响应
     */
    public void handleBindStatus(String responseString) {
        try {
            // Throws JSONException when the body is not a JSON object. The getString calls below
            // also throw it when flag or status is absent, so a missing key is reported the same
            // way as malformed JSON.
            org.json.JSONObject json = NBSJSONObjectInstrumentation.init(responseString);
            String flag = json.getString("flag");
            // A flag other than "1" leaves the current screen unchanged, with no navigation.
            if (flag.equals("1")) {
                // 程序逻辑数据
                String status = json.getString("status");
                if (status.equals("1")) {
                    // 已绑定
                    ActivityJump
                            .NormalJump(fragment.getActivity(), HaveBindActivity.class);
                } else {
                    // 未绑定
                    ActivityJump
                            .NormalJump(fragment.getActivity(), NoBindActivity.class);
                }
            }
        } catch (JSONException e) {
            ErrorLog.getInstance().sendMessage(ApiUrls.INVITE_INFO_URL,
                    responseString, e, listener, fragment.context);
        } catch (Exception e) {
        }

    }

    @Override
    public void onFailure(int statusCode, String responseString) {
    }
}
