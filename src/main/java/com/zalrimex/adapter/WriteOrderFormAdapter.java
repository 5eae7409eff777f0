/*
 * Renders the order form's package list, one row per ProductInfoListBean. Each row has a header
 * with title, item count and fold state, the package's product rows with gifts and prices, and a
 * delivery section. Fold state is kept in flags, one entry per package, and ExpandToggleListener
 * flips it. The delivery section's modify button runs ProductDateClickListener, which calls
 * showTimeDialog, and the dialog's DateSelectCallback writes the chosen date, time and day back
 * into the bean and the row's holder. timeList holds the selectable time slots; its first entry is
 * the time shown for timed packages.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.tools.StringUtils;
import com.zalrimex.activity.OrderTimeSelectDialog;
import com.zalrimex.bean.GiftDetailBean;
import com.zalrimex.bean.ProductInfoBean;
import com.zalrimex.bean.ProductInfoListBean;
import com.zalrimex.chunbomall.R;

import java.util.ArrayList;
import java.util.List;

public class WriteOrderFormAdapter extends BaseAdapter {

    private Context context;

    // 每个包裹的商品列表是否处于折叠状态
    List<Boolean> flags = new ArrayList<Boolean>();
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_BODY = 2;
    private static final int VIEW_TYPE_FOOTER = 3;

    /**
     * Adapter rows map one to one onto these entries, and DateSelectCallback edits them in place.
     */
    List<ProductInfoListBean> productInfoListBeanList;

    /**
     * Null when built through the two-argument constructor, until updateData supplies a list.
     */
    List<String> timeList;

    public List<ProductInfoListBean> getProductInfoListBeanList() {
        return productInfoListBeanList;
    }

    /**
     * Leaves timeList null, so no default time is shown until updateData runs.
     */
    public WriteOrderFormAdapter(List<ProductInfoListBean> productInfoListBeanList, Context context) {
        this.productInfoListBeanList = productInfoListBeanList;
        this.context = context;
        initFlags();
    }

    /**
     * Replaces both lists and redraws; flags is reset to one false (expanded) entry per package.
     */
    public void updateData(List<ProductInfoListBean> productInfoListBeanList, List<String> timeList) {
        this.productInfoListBeanList = productInfoListBeanList;
        this.timeList = timeList;

        // Clearing first keeps flags the same length as the new list. initFlags alone would append
        // after the old entries.
        flags.clear();
        initFlags();

        this.notifyDataSetChanged();
    }

    public WriteOrderFormAdapter(List<ProductInfoListBean> productInfoListBeanList, List<String> timeList, Context context) {
        this.productInfoListBeanList = productInfoListBeanList;
        this.context = context;
        this.timeList = timeList;

        initFlags();
    }

    /**
     * Adds one false (expanded) entry per package. With a null list, flags stays empty.
     */
    private void initFlags() {
        if (productInfoListBeanList != null) {
            int size = productInfoListBeanList.size();
            for (int i = 0; i < size; i++) {
                flags.add(false);
            }
        }
    }

    @Override
    public int getCount() {
        return productInfoListBeanList != null ? productInfoListBeanList.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderFormHolder holder;
        // The first use of a row inflates the layout and caches its views in the tag. The delivery
        // views are looked up inside standardDeliveryLayout.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_writeorderform, null);
            holder = new OrderFormHolder();
            holder.orderNumText = (TextView) convertView.findViewById(R.id.tv_orderform_num);
            holder.productNumText = (TextView) convertView.findViewById(R.id.tv_product_num);
            holder.productContainer = (LinearLayout) convertView.findViewById(R.id.ll_write_orderform_list_fenbao);
            holder.blankView = convertView.findViewById(R.id.view_blank);
            holder.tipLayout = (RelativeLayout) convertView.findViewById(R.id.rl_orderform_tip);
            holder.openIcon = (ImageView) convertView.findViewById(R.id.iv_open);

            holder.standardDeliveryLayout = (RelativeLayout) convertView.findViewById(R.id.rl_standard_delivery);
            holder.tipText = (TextView) holder.standardDeliveryLayout.findViewById(R.id.tv_tip);
            holder.timeText = (TextView) holder.standardDeliveryLayout.findViewById(R.id.tv_time);
            holder.dayText = (TextView) holder.standardDeliveryLayout.findViewById(R.id.tv_day);

            holder.lateLayout = (LinearLayout) convertView.findViewById(R.id.ll_late);
            holder.lateText = (TextView) convertView.findViewById(R.id.tv_late);

            holder.lineView = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        } else {
            holder = (OrderFormHolder) convertView.getTag();
        }

        // The header is bound for every row. The product and delivery parts are bound only when
        // the package has a product list.
        bindHeader(holder, position);

        List<ProductInfoBean> productInfoBeanList = productInfoListBeanList.get(position).getProduct_list();
        if (productInfoBeanList != null) {

            bindProducts(holder, productInfoBeanList);

            bindDelivery(holder, position);

        }
        return convertView;
    }

    private void bindDelivery(OrderFormHolder holder, int position) {
        int is_timing = productInfoListBeanList.get(position).getIs_timing();
        // is_timing 3 hides both delivery layouts.
        if (3 == is_timing) {
            holder.lateLayout.setVisibility(View.GONE);
            holder.standardDeliveryLayout.setVisibility(View.GONE);
        } else {
            // isShortWait "1" shows the late layout with the raw, unformatted bookDate instead of
            // the standard section.
            if ("1".equals(productInfoListBeanList.get(position).getIsShortWait())) {
                holder.lateLayout.setVisibility(View.VISIBLE);
                holder.lateText.setText("" + productInfoListBeanList.get(position).getBookDate());
                holder.standardDeliveryLayout.setVisibility(View.GONE);
            } else {
                holder.lateLayout.setVisibility(View.GONE);
                holder.standardDeliveryLayout.setVisibility(View.VISIBLE);
                holder.tipText.setText("配送时间");
                // The modify button gets a new listener on every bind, so it refers to this row's
                // position and holder.
                bindModifyButton(holder.standardDeliveryLayout, position, holder, false);

                String bookDate = formatBookDate(productInfoListBeanList.get(position).getBookDate());
                String bookTime = "";
                // Only is_timing 1 shows a time, the first slot in timeList. Other modes show the
                // date followed by a space.
                if (1 == is_timing && timeList != null && timeList.size() > 0) {
                    bookTime = timeList.get(0);
                }

                holder.timeText.setText(bookDate + " " + bookTime);

                String bookDay = productInfoListBeanList.get(position).getBookDay();
                // bindBookDay switches on the value, so it is called only with a non-empty string.
                // Switching on a null String throws NullPointerException.
                if (bookDay == null || "".equals(bookDay)) {
                    holder.dayText.setVisibility(View.GONE);
                } else {
                    bindBookDay(bookDay, holder);
                }
            }
        }
    }

    private void bindModifyButton(ViewGroup layout, int position, OrderFormHolder holder, boolean is_other_give) {
        if (layout != null) {
            TextView modifyButton = (TextView) layout.findViewById(R.id.tv_modify);
            final int dateIndex = position;
            final OrderFormHolder holder1 = holder;
            int is_timing = productInfoListBeanList.get(position).getIs_timing();
            // The position serves both as the package index for tracking and as the index used to
            // find the bean.
            modifyButton.setOnClickListener(new ProductDateClickListener(this, dateIndex, dateIndex, is_timing, holder1));
        }
    }

    /**
     * "1" shows 明天 (tomorrow) and "2" shows 后天 (the day after). Any other value hides the label
     * and clears its text. The caller must pass a non-null value.
     */
    void bindBookDay(String bookDay, OrderFormHolder holder) {
        String day = "";
        switch (bookDay) {
            case "1":
                day = "明天";
                holder.dayText.setVisibility(View.VISIBLE);
                break;
            case "2":
                day = "后天";
                holder.dayText.setVisibility(View.VISIBLE);
                break;
            default:
                holder.dayText.setVisibility(View.GONE);
                break;
        }
        holder.dayText.setText(day);
    }

    final String formatBookDate(String bookDate) {
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(bookDate)) {
            // Expects month, "-", day, then a weekday part starting with "周". For "3-15周三", index
            // 1 gives "3月", weekIndex 4 adds "15日", then "（周三）" follows, giving "3月15日（周三）".
            int index = bookDate.indexOf("-");
            // Without a "-", the result is "", the same as for null or empty input.
            if (index >= 0) {
                sb.append(bookDate.substring(0, index));
                sb.append("月");
                int weekIndex = bookDate.indexOf("周");
                // The day is added only when at least one character sits between the dash and "周",
                // so "3-周三" gives "3月（周三）".
                if (index + 1 < weekIndex && weekIndex > 0) {
                    sb.append(bookDate.substring(index + 1, weekIndex));
                    sb.append("日");
                }
                // The weekday runs from "周" to the end of the string, wrapped in full-width
                // parentheses. Without "周", "3-15" gives just "3月".
                if (weekIndex >= 0) {
                    int weekEnd = bookDate.length();
                    sb.append("（");
                    sb.append(bookDate.substring(weekIndex, weekEnd));
                    sb.append("）");
                }
            }
        }
        return sb.toString();
    }

    private void bindProducts(OrderFormHolder holder, List<ProductInfoBean> productInfoBeanList) {
        // Emptying the container first stops a recycled row from keeping the previous package's
        // product views.
        holder.productContainer.removeAllViews();
        for (int i = 0; i < productInfoBeanList.size(); i++) {
            View deliveryBaseView = LayoutInflater.from(context).inflate(R.layout.item_write_order_form_detail, null);
            // These holder fields are reassigned for each product, so after the loop they point at
            // the last product's views. Each product's values are set through them before the next
            // one.
            holder.detailNameText = (TextView) deliveryBaseView.findViewById(R.id.tv_detail_name);
            holder.detailNumText = (TextView) deliveryBaseView.findViewById(R.id.tv_detail_num);
            holder.detailPriceText = (TextView) deliveryBaseView.findViewById(R.id.tv_detail_price);

            holder.yushouIcon = (ImageView) deliveryBaseView.findViewById(R.id.iv_yushou);
            holder.yushouLayout = (RelativeLayout) deliveryBaseView.findViewById(R.id.rl_yushou);

            holder.giftContainer = (LinearLayout) deliveryBaseView.findViewById(R.id.ll_zeng_pin);

            //单品赠品
            if (productInfoBeanList.get(i).getIs_gift().equals("1")) {
                holder.giftContainer.setVisibility(View.VISIBLE);
                // getIs_gift must be non-null, since equals is called on it. Each gift gets its
                // own inflated row, with its price shown as 0.00.
                List<GiftDetailBean> giftDetailBeanList = productInfoBeanList.get(i).getGift_list();

                for (int j = 0; j < giftDetailBeanList.size(); j++) {
                    View giftBaseView = LayoutInflater.from(context).inflate(R.layout.inflater_zeng_pin, null);
                    TextView nameText = (TextView) giftBaseView.findViewById(R.id.tv_zeng_pin_name);
                    TextView numText = (TextView) giftBaseView.findViewById(R.id.tv_zeng_pin_num);
                    TextView priceText = (TextView) giftBaseView.findViewById(R.id.tv_zeng_pin_price);
                    nameText.setText(giftDetailBeanList.get(j).getName());
                    numText.setText("×" + giftDetailBeanList.get(j).getQuantity());
                    priceText.setText(context.getString(R.string.price, "0.00"));
                    holder.giftContainer.addView(giftBaseView);
                }
            } else {
                holder.giftContainer.setVisibility(View.GONE);
            }

            // Sale type "4" shows both presale views whatever isShortWait holds. getSaleType and
            // getIsShortWait must be non-null here.
            if (productInfoBeanList.get(i).getSaleType().equals("4") && productInfoBeanList.get(i).getIsShortWait().equals("1")) {
                holder.yushouIcon.setVisibility(View.VISIBLE);
                holder.yushouLayout.setVisibility(View.VISIBLE);
            } else if (productInfoBeanList.get(i).getSaleType().equals("4") && !productInfoBeanList.get(i).getIsShortWait().equals("1")) {
                holder.yushouIcon.setVisibility(View.VISIBLE);
                holder.yushouLayout.setVisibility(View.VISIBLE);
            } else {
                holder.yushouIcon.setVisibility(View.GONE);
                holder.yushouLayout.setVisibility(View.GONE);
            }

            holder.detailNameText.setText(productInfoBeanList.get(i).getName());
            holder.detailNumText.setText("×" + productInfoBeanList.get(i).getQuantity());
            // is_limit "0" shows the zalrimex price; any other value shows the sale price.
            if ("0".equals(productInfoBeanList.get(i).getIs_limit())) {
                holder.detailPriceText.setText(context.getString(R.string.price_f, productInfoBeanList.get(i).getZalrimex_price()));
            } else {
                holder.detailPriceText.setText(context.getString(R.string.price_f, productInfoBeanList.get(i).getSale_price()));
            }


            holder.productContainer.addView(deliveryBaseView);
        }
    }

    /**
     * 绑定包裹标题、商品件数和折叠状态
     */
    private void bindHeader(OrderFormHolder holder, int position) {
        // With several packages, the title carries a 1-based package number; position 0 shows 包裹1.
        // A single package gets the plain title.
        if ((productInfoListBeanList.size() > 1)) {
            holder.orderNumText.setText("配送信息-包裹" + (position + 1) + "  ");
        } else if (productInfoListBeanList.size() == 1) {
            holder.orderNumText.setText("配送信息");
        }

        holder.productNumText.setText("共" + productInfoListBeanList.get(position).getProduct_nums() + "件");
        // True means collapsed: products hidden, divider and blank spacer shown, and the
        // down-arrow icon.
        if (flags.get(position)) {
            holder.productContainer.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.VISIBLE);
            holder.blankView.setVisibility(View.VISIBLE);
            holder.openIcon.setImageResource(R.drawable.shaixuandown);
        } else {
            holder.productContainer.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.GONE);
            holder.openIcon.setImageResource(R.drawable.fold_switch);
            holder.blankView.setVisibility(View.GONE);
        }

        // A new toggle listener is attached on each bind so it holds the current position and
        // holder.
        holder.tipLayout.setOnClickListener(new ExpandToggleListener(this, position, holder));
    }

    /**
     * productContainer, timeText, dayText and lineView are package-visible because
     * ExpandToggleListener and DateSelectCallback update them directly.
     */
    class OrderFormHolder {
        private TextView orderNumText;
        private TextView productNumText;
        LinearLayout productContainer;
        private View blankView;
        private RelativeLayout tipLayout;
        private ImageView openIcon;
        private RelativeLayout standardDeliveryLayout;
        private TextView tipText;
        TextView timeText;
        TextView dayText;
        private RelativeLayout yushouLayout;
        private ImageView yushouIcon;
        View lineView;
        private LinearLayout lateLayout;
        private TextView lateText;
        private TextView detailNameText;
        private TextView detailNumText;
        private TextView detailPriceText;
        private LinearLayout giftContainer;
    }

    void showTimeDialog(int i, List<String> timeList, int isTiming, OrderTimeSelectDialog.TimeSelectListener callback) {
        List<String> defaultTimeList = new ArrayList<String>();
        // Only isTiming 1 gives the dialog the time slots. Any other mode passes an empty list.
        if (1 == isTiming) {
            defaultTimeList = timeList;
        }

        // The dialog gets the package's date list, its current bookDate and bookTime, the
        // callback, and the package index i.
        OrderTimeSelectDialog orderTimeSelectDialog = new OrderTimeSelectDialog(context, productInfoListBeanList.get(i).getDate_list(), defaultTimeList, productInfoListBeanList.get(i).getBookDate(), productInfoListBeanList.get(i).getBookTime(), callback, i);
        orderTimeSelectDialog.show();
    }

}
