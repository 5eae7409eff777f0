/*
 * Saves the invoice choices from InvoiceDetailActivity into its invoiceDetail, hands that object
 * to WriteOrderFormActivity through the static invoiceDetail field, and closes the page. The title
 * comes from radiobutton_1 or radiobutton_2, and the content from radiobutton_3 to radiobutton_7.
 * Nothing happens while CB_Activity.finishing is false.
 */
package com.zalrimex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InvoiceDetailSaveClickListener implements View.OnClickListener {
    final InvoiceDetailActivity activity;

    InvoiceDetailSaveClickListener(InvoiceDetailActivity activity) {
        this.activity = activity;
        // Nuwa热修复引用
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!CB_Activity.finishing) {
    NBSEventTraceEngine.onClickEventExit();
            return;
        } else {
            if (activity.radiobutton_2.isChecked()) {
                // With the company title chosen, an empty company name shows a toast and returns.
                // Nothing is saved and the page stays open.
                if (activity.autoTextView.getText().toString().equals("")) {
                    CustomToast.showToast(activity, "请输入单位名称");
    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                activity.invoiceDetail.setTaitou(activity.autoTextView.getText().toString());
                // Choosing a company title also unchecks the no-invoice box.
                activity.cb_no_invoice.setChecked(false);
            } else if (activity.radiobutton_1.isChecked()) {
                activity.invoiceDetail.setTaitou("个人");
            } else {
                activity.invoiceDetail.setTaitou("");
            }
            // The content buttons are tested in order from radiobutton_3 to radiobutton_7, so the
            // first checked one wins. If none is checked, the content is empty.
            if (activity.radiobutton_3.isChecked()) {
                activity.invoiceDetail.setNeirong("礼品");
            } else if (activity.radiobutton_4.isChecked()) {
                activity.invoiceDetail.setNeirong("食品");
            } else if (activity.radiobutton_5.isChecked()) {
                activity.invoiceDetail.setNeirong("酒水");
            } else if (activity.radiobutton_6.isChecked()) {
                activity.invoiceDetail.setNeirong("办公用品");
            } else if (activity.radiobutton_7.isChecked()) {
                activity.invoiceDetail.setNeirong("福利费");
            } else {
                activity.invoiceDetail.setNeirong("");
            }
            // The text in autoTextView is stored under "history" on every save, not only when the
            // company title is chosen.
            activity.saveHistory("history", activity.autoTextView);
            // The static field must be set before finish, so the order form can read it once this
            // page closes.
            WriteOrderFormActivity.invoiceDetail = activity.invoiceDetail;
            activity.finish();
        }
    NBSEventTraceEngine.onClickEventExit();
    }
}
