/*
 * Loads the saved consignee addresses for WriteOrderFormActivity and then triggers its order info
 * request. The response is parsed twice: Gson reads it into ConsigneeAddressBean for the list, and
 * a JSONObject reads "flag". With exactly one address, that address becomes the static
 * WriteOrderFormActivity.consigneeAddress and is shown; otherwise the add-address prompt is made
 * visible. The progress dialog is dismissed on every path, and a network failure still sends the
 * order info request.
 */
package com.zalrimex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.bean.ConsigneeAddressBean;
import com.zalrimex.bean.ConsigneeAddressDetailBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.util.ErrorLog;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

import java.util.List;

@NBSInstrumented
class AddressListCallback2 extends JsonCallback {
    private final WriteOrderFormActivity activity;

    AddressListCallback2(WriteOrderFormActivity activity) {
        super();
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object s) {
        this.handleResult((String) s);
    }

    public void handleResult(String response) {
        Gson gson = new Gson();
        try {
            ConsigneeAddressBean consigneeBean = gson.fromJson(response, ConsigneeAddressBean.class);
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);
            // A flag other than "1" skips both branches, so sendOrderInfoHttp is not called and
            // the dialog is only dismissed.
            if ("1".equals(jsonObject.getString("flag"))) {
                List<ConsigneeAddressDetailBean> addrList = consigneeBean.getAddrs_list();
                if (addrList != null && addrList.size() == 1) {
                    WriteOrderFormActivity.consigneeAddress = addrList.get(0);
                    activity.showAddress();
                    activity.sendOrderInfoHttp();
                } else {
                    // Reached for a null list, zero addresses or two or more; no address is
                    // picked, but the order info request still goes out.
                    activity.addAddressText.setVisibility(View.VISIBLE);
                    activity.sendOrderInfoHttp();
                }
            }
        } catch (Exception e) {
            // A parse failure is reported without calling sendOrderInfoHttp, and the dialog is
            // still closed afterwards.
            ErrorLog.getInstance().sendMessage(ApiUrls.ADDRESS_LIST_URL, response, e, "get address fail in write order"
                    , activity);
        }

        // 关闭加载对话框
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(int statusCode, String content) {
        activity.sendOrderInfoHttp();
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
