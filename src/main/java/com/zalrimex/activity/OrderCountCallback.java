package com.zalrimex.activity;

import com.zalrimex.bean.MyZalriMexIndexBean;
import com.zalrimex.bean.MyOrderFormNumberBean;
import com.net.http.JsonCallback;

/**
 * Updates the five order-count badges. A failed request leaves them unchanged.
 */
class OrderCountCallback extends JsonCallback<MyZalriMexIndexBean> {
    final AllOrderFormActivity activity;

    OrderCountCallback(AllOrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MyZalriMexIndexBean response) {
        updateOrderCounts((MyZalriMexIndexBean) response);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
    }

    public void updateOrderCounts(MyZalriMexIndexBean myZalriMexIndexBean) {
        if (myZalriMexIndexBean.getOrderCount() != null) {
            MyOrderFormNumberBean item = myZalriMexIndexBean.getOrderCount();
            // An exception stops the remaining badges. Badges already set keep their new values.
            try {
                // setCount runs only when the shown text differs from the new number. For example,
                // text "3" with a total of 3 skips the call.
                if (!activity.totalCountView.getText().toString().trim().equalsIgnoreCase("" + item.getTotal())) {
                    activity.totalCountView.setCount(item.getTotal());
                }

                if (!activity.noPayCountView.getText().toString().trim().equalsIgnoreCase("" + item.getNoPayCount())) {
                    activity.noPayCountView.setCount(item.getNoPayCount());
                }

                if (!activity.noDeliveryCountView.getText().toString().trim().equalsIgnoreCase("" + item.getNoDeliveryCount())) {
                    activity.noDeliveryCountView.setCount(item.getNoDeliveryCount());
                }

                if (!activity.noArchiveCountView.getText().toString().trim().equalsIgnoreCase("" + item.getNoArchiveCount())) {
                    activity.noArchiveCountView.setCount(item.getNoArchiveCount());
                }

                if (!activity.reviewCountView.getText().toString().trim().equalsIgnoreCase("" + item.getReviewCount())) {
                    activity.reviewCountView.setCount(item.getReviewCount());
                }

            } catch (NumberFormatException e) {
            } catch (Exception e) {
            }

        }
    }
}
