/*
 * Supplies a list view with order rows in two layouts, chosen by each bean's getIsParent value. A
 * value of 0 gives a single order row with status, buttons, delivery time and up to three product
 * images. A value of 1 gives a split order row whose child orders are inflated into a nested
 * layout on every bind. getView inflates a row and its holder on first use, then rebinds recycled
 * rows through the holder kept in the view tag. bindOrderStatus turns the order status string into
 * button texts and a click code stored on the bean, and the pay and cancel listeners are built
 * with that code. handleParentClick and handleOrderAction map the same codes to payment checks,
 * receipt confirmation, logistics, cancellation and order-info requests, sent through HttpManager
 * with callbacks that receive this adapter.
 */
package com.zalrimex.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrimex.activity.LogisticDetailActivity;
import com.zalrimex.activity.PayActivity;
import com.zalrimex.bean.OrderDetailListBean;
import com.zalrimex.bean.OrderFormChildListBean;
import com.zalrimex.bean.OrderFormDetailBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.DialogFactory;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CancelOrderUtil;
import com.zalrimex.util.ImageUtil;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.common.tools.StringUtils;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    /**
     * These values equal what getItemViewType returns from getIsParent: 0 for a single order row,
     * 1 for a split order row.
     */
    private static final int parentViewType = 0;
    private static final int childViewType = 1;
    /**
     * Package-visible because ConfirmReceiptCallback reads it through its owner reference; here it
     * also supplies the inflater and starts activities.
     */
    Activity activity;
    /**
     * Held by reference and not copied. getCount treats null as an empty list, but the other
     * methods index it directly.
     */
    private List<OrderFormDetailBean> orderList;
    private LayoutInflater inflater;

    public OrderListAdapter(List<OrderFormDetailBean> orderList, Activity activity) {
        this.orderList = orderList;
        this.activity = activity;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to type 0 (single order) when the lookup throws, for example for an
        // out-of-range position. getView builds rows only for types 0 and 1.
        int isParentType = 0;
        try {
            OrderFormDetailBean o = orderList.get(position);
            isParentType = o.getIsParent();
        } catch (Exception e) {
        }
        return isParentType;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both types so the list view recycles a row only into a position with the same
        // layout; getView casts a recycled view's tag to the holder class of the current type.
        return 2;
    }

    @Override
    public int getCount() {
        return orderList != null ? orderList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            OrderFormDetailBean order = null;
            order = orderList.get(position);

            int itemType = getItemViewType(position);
            // A null convertView means no recycled row is available, so the row is inflated, given
            // a holder and bound in one step. Otherwise the holder from the tag is rebound to this
            // position's data.
            if (convertView == null) {
                switch (itemType) {
                    case parentViewType:
                        convertView = newParentView(convertView, null, position);
                        break;

                    case childViewType:
                        convertView = newChildView(convertView, null, position);
                        break;
                }
            } else {
                switch (itemType) {
                    case parentViewType:
                        convertView = bindParentView(order, convertView, (ParentItemHolder) convertView.getTag(), position);
                        break;
                    case childViewType:

                        convertView = bindTakeApartView(position, convertView, (TakeApartHolder) convertView.getTag());

                        break;
                }
            }
        } catch (Exception e) {
            // On any exception the view is returned in whatever state it reached, which may be
            // partly bound or still null.
            return convertView;
        }
        return convertView;
    }

    private View newParentView(View convertView, BaseOrderHolder holder, int position) {
        ParentItemHolder parentHolder = new ParentItemHolder();
        holder = parentHolder;
        convertView = inflater.inflate(R.layout.my_order_all_order_list_item, null);
        parentHolder.orderNumberText = (TextView) convertView.findViewById(R.id.tv_ding_dan_number);
        parentHolder.payButton = (TextView) convertView.findViewById(R.id.tv_go_pay);
        // The layout's own pay button text, background and colors are saved once per inflated row
        // so that bindOrderStatus can restore them on each rebind. Without this, the grey style
        // for status "3" would stay on a recycled row.
        parentHolder.payDefaultText = parentHolder.payButton.getText();
        parentHolder.payDefaultBackground = parentHolder.payButton.getBackground();
        parentHolder.payDefaultTextColors = parentHolder.payButton.getTextColors();
        parentHolder.cancelButton = (TextView) convertView.findViewById(R.id.tv_cancle_order);
        parentHolder.orderStateText = (TextView) convertView.findViewById(R.id.tv_order_state);
        parentHolder.payAmountText = (TextView) convertView.findViewById(R.id.tv_shi_fu);
        parentHolder.countText = (TextView) convertView.findViewById(R.id.tv_count);
        parentHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.ll_all_orderitem_one);
        parentHolder.productImage1 = (ImageView) convertView.findViewById(R.id.iv_orderitem_01);
        parentHolder.productImage2 = (ImageView) convertView.findViewById(R.id.iv_orderitem_02);
        parentHolder.productImage3 = (ImageView) convertView.findViewById(R.id.iv_orderitem_03);
        parentHolder.deliverTimeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_will_deliver_time);
        parentHolder.deliverTimeText = (TextView) convertView.findViewById(R.id.tv_deliver_time);
        // The tag keeps the holder, so getView can rebind this row later without new lookups.
        convertView.setTag(holder);
        try {
            convertView = bindParentView(orderList.get(position), convertView, (ParentItemHolder) convertView.getTag(), position);
        } catch (Exception e) {
        }
        return convertView;
    }

    private View newChildView(View convertView, BaseOrderHolder holder, int position) {
        TakeApartHolder takeApartHolder = new TakeApartHolder();
        holder = takeApartHolder;
        // Split order rows hold only the order number, the amount and a container for child rows;
        // bindChildOrders rebuilds the children.
        convertView = inflater.inflate(R.layout.my_order_all_order_take_apart_order_item, null);
        takeApartHolder.orderNumberText = (TextView) convertView.findViewById(R.id.tv_ding_dan_number);
        takeApartHolder.payAmountText = (TextView) convertView.findViewById(R.id.tv_shi_fu);
        takeApartHolder.childOrdersLayout = (LinearLayout) convertView.findViewById(R.id.ll_child_orders);
        takeApartHolder.allowImage = (ImageView) convertView.findViewById(R.id.iv_allow);
        takeApartHolder.wholeOrderLayout = (LinearLayout) convertView.findViewById(R.id.ll_whole_order_area);
        convertView.setTag(holder);
        try {
            convertView = bindTakeApartView(position, convertView, (TakeApartHolder) convertView.getTag());
        } catch (Exception e) {
        }
        return convertView;
    }

    private View bindTakeApartView(int position, View convertView, TakeApartHolder holder) {
        TakeApartHolder takeHolder;
        takeHolder = holder;
        String orderId = orderList.get(position).getOrderId();
        float payMoney = orderList.get(position).getPayMoney();
        takeHolder.orderNumberText.setText(orderId);
        // A click anywhere on the whole-order area goes to ParentOrderClickListener with this
        // row's order id and position.
        View.OnClickListener wholeOrderClickListener = createOrderClickListener(orderId, position);
        takeHolder.wholeOrderLayout.setOnClickListener(wholeOrderClickListener);
        // The amount text comes from float concatenation: 12.5f becomes "￥12.5" and 30f becomes
        // "￥30.0".
        takeHolder.payAmountText.setText("￥" + payMoney);
        bindChildOrders(position, takeHolder);
        return convertView;
    }

    private View.OnClickListener createOrderClickListener(String orderId, int position) {
        return new ParentOrderClickListener(this, orderId, position);
    }

    private void bindChildOrders(int position, TakeApartHolder takeHolder) {
        TakeApartHolder takeApartHolder;
        takeApartHolder = takeHolder;
        OrderFormDetailBean order = orderList.get(position);
        // Only split orders (getIsParent 1) have children. Each bind inflates a fresh child view
        // and ChildItemHolder per child, so child views are never recycled.
        if (1 == order.getIsParent()) {
            List<OrderFormChildListBean> childOrders = order.getChildList();
            if (childOrders != null && childOrders.size() > 0) {
                int childOrdersCount = childOrders.size();
                // Clearing first stops a recycled split row from keeping the previous order's
                // children next to the new ones.
                takeApartHolder.childOrdersLayout.removeAllViews();
                for (int i = 0; i < childOrdersCount; i++) {
                    View childView = inflater.inflate(R.layout.my_order_child_order_item, null);
                    ChildItemHolder childHolder = new ChildItemHolder();
                    OrderFormChildListBean childOrder = childOrders.get(i);
                    childHolder.orderNumberText = (TextView) childView.findViewById(R.id.tv_ding_dan_number);
                    childHolder.payButton = (TextView) childView.findViewById(R.id.tv_go_pay);
                    childHolder.payDefaultText = childHolder.payButton.getText();
                    childHolder.payDefaultBackground = childHolder.payButton.getBackground();
                    childHolder.payDefaultTextColors = childHolder.payButton.getTextColors();
                    childHolder.cancelButton = (TextView) childView.findViewById(R.id.tv_cancle_order);
                    childHolder.orderStateText = (TextView) childView.findViewById(R.id.tv_order_state);
                    childHolder.deliverTimeLayout = (RelativeLayout) childView.findViewById(R.id.rl_will_deliver_time);
                    childHolder.deliverTimeText = (TextView) childView.findViewById(R.id.tv_deliver_time);
                    childHolder.countText = (TextView) childView.findViewById(R.id.tv_count);
                    childHolder.itemLayout = (RelativeLayout) childView.findViewById(R.id.ll_all_orderitem_one);
                    childHolder.productImage1 = (ImageView) childView.findViewById(R.id.iv_orderitem_01);
                    childHolder.productImage2 = (ImageView) childView.findViewById(R.id.iv_orderitem_02);
                    childHolder.productImage3 = (ImageView) childView.findViewById(R.id.iv_orderitem_03);
                    // Children receive the parent row's position, which their listeners and
                    // tracking labels use.
                    bindChildView(childOrder, childView, childHolder, position);
                    takeApartHolder.childOrdersLayout.addView(childView);
                }
            }
        }
    }

    private View bindParentView(OrderFormDetailBean order, View convertView, ParentItemHolder holder, int position) {
        if (order != null) {
            final String orderId = order.getOrderId();
            final float payMoney = order.getPayMoney();
            final List<OrderDetailListBean> productList = order.getOrderDetailList();
            holder.countText.setText("共" + countGoods(productList) + "件商品");
            holder.orderNumberText.setText(orderId);
            holder.payAmountText.setText("￥" + payMoney);
            // The returned click code is stored on the bean and read back for both listeners, so
            // pay and cancel act on the status as it was at this bind. Example: status "3" gives
            // code 1 to both listeners.
            int orderStatus = bindOrderStatus(order.getIsPause(), order.getOrderStatus(), holder, order.getIs_allow_cancel());
            order.setClick(orderStatus);
            bindProductImages(productList, holder);
            bindDeliverTime(order.getBookDate(), order.getOrderStatus(), order.getIsPause(), holder);
            // Only single order rows get a whole-item click; false marks this listener as not
            // belonging to a child order.
            View.OnClickListener itemClickListener = createItemClickListener(orderId, position, false);
            holder.itemLayout.setOnClickListener(itemClickListener);
            View.OnClickListener payClickListener = createPayClickListener(orderId, order.getClick(), order.getPayMoney(), holder, position);
            holder.payButton.setOnClickListener(payClickListener);
            View.OnClickListener cancelClickListener = createCancelClickListener(orderId, order.getClick(), holder, position);
            holder.cancelButton.setOnClickListener(cancelClickListener);
        }
        return convertView;
    }
    /**
     * Binds a child order the same way bindParentView binds a single order, except that no item
     * click listener is set. It works because ChildItemHolder extends ParentItemHolder, so the
     * shared helpers accept it.
     */
    private View bindChildView(OrderFormChildListBean order, View convertView, ChildItemHolder holder, int position) {
        if (order != null) {
            final String orderId = order.getOrderId();
            final float payMoney = order.getPayMoney();
            final List<OrderDetailListBean> productList = order.getOrderDetailList();
            holder.countText.setText("共" + countGoods(productList) + "件商品");
            bindDeliverTime(order.getBookDate(), order.getOrderStatus(), order.getIsPause(), holder);
            holder.orderNumberText.setText(orderId);
            int orderStatus = bindOrderStatus(order.getIsPause(), order.getOrderStatus(), holder, order.getIs_allow_cancel());
            order.setClick(orderStatus);
            bindProductImages(productList, holder);
            View.OnClickListener payClickListener = createPayClickListener(orderId, order.getClick(), payMoney, holder, position);
            holder.payButton.setOnClickListener(payClickListener);
            View.OnClickListener cancelClickListener = createCancelClickListener(orderId, order.getClick(), holder, position);
            holder.cancelButton.setOnClickListener(cancelClickListener);

        }
        return convertView;
    }

    /**
     * Sums each product line's quantity and skips null entries; a null or empty list gives 0.
     * Example: lines with quantities 2 and 3 give 5, shown as "共5件商品".
     */
    private int countGoods(List<OrderDetailListBean> productList) {
        int countGoods = 0;
        if (productList != null && productList.size() > 0) {
            int countGoodsType = productList.size();
            for (int j = 0; j < countGoodsType; j++) {
                OrderDetailListBean li = productList.get(j);
                if (li == null) continue;
                countGoods += li.getSkuNum();
            }
        }
        return countGoods;
    }

    /**
     * The delivery time row shows only when a booking date exists and shouldShowDeliverTime allows
     * it. Every other case hides it, so a recycled row never keeps a stale date.
     */
    private void bindDeliverTime(String bookDate, String orderStatus, String isPause, ParentItemHolder holder) {
        if (!StringUtils.isEmpty(bookDate)) {
            if (shouldShowDeliverTime(orderStatus, isPause)) {
                holder.deliverTimeLayout.setVisibility(View.VISIBLE);
                holder.deliverTimeText.setText(bookDate);
            } else {
                holder.deliverTimeLayout.setVisibility(View.GONE);
            }
        } else {
            holder.deliverTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Statuses "2" and "3" always show the time. Status "1" shows it only when isPause is
     * non-empty and not "1": status "1" with isPause "0" shows it, while isPause "1" or empty
     * hides it. An empty status hides it.
     */
    private boolean shouldShowDeliverTime(String orderStatus, String isPause) {
        boolean shouldShowDeliverTime = false;
        if (!StringUtils.isEmpty(orderStatus)) {
            if (orderStatus.equalsIgnoreCase("2") || orderStatus.equalsIgnoreCase("3")) {
                shouldShowDeliverTime = true;
            }
            if (!StringUtils.isEmpty(isPause)) {
                if (orderStatus.equalsIgnoreCase("1") && !isPause.equalsIgnoreCase("1")) {
                    shouldShowDeliverTime = true;
                }
            }
        }
        return shouldShowDeliverTime;
    }

    /**
     * Shows one image view per product, up to three. One product shows the first view, two
     * products show two, and any other count shows all three using the first three products. A
     * null URL clears the image and sets the placeholder as background instead of loading.
     * Exceptions are printed and leave the views as they were at that point.
     */
    private void bindProductImages(List<OrderDetailListBean> productList, ParentItemHolder holder) {
        try {
            int productCount = productList.size();
            ImageView imageViews[] = {holder.productImage1, holder.productImage2, holder.productImage3};
            if (productCount == 1) {
                imageViews[0].setVisibility(View.VISIBLE);
                imageViews[1].setVisibility(View.GONE);
                imageViews[2].setVisibility(View.GONE);
                if (productList.get(0).getUrl() != null) {
                    ImageUtil.displayImage(productList.get(0).getUrl(), imageViews[0], R.drawable.mo_ren);
                } else {
                    imageViews[0].setImageDrawable(null);
                    imageViews[0].setBackgroundResource(R.drawable.mo_ren);
                }
            } else if (productCount == 2) {
                imageViews[0].setVisibility(View.VISIBLE);
                imageViews[1].setVisibility(View.VISIBLE);
                imageViews[2].setVisibility(View.GONE);
                for (int i = 0; i < 2; i++) {
                    if (productList.get(i).getUrl() != null) {
                        ImageUtil.displayImage(productList.get(i).getUrl(), imageViews[i], R.drawable.mo_ren);
                    } else {
                        imageViews[i].setImageDrawable(null);
                        imageViews[i].setBackgroundResource(R.drawable.mo_ren);
                    }
                }
            } else {
                imageViews[0].setVisibility(View.VISIBLE);
                imageViews[1].setVisibility(View.VISIBLE);
                imageViews[2].setVisibility(View.VISIBLE);
                for (int i = 0; i < 3; i++) {
                    if (productList.get(i).getUrl() != null) {
                        ImageUtil.displayImage(productList.get(i).getUrl(), imageViews[i], R.drawable.mo_ren);
                    } else {
                        imageViews[i].setImageDrawable(null);
                        imageViews[i].setBackgroundResource(R.drawable.mo_ren);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sets up the status text and buttons; returns the action code used by the button click listeners
    private int bindOrderStatus(String isPause, String orderStatus, ParentItemHolder holder, int isAllowCancel) {
        // Code mapping: an empty status keeps 0; "1" gives 0, "2" gives 3, "3" gives 1, "6" gives
        // 4, and every other status, including "4", "7" and "99", keeps 2.
        int btnClick = 0;
        holder.payButton.setText(holder.payDefaultText);
        holder.payButton.setBackgroundDrawable(holder.payDefaultBackground);
        holder.payButton.setTextColor(holder.payDefaultTextColors);
        // With an empty status, only the pay button style is reset; visibility and texts keep
        // whatever the previous bind set.
        if (!StringUtils.isEmpty(orderStatus)) {
            btnClick = 2;
            try {
                if (orderStatus.equals("1")) {
                    btnClick = 0;
                    holder.orderStateText.setText("待付款");
                    holder.payButton.setVisibility(View.VISIBLE);
                    holder.cancelButton.setVisibility(View.GONE);
                } else if (orderStatus.equals("2")) {
                    // Awaiting shipment: the pay button is relabelled "view logistics", and code 3
                    // sends it to LogisticDetailActivity in handleParentClick.
                    btnClick = 3;
                    holder.payButton.setVisibility(View.GONE);
                    holder.cancelButton.setVisibility(View.GONE);
                    holder.payButton.setVisibility(View.VISIBLE);
                    holder.payButton.setText("查看物流");
                    holder.orderStateText.setText("待发货");
                } else if (orderStatus.equals("3")) {
                    btnClick = 1;
                    holder.payButton.setVisibility(View.VISIBLE);
                    holder.payButton.setText("确认收货");
                    holder.cancelButton.setVisibility(View.VISIBLE);
                    holder.cancelButton.setText("查看物流");
                    holder.orderStateText.setText("待收货");
                    // The grey style applies only in this branch. The defaults are restored
                    // at the start of each bind.
                    holder.payButton.setBackgroundResource(R.drawable.huise);
                    holder.payButton.setTextColor(Color.parseColor("#333333"));
                } else if (orderStatus.equals("99")) {
                    holder.payButton.setVisibility(View.GONE);
                    holder.cancelButton.setVisibility(View.VISIBLE);
                    holder.cancelButton.setText("再次购买");
                    holder.orderStateText.setText("取消中");
                } else if (orderStatus.equals("7")) {
                    holder.payButton.setVisibility(View.GONE);
                    holder.cancelButton.setVisibility(View.VISIBLE);
                    holder.cancelButton.setText("再次购买");
                    holder.orderStateText.setText("已评价");
                } else if (orderStatus.equals("4")) {
                    // Awaiting review shows both buttons but keeps code 2, the same code as the
                    // cancelled, cancelling and reviewed states.
                    holder.payButton.setVisibility(View.VISIBLE);
                    holder.cancelButton.setVisibility(View.VISIBLE);
                    holder.cancelButton.setText("再次购买");
                    holder.payButton.setText("评价");
                    holder.orderStateText.setText("待评价");
                } else if (orderStatus.equals("6")) {
                    // Delivery failed: code 4 makes handleParentClick request order info and
                    // handleOrderAction open logistics, matching the "buy again" and "view
                    // logistics" labels.
                    btnClick = 4;
                    holder.payButton.setVisibility(View.VISIBLE);
                    holder.cancelButton.setVisibility(View.VISIBLE);
                    holder.cancelButton.setText("查看物流");
                    holder.payButton.setText("再次购买");
                    holder.orderStateText.setText("配送失败");
                } else {
                    // Any status not listed above, such as "5", is shown as cancelled with only a
                    // "buy again" button.
                    holder.payButton.setVisibility(View.GONE);
                    holder.cancelButton.setVisibility(View.VISIBLE);
                    holder.cancelButton.setText("再次购买");
                    holder.orderStateText.setText("已取消");
                }
            } catch (Exception e) {
                return btnClick;
            }
        }
        return btnClick;
    }

    /**
     * Runs the pay-button action for the code from bindOrderStatus. Codes 0 to 2 and 4 act only while
     * CB_Activity.finishing is true; code 3 acts regardless.
     */
    void handleParentClick(String orderId, float payMoney, int click, int position) {
        // Example: a pay click at position 2 on a status "1" order tracks "a2_1" and sends the
        // payment check. The amount is passed on as text, so 12.5f becomes "12.5".
        switch (click) {
            case 0:
                if (CB_Activity.finishing) {
                    trackEvent("a" + position + "_1");
                    requestPayment(orderId, "" + payMoney);
                }
                break;
            case 1:
                if (CB_Activity.finishing) {
                    trackEvent("a" + position + "_4");
                    // setCancelable(false) keeps the dialog open on back press or an outside
                    // touch. The positive button goes to CancelConfirmListener with the order id,
                    // and the neutral button goes to DismissDialogListener.
                    new AlertDialog.Builder(activity).setMessage("确定要确认收货吗？").setTitle("提示").setCancelable(false).setPositiveButton("确定", new CancelConfirmListener(this, orderId)).setNeutralButton("取消", new DismissDialogListener(this)).show();
                }
                break;
            case 2:
                if (CB_Activity.finishing) {
                    trackEvent("a" + position + "_5");
                    // Requests ORDER_INFO_URL for this order, handled by an EvaluateCallback.
                    requestDeleteOrder(orderId);
                }
                break;
            case 4:
                if (CB_Activity.finishing) {
                    requestChildOrderAction(orderId, position);
                }
                break;
            case 3:
                trackEvent("a" + position + "_6");
                // Opens the logistics screen with the order id under the extra key "orderid".
                Intent intentWuliu = new Intent(activity, LogisticDetailActivity.class);
                intentWuliu.putExtra("orderid", orderId);
                activity.startActivity(intentWuliu);
                break;
        }
    }

    private View.OnClickListener createItemClickListener(String orderId, int position, boolean isChildOrder) {
        return new OrderDetailClickListener(this, position, orderId, isChildOrder);

    }

    private View.OnClickListener createPayClickListener(String orderId, int click, float payMoney, ParentItemHolder holder, int position) {
        return new ValueClickListener(this, orderId, payMoney, click, position);
    }

    private View.OnClickListener createCancelClickListener(String orderId, int click, ParentItemHolder holder, int position) {
        return new AdapterClickListener(this, holder, orderId, click, position);
    }

    /**
     * Maps the same codes to second-button actions: 0 and 3 cancel the order through
     * CancelOrderUtil, 1 and 4 open logistics, and 2 requests order info. A null order id does
     * nothing.
     */
    void handleOrderAction(ParentItemHolder holder, String orderId, int click, int position) {
        if (orderId != null) {
            switch (click) {
                case 0:
                case 3:
                    trackEvent("a" + position + "_3");
                    // The bounds checks guard the lookup of the bean by position. The bean's
                    // product list is sent as Gson JSON together with its status, and any
                    // exception is ignored.
                    if (position >= 0) {
                        try {
                            if (position < orderList.size()) {
                                OrderFormDetailBean object = orderList.get(position);
                                if (object != null) {
                                    String orderStatus = object.getOrderStatus();
                                    CancelOrderUtil.cancelOrder(activity, orderId, new com.google.gson.Gson().toJson(object.getProduct_list()), orderStatus, null);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                case 1:
                case 4:
                    if (CB_Activity.finishing) {
                        trackEvent("a" + position + "_6");
                        Intent intentWuliu = new Intent(activity, LogisticDetailActivity.class);
                        intentWuliu.putExtra("orderid", orderId);
                        activity.startActivity(intentWuliu);
                    }
                    break;
                case 2:
                    if (CB_Activity.finishing && orderId != null) {
                        requestChildOrderAction(orderId, position);
                    }
                    break;
            }
        }
    }

    /**
     * Posts the order id and the current session id to FINISH_ORDER_URL. The callback gets the
     * same params for its error log and reloads the list on success.
     */
    final void confirmReceipt(String orderId) {
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        params.put("session_id", AppGlobals.sessionId);
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(ApiUrls.FINISH_ORDER_URL, params,
                new ConfirmReceiptCallback(this, params));
    }

    /**
     * Only the order id is sent to CHECK_ORDER_PAY_URL; TimeoutCheckCallback carries the id and
     * the amount text.
     */
    private void requestPayment(String orderId, String payMoney) {
        String payUrl = ApiUrls.CHECK_ORDER_PAY_URL;
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(payUrl, params,
                new TimeoutCheckCallback(this, orderId, payMoney));
    }

    /**
     * Holds at most one timeout dialog, so a new one replaces any that is still showing.
     */
    Dialog payTimeoutDialog;

    void showPayTimeout(Context context, String msg) {
        if (payTimeoutDialog != null && payTimeoutDialog.isShowing()) {
            payTimeoutDialog.dismiss();
        }
        payTimeoutDialog = DialogFactory.createOneButtonDialog(context, "支付超时", msg, "知道了", new DismissAndBackClickListener(this));
        // Shown only when a dialog was created and is not already showing.
        if (payTimeoutDialog != null && !payTimeoutDialog.isShowing()) {
            payTimeoutDialog.show();
        }
    }

    /**
     * Starts PayActivity with a bundle under "bundle" that holds the order id as "orderIds" and
     * the amount text as "total_pay_price".
     */
    final void pay(String orderId, String payMoney) {
        Intent intent = new Intent(activity, PayActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("bundle", bundle);
        bundle.putString("orderIds", orderId);
        bundle.putString("total_pay_price", payMoney + "");
        activity.startActivity(intent);
    }

    private void requestDeleteOrder(final String orderId) {
        // Skipped when StringUtils.isEmpty reports the order id as empty.
        if (!StringUtils.isEmpty(orderId)) {
            RequestParams params = new RequestParams();
            params.put("order_id", orderId);
            params.put("session_id", AppGlobals.sessionId);
            HttpManager httpManager = HttpManager.getInstance();
            httpManager.request(ApiUrls.ORDER_INFO_URL, params,
                    new EvaluateCallback(this, orderId));

        }
    }

    /**
     * Sends the order id, AppGlobals.authToken as "nickname" and the session id to ORDER_DEL_URL.
     * CancelOrderCallback gets the holder, the dialog and the params.
     */
    private void requestCancelOrder(String orderId, ParentItemHolder holder, DialogInterface dialog) {
        String deleteUrl = ApiUrls.ORDER_DEL_URL;
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        params.put("nickname", AppGlobals.authToken);
        params.put("session_id", AppGlobals.sessionId);
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.request(deleteUrl, params,
                new CancelOrderCallback(this, holder, dialog, params));

    }

    /**
     * Posts the order id and session id to ORDER_INFO_URL, the same endpoint requestDeleteOrder
     * uses, but with OrderDetailShoppingCallback, which also gets the row position.
     */
    private void requestChildOrderAction(String orderId, int position) {
        RequestParams params = new RequestParams();
        params.put("order_id", orderId);
        params.put("session_id", AppGlobals.sessionId);
        HttpManager http = HttpManager.getInstance();
        http.request(ApiUrls.ORDER_INFO_URL, params,
                new OrderDetailShoppingCallback(this, orderId, position));
    }

    /**
     * Fields shared by both row layouts; wholeOrderLayout is assigned only for split order rows.
     */
    static class BaseOrderHolder {
        public TextView orderNumberText;
        public TextView payAmountText;
        public LinearLayout wholeOrderLayout;
    }

    /**
     * Views of a single order or child row. The last three fields hold the pay button defaults
     * captured in newParentView or bindChildOrders.
     */
    static class ParentItemHolder extends BaseOrderHolder {
        public RelativeLayout itemLayout;
        public TextView payButton;
        public TextView cancelButton;
        public TextView orderStateText;
        public TextView countText;
        public ImageView productImage1;
        public ImageView productImage2;
        public ImageView productImage3;
        public TextView deliverTimeText;
        RelativeLayout deliverTimeLayout;
        CharSequence payDefaultText;
        Drawable payDefaultBackground;
        ColorStateList payDefaultTextColors;
    }

    /**
     * Holder for split order rows; childOrdersLayout receives the child rows rebuilt on each bind.
     */
    class TakeApartHolder extends BaseOrderHolder {
        LinearLayout childOrdersLayout;
        ImageView allowImage;
    }

    /**
     * Adds no fields; the subclass lets child rows reuse every helper that takes a
     * ParentItemHolder.
     */
    class ChildItemHolder extends ParentItemHolder {
    }
    /**
     * Both overloads record the action with BigData under the same fixed key "43". The action
     * string comes from the click handlers, for example "a0_6" for a logistics click on the first
     * row.
     */
    public void trackEvent(String action) {
        BigData.getInstance().addData("43", "" + action);
    }
    public void trackEvent(String action, String value) {
        BigData.getInstance().addData("43", "" + action, value);
    }
}
