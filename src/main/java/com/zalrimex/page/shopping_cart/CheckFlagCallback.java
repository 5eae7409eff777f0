/*
 * Receives a JSON reply through JsonCallback and reads its "flag" field. It asks the adapter's
 * fragment to refresh the cart only when that field equals "1". Failures and any other flag value
 * leave the cart untouched and are only logged.
 */
package com.zalrimex.page.shopping_cart;

import com.net.http.JsonCallback;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.VLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class CheckFlagCallback extends JsonCallback {
    final ShoppingCartAdapter owner;

    CheckFlagCallback(ShoppingCartAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object object) {
        // The response must be a String; any other object type throws ClassCastException here.
        String result = (String) object;
        parseFlag(result);
    }

    public void parseFlag(String result) {
        try {
            VLog.i("ischoose " + result);
            JSONObject jRoot = NBSJSONObjectInstrumentation.init(result);
            // getString throws JSONException when the key is absent, which lands in the catch
            // below and skips the refresh.
            String flag = jRoot.getString("flag");
            if (!CB_Util.isNull(flag)) {
                if ("1".equals(flag)) {
                    owner.fragment.refreshCart();
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int status, String msg) {
        VLog.i("ischoose fail" + status);
    }
}
