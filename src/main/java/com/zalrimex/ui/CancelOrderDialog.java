/*
 * Dialog that asks why an order is being cancelled and then cancels it. The constructor builds the
 * view and requests the reason list at once. CancelOrderReasonCallback fills the list and shows
 * the buttons, and the tapped reason's list position is kept. Either button posts the cancel
 * request with that position and a flag for re-adding the goods to the cart, and
 * CancelOrderCallback then prompts and notifies the result listener.
 */
package com.zalrimex.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zalrimex.adapter.CancelReasonAdapter;
import com.zalrimex.bean.CancelOrderBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.BuryingUtil;
import com.zalrimex.util.PromptUtil;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class CancelOrderDialog extends Dialog implements View.OnClickListener, CancelReasonAdapter.OnReasonClickListener {
    /**
     * Values sent as is_add_cart.
     */
    private static final int FINISH_ORDER = 0;
    private static final int ADD_TO_CART = 1;
    /**
     * List position of the tapped reason; -1 until a reason is tapped, which blocks both buttons.
     */
    private int selectedReason = -1;
    Context context;
    private String orderId, productList, orderStatus;
    private CancelReasonAdapter reasonAdapter;
    private ListView reasonList;
    /**
     * Made visible by CancelOrderReasonCallback once the reasons load.
     */
    RelativeLayout cancelButtons;
    /**
     * Optional; set through setCancelListener and only told of successful cancels.
     */
    OnCancelResultListener listener;

    public interface OnCancelResultListener {
        void onResult(boolean canceled);
    }

    public CancelOrderDialog(Context context, String orderId, String productList, String orderStatus) {
        super(context);
        this.context = context;
        this.orderId = orderId;
        this.productList = productList;
        this.orderStatus = orderStatus;
        setupViews(context);
        loadCancelReasons();
    }

    public void setCancelListener(OnCancelResultListener l) {
        listener = l;
    }

    void showCancelReasons(List<CancelOrderBean> reasons) {
        // An empty or null list leaves the list without a new adapter; each non-empty list gets a
        // fresh one.
        if (reasons != null && reasons.size() > 0) {
            reasonAdapter = new CancelReasonAdapter(context, reasons);
            reasonAdapter.setReasonClickListener(this);
            reasonList.setAdapter(reasonAdapter);
            reasonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取取消订单原因列表
     */
    private void requestCancelReasons() {
        // The request carries no parameters.
        RequestParams params = new RequestParams();
        HttpManager.getInstance().post(ApiUrls.CANCEL_REASON_LIST_URL, params, new CancelOrderReasonCallback(this));
    }

    /**
     * 调用接口取消订单
     *
     * @param reasonCode 取消原因编号
     */
    private void cancelOrder(int isAddToCart, int reasonCode, String productList, String orderStatus) {
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        // reasonCode is sent as cancel_code; callers pass the tapped list position.
        params.put("cancel_code", "" + reasonCode);
        // 0 完成取消订单 1再去添加购物车
        params.put("is_add_cart", "" + isAddToCart);
        params.put("order_status", orderStatus);
        params.put("product_list", productList);
        HttpManager.getInstance().post(ApiUrls.CANCEL_ORDER_URL, params, new CancelOrderCallback(this));
    }

    @Override
    public void onClick(int pos) {
        selectedReason = pos;
    }

    /**
     * 设置界面元素
     *
     * @param context
     */
    private void setupViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View cancelView = inflater.inflate(R.layout.dialog_cancel_order_reason, null);
        setContentView(cancelView);
        ((CB_MA_Button) cancelView.findViewById(R.id.btn_finish)).setOnClickListener(this);
        ((CB_MA_Button) cancelView.findViewById(R.id.btn_again_add_shop)).setOnClickListener(this);
        reasonList = (ListView) cancelView.findViewById(R.id.lv_cancel_reasons);
        cancelButtons = (RelativeLayout) cancelView.findViewById(R.id.rl_cancel_btns);
    }

    /**
     * 加载取消订单原因列表
     */
    private void loadCancelReasons() {
        requestCancelReasons();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_finish:
                // 点击完成取消订单
                BuryingUtil.addData(context, "9");
                if (selectedReason < 0) {
                    PromptUtil.prompt(context, "请选择取消原因");
                    break;
                }

                // The dialog closes before the request is sent; the outcome arrives later through
                // CancelOrderCallback.
                dismiss();
                cancelOrder(FINISH_ORDER, selectedReason, productList, orderStatus);
                break;
            case R.id.btn_again_add_shop:
                BuryingUtil.addData(context, "8");
                if (selectedReason < 0) {
                    PromptUtil.prompt(context, "请选择取消原因");
                    break;
                }
                dismiss();
                // Same path as finish, with is_add_cart 1.
                cancelOrder(ADD_TO_CART, selectedReason, productList, orderStatus);
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
