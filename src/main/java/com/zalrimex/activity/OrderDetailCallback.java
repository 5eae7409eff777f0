/*
 * Fills OrderFormDetailActivity from an order-detail reply. It copies order fields into the
 * activity's shared state (productList, invoiceType, orderStatus, the cancel fields, totalPrice)
 * and builds a new goods-list adapter. It then sets the status label and which bottom controls are
 * visible, and writes the prices, address and discount rows. Nothing changes for a null reply, a
 * flag other than "1" or a missing info block, and network failures are ignored. The status "3"
 * branch starts the logistics request, and goods-row taps go through OrderItemClickListener, which
 * reaches the activity through this callback's activity field.
 */
package com.zalrimex.activity;

import android.util.TypedValue;
import android.view.View;

import com.net.http.JsonCallback;
import com.common.tools.StringUtils;
import com.zalrimex.adapter.OrderDetailAdapter;
import com.zalrimex.bean.OrderDetailBean;
import com.zalrimex.bean.OrderDetailInfoListBean;
import com.zalrimex.bean.OrderInfoBean;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.VLog;

import java.util.List;

/**
 * 订单详情
 * 
 */
class OrderDetailCallback extends JsonCallback<OrderDetailBean> {

  final OrderFormDetailActivity activity;

  @Override
  public void onSuccess(OrderDetailBean ob) {
    showOrderDetail(ob);
  }

  OrderDetailCallback(OrderFormDetailActivity orderformdetailactivity) {
    activity = orderformdetailactivity;
  }

  public void showOrderDetail(OrderDetailBean bean) {
    VLog.i("订单详情：" + bean);
    if (StringUtils.isNull(bean)) {
      return;
    }
    String flag = bean.getFlag();
    if (flag == null || !flag.equals("1") || bean.getInfo() == null) {
      return;
    }

    OrderInfoBean info = bean.getInfo();
    activity.productList = info.getProduct_list();
    activity.invoiceType = info.getInvoiceType();
    activity.orderStatus = info.getOrderStatus();
    // Invoice type "3", compared case-insensitively, is the only value that reveals mailLayout;
    // other types leave its visibility as it was.
    if (!StringUtils.isEmpty(activity.invoiceType) && activity.invoiceType.equalsIgnoreCase("3")) {
      activity.mailLayout.setVisibility(View.VISIBLE);
    }

    // backView becomes the cancel-order button (13sp text) only when isOne accepts
    // is_allow_cancel; otherwise it is hidden.
    if (activity.isOne(info.getIs_allow_cancel())) {
      activity.backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
      activity.backView.setText("取消订单");
      activity.backView.setVisibility(View.VISIBLE);
    } else {
      activity.backView.setVisibility(View.GONE);
    }


    List<OrderDetailInfoListBean> orderDetailList = info.getOrderDetailList();

    // A new adapter is built on every reply, and setListViewHeight is called after setAdapter so
    // that it works on the new adapter.
    activity.adapter = new OrderDetailAdapter(activity,
        orderDetailList, activity, info.getOrderStatus());
    activity.goodsList.setAdapter(activity.adapter);
    CB_Util.setListViewHeight(activity.goodsList);

    String orderId = info.getOrderId();

    activity.orderIdText.setText(orderId);
    activity.cancelOrderId = orderId;
    // Serialises productList through activity.gson, so that field must already be set before this
    // reply arrives; cancelReasonId receives the order status code.
    activity.cancelReasonText = activity.gson.toJson(activity.productList);
    activity.cancelReasonId = info.getOrderStatus();

    String orderStatus = info.getOrderStatus();
    // Status "1" shows commitButton and hides the bottom bar, "99" hides both, and "2", "3", "4",
    // "6" and "7" show the bottom bar. Any other non-null code is labelled cancelled with the bar
    // hidden. A null status leaves the label and both controls unchanged.
    if (orderStatus != null) {
      if (orderStatus.equals("99")) {
        activity.orderState.setText("取消中");
        activity.commitButton.setVisibility(View.GONE);
        activity.bottomLayout.setVisibility(View.GONE);
      } else if (orderStatus.equals("1")) {
        activity.orderState.setText("未付款");
        activity.commitButton.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.GONE);
      } else if (orderStatus.equals("2")) {
        activity.orderState.setText("待发货");
        activity.bottomLayout.setVisibility(View.VISIBLE);
      } else if (orderStatus.equals("3")) {
        activity.orderState.setText("待收货");
        // Status "3" passes the screen's orderId here, not the orderId read above.
        activity.loadLogistics(activity.orderId);
        activity.bottomLayout.setVisibility(View.VISIBLE);
      } else if (orderStatus.equals("4")) {
        activity.orderState.setText("待评价");
        activity.bottomLayout.setVisibility(View.VISIBLE);
      } else if (orderStatus.equals("7")) {
        activity.orderState.setText("已评价");
        activity.bottomLayout.setVisibility(View.VISIBLE);
      } else if (orderStatus.equals("6")) {
        activity.orderState.setText("配送失败");
        activity.bottomLayout.setVisibility(View.VISIBLE);
      } else {
        activity.orderState.setText("已取消");
        activity.bottomLayout.setVisibility(View.GONE);
      }
    }

    String totalPrice = info.getTotalPrice();
    // The headline total comes from totalPrice in the reply, while payMoney and grandTotal both
    // show payMoney, which is also stored as activity.totalPrice.
    activity.totalPriceView.setText("￥" + CB_Util.formatStringTwoDecimal(totalPrice));

    activity.totalPrice = info.getPayMoney();
    activity.payMoney.setText("￥" + CB_Util.formatStringTwoDecimal(activity.totalPrice));
    activity.grandTotal.setText("￥" + CB_Util.formatStringTwoDecimal(activity.totalPrice));

    activity.recipients.setText(info.getCustName());
    activity.phone.setText(info.getCustMobile());
    activity.countyName.setText(info.getCountyName());
    activity.cityName.setText(info.getCityName());
    activity.provinceName.setText(info.getProvinceName());
    activity.detailAddress.setText(info.getCustAddress());

    // deliveryDate is shown only when bookDate is non-empty, and hidden otherwise.
    if (!StringUtils.isEmpty(info.getBookDate())) {
      activity.deliveryDate.setVisibility(View.VISIBLE);
      activity.deliveryDate.setText(info.getBookDate());
    } else {
      activity.deliveryDate.setVisibility(View.GONE);
    }

    // 计算金额部分
    try {
      // All discount and freight rows share one try block, so an exception from any formatting
      // call shows the server-data toast and skips every row after it, freight included.
      activity.coupon.setText("-￥"
          + CB_Util.formatStringTwoDecimal(info.getCashCoupon()));
      activity.balance.setText("-￥"
          + CB_Util.formatStringTwoDecimal(info.getAccountMoney()));
      activity.promotion.setText("-￥"
          + CB_Util.formatStringTwoDecimal(info.getCouponPrice()));
      activity.giftCard.setText("-￥"
          + CB_Util.formatStringTwoDecimal(info.getGiftcardPrice()));

      activity.points.setText("-￥"
          + CB_Util.formatStringTwoDecimal(info.getMemberPointsPrice()));

      // Virtual orders hide both freight rows; for other orders a null freight or freight discount
      // is replaced with "0" before formatting.
      if (activity.isVirtual) {
        activity.freight.setVisibility(View.GONE);
        activity.freightDiscount.setVisibility(View.GONE);
      } else {
        String freight = info.getFreight();
        if (freight == null) {
          freight = "0";
        }
        activity.freight.setText("+￥"
            + CB_Util.formatStringTwoDecimal(freight));
        String freight_discount = info.getFreight_discount();
        if (freight_discount == null) {
          freight_discount = "0";
        }
        activity.freightDiscount
            .setText("-￥"
                + CB_Util.formatStringTwoDecimal(freight_discount));
      }
    } catch (Exception e) {
      CustomToast.showToast(activity, "服务器数据异常，请稍后重试");
      e.printStackTrace();
    }

    // Runs after the try block, so the invoice info is still shown when discount formatting
    // failed.
    activity.showInvoiceInfo(info);

    // 列表点击
    activity.goodsList.setOnItemClickListener(new OrderItemClickListener(this, orderDetailList));

    // When shouldScrollTop is false, the scroll view jumps to the top; when it is true, the scroll
    // position is left alone.
    if (activity.shouldScrollTop) {

    } else {
      activity.detailScroll.scrollTo(0, 0);
    }

  }

  /**
   * Network failures are ignored and the screen keeps whatever it showed before.
   */
  @Override
  public void onFailure(int t, String strMsg) {
  }

}
