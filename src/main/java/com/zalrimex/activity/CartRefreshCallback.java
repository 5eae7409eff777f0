/*
 * Handles the cart reply. When its flag is "1" it stores the reply's total_price in AppGlobals,
 * hands the whole JSON object to MainActivity to apply, then updates the cart badge. Other flags
 * and network failures change nothing.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.VLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class CartRefreshCallback extends JsonCallback {
    final MainActivity activity;

    CartRefreshCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
        // Nuwa hotfix marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object response) {
        refreshCart((String) response);
    }

    public void refreshCart(String str) {
        VLog.i("刷新购物车数据" + str);
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(str);
            if (jsonObject.getString("flag").equals("1")) {
                AppGlobals.guestId = jsonObject.getString("total_price");
                this.activity.applyCartData(jsonObject);
                // updateCartBadge is called only after applyCartData has taken the new data.
                this.activity.updateCartBadge();
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing flag or total_price is reported with the cart URL and
            // the raw reply; other exceptions are dropped silently.
            ErrorLog.getInstance().sendMessage(ApiUrls.CART_SHOW_URL, str, "session", e, this.activity);
        } catch (Exception e2) {
        }
    }

    @Override
    public void onFailure(int arg0, String arg1) {
    }
}
