/*
 * Applies the member-info reply to the personal center. The raw response is parsed as JSON. When
 * flag is "1", member_info's avatar_url goes into AppGlobals.loginState and is loaded into the
 * icon image, and nickname is stored on the fragment and shown. Its mobile value goes into
 * AppGlobals.city. A JSON error is reported through ErrorLog with the request params, and an HTTP
 * failure shows the network prompt while the fragment is attached.
 */
package com.zalrimex.fragment;

import com.zalrimex.cache.AppGlobals;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.zalrimex.util.VLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;

import org.json.JSONException;

// 获取用户信息回调
@NBSInstrumented
class MyZalriMexMemberCallback extends JsonCallback {
    final HomeMyZalrimexFragment fragment;
    final RequestParams listener;
    MyZalriMexMemberCallback(HomeMyZalrimexFragment fragment, RequestParams listener) {
        this.fragment = fragment;
        this.listener= listener;
    }
    @Override
    public void onSuccess(Object paramObject) {
        String strResponse = (String) paramObject;
        handleMemberInfo(strResponse);

    }

    /**
     * 处理用户信息
     */
    public void handleMemberInfo(String responseString) {
        try {
            VLog.i("我的示例商城数据：" + responseString);
            org.json.JSONObject json = NBSJSONObjectInstrumentation.init(responseString);
            String flag = json.getString("flag");
            if (flag.equals("1")) {
                // 成功
                org.json.JSONObject memberInfo = json
                        .getJSONObject("member_info");
                // Fields are read in sequence, so a missing nickname or mobile key throws after
                // loginState has already been assigned.
                AppGlobals.loginState = memberInfo
                        .getString("avatar_url");
                fragment.nickname = memberInfo
                        .getString("nickname");
                fragment.nameText.setText(fragment.nickname);
                ImageLoader.getInstance().displayImage(
                        AppGlobals.loginState, fragment.iconImage);
                AppGlobals.city = memberInfo
                        .getString("mobile");
            }
        } catch (JSONException e) {
            ErrorLog.getInstance().sendMessage(ApiUrls.GET_MEMBER_URL,
                    responseString, e, listener, fragment.context);
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        // A detached fragment has no activity to take an application context from, so the prompt
        // is skipped.
        if (fragment.getActivity() == null) {
            return;
        }
        PromptUtil.netFail(fragment.getActivity().getApplicationContext());
    }
}
