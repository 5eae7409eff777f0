/*
 * Shows a list of GiftCardDetailBean entries, one card per row. getView inflates
 * use_zalrimex_card_lv_item only when no view is recycled and caches its child views in a
 * GiftCardViewHolder kept in the view tag. It then writes the card's texts and attaches a click
 * listener that knows this adapter and the row position.
 */
package com.zalrimex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrimex.bean.GiftCardDetailBean;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;

import java.util.List;

/**
 * 礼品卡列表
 */
public class GiftCardAdapter extends BaseAdapter {

    List<GiftCardDetailBean> items;
    CB_Activity activity;
    public GiftCardAdapter(List<GiftCardDetailBean> items, CB_Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked to read from a null items.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // No item objects or ids are exposed; getView reads row data straight from items by
        // position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup) {
        GiftCardViewHolder holder = null;
        // A recycled view brings its holder back through getTag. That is why every text and the
        // listener below are written again on each call.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.use_zalrimex_card_lv_item, null);
            holder = new GiftCardViewHolder();
            holder.cardLayout = (LinearLayout) view.findViewById(R.id.ll_card);
            holder.faceValue = (TextView) view.findViewById(R.id.tv_coupon_parse);
            holder.startDate = (TextView) view.findViewById(R.id.tv_cb_card_start_date);
            holder.endDate = (TextView) view.findViewById(R.id.tv_cb_card_end_date);
            holder.remainValue = (TextView) view.findViewById(R.id.tv_cb_card_yu_e);
            holder.cardCode = (TextView) view.findViewById(R.id.tv_cb_card_code);
            view.setTag(holder);
        } else {
            holder = (GiftCardViewHolder) view.getTag();
        }
        // Face value gets the 元 suffix, so 50 shows "50元". Concatenating "" turns whatever
        // getStart_date returns into text, with null becoming "null".
        holder.faceValue.setText(items.get(position).getFace_value() + "元");
        holder.startDate.setText(items.get(position).getStart_date() + "");
        holder.endDate.setText(items.get(position).getEnd_date());
        holder.remainValue.setText(items.get(position).getRemain_value());
        holder.cardCode.setText(items.get(position).getCard_code());
        // A new listener on every bind stops a recycled layout from keeping the position of the
        // row it showed before.
        holder.cardLayout.setOnClickListener(new GiftCardClickListener(this,position));
        return view;
    }

    class GiftCardViewHolder {
        private LinearLayout cardLayout;
        private TextView faceValue;
        private TextView startDate;
        private TextView endDate;
        private TextView remainValue;
        private TextView cardCode;
    }
}
