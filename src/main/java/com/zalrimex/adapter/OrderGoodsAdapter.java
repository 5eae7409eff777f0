/*
 * Binds order detail lines to activity_goods_list_item rows showing specifications, short name,
 * unit price, count, a computed line total and a thumbnail. getView reuses recycled rows through a
 * holder stored in the tag. Price and count are numbers turned into text by appending an empty
 * string, with no currency sign. getCount is zero for a null list, and getItem and getItemId
 * return null and 0.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.OrderDetailListBean;
import com.zalrimex.chunbomall.R;

import java.util.List;

import org.kymjs.kjframe.KJBitmap;

public class OrderGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDetailListBean> goods;
    /**
     * Not set in the constructor. getView creates a new loader on each call before using it.
     */
    private KJBitmap imageLoader;

    public OrderGoodsAdapter(Context context2, List<OrderDetailListBean> goodList) {
        this.context = context2;
        this.goods = goodList;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public int getCount() {
        return this.goods != null ? this.goods.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Caches a row's six child views so recycled rows skip findViewById.
     */
    class OrderGoodsViewHolder {
        private ImageView imageView;
        private TextView nameView;
        private TextView numView;
        private TextView priceView;
        private TextView standardView;
        private TextView totalView;

        OrderGoodsViewHolder() {
            Class<Hack> hackClass = Hack.class;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderGoodsViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.activity_goods_list_item, null);
            holder = new OrderGoodsViewHolder();
            holder.standardView = convertView.findViewById(R.id.tv_goods_standard);
            holder.nameView = convertView.findViewById(R.id.tv_goodsname);
            holder.priceView = convertView.findViewById(R.id.tv_price);
            holder.numView = convertView.findViewById(R.id.tv_num);
            holder.totalView = convertView.findViewById(R.id.total_price);
            holder.imageView = convertView.findViewById(R.id.iv_goods_list_item);
            convertView.setTag(holder);
        } else {
            holder = (OrderGoodsViewHolder) convertView.getTag();
        }
        holder.standardView.setText(this.goods.get(position).getSpecifications());
        holder.nameView.setText(this.goods.get(position).getShortname());
        // Appending "" turns the float price into text; for example, 12.5 shows as "12.5" and 12
        // as "12.0".
        holder.priceView.setText(this.goods.get(position).getZalrimex_price() + "");
        holder.numView.setText(this.goods.get(position).getSkuNum() + "");
        TextView textView = holder.totalView;
        // The total is skuNum times zalrimex_price in float, turned into text by concatenation
        // without rounding. For example, 2 × 12.5 gives "25.0".
        float zalrimex_price = this.goods.get(position).getZalrimex_price();
        textView.setText((((float) this.goods.get(position).getSkuNum()) * zalrimex_price) + "");
        this.imageLoader = KJBitmap.create();
        // With a url, each ".jpg" is replaced by "_200_200.jpg" and a fixed image host is put in
        // front. For example, "a/b.jpg" becomes the host followed by "a/b_200_200.jpg", with
        // R.drawable.mo_ren passed to the loader.
        if (this.goods.get(position).getUrl() != null) {
            String string = this.goods.get(position).getUrl().replace(".jpg", "_200_200.jpg");
            this.imageLoader.display(holder.imageView, "https://img.shop.example/" + string, R.drawable.mo_ren);
        } else {
            // Without a url, the image is cleared first so a recycled row does not keep the
            // previous product's picture, and then the default background is set.
            holder.imageView.setImageDrawable(null);
            holder.imageView.setBackgroundResource(R.drawable.mo_ren);
        }
        return convertView;
    }
}
