package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.util.Utility;
import com.zalrimex.util.VLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class UpdateCheckCallback extends JsonCallback {
    final MainActivity activity;

    UpdateCheckCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
        // Nuwa hotfix marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object response) {
        handleUpdateJson((String) response);
    }

    /**
     * Flags are checked in this order: "1" shows an update message, and "3" shows the update
     * dialog. Otherwise, is_new "1" with a non-empty downUrl offers a new version. If
     * downUrl, Comment or flag is absent, getString throws and nothing is shown.
     */
    public void handleUpdateJson(String str) {
        try {
            VLog.i("updateJson: " + str);
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(str);
            String downUrl = jsonObject.getString("downUrl");
            String comment = jsonObject.getString("Comment");
            String flag = jsonObject.getString("flag");
            if (flag != null && "1".equals(flag)) {
                this.activity.showUpdateMessage(downUrl, comment);
            } else if (flag != null && "3".equals(flag)) {
                this.activity.showUpdateDialog(downUrl, comment);
            } else if ("1".equals(jsonObject.getString("is_new")) && !Utility.stringIsNull(downUrl)) {
                this.activity.showNewVersionDialog(downUrl, jsonObject.getString("update_des"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * A failed update check is ignored, and no prompt appears.
     */
    @Override
    public void onFailure(int arg0, String arg1) {
    }
}
