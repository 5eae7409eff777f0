/*
 * Lists child orders, one row per entry in the supplied list, each showing the order id, book
 * date, status text and a stack of product views that is built fresh on every bind. getView
 * recycles the header row through OrderViewHolder. bindOrderHeader then sets the per-order flags
 * reviewEnabled and reportEnabled, and bindOrderDetails inflates one product view per detail bean,
 * whose buttons get listeners from the create* factory methods. Those listener classes reach back
 * into the adapter for activity, parentOrderId, lastClickTime and showReport, so these members are
 * package-visible shared state.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.tools.StringUtils;
import com.zalrimex.activity.ZalriMexPinKongActivity;
import com.zalrimex.bean.GiftListBean;
import com.zalrimex.bean.MyOrderChildOrderListBean;
import com.zalrimex.bean.OrderDetailInfoListBean;
import com.zalrimex.chunbomall.R;
import com.zalrimex.listener.ViewClickListener;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ImageUtil;
import com.zalrimex.util.Utility;
import com.zalrimex.util.VLog;

import java.util.List;

public class ChildOrderAdapter extends BaseAdapter {
    /**
     * Host activity. The listener classes read it directly to track events and start activities,
     * and it is the context for every inflation here.
     */
    CB_Activity activity;
    private List<MyOrderChildOrderListBean> orders;
    private LayoutInflater inflater;
    /**
     * Parent order id, which EvaluateClickListener copies into the write-review bundle.
     */
    String parentOrderId;
    /**
     * Time of the last accepted report click, shared by every ReportClickListener of this adapter,
     * so one debounce window covers all report buttons in the list.
     */
    protected long lastClickTime = 0;
    /**
     * Set per order by bindOrderHeader and read by bindReviewAndReport for each of that order's
     * products, so it only holds the right value while that order's products are being bound.
     */
    private boolean reviewEnabled = false;//评价标记
    private boolean reportEnabled = false;//检测报告标记

    /**
     * Stores the list by reference; getCount and bindOrderHeader read it directly.
     */
    public ChildOrderAdapter(CB_Activity activity, List<MyOrderChildOrderListBean> orders, String parentOrderId, ViewClickListener clickListener) {
        this.activity = activity;
        this.orders = orders;
        this.parentOrderId = parentOrderId;
    }

    /**订单是否可以查看物流
     */
    private boolean isDelieverable(String status) {
        // True only for status codes 2, 3, 4 and 7. Null, empty or any other code gives false, so
        // the header row shows no arrow and gets no click listener.
        if (!StringUtils.isEmpty(status)) {
            if (status.equals("2")
                    || status.equals("3")
                    || status.equals("4")
                    || status.equals("7")) {
                return true;
            }
        }
        return false;
    }

    /**订单是否可以评价
     */
    private boolean isReviewable(String status) {
        if (!StringUtils.isEmpty(status)) {
            // Only 4 and 7 qualify, so orders in status 2 or 3 can open logistics but show no
            // review button.
            if (status.equals("4") || status.equals("7")) {
                return true;
            }
        }
        return false;
    }
    
 // 检测报告检查是否显示
 	private boolean isLogistyable(String statusStr) {
 		if (!StringUtils.isEmpty(statusStr)) {
 			// Uses the same code set as isDelieverable. It decides both report visibility, via
 			// reportEnabled, and whether a report listener is attached.
 			if (statusStr.equals("4")
 					|| statusStr.equals("3") || statusStr.equals("7")
 					|| statusStr.equals("2")) {
 				return true;
 			}
 		}
 		return false;
 	}

    @Override
    public int getCount() {
        // A null list yields an empty view instead of an exception.
        return orders != null ? orders.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder orderViewHolder;
        inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        try {
            if (convertView == null) {
                // Inflated with a null parent, so the layout root's layout params are not resolved
                // against the list.
                convertView = inflater.inflate(R.layout.my_order_child_order_detail_item, null);
                orderViewHolder = new OrderViewHolder();
                orderViewHolder.orderIdView = (TextView) convertView.findViewById(R.id.tv_child_order_value);
                orderViewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_order_status_value);
                orderViewHolder.sendTimeView = (TextView) convertView.findViewById(R.id.tv_order_send_time_value);
                orderViewHolder.orderLayout = (RelativeLayout) convertView.findViewById(R.id.rl_child_order_id);
                orderViewHolder.productContainer = (LinearLayout) convertView.findViewById(R.id.ll_child_order_product);
                orderViewHolder.arrowView = (ImageView) convertView.findViewById(R.id.iv_order_detail_cmd);
                // The holder is stored as the tag so that a recycled row skips the findViewById
                // lookups.
                convertView.setTag(orderViewHolder);
            } else {
                orderViewHolder = (OrderViewHolder) convertView.getTag();
            }

            // Keeps orders.get in bindOrderHeader in range; an out-of-range position returns the
            // row unbound.
            if (position > -1 && position < orders.size()) {
                bindOrderHeader(orderViewHolder, position, convertView, parent);
            }
        } catch (Exception e) {
            // Any failure while binding is printed and swallowed, and the row is still returned,
            // possibly only partly bound.
            e.printStackTrace();
        }
        return convertView;
    }

    /*子订单信息Viewholder*/
    public static class OrderViewHolder {
        private TextView orderIdView;//子订单号
        private TextView statusView;//子订单状态
        private TextView sendTimeView;//发送时间
        private RelativeLayout orderLayout;//子订单整体view
        private LinearLayout productContainer;//商品容器
        private ImageView arrowView;//子订单右箭头
    }

    /*商品信息Viewholder*/
    public static class ProductViewHolder {
        private LinearLayout toSingleLayout;//商品整体跳转商品详情
        private LinearLayout repurchaseLayout;//加入购物车
        private LinearLayout evaluateLayout;
        private LinearLayout reportLayout;
        private LinearLayout giftLayout;//赠品布局
        private TextView nameView;//商品名称
        private TextView specView;//商品规格
        private TextView quantityView;//商品数量
        private TextView priceView;//商品价格
        private ImageView imageView;//商品的图片
        private TextView evaluateTextView;
        private View dividerView;
    }

    /**
     * Maps status codes to display text: 1 unpaid, 2 awaiting shipment, 3 awaiting receipt, 4
     * awaiting review, 7 reviewed, 6 delivery failed, 99 cancelling. Any other non-empty code
     * reads as cancelled, and null or empty gives an empty string.
     */
    private String getStatusText(String status, String isPause) {
        String text = "";
        if (!StringUtils.isEmpty(status)) {
            if (status.equals("1")) {
                text = "未付款";
            } else if (status.equals("2")) {
                text = "待发货";
            } else if (status.equals("3")) {
                text = "待收货";
            } else if (status.equals("4")) {
                text = "待评价";
            } else if (status.equals("7")) {
                text = "已评价";
            } else if (status.equals("6")) {
                text = "配送失败";
            } else if (status.equals("99")) {
                text = "取消中";
            } else {
                text = "已取消";
            }
        }
        return text;
    }

    /**
     * 创建商品Viewholder
     */
    private View createProductView(ProductViewHolder holder) {
        // 子订单里的商品信息
        View goodsview = LayoutInflater.from(activity).inflate(R.layout.my_order_product_list_item, null);
        // Each call inflates a new product view and fills the given holder. The holder is never
        // set as a tag, so it lives only for this bind.
        holder.toSingleLayout = (LinearLayout) goodsview.findViewById(R.id.ll_orderform_detail_tosingle);
        holder.repurchaseLayout = (LinearLayout) goodsview.findViewById(R.id.ll_again_purchase);
        holder.nameView = (TextView) goodsview.findViewById(R.id.tv_goodsname);
        holder.specView = (TextView) goodsview.findViewById(R.id.tv_specifications);
        holder.quantityView = (TextView) goodsview.findViewById(R.id.tv_shu_liang);
        holder.priceView = (TextView) goodsview.findViewById(R.id.tv_jia_ge);
        holder.evaluateTextView = (TextView) goodsview.findViewById(R.id.tv_gotoevaluate);
        holder.imageView = (ImageView) goodsview.findViewById(R.id.iv_image);
        holder.evaluateLayout = (LinearLayout) goodsview.findViewById(R.id.ll_evaluate);
        holder.reportLayout = (LinearLayout) goodsview.findViewById(R.id.ll_report);
        holder.giftLayout = (LinearLayout) goodsview.findViewById(R.id.ll_zengpin);
        holder.dividerView = goodsview.findViewById(R.id.product_divide_line);
        return goodsview;
    }

    /**
     * 绑定赠品信息
     */
    private void bindGifts(ProductViewHolder holder, OrderDetailInfoListBean subBean) {
        if (subBean == null)
            return;
        String isHaveGift = subBean.getIs_have_gift();
        if (StringUtils.isEmpty(isHaveGift))
            return;
        // Only "1" means gifts. With a gift list, the spec line is hidden and one row is appended
        // per non-null gift; two gifts with counts 1 and 3 give rows "x 1" and "x 3". With a null
        // list, the spec text is set again instead.
        if (isHaveGift.equals("1")) {
            // 有赠品
            holder.specView.setVisibility(View.GONE);
            List<GiftListBean> giftList = subBean.getGift_list();
            if (giftList != null) {
                int count = giftList.size();
                for (int i = 0; i < count; i++) {
                    GiftListBean gift = giftList.get(i);
                    if (gift == null)
                        continue;
                    View giftItem = LayoutInflater.from(activity).inflate(R.layout.inflater_zeng_pin, null);
                    TextView tv_name = (TextView) giftItem.findViewById(R.id.tv_zeng_pin_name);
                    TextView tv_num = (TextView) giftItem.findViewById(R.id.tv_zeng_pin_num);
                    tv_name.setText(gift.getName());
                    tv_num.setText("x " + gift.getSkuNum());
                    holder.giftLayout.addView(giftItem);
                }
            } else {
                holder.specView.setText(subBean.getSpecifications());
            }
        }
    }

    /**
     * 绑定商品信息
     */
    private void bindProduct(ProductViewHolder holder, OrderDetailInfoListBean subBean, int coord, String status, int sub, String orderId) {
        if (subBean == null)
            return;
        // Plain fields are set first, so bindGifts can then hide the spec line set here. Review
        // and report visibility follow, and listeners are attached last.
        holder.nameView.setText(subBean.getShortname());
        String price = "￥";
        // salePrice is concatenated into a string, formatted by CB_Util.formatStringTwoDecimal,
        // and prefixed with ￥.
        holder.priceView.setText(price + CB_Util.formatStringTwoDecimal(subBean.getSalePrice() + ""));
        holder.quantityView.setText("x " + subBean.getSkuNum());
        holder.specView.setText(subBean.getSpecifications());
        // Cleared before gifts are appended so that only this product's gifts appear.
        holder.giftLayout.removeAllViews();
        String isHaveGift = subBean.getIs_have_gift();
        if (!StringUtils.isEmpty(isHaveGift)) {
            bindGifts(holder, subBean);
        }
        String picUrl = subBean.getUrl();
        if (StringUtils.isEmpty(picUrl)) {
            // Without a URL, the default drawable becomes the background; with one, ImageUtil
            // loads the image and is given the same drawable as its fallback.
            holder.imageView.setBackgroundResource(R.drawable.mo_ren);
        } else {
            ImageUtil.displayImage(picUrl, holder.imageView, R.drawable.mo_ren);
        }
        bindReviewAndReport(holder, subBean);
        bindClickListeners(holder, subBean, coord, status, sub, orderId);
    }

    private void bindReviewAndReport(ProductViewHolder holder, OrderDetailInfoListBean subBean) {
        // The review button needs the order-level reviewEnabled flag. is_review "0" shows it as
        // go-review, "1" shows it as view-review, and any other value or a non-reviewable order
        // hides it.
        if (StringUtils.hasNull(subBean, holder)) {
            return;
        }
        // 商品的评价标记
        String reviewFlag = subBean.getIs_review();
        VLog.i("isreview= " + reviewFlag);
        // 评价
        // 评价标识enable &未评价
        if (true == reviewEnabled && "0".equals(reviewFlag)) {
            holder.evaluateLayout.setVisibility(View.VISIBLE);
            holder.evaluateTextView.setText("去评价");
            // 评价标识enable &已评价
        } else if (true == reviewEnabled && "1".equals(reviewFlag)) {
            holder.evaluateLayout.setVisibility(View.VISIBLE);
            holder.evaluateTextView.setText("查看评价");
        } else {
            holder.evaluateLayout.setVisibility(View.GONE);
        }
        // 检测报告
        if (true == reportEnabled && (subBean.getHas_lot()!=null && subBean.getHas_lot().equalsIgnoreCase("1"))) {
        	holder.reportLayout.setVisibility(View.VISIBLE);
        } else{
        	holder.reportLayout.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners(final ProductViewHolder holder, final OrderDetailInfoListBean subBean, int coord, String status, int sub, String orderId) {
        // Listeners are chosen from the status string itself, matching the flags that
        // bindOrderHeader computed from the same status: evaluate only for codes 4 and 7, report
        // only for 2, 3, 4 and 7. An empty product id leaves the repurchase layout without a
        // listener.
        if (StringUtils.hasNull(subBean, status, holder))
            return;
        String productId = subBean.getProduct_id();
        if (!StringUtils.isEmpty(productId)) {
            OnClickListener addToCartListener = createAddToCartListener(productId, coord);
            holder.repurchaseLayout.setOnClickListener(addToCartListener);
        }
        holder.toSingleLayout.setOnClickListener(createProductClickListener(subBean, coord));
        boolean isReviewable2 = isReviewable(status);
        if (isReviewable2) {
            holder.evaluateLayout.setOnClickListener(createEvaluateListener(subBean, coord, isReviewable2, orderId));
        }
        if (isLogistyable(status)) {
            holder.reportLayout.setOnClickListener(createReportListener(subBean, coord, sub));
        }
    }

    /**
     * Each factory builds a listener that holds this adapter, so the click can reach activity and
     * the shared state. coord is the list row position and becomes part of the tracked event id.
     */
    private OnClickListener createAddToCartListener(String productId, int coord) {
        return new AddToCartListener2(this, productId, coord);
    }

    private OnClickListener createEvaluateListener(OrderDetailInfoListBean subBean, int coord, boolean isReviewable2, String orderId) {
        return new EvaluateClickListener(this, subBean, coord, isReviewable2, orderId);
    }

    private OnClickListener createProductClickListener(OrderDetailInfoListBean subBean, int coord) {
        return new ProductClickListener(this, subBean, coord);
    }

    private OnClickListener createLogisticsListener(String orderId, int coord) {
        return new LogisticsClickListener(this, coord, orderId);
    }

    private OnClickListener createReportListener(OrderDetailInfoListBean subBean, int coord, int sub) {
        return new ReportClickListener(this, subBean, coord);
    }

    /**
     * 绑定商品信息
     */
    private void bindOrderDetails(MyOrderChildOrderListBean info, OrderViewHolder view, int coord) {
        // Status and order id come from the parent order and are passed to every product; i is the
        // product's index within the order.
        if (StringUtils.hasNull(info))
            return;
        List<OrderDetailInfoListBean> orderDetails = info.getOrderDetailList();
        String status = info.getOrderStatus();
        String orderId = info.getOrderId();
        if (orderDetails != null && orderDetails.size() > 0) {
            // 遍历增加商品信息的view
            int size = orderDetails.size();
            for (int i = 0; i < size; i++) {
                OrderDetailInfoListBean subBean = orderDetails.get(i);
                ProductViewHolder productViewHolder = new ProductViewHolder();
                View goodsView = createProductView(productViewHolder);
                bindProduct(productViewHolder, subBean, coord, status, i, orderId);
                // The divider shows only between products: with three products, indexes 0 and 1
                // show it and index 2 hides it.
                if (i < size - 1) {
                    productViewHolder.dividerView.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.dividerView.setVisibility(View.GONE);
                }
                // Product views are appended to the header's container, which bindOrderHeader
                // empties beforehand.
                view.productContainer.addView(goodsView);
            }
        }
    }

    /**
     * 绑定子订单显示
     */
    private void bindOrderHeader(OrderViewHolder holder, int position, View view, ViewGroup parent) {
        MyOrderChildOrderListBean info = orders.get(position);
        if (info != null) {
            holder.orderIdView.setText(info.getOrderId());
            holder.sendTimeView.setText(info.getBookDate());
            String status = getStatusText(info.getOrderStatus(), info.getIsPause());
            holder.statusView.setText(status);
            // 判断订单是否能评价
            reviewEnabled = isReviewable(info.getOrderStatus());
            reportEnabled = isLogistyable(info.getOrderStatus());
            // A recycled row still holds the previous order's product views, so the container is
            // emptied before rebinding.
            holder.productContainer.removeAllViews();
            if (isDelieverable(info.getOrderStatus())) {
                holder.arrowView.setVisibility(View.VISIBLE);
                OnClickListener listener = createLogisticsListener(info.getOrderId(), position);
                holder.orderLayout.setOnClickListener(listener);
            } else {
                holder.arrowView.setVisibility(View.GONE);
                // The listener is cleared because a recycled row may still carry one from a
                // deliverable order.
                holder.orderLayout.setOnClickListener(null);
            }
            bindOrderDetails(info, holder, position);
        }
    }

    /**
     * Splits the report URL on commas and opens ZalriMexPinKongActivity with the pieces as a
     * String array under "urls", inside an extra named "bundle"; for example, "a,b" becomes ["a",
     * "b"]. The no-report toast shows instead when Utility.stringIsNull accepts the url, when the
     * split yields no elements (as with ","), or when any exception occurs.
     */
    final void showReport(String url) {
        try {
            VLog.i(url);
            if (Utility.stringIsNull(url)) {
                CustomToast.showStatusToast(activity, "该商品无检测报告", false);
                return;
            }
            String[] array = url.split(",");
            if (array.length == 0) {
                CustomToast.showStatusToast(activity, "该商品无检测报告", false);
                return;
            }
            Intent jumpInfo = new Intent(activity, ZalriMexPinKongActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("urls", array);
            jumpInfo.putExtra("bundle", bundle);
            activity.startActivity(jumpInfo);
        } catch (Exception e) {
            CustomToast.showStatusToast(activity, "该商品无检测报告", false);
        }
    }

}
