/*
 * Validates the invoice form and hands the result to the order form on submit. With the no-invoice
 * box unchecked, it checks in order the invoice type, the title, the content and, for type "3",
 * the email, stopping at the first failure with a toast. On success it fills a fresh InvoiceBean,
 * publishes it through WriteOrderFormActivity's static field, saves input history and finishes.
 * With the box checked, it clears that static field and finishes.
 */
package com.zalrimex.page.Invoice;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.activity.WriteOrderFormActivity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.Utility;
import com.zalrimex.util.VLog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InvoiceSubmitClickListener implements View.OnClickListener {
    final InvoiceActivity activity;

    InvoiceSubmitClickListener(InvoiceActivity activity){
        this.activity=activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.trackClickEvent("10");
        // A fresh bean replaces any earlier one on each click, so fields from a previous attempt
        // never carry over.
        activity.invoiceBean = new InvoiceBean();
        if (!activity.noInvoiceCheckBox.isChecked()) {
            activity.needInvoice = "1";
            activity.invoiceBean.setNeedInvoice(activity.needInvoice);
            // 发票类型为空
            if (Utility.stringIsNull(activity.invoiceType)) {
                CustomToast.showStatusToast(activity.context, "请选择发票类型", false);
                // Each early return calls onClickEventExit first, keeping it paired with the enter
                // call at the top.
                NBSEventTraceEngine.onClickEventExit();
                return;
            } else {
                // 设置抬头类型，公司类型，需要在editText中获取信息
                if (activity.titleType == 0) {
                    activity.invoiceTitle = "个人";
                    // 公司类型
                } else if (activity.titleType == 1) {
                    // The company title is read from the field only at this point, so an empty
                    // field blocks the submit with a toast.
                    String text = activity.companyTitleEdit.getText().toString();
                    if (Utility.stringIsNull(text)) {
                        CustomToast.showStatusToast(activity.context, "请输入公司抬头", false);
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    activity.invoiceTitle = text;
                    // 抬头类型为空
                } else {
                    CustomToast.showStatusToast(activity.context, "请选择发票抬头", false);
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (Utility.stringIsNull(activity.invoiceContent)) {
                    CustomToast.showStatusToast(activity.context, "请选择发票内容", false);
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                } else {
                    if ("3".equals(activity.invoiceType)) {
                        String email = activity.emailEdit.getText().toString();
                        if (Utility.stringIsNull(email)) {
                            CustomToast.showStatusToast(activity.context, "请输入接收电子发票的邮箱", false);
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }
                        if (!activity.isEmail(email)) {
                            CustomToast.showStatusToast(activity.context, "请输入正确的电子邮箱", false);
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }
                        // For other types invoiceEmail is not set here, so the bean gets whatever
                        // the activity already holds, possibly null.
                        activity.invoiceEmail = email;
                    }
                    activity.invoiceBean.setInvoiceType(activity.invoiceType);
                    activity.invoiceBean.setInvoiceEmail(activity.invoiceEmail);
                    activity.invoiceBean.setInvoiceTitle(activity.invoiceTitle);
                    activity.invoiceBean.setInvoiceContent(activity.invoiceContent);
                    VLog.i(activity.invoiceBean.getNeedInvoice() + activity.invoiceType + activity.invoiceTitle
                            + activity.invoiceContent + activity.invoiceEmail);
                    // The static field on WriteOrderFormActivity is set before finish, so it is
                    // already in place when this screen closes.
                    WriteOrderFormActivity.invoiceBean = activity.invoiceBean;
                    activity.saveInputHistory();
                    activity.finish();
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
            }
        } else {
            activity.needInvoice = "0";
            activity.invoiceBean.setNeedInvoice(activity.needInvoice);
            // The static field is set to null here, not to a bean with needInvoice "0", to mark
            // that no invoice is wanted for the order.
            WriteOrderFormActivity.invoiceBean = null;
            activity.finish();
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
    }
}
