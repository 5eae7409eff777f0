/*
 * Binds product entries to the goods-list row layout, showing specifications, name, a
 * yuan-prefixed unit price, an "x"-prefixed quantity, a rounded line total, and an image loaded
 * from the product url as given. getView reuses recycled rows through a holder in the tag. The
 * public static roundToTwoDecimals rounds the total. getCount is zero for a null list, and getItem
 * and getItemId return null and 0.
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

import com.zalrimex.bean.ProductInfoBean;
import com.zalrimex.chunbomall.R;

import java.math.BigDecimal;
import java.util.List;

import org.kymjs.kjframe.KJBitmap;

public class ProductListAdapter extends BaseAdapter {
    private Context context;
    private KJBitmap imageLoader;
    private List<ProductInfoBean> products;

    public ProductListAdapter(Context context2, List<ProductInfoBean> products2) {
        this.context = context2;
        this.products = products2;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public int getCount() {
        return this.products != null ? this.products.size() : 0;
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
     * Caches the row's six child views so recycled rows skip findViewById.
     */
    class ProductViewHolder {
        private ImageView imageView;
        private TextView nameView;
        private TextView priceView;
        private TextView quantityView;
        private TextView standardView;
        private TextView totalView;

        ProductViewHolder() {
            Class<Hack> hackClass = Hack.class;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.activity_goods_list_item, null);
            holder = new ProductViewHolder();
            holder.standardView = convertView.findViewById(R.id.tv_goods_standard);
            holder.nameView = convertView.findViewById(R.id.tv_goodsname);
            holder.priceView = convertView.findViewById(R.id.tv_price);
            holder.quantityView = convertView.findViewById(R.id.tv_num);
            holder.totalView = convertView.findViewById(R.id.total_price);
            holder.imageView = convertView.findViewById(R.id.iv_goods_list_item);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        holder.standardView.setText(this.products.get(position).getSpecifications());
        holder.nameView.setText(this.products.get(position).getName());
        // The unit price is shown unrounded; for example, 12.5 gives "￥12.5".
        holder.priceView.setText("￥" + this.products.get(position).getZalrimex_price());
        holder.quantityView.setText("x" + this.products.get(position).getQuantity());
        TextView textView = holder.totalView;
        float zalrimex_price = this.products.get(position).getZalrimex_price();
        // The total is quantity times zalrimex_price in float, then rounded. For example, 7 × 1.3f
        // gives a float just under 9.1, which is shown as "￥9.1".
        textView.setText("￥" + roundToTwoDecimals(((float) this.products.get(position).getQuantity()) * zalrimex_price));
        // A new loader is created on each getView call and stored in the field.
        this.imageLoader = KJBitmap.create();
        String imgUrl = this.products.get(position).getUrl();
        // Unlike OrderGoodsAdapter, the url is loaded as is, with no size suffix or host prefix. A
        // null url clears the image and sets the default background, so a recycled row keeps no
        // old picture.
        if (this.products.get(position).getUrl() != null) {
            this.imageLoader.display(holder.imageView, imgUrl, R.drawable.mo_ren);
        } else {
            holder.imageView.setImageDrawable(null);
            holder.imageView.setBackgroundResource(R.drawable.mo_ren);
        }
        return convertView;
    }

    /**
     * Widens the float to double, rounds to two decimals with mode 4 (ROUND_HALF_UP), narrows the
     * result back to float, and prints it to standard output. For example, 2.675f widens to about
     * 2.67499995, so it rounds to 2.67, not 2.68.
     */
    public static float roundToTwoDecimals(float d) {
        float f = (float) new BigDecimal((double) d).setScale(2, 4).doubleValue();
        System.out.println(f);
        return f;
    }
}
