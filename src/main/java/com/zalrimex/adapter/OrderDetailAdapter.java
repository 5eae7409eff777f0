/*
 * Binds the products of one order to list rows and wires each row's controls to the listener
 * classes in this package. The constructor decides from the page type whether review and report
 * areas may appear. getView inflates or reuses a row, and bindView fills it from orderItems and
 * attaches fresh listeners that capture the row's position. Those listeners read the
 * package-visible fields activity, orderItems, canReview, itemCallback and lastClickTime directly,
 * and ReportListener calls back into showCheckReport. Taps on returnButton and toSingleLayout go
 * out to itemCallback; the other taps are handled within this package.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.tools.StringUtils;
import com.zalrimex.activity.ZalriMexPinKongActivity;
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

/**
 * 订单详情
 */
public class OrderDetailAdapter extends BaseAdapter {

    /**
     * Package-visible so the row listeners can start activities and log events through it.
     */
    CB_Activity activity;
    /**
     * The listeners index this list by position on every tap, so it is the list at tap time, not
     * at bind time, that gets read.
     */
    List<OrderDetailInfoListBean> orderItems;
    ViewClickListener itemCallback;
    private LayoutInflater inflater;
    // 最后一次的点击时间
    protected long lastClickTime = 0;
    /**
     * Set only from pageType; bindView and EvaluateListener both require it before offering the
     * review flow.
     */
    boolean canReview;

    /**
     * 订单状态码为3、4和7 可以看到检测报告
     */
    private boolean showReportButton;

    public OrderDetailAdapter(CB_Activity activity, List<OrderDetailInfoListBean> orderItems, ViewClickListener itemCallback, String pageType) {
        canReview = false;
        //是否展示报告按钮
        showReportButton = false;
        this.activity = activity;
        this.orderItems = orderItems;
        this.itemCallback = itemCallback;
        // A pageType of "4" or "7" enables both the review and report areas, while "3" enables
        // only the report area; null, empty or other values leave both off.
        if (!StringUtils.isEmpty(pageType)) {
            if (pageType.equals("4") || pageType.equals("7")) {
                canReview = true;
            }
            if (pageType.equals("4") || pageType.equals("3")|| pageType.equals("7")) {
                showReportButton = true;
            }
        }
    }

    @Override
    public int getCount() {
        // A null list yields zero rows rather than throwing.
        return orderItems != null ? orderItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No bean is exposed here; bindView and the listeners read orderItems directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        inflater = (LayoutInflater) this.activity.getSystemService(this.activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // A new row looks up its views once into a ViewHolder kept as its tag; recycled rows
            // get that holder back through getTag.
            convertView = inflater.inflate(R.layout.my_order_detail_list_item, null);

            holder = new ViewHolder();
            holder.returnButton = (Button) convertView.findViewById(R.id.bt_turn_back_type);
            holder.toSingleLayout = (LinearLayout) convertView.findViewById(R.id.ll_orderform_detail_tosingle);
            holder.againPurchaseLayout = (LinearLayout) convertView.findViewById(R.id.ll_again_purchase);
            holder.orderFormLayout = (LinearLayout) convertView.findViewById(R.id.ll_orderform);
            holder.goodsName = (TextView) convertView.findViewById(R.id.tv_goodsname);
            holder.specifications = (TextView) convertView.findViewById(R.id.tv_specifications);
            holder.quantity = (TextView) convertView.findViewById(R.id.tv_shu_liang);
            holder.price = (TextView) convertView.findViewById(R.id.tv_jia_ge);
            holder.goToEvaluate = (TextView) convertView.findViewById(R.id.tv_gotoevaluate);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.evaluateLayout = (LinearLayout) convertView.findViewById(R.id.ll_evaluate);
            //食品安全相关
            holder.reportLayout = (LinearLayout) convertView.findViewById(R.id.ll_report);
            // 赠品数量
            holder.giftLayout = (LinearLayout) convertView.findViewById(R.id.ll_zengpin);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions outside the list leave the row as inflated or recycled, unbound.
        if (position > -1 && position < orderItems.size()) {
            bindView(holder, position, convertView, parent);
        }
        return convertView;
    }

    /**
     * 绑定一行订单商品的数据和点击事件
     */
    private void bindView(com.zalrimex.adapter.OrderDetailAdapter.ViewHolder holder, int position, View view, ViewGroup viewGroup) {

        // A null bean skips all binding, listeners included.
        OrderDetailInfoListBean item = orderItems.get(position);
        if (item != null) {

            holder.goodsName.setText(item.getShortname());
            holder.price.setText("￥" + CB_Util.formatStringTwoDecimal(item.getSalePrice()));
            holder.quantity.setText("x " + item.getSkuNum());

            // 是否有赠品
            String is_have_gift = item.getIs_have_gift();
            // 赠品
            String zengpin_name;
            // 赠品数量
            String zengpin_quantity;
            View gift_view;
            TextView gift_name;
            TextView gift_num;
            // 如果存在赠品
            holder.giftLayout.removeAllViews();
            if (!StringUtils.isEmpty(is_have_gift)) {
                // An is_have_gift of "1" hides the specifications text and adds one
                // inflater_zeng_pin view per gift, showing its name and "x <skuNum>"; any other
                // non-empty value shows the specifications instead.
                if (is_have_gift.equals("1")) {
                    holder.specifications.setVisibility(View.GONE);
                    if (item.getGift_list() != null) {
                        int size = item.getGift_list().size();
                        for (int i = 0; i < size; i++) {
                            gift_view = LayoutInflater.from(activity).inflate(R.layout.inflater_zeng_pin, null);
                            gift_name = (TextView) gift_view.findViewById(R.id.tv_zeng_pin_name);
                            gift_num = (TextView) gift_view.findViewById(R.id.tv_zeng_pin_num);
                            zengpin_name = orderItems.get(position).getGift_list().get(i).getName();
                            zengpin_quantity = "x " + orderItems.get(position).getGift_list().get(i).getSkuNum();
                            gift_name.setText(zengpin_name);
                            gift_num.setText(zengpin_quantity);
                            holder.giftLayout.addView(gift_view);
                        }
                    }
                } else {
                    holder.specifications.setVisibility(View.VISIBLE);
                    holder.specifications.setText(orderItems.get(position).getSpecifications());
                }
            }
            // An empty URL clears the image and falls back to the mo_ren background; otherwise
            // ImageUtil loads the URL, with mo_ren passed as well.
            if (StringUtils.isEmpty(item.getUrl())) {
                holder.image.setImageDrawable(null);
                holder.image.setBackgroundResource(R.drawable.mo_ren);
            } else {
                ImageUtil.displayImage(item.getUrl(), holder.image, R.drawable.mo_ren);
            }
            holder.returnButton.setText("");
            String review = orderItems.get(position).getIs_review();
            VLog.i("isreview= " + review);
            // 已经收货的显示去评价
            if (true == canReview && "0".equals(review)) {
                holder.evaluateLayout.setVisibility(View.VISIBLE);
                holder.goToEvaluate.setText("去评价");
            } else if (true == canReview && "1".equals(review)) {
                holder.evaluateLayout.setVisibility(View.VISIBLE);
                holder.goToEvaluate.setText("已评价");
            } else {
                holder.evaluateLayout.setVisibility(View.GONE);
            }

            // The report area needs both the page-level showReportButton and a has_lot of "1", in
            // any letter case, on the bean.
            if (showReportButton) {
                // has_lot=1时有报告
                if (item.getHas_lot() != null && item.getHas_lot().equalsIgnoreCase("1")) {
                    holder.reportLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.reportLayout.setVisibility(View.GONE);
                }
            } else {
                holder.reportLayout.setVisibility(View.GONE);
            }

            int id = holder.returnButton.getId();
            // New listeners are made on every bind, so a recycled row's controls always act on the
            // position that was bound last.
            holder.returnButton.setOnClickListener(new OrderItemButtonListener(OrderDetailAdapter.this, view, viewGroup, position, id));
            int id2 = holder.toSingleLayout.getId();
            holder.toSingleLayout.setOnClickListener(new OrderItemRowListener(OrderDetailAdapter.this, view, viewGroup, position, id2));
            // 再次购买
            holder.againPurchaseLayout.setOnClickListener(new AddToCartListener(OrderDetailAdapter.this, position));
            holder.orderFormLayout.setOnClickListener(new ProductDetailListener(OrderDetailAdapter.this, position));
            // The evaluate listener gets the review flag read here, so it chooses its page from
            // the bind-time value.
            holder.evaluateLayout.setOnClickListener(new EvaluateListener(OrderDetailAdapter.this, position, review));
            holder.reportLayout.setOnClickListener(new ReportListener(OrderDetailAdapter.this, position));

        }
    }

    /**
     * 显示检测报告页面
     */
    final void showCheckReport(String reportID)  {
        // reportID is a comma-separated list. For example, "a,b" opens ZalriMexPinKongActivity
        // with two urls, while ",," splits to an empty array and gets the same no-report toast as
        // a null id. Any exception on the way also ends in that toast.
        try {
            VLog.i(reportID);
            if (Utility.stringIsNull(reportID)) {
                CustomToast.showStatusToast(activity, "该商品无检测报告", false);
            } else {

                String [] tempArray = reportID.split(",");
                if (tempArray.length == 0) {
                    CustomToast.showStatusToast(activity, "该商品无检测报告", false);
                } else {
                    Intent intent = new Intent(activity, ZalriMexPinKongActivity.class);
                    Bundle bundle = new Bundle();
                    // The String array goes in as a Serializable under "urls", nested in a bundle
                    // stored under the extra "bundle".
                    bundle.putSerializable("urls", tempArray);
                    intent.putExtra("bundle",bundle);
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            CustomToast.showStatusToast(activity, "该商品无检测报告", false);
        }
    }

    /**
     * Holds a row's views after a single findViewById pass; getView stores it as the row's tag.
     */
    public static class ViewHolder {
        private Button returnButton;
        private TextView goodsName;
        private TextView specifications;
        private TextView quantity;
        private TextView price;
        private ImageView image;

        private LinearLayout orderFormLayout;
        private LinearLayout toSingleLayout;
        private LinearLayout againPurchaseLayout;
        private LinearLayout evaluateLayout;
        private LinearLayout reportLayout;
        // 赠品数量
        private LinearLayout giftLayout;
        private TextView goToEvaluate;
    }
}
