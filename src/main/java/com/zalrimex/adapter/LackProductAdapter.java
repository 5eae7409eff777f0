/*
 * Renders a list of LackProductBean rows, each showing name, quantity and price, using a
 * view-holder pattern so recycled rows skip the findViewById lookups. getView resets the presale
 * icon and gift area to hidden on every bind, and hides the divider only on the last row.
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

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.LackProductBean;
import com.zalrimex.chunbomall.R;

import java.util.List;

/**
 * 描述：缺货商品适配器
 */
public class LackProductAdapter extends BaseAdapter {


    private Context context;
    /**
     * Read directly by getCount and getView; a null list shows an empty adapter rather than
     * throwing.
     */
    List<LackProductBean> items;

    public LackProductAdapter(Context context, List<LackProductBean> items) {
        this.context = context;
        this.items = items;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder = null;
        if (convertView == null) {
            // A new row is inflated only when there is no recycled view, and its looked-up
            // children are cached in the tag for later binds.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_write_order_form_detail, null);
            itemHolder = new ItemHolder();
            itemHolder.nameText = (TextView) convertView.findViewById(R.id.tv_detail_name);
            itemHolder.numText = (TextView) convertView.findViewById(R.id.tv_detail_num);
            itemHolder.priceText = (TextView) convertView.findViewById(R.id.tv_detail_price);
            itemHolder.yushouIcon = (ImageView) convertView.findViewById(R.id.iv_yushou);
            itemHolder.yushouLayout = (RelativeLayout) convertView.findViewById(R.id.rl_yushou);
            itemHolder.giftLayout = (LinearLayout) convertView.findViewById(R.id.ll_zeng_pin);
            itemHolder.lineView = convertView.findViewById(R.id.view_line);
            convertView.setTag(itemHolder);

        } else {
            // A recycled row already carries the holder set in the branch above, so its children
            // are reused without another lookup.
            itemHolder = (ItemHolder) convertView.getTag();
        }
        // Both are reset on every bind because a recycled row keeps whatever visibility it had
        // before.
        itemHolder.yushouIcon.setVisibility(View.GONE);
        itemHolder.giftLayout.setVisibility(View.GONE);
        itemHolder.nameText.setText(items.get(position).getName());
        // Appending "" turns the number into a String; passing an int to setText would be taken as
        // a string resource id.
        itemHolder.numText.setText(items.get(position).getSku_num() + "");
        itemHolder.priceText.setText(items.get(position).getPrice() + "");
        // Only the final row drops its divider; the else branch restores it, since a recycled view
        // may come from a former last row.
        if (position == getCount() - 1) {
            itemHolder.lineView.setVisibility(View.GONE);
        } else {
            itemHolder.lineView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Cached child views of one row, stored as the row's tag.
     */
    class ItemHolder {
        private TextView titleText;
        private TextView nameText;// 商品名称
        private TextView numText;// 数量
        private TextView priceText;// 价格
        private TextView priceTitleText;
        private RelativeLayout yushouLayout;// 预售区域
        private ImageView iconImage;
        private ImageView yushouIcon; // 预售标志
        private View lineView;
        private LinearLayout giftLayout;

        ItemHolder() {
            Class<Hack> hackClass = Hack.class;
        }

    }

}
