/*
 * Handles the JSON reply to an invoice data request and applies it to the activity. Every path
 * first closes the loading dialog if it is showing, including failures and exceptions. Mode 1 only
 * fetches the invoice notice and opens it when present. Any other mode reads the paper and
 * electronic states, sets up both options, stores the message and notice, and may show the
 * must-open dialog.
 */
package com.zalrimex.page.Invoice;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;
import com.zalrimex.util.Utility;
import com.net.http.JsonCallback;

class InvoiceRequestCallback extends JsonCallback<OrderInvoiceBean> {
    final InvoiceActivity activity;

    /**
     * 1 means a notice-only request, as made by the notice click listener; any other value is
     * treated as a full load.
     */
    final int mode;

    InvoiceRequestCallback(InvoiceActivity activity,int mode){
        this.activity=activity;
        this.mode=mode;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(OrderInvoiceBean o) {
        handleInvoiceResponse((OrderInvoiceBean) o);
    }

    public void handleInvoiceResponse(OrderInvoiceBean bean){
        try {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            // A reply with any other code changes nothing beyond closing the loading dialog.
            if ("10000".equals(bean.getCode())) {
                OrderInvoiceBean.InvoiceDataBean invoiceBean = bean.getData();
                if (mode == 1) {
                    activity.invoiceNotice = invoiceBean.getInvoice_notice();
                    if (!Utility.stringIsNull(activity.invoiceNotice)) {
                        activity.gotoBanner(activity.invoiceNotice);
                    }
                } else {
                    activity.electronInvoiceState = invoiceBean.getIs_hide_electron_invoice();
                    // electronicShow ends as 1 only when the electronic option stays usable and
                    // the paper option is neither hidden nor disabled; e.g. electronic "0" with
                    // paper "2" gives 0.
                    int electronicShow;
                    // If the state is null the switch throws, the catch block below prints it and
                    // closes the dialog, and nothing after this point is applied.
                    switch (activity.electronInvoiceState) {
                        case "0":
                            electronicShow = 1;
                            activity.electronInvoiceLayout.setClickable(true);
                            break;
                        case "1":
                            electronicShow = 0;
                            activity.electronInvoiceLayout.setVisibility(View.GONE);
                            break;
                        case "2":
                            activity.electronInvoiceLayout.setClickable(false);
                            activity.electronInvoiceText.setTextColor(activity.getResources().getColor(R.color.tv_support));
                            electronicShow = 0;
                            break;
                        default:
                            electronicShow = 1;
                            break;
                    }
                    activity.paperInvoiceState = invoiceBean.getIs_hide_paper_invoice();
                    // Paper states other than "0", "1" and "2" leave the button as it is and keep
                    // electronicShow unchanged.
                    switch (activity.paperInvoiceState) {
                        case "0":
                            activity.paperInvoiceButton.setClickable(true);
                            break;
                        case "1":
                            electronicShow = 0;
                            activity.paperInvoiceButton.setVisibility(View.GONE);
                            break;
                        case "2":
                            electronicShow = 0;
                            activity.paperInvoiceButton.setClickable(false);
                            activity.paperInvoiceButton.setTextColor(activity.getResources().getColor(R.color.tv_support));
                            break;
                    }
                    activity.invoiceMessage = invoiceBean.getInvoice_message();
                    activity.invoiceNotice = invoiceBean.getInvoice_notice();
                    // e.g. electronic "0" and paper "0" keep electronicShow at 1, so whether the
                    // dialog shows then rests on checkDataNull alone.
                    if (activity.checkDataNull() && electronicShow == 1) {
                        activity.showMustOpenDialog(activity.invoiceMessage);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }

    }

    @Override
    public void onFailure(int code, String msg) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
