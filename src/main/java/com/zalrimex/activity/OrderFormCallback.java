/*
 * Shows the first load of an order list, or an empty state when there is nothing to show. A
 * request failure, a missing or empty list, or a flag other than "1" dismisses the loading dialog,
 * hides the list and animates the empty view in. Only a non-empty list with flag "1" is passed to
 * the activity's renderOrderForm.
 */
package com.zalrimex.activity;

import android.view.View;

import com.zalrimex.bean.AllOrderFormBean;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CB_Animation;
import com.net.http.JsonCallback;
import com.common.tools.StringUtils;

class OrderFormCallback extends JsonCallback<AllOrderFormBean> {
    final AllOrderFormActivity activity;

    OrderFormCallback(AllOrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AllOrderFormBean response) {
        handleOrderForm((AllOrderFormBean) response);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.loadingDialog.dismiss();
        activity.orderListView.setVisibility(View.GONE);
        // A request failure shows a fixed no-response string, while the empty cases below use the
        // activity's getEmptyText.
        activity.emptyTextView.setText(R.string.sever_without_response);
        CB_Animation.startReadDate_s(activity.emptyView);
    }

    public void handleOrderForm(AllOrderFormBean response) {
        if (null == response || null == response.getList()
                || response.getList().size() <= 0) {
            activity.loadingDialog.dismiss();
            activity.orderListView.setVisibility(View.GONE);
            String tx = activity.getEmptyText();
            activity.emptyTextView.setText(tx);
            CB_Animation.startReadDate_s(activity.emptyView);
            return;
        }
        // The list is made visible before the flag is checked, and the failing branch hides it
        // again.
        activity.orderListView.setVisibility(View.VISIBLE);
        String flag = response.getFlag();
        if (StringUtils.isEmpty(flag) || !flag.equals("1")) {
            activity.loadingDialog.dismiss();
            // The adapter may not exist yet on the first load, hence the null check.
            if (activity.orderAdapter != null)
                activity.orderAdapter.notifyDataSetChanged();
            activity.orderListView.setVisibility(View.GONE);
            String tx = activity.getEmptyText();
            activity.emptyTextView.setText(tx);
            CB_Animation.startReadDate_s(activity.emptyView);
        } else {
            activity.renderOrderForm(response);
        }
    }
}
