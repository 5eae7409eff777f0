/*
 * JSON callback for an order timeout check. A response code of "10000", or any request failure,
 * goes on to owner.pay with the stored order number and pay method. Any other code shows the
 * pay-timeout dialog with the server's error message, or with a fixed fallback when that message
 * is null or empty.
 */
package com.zalrimex.adapter;

import com.net.http.JsonCallback;
import com.zalrimex.bean.JsonBaseBean;
import com.zalrimex.util.VLog;

class TimeoutCheckCallback extends JsonCallback<JsonBaseBean> {

    // fields
    final OrderListAdapter owner;
    final String           orderNo;
    final String           payMethod;

    // constructors
    TimeoutCheckCallback(OrderListAdapter owner, String orderNo, String payMethod) {
        super();
        this.owner = owner;
        this.orderNo = orderNo;
        this.payMethod = payMethod;
    }

    // methods
    @Override
    public void onSuccess(JsonBaseBean obj) {
        handleResult(obj);
    }

    @Override
    public void onFailure(int code, String str) {
        VLog.i("isTimeOut fail");
        owner.pay(orderNo, payMethod);
    }

    public void handleResult(JsonBaseBean response) {
        VLog.i("isTimeOut success");
        if ("10000".equals(response.getCode()))
            owner.pay(orderNo, payMethod);
        else {
            String errorMessage = response.getError_message();
            // The fallback tells the user the order has expired and must be placed again.
            if (errorMessage == null || errorMessage.equals("")) {
                errorMessage = "订单已失效，请重新下达";
            }
            owner.showPayTimeout(owner.activity, errorMessage);
        }
    }
}
