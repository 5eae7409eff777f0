/*
 * Processes the reply to a request that changes which cart items are chosen. A flag of "1" reloads
 * the cart through the fragment, and any other flag lets CB_Util show the server's error message.
 * On network failure the code is logged and the fragment's shared progress dialog is closed.
 */
package com.zalrimex.page.shopping_cart;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.CB_Util;
import com.zalrimex.util.VLog;
import com.net.http.JsonCallback;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
class ChooseProductCallback extends JsonCallback {
    final FragmentHomeShoppingcart fragment;

    ChooseProductCallback(FragmentHomeShoppingcart shoppingcart) {
        super();
        fragment = shoppingcart;
        // reference to the Nuwa hotfix class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object response) {
        handleChooseResponse((String) response);
    }

    /**
     * Any exception, including a JSONException for a missing flag, is reported through
     * CB_Util.showException before the dialog is closed.
     */
    public void handleChooseResponse(String response) {
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(response);
            // Progress is dismissed on success and on errors, with or without a server message.
            if (json.getString("flag").equals("1")) {
                fragment.refreshCart();
            } else {
                CB_Util.isHaveErrorMessage(fragment.activity, json);
            }
            fragment.progressDialog.dismiss();
        } catch (Exception ex) {
            CB_Util.showException(ex);
            fragment.progressDialog.dismiss();
        }
    }

    /**
     * Failure logs the code and dismisses the progress dialog.
     */
    @Override
    public void onFailure(int errCode, String msg) {
        VLog.i("ischoose fail" + errCode);
        fragment.progressDialog.dismiss();
    }
}
