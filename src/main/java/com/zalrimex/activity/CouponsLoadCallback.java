/*
 * Fills CouponsActivity's coupon screen from the coupon-list reply. The raw JSON is first checked
 * for flag "1", then parsed with the activity's Gson into CouponsInfoBean. Coupons with is_enable
 * "2" go to couponList, and outside selectMode the rest go to disabledCouponList, followed by one
 * extra row that CouponsItemClickListener treats as the disabled-coupon entry. Empty, non-"1" and
 * failed replies hide the list and show the empty view with a message.
 */
package com.zalrimex.activity;

import android.view.View;
import com.zalrimex.adapter.CouponAdapter;
import com.zalrimex.bean.CouponsInfoBean;
import com.zalrimex.bean.CouponsInfoDetailBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.VLog;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class CouponsLoadCallback extends JsonCallback<String> {
    final RequestParams params;
    final CouponsActivity activity;

    CouponsLoadCallback(CouponsActivity couponsActivity, RequestParams requestParams) {
        this.activity = couponsActivity;
        this.params = requestParams;
    }

    public void onSuccess(String t) {
        showCoupons(t);
    }

    public void showCoupons(String s) {
        JSONObject jsonObject = null;
        List<CouponsInfoDetailBean> list;
        try {
            VLog.i("优惠券数据：" + s);
            jsonObject = NBSJSONObjectInstrumentation.init(s);
            // flag is read with org.json before the Gson parse. A missing flag or malformed JSON
            // throws JSONException, which is reported to ErrorLog together with the reply and the
            // request params.
            if ("1".equals(jsonObject.getString("flag"))) {
                list = this.activity.gson.fromJson(s, CouponsInfoBean.class).getList();
                // Both lists are emptied in place rather than replaced on a reload, so couponList
                // stays the same object that was passed to the first CouponAdapter.
                if (this.activity.couponList == null) {
                    this.activity.couponList = new ArrayList();
                } else {
                    this.activity.couponList.removeAll(this.activity.couponList);
                }
                if (this.activity.disabledCouponList == null) {
                    this.activity.disabledCouponList = new ArrayList();
                } else {
                    this.activity.disabledCouponList.removeAll(this.activity.disabledCouponList);
                }
                if (true == CB_Util.isNull(list)) {
                    this.activity.emptyText.setText("还没有春播券~");
                    CB_Animation.startReadDate_s(this.activity.emptyView);
                    this.activity.couponListView.setVisibility(View.GONE);
                } else {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        CouponsInfoDetailBean deatils = (CouponsInfoDetailBean) it.next();
                        // Only is_enable "2" counts as usable; in selectMode the other coupons are
                        // dropped entirely. Example: coupons with is_enable 2, 1, 2 give two
                        // usable rows, plus the extra disabled-coupon row when not in selectMode.
                        if ("2".equals(deatils.getIs_enable())) {
                            this.activity.couponList.add(deatils);
                        } else if (!this.activity.selectMode) {
                            this.activity.disabledCouponList.add(deatils);
                        }
                    }
                    // placeholder entry standing for the coupons that cannot be used
                    if (!(this.activity.selectMode || CB_Util.isNull(this.activity.disabledCouponList))) {
                        CouponsInfoDetailBean dialogItem = new CouponsInfoDetailBean("-1");
                        this.activity.couponList.add(dialogItem);
                    }
                    CB_Animation.startReadDate_h(this.activity.emptyView);
                    this.activity.couponListView.setVisibility(View.VISIBLE);
                    // The first load creates and sets the adapter; later loads only notify it of
                    // the refilled list.
                    if (this.activity.couponAdapter == null) {
                        this.activity.couponAdapter = new CouponAdapter(this.activity.couponList, this.activity);
                        this.activity.couponListView.setAdapter(this.activity.couponAdapter);
                    } else {
                        this.activity.couponAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                this.activity.emptyText.setText("还没有春播券~");
                CB_Animation.startReadDate_s(this.activity.emptyView);
                this.activity.couponListView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            this.activity.emptyText.setText("服务器返回异常");
            CB_Animation.startReadDate_s(this.activity.emptyView);
            this.activity.couponListView.setVisibility(View.GONE);
            ErrorLog.getInstance().sendMessage(ApiUrls.COUPON_LIST_URL, s, e, this.params, this.activity);
        } catch (Exception e2) {
            this.activity.emptyText.setText("服务器返回异常");
            CB_Animation.startReadDate_s(this.activity.emptyView);
            this.activity.couponListView.setVisibility(View.GONE);
        }
    }

    /**
     * A network failure shows the no-response string resource on the same empty view and hides the
     * list.
     */
    public void onFailure(int code, String msg) {
        this.activity.emptyText.setText(R.string.sever_without_response);
        CB_Animation.startReadDate_s(this.activity.emptyView);
        this.activity.couponListView.setVisibility(View.GONE);
    }
}
