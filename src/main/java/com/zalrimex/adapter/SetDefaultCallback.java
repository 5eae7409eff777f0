/*
 * Handles the reply to a request about one address in AddressManagerAdapter: a matching flag
 * clears is_default on every address, sets it on the stored position and redraws, while any other
 * flag shows the server's error_message, or a fixed toast when that message is null or empty.
 * Transport failures do nothing.
 */
package com.zalrimex.adapter;

import com.zalrimex.bean.ConsigneeAddressDetailBean;
import com.zalrimex.bean.JustJsonBean;
import com.zalrimex.ui.CustomToast;
import com.net.http.JsonCallback;

class SetDefaultCallback extends JsonCallback<JustJsonBean> {
    final AddressManagerAdapter adapter;
    final int position;

    SetDefaultCallback(AddressManagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onFailure(int code, String msg) {
    }

    @Override
    public void onSuccess(JustJsonBean responseBodyVO) {
        handleDefaultResult(responseBodyVO);
    }

    public void handleDefaultResult(JustJsonBean obj) {
        // obj and its flag must be non-null here.
        String flag = obj.getFlag();

        if (flag.equals("")) {
            //更新
            for (ConsigneeAddressDetailBean element : adapter.addresses) {
                element.setIs_default(0);
            }
            // Clearing all first leaves exactly one default; position must still be valid in
            // adapter.addresses.
            adapter.addresses.get(position).setIs_default(1);
            adapter.notifyDataSetChanged();
        } else {
            //请求失败
            String error_message = obj.getError_message();
            if (error_message == null || error_message.equals("")) {
                CustomToast.showStatusToast(adapter.context, "", false);
            } else {
                CustomToast.showStatusToast(adapter.context, error_message, false);
            }
        }
    }
}
