/*
 * Shared base for order-detail screens that handles order cancellation and invoice display.
 * cancelOrder passes the request to CancelOrderUtil with this activity as the result listener. A
 * successful onResult calls refreshOrder, which does nothing here and can be overridden, then
 * posts an OrderRefreshEvent. showInvoiceInfo fills the invoice views and caches the order id,
 * invoice URL and email. onViewClick later uses these to open the invoice in a browser or to show
 * the email dialog, which leads to submitInvoice. The view fields are not bound in this class, so
 * a subclass must assign them before showInvoiceInfo or onViewClick runs.
 */
package com.zalrimex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.common.tools.StringUtils;
import com.zalrimex.bean.OrderInfoBaseBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CancelOrderDialog;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CB_EditTextSmall;
import com.zalrimex.ui.CB_MA_Button;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.CancelOrderUtil;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderFormDetailBaseAcitity extends CB_Activity implements
        CancelOrderDialog.OnCancelResultListener {
    protected final String pageCode = "44";
    protected String cancelReasonId;
    protected String cancelReasonText;

    protected AlertDialog emailDialog;

    protected TextView backView;
    protected RelativeLayout invoiceLayout;
    protected TextView invoiceLabelView;
    protected TextView invoiceTypeView;
    protected TextView invoiceTitleView;
    protected TextView invoiceContentView;
    protected CB_MA_Button sendMailButton;
    protected CB_MA_Button seeInvoiceButton;
    protected RelativeLayout mailLayout;
    protected TextView noInvoiceView;
    protected CB_EditTextSmall emailInput;

    TextView mailPrompt;

    /**
     * Last bean passed to showInvoiceInfo, stored even when null; the see-invoice click reads its
     * URL.
     */
    private OrderInfoBaseBean orderInfo;

    String orderId;
    protected String orderNumber;

    String invoiceUrl;
    /**
     * Set only when an invoice is shown; it prefills the email input.
     */
    private String invoiceEmail;

    private TextView cancelEmailButton;
    private TextView confirmEmailButton;

    protected String cancelOrderId;


    protected void cancelOrder(String orderId, String description) {
        CancelOrderUtil.cancelOrder(this, cancelOrderId, orderId, description,
                this);
    }

    public void refreshOrder() {
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            refreshOrder();
            // Posted only on success; a failed cancellation neither refreshes nor notifies other
            // subscribers.
            EventBus.getDefault().post(new OrderRefreshEvent(1));
        }
    }

    protected void showInvoiceInfo(OrderInfoBaseBean mInfo) {
        orderInfo = mInfo;
        boolean isDisplay = false;
        // The invoice block shows only for a non-null bean whose title and content CB_Util.isNull
        // both report as present; otherwise orderId, invoiceUrl and invoiceEmail keep whatever an
        // earlier call left.
        if (mInfo != null && !CB_Util.isNull(mInfo.getInvoiceTitle())
                && !CB_Util.isNull(mInfo.getInvoiceContent())) {
            orderId = mInfo.getOrderId();
            invoiceUrl = mInfo.getInvoiceUrl();
            invoiceEmail = mInfo.getInvoiceEmail();

            isDisplay = true;
            invoiceLayout.setVisibility(View.VISIBLE);
            String invoiceType = "";
            // Type codes are compared as strings, ignoring case: "2" shows 增值发票, while any code
            // other than "1", "2" or "3", or an empty one, leaves the label empty.
            if (!StringUtils.isEmpty(mInfo.getInvoiceType())) {
                if (mInfo.getInvoiceType().equalsIgnoreCase("1")) {
                    invoiceType = "普通发票";
                } else if (mInfo.getInvoiceType().equalsIgnoreCase("2")) {
                    invoiceType = "增值发票";
                } else if (mInfo.getInvoiceType().equalsIgnoreCase("3")) {
                    invoiceType = "电子发票";
                }
            }
            invoiceTypeView.setText(invoiceType);
            invoiceContentView.setText(mInfo.getInvoiceContent());
            invoiceTitleView.setText(mInfo.getInvoiceTitle());

        }
        // Reached for a null bean or a missing title or content: the layout is hidden and
        // noInvoiceView gets the no-invoice text.
        if (!isDisplay) {
            invoiceLayout.setVisibility(View.GONE);
            noInvoiceView.setText("没有索要发票");
        }
    }

    /**
     * Same as value == 1: isOne(1) is true, and isOne(0) and isOne(2) are false.
     */
    protected boolean isOne(int value) {
        boolean falg = false;
        if (1 == value) {
            falg = true;
        }
        return falg;
    }

    protected void onViewClick(int viewId) {
        // Every click is ignored unless the static CB_Activity.finishing flag is true.
        if (!CB_Activity.finishing) {
            return;
        }
        switch (viewId) {
            case R.id.tv_order_header_back:
                if (backView.getVisibility() == View.VISIBLE) {
                    trackEvent("3");
                    cancelOrder(cancelReasonText, cancelReasonId);
                }
                break;
            case R.id.btn_see_invoice:
                trackEvent("4");
                // The two invoice buttons work as a pair: the clicked one gets the cb_button
                // background and white text, and the other goes back to cb_invoice_btn. The event
                // is tracked even when the button is hidden.
                if (seeInvoiceButton.getVisibility() == View.VISIBLE) {
                    seeInvoiceButton.setBackgroundResource(R.drawable.cb_button);
                    seeInvoiceButton.setTextColor(Color.parseColor("#FFFFFFFF"));
                    sendMailButton.setTextColor(Color.parseColor("#FF2BBC6A"));
                    sendMailButton
                            .setBackgroundResource(R.drawable.cb_invoice_btn);
                    invoiceLayout.setVisibility(View.GONE);
                    if (orderInfo != null
                            && !StringUtils.isEmpty(orderInfo.getInvoiceUrl())) {
                        String url = orderInfo.getInvoiceUrl();
                        openUrl(OrderFormDetailBaseAcitity.this, url);
                    }
                }
                break;
            case R.id.btn_invocie_send_mail:
                trackEvent("5");
                if (sendMailButton.getVisibility() == View.VISIBLE) {
                    sendMailButton.setBackgroundResource(R.drawable.cb_button);
                    sendMailButton.setTextColor(Color.parseColor("#FFFFFFFF"));
                    seeInvoiceButton.setTextColor(Color.parseColor("#FF2BBC6A"));
                    seeInvoiceButton
                            .setBackgroundResource(R.drawable.cb_invoice_btn);
                    invoiceLayout.setVisibility(View.GONE);
                    showEmailDialog(invoiceEmail);

                }

                break;

        }
    }

    private void openUrl(final Context context, final String url) {
        // Returns without doing anything on a null context or URL; a URL that no installed app can
        // view makes startActivity throw ActivityNotFoundException.
        if (context == null || url == null) {
            return;
        }
        Intent browserIntent = new Intent();
        browserIntent.setAction(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        context.startActivity(browserIntent);
    }

    public boolean isValidEmail(String email) {
        if (StringUtils.isEmpty(email)) {
            return false;
        }
        String regEx = "^[a-zA-Z0-9._+-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)*\\.[A-Za-z]{2,}$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    private void showEmailDialog(String email) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_input_email, null);
        // Each call inflates a new view and dialog, replacing emailDialog and the input and button
        // fields; every listener is given this activity, not the dialog.
        emailDialog = new AlertDialog.Builder(this).setView(view).show();

        emailInput = (CB_EditTextSmall) view
                .findViewById(R.id.et_invoice_mail);
        cancelEmailButton = (TextView) view
                .findViewById(R.id.alert_dialog_quxiao);
        confirmEmailButton = (TextView) view
                .findViewById(R.id.alert_dialog_queding);
        mailPrompt = (TextView) view.findViewById(R.id.mail_prompt);

        // Prefilled only when showInvoiceInfo cached an email; otherwise the input starts blank.
        if (!StringUtils.isEmpty(invoiceEmail)) {
            emailInput.setText(invoiceEmail);
        }
        emailInput.addTextChangedListener(new InputErrorWatcher(this));
        cancelEmailButton.setOnClickListener(new CancelDialogConfirmListener(
                this));
        confirmEmailButton.setOnClickListener(new EmailSubmitListener(this));
    }

    /**
     * The remark argument is sent under "invoice_url", and CancelOrderCallback handles the reply.
     */
    final void submitInvoice(String email, String orderId, String remark) {
        RequestParams params = new RequestParams();
        params.put("addr", email);
        params.put("order_id", orderId);
        params.put("invoice_url", remark);
        HttpManager.getInstance()
                .post(ApiUrls.EINVOICE_MAIL_URL, params,
                        new CancelOrderCallback(this));
    }

}
