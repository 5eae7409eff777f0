/*
 * Handles the anonymous-session reply requested by AutoLoginCallback. On flag "1" it stores the
 * new session id in AppGlobals and through CB_Util, then loads the cart. For any reply that parsed
 * and had a flag, it then calls UDeskUtli.setUserInfo and reports the channel id.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.util.BindUtil;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.UDeskUtli;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class SessionCallback extends JsonCallback {
    /**
     * Reached through owner.activity, the MainActivity that the auto-login callback was built
     * with.
     */
    final AutoLoginCallback owner;

    SessionCallback(AutoLoginCallback autoLoginCallback) {
        this.owner = autoLoginCallback;
        // Nuwa hotfix marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object response) {
        handleSessionResponse((String) response);
    }

    public void handleSessionResponse(String str) {
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(str);
            if (jsonObject.getString("flag").equals("1")) {
                AppGlobals.sessionId = jsonObject.getString("session_id");
                // AutoLoginCallback checks CB_Util.getSessionId before requesting a new anonymous
                // session; this call stores the id under CB_Util.
                CB_Util.setSessionId(this.owner.activity, AppGlobals.sessionId);
                this.owner.activity.loadCart();
            }
            // Runs for flag values other than "1" too, as long as the reply parsed and had a flag.
            UDeskUtli.getUDeskUtli().setUserInfo(this.owner.activity);
            BindUtil.reportChannelId();
        } catch (JSONException e) {
            // Reported under the auto-login URL with the current login token, the same way as
            // AutoLoginCallback's parse errors.
            ErrorLog.getInstance().sendMessage(ApiUrls.AUTO_LOGIN_URL, str, "login_token=" + AppGlobals.pushToken, e, this.owner.activity);
        } catch (Exception e2) {
        }
    }

    @Override
    public void onFailure(int arg0, String arg1) {
    }
}
