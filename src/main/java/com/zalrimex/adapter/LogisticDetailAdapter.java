/*
 * Renders a logistics tracking timeline from LogisticDetailBean entries. An entry whose status is
 * the "ShowLastItem" marker shows only company and waybill, while other entries show event text, a
 * dialable phone number cut out of that text, and a date. The entry whose status equals
 * highlightStatus also gets a nested ListView of OrderProductBean rows from ReportListAdapter,
 * sized by measureListHeight to show in full, plus a timeline line stretched to that height.
 * lastClickTime is shared with ReportOpenListener to debounce report clicks.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrimex.bean.LogisticDetailBean;
import com.zalrimex.bean.OrderProductBean;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.common.tools.StringUtils;

import java.util.List;

public class LogisticDetailAdapter extends BaseAdapter {

    /**
     * getCount treats null as empty, but getItem and getView read it without a null check.
     */
    private List<LogisticDetailBean> details;
    Context context;
    /**
     * Set only by the four-argument constructor; ReportListAdapter shows zero rows when it is
     * null.
     */
    private List<OrderProductBean> products;
    /**
     * TextUtils.equals treats two nulls as equal, so with the two-argument constructor every entry
     * whose status is null takes the highlighted branch.
     */
    private String highlightStatus;
    /**
     * Milliseconds of the last accepted report click, written by ReportOpenListener; starting at 0
     * lets the first click pass the one-second check.
     */
    long lastClickTime = 0;

    public LogisticDetailAdapter(List<LogisticDetailBean> details, Context context) {

        this.details = details;
        this.context = context;
    }

    public LogisticDetailAdapter(List<LogisticDetailBean> details, Context context, List<OrderProductBean> products, String status) {

        this.details = details;
        this.context = context;
        this.products = products;
        this.highlightStatus = status;
    }

    @Override
    public int getCount() {
        return details != null ? details.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored, so every field is set
        // fresh and nothing carries over from a recycled row.
        convertView = View.inflate(context, R.layout.item_wu_liu_gen_zong, null);
        LogisticViewHolder holder = new LogisticViewHolder();
        holder.companyView = (TextView) convertView.findViewById(R.id.tv_deliveryCompany);
        holder.waybillView = (TextView) convertView.findViewById(R.id.tv_wayBillNo);
        holder.phoneLayout = (RelativeLayout) convertView.findViewById(R.id.rl_phone);
        holder.detailView = (TextView) convertView.findViewById(R.id.tv_detail_one);
        holder.dateView = (TextView) convertView.findViewById(R.id.tv_detail_three);
        holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
        holder.phoneTextView = (TextView) convertView.findViewById(R.id.tv_phone_text);
        holder.reportList = (ListView) convertView.findViewById(R.id.lv_report);
        holder.lineView = convertView.findViewById(R.id.view_line);
        holder.markerView = (ImageView) convertView.findViewById(R.id.iv_mao_dian);
        holder.lastItemLayout = (LinearLayout) convertView.findViewById(R.id.ll_logistic_last);
        holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_logistic_content);

        convertView.setTag(holder);
        if ("ShowLastItem" == details.get(position).getStatus()) {//是否显示最后一个运单号和物流公司的信息

            // The summary layout puts the content field in the company view and the date field in
            // the waybill view.
            holder.companyView.setText(details.get(position).getDeliveryContent() + "");
            holder.waybillView.setText(details.get(position).getDeliveryDate() + "");

            holder.lastItemLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);

        } else {
            //显示以下内容
            holder.lastItemLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);

            // The content must be non-null here; the position found by indexOf splits it into
            // descriptive text before it and a phone number after it.
            String str = details.get(position).getDeliveryContent();
            int indexOf = str.indexOf("");

            // Without a match the phone row is hidden, no dial listener is set, and the whole text
            // goes to detailView.
            if (indexOf == -1) {
                holder.phoneLayout.setVisibility(View.GONE);
                holder.detailView.setText(str);
            } else {//分割字符串，各自放置
                // The character just before the match is trimmed and tested, and when it passes
                // either check it is left out of the text shown.
                if ("".equals(str.substring(indexOf - 1, indexOf).trim()) || "".equals(str.substring(indexOf - 1, indexOf).trim())) {
                    holder.detailView.setText(str.substring(0, indexOf - 1));
                } else {
                    holder.detailView.setText(str.substring(0, indexOf));
                }
                //文案和号码
                holder.phoneView.setText(str.substring(indexOf + 5));
                bindDialClick(holder.phoneView);
            }

            holder.dateView.setText(details.get(position).getDeliveryDate());


            if (TextUtils.equals(highlightStatus, details.get(position).getStatus())) {
                holder.reportList.setVisibility(View.VISIBLE);

                // A fresh ReportListAdapter is built on each bind, sharing the products list and
                // giving ReportOpenListener this adapter as owner for the debounce time.
                ReportListAdapter adapter = new ReportListAdapter(products, context);

                holder.reportList.setAdapter(adapter);
                holder.reportList.setDividerHeight(1);

                holder.lineView.setVisibility(View.VISIBLE);

                // Measured after setAdapter because measureListHeight reads that adapter; the same
                // height goes to lineView so the line spans the product list.
                int height = measureListHeight(holder.reportList);

                ViewGroup.LayoutParams layoutParams = holder.lineView.getLayoutParams();
                layoutParams.height = height;
                holder.lineView.setLayoutParams(layoutParams);

                holder.markerView.setBackgroundResource(R.drawable.logistic_five_star);

                holder.detailView.setBackgroundResource(R.drawable.logistics_qiqiu);
                holder.detailView.setTextColor(Color.parseColor(""));
                // badgeCount at or below 18 picks left padding 27, above it 55; only this
                // highlighted branch adds right padding 40 to detailView.
                if (AppGlobals.badgeCount <= 18) {
                    holder.dateView.setPadding(27, 0, 0, 0);
                    holder.phoneTextView.setPadding(27, 0, 0, 0);
                    holder.detailView.setPadding(27, 0, 40, 0);
                } else {
                    holder.dateView.setPadding(55, 0, 0, 0);
                    holder.phoneTextView.setPadding(55, 0, 0, 0);
                    holder.detailView.setPadding(55, 0, 40, 0);
                }
            } else {
                // Other entries hide the nested list and line and use the plain marker, so a
                // highlighted look never lingers.
                holder.markerView.setBackgroundResource(R.drawable.mao_dian);

                holder.detailView.setBackgroundColor(0x00ffff00);
                holder.detailView.setTextColor(Color.parseColor(""));
                holder.reportList.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
                if (AppGlobals.badgeCount <= 18) {
                    holder.dateView.setPadding(27, 0, 0, 0);
                    holder.phoneTextView.setPadding(27, 0, 0, 0);
                    holder.detailView.setPadding(27, 0, 0, 0);
                } else {
                    holder.dateView.setPadding(55, 0, 0, 0);
                    holder.phoneTextView.setPadding(55, 0, 0, 0);
                    holder.detailView.setPadding(55, 0, 0, 0);
                }
            }
        }
        return convertView;
    }

    /**
     * The new PhoneDialListener reads the TextView's text at click time, so it dials whatever the
     * view shows then.
     */
    private void bindDialClick(TextView phoneText) {
        phoneText.setOnClickListener(new PhoneDialListener(this, phoneText));
    }

    /**
     * 获得ListView的高度
     */
    private int measureListHeight(ListView listView) {
        // Sums each row's height by calling the adapter's getView with no recycled view and
        // measuring with unspecified specs, then adds one divider per gap; e.g. 3 rows of 40 px
        // with divider 1 give 120 + 2 = 122, which is also written to the ListView's layout
        // params.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight(); // 计算子项的高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // An empty adapter gives 0 plus one divider times -1.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度
// params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
        return params.height;
    }

    public class LogisticViewHolder {
        public TextView companyView;// 物流公司
        public TextView waybillView;// 运单号
        public TextView detailView;
        public TextView dateView;
        public TextView phoneView;
        public RelativeLayout phoneLayout;
        public ListView reportList;
        public View lineView;
        public ImageView markerView;
        public TextView phoneTextView;
        public LinearLayout lastItemLayout;
        public LinearLayout contentLayout;
    }

    /**
     * Lists the products under the highlighted entry and decides per product whether its report
     * button shows; as an inner class, owner reaches the outer adapter's lastClickTime.
     */
    class ReportListAdapter extends BaseAdapter {

        /**
         * Exposes the enclosing adapter to ReportOpenListener, which sits outside this class.
         */
        final LogisticDetailAdapter owner = LogisticDetailAdapter.this;
        List<OrderProductBean> reports;
        Context context;

        public ReportListAdapter(List<OrderProductBean> reports, Context context) {
            this.reports = reports;
            this.context = context;
        }

        @Override
        public int getCount() {
            return reports == null ? 0 : reports.size();
        }

        @Override
        public Object getItem(int position) {
            return reports == null ? null : reports.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ReportViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.logistics_item, null);
                holder = new ReportViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.reportButton = (RelativeLayout) convertView.findViewById(R.id.rl_show_report);
                convertView.setTag(holder);
            } else {
                holder = (ReportViewHolder) convertView.getTag();
            }
            holder.nameView.setText(reports.get(position).getName());

            String report_url = reports.get(position).getReport_url();
            // has_lot must be non-null when the StringUtils check passes, since it is compared
            // case-insensitively to "1"; report_url is split on commas both here and in
            // ReportOpenListener.
            String has_lot = reports.get(position).getHas_lot();

            if (!StringUtils.isEmpty(new Object[]{}) && has_lot.equalsIgnoreCase("1")) {
                holder.reportButton.setVisibility(View.VISIBLE);
                //根据URL地址，判断是否有检验报告

                if (report_url.split(",").length > 0) {
                    // The listener keeps the position, not the URLs, and reads report_url again
                    // when clicked.
                    ReportOpenListener listener = new ReportOpenListener(this, position);
                    holder.reportButton.setOnClickListener(listener);
                    holder.reportButton.setVisibility(View.VISIBLE);
                } else {
                    holder.reportButton.setVisibility(View.GONE);
                }

            } else {
                // Visibility is set on every path so a recycled row never keeps the button state
                // of an earlier product.
                holder.reportButton.setVisibility(View.GONE);
            }

            return convertView;
        }

        private class ReportViewHolder {
            public TextView nameView;
            public RelativeLayout reportButton;
        }


    }


}
