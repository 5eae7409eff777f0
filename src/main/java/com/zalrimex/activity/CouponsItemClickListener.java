/*
 * Reacts to taps in CouponsActivity's coupon list. The placeholder row whose coupon number is "-1"
 * opens the disabled coupons. In selectMode, the tapped coupon's deduction is written to
 * WriteOrderFormActivity's static fields and the screen finishes. Otherwise, a coupon tied to a
 * product opens that product's page. Any exception is reported to ErrorLog and shown as a toast.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponsItemClickListener implements AdapterView.OnItemClickListener {
    final CouponsActivity activity;

    CouponsItemClickListener(CouponsActivity couponsActivity) {
        this.activity = couponsActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        try {
            // The "-1" row is checked before recordEvent, so tapping it is not tracked as a coupon
            // click.
            if ("-1".equals(this.activity.couponList.get(position).getCoupons_number())) {
                this.activity.showDisabledCoupons();
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            this.activity.recordEvent("A" + position);
            String productId = this.activity.couponList.get(position).getProduct_id();
            if (this.activity.selectMode) {
                if (!CB_Activity.finishing) {
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }
                // The deduction comes from the coupon amount and the product's amount in
                // productAmountBean. With no product id, the coupon amount is used. With
                // deduct_type "1", the whole product amount is used. Otherwise the smaller of the
                // two applies: coupon 20 with product 15 gives 15, and coupon 10 with product 15
                // (or 10) gives 10.
                float amount = Float.parseFloat(this.activity.couponList.get(position).getAmount());
                if (productId == null) {
                    WriteOrderFormActivity.couponAmount = Float.parseFloat(this.activity.couponList.get(position).getAmount());
                } else {
                    Float productAmount = activity.productAmountBean.getMap().get(productId);
                    if ("1".equals(this.activity.couponList.get(position).getDeduct_type())) {
                        WriteOrderFormActivity.couponAmount = productAmount;
                    } else if (productAmount >= amount) {
                        WriteOrderFormActivity.couponAmount = Float.parseFloat(this.activity.couponList.get(position).getAmount());
                    } else {
                        WriteOrderFormActivity.couponAmount = productAmount;
                    }
                }
                // These statics hand the chosen coupon number, its deduction and discountType 2 to
                // the order form, and they are set before finish closes this screen.
                WriteOrderFormActivity.couponNumber = this.activity.couponList.get(position).getCoupons_number();
                WriteOrderFormActivity.discountType = 2;
                this.activity.finish();
            } else if (!CB_Util.isNull(productId)) {
                Intent intent = new Intent(this.activity, SingleCommodityActivity.class);
                intent.putExtra("product_id", productId);
                // Name, subName and price are sent empty; only product_id carries data.
                intent.putExtra("name", "");
                intent.putExtra("subName", "");
                intent.putExtra("price", "");
                this.activity.startActivity(intent);
            }
        } catch (Exception e) {
            CB_Util.showException(e);
            ErrorLog.getInstance().sendMessage(ApiUrls.COUPON_LIST_URL, "", e, "", this.activity);
            CustomToast.showStatusToast(this.activity, "数据加载异常，请重新加载尝试", false);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
