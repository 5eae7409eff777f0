/*
 * Updates the five order-count labels on the order screen from a summary bean: total, pending
 * payment, pending shipment, pending receipt and pending review. Each label animates to its new
 * value only when its displayed text differs from that value.
 */
package com.zalrimex.activity;

import com.zalrimex.bean.MyZalriMexIndexBean;
import com.zalrimex.bean.MyOrderFormNumberBean;
import com.net.http.JsonCallback;

class OrderCountCallback extends JsonCallback<MyZalriMexIndexBean> {
    final AllOrderFormActivity activity;

    OrderCountCallback(AllOrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MyZalriMexIndexBean response) {
        updateOrderCounts(response);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
    }

    public void updateOrderCounts(MyZalriMexIndexBean myZalriMexIndexBean) {
        // A response without an order-count object leaves every label as it is.
        if (myZalriMexIndexBean.getOrderCount() != null) {
            MyOrderFormNumberBean item = myZalriMexIndexBean.getOrderCount();
            try {
                // The count is turned into a string by concatenation and compared with the trimmed
                // label. For example, a label "3" and a count of 3 match, so no animation runs.
                if (!activity.tvAllNumber.getText().toString().trim().equalsIgnoreCase("" + item.getTotal())) {
                    activity.tvAllNumber.animateNumber(item.getTotal());
                }

                // All five checks share one try block, so an exception on one label skips the
                // labels after it.
                if (!activity.tvPendingPaymentNumber.getText().toString().trim().equalsIgnoreCase("" + item.getNoPayCount())) {
                    activity.tvPendingPaymentNumber.animateNumber(item.getNoPayCount());
                }

                if (!activity.tvPendingShipmentNumber.getText().toString().trim().equalsIgnoreCase("" + item.getNoDeliveryCount())) {
                    activity.tvPendingShipmentNumber.animateNumber(item.getNoDeliveryCount());
                }

                if (!activity.tvPendingReceiptNumber.getText().toString().trim().equalsIgnoreCase("" + item.getNoArchiveCount())) {
                    activity.tvPendingReceiptNumber.animateNumber(item.getNoArchiveCount());
                }

                if (!activity.tvPendingReviewNumber.getText().toString().trim().equalsIgnoreCase("" + item.getReviewCount())) {
                    activity.tvPendingReviewNumber.animateNumber(item.getReviewCount());
                }

            } catch (NumberFormatException e) {
            } catch (Exception e) {
            }

        }
    }
}
