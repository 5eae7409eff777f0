/*
 * Fills a list of an order's products, one reusable row per OrderDetailInfoListBean, with image,
 * name, specs, a price pair and a cart-count badge. getView takes the ShoppingItemViewHolder from
 * a recycled row's tag or inflates the row and caches a new one. Then bindProduct fills the
 * fields, calling bindGift and bindCartBadge, and bindClickListeners attaches the two listeners.
 * The listeners read the package-private orders and activity fields back through this adapter. The
 * badge reads shared static state, AppGlobals.cartProducts and FragmentHomeShoppingcart's
 * shopping-bag fields, so it reflects them only as of the last bind.
 */
package com.zalrimex.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrimex.activity.ActivityOrderListDetail;
import com.zalrimex.bean.OrderDetailInfoListBean;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.shopping_cart.BeanSC_product;
import com.zalrimex.page.shopping_cart.FragmentHomeShoppingcart;
import com.zalrimex.util.ShoppingIconUtil;

import java.util.List;

import org.kymjs.kjframe.KJBitmap;

@SuppressLint("ResourceAsColor")
public class OrderDetailAdapter2 extends BaseAdapter {

    /**
     * Holds the caller's list itself, not a copy; both listener classes index into it with the
     * position they captured.
     */
    List<OrderDetailInfoListBean> orders;
    /**
     * Used to inflate rows and resolve colors, and read by both listener classes.
     */
    ActivityOrderListDetail activity = null;
    private KJBitmap bitmap;// 图片加载器

    public OrderDetailAdapter2(List<OrderDetailInfoListBean> orders, ActivityOrderListDetail mactivity) {
        super();
        this.orders = orders;
        this.activity = mactivity;
        this.bitmap = KJBitmap.create();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        if (orders != null) {
            return orders.size();
        }
        return 0;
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
        ShoppingItemViewHolder holder;

        // Any exception while binding, such as a price that is not a number, is caught here and
        // the row is returned as far as it was filled.
        try {
            if (convertView != null) {
                holder = (ShoppingItemViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_again_add_shoppingcart, null);
                holder = new ShoppingItemViewHolder();
                bindViews(holder, convertView);
                convertView.setTag(holder);
            }

            bindProduct(holder, position);
            // Listeners are rebuilt on every bind because a recycled row now stands for a new
            // position and product.
            bindClickListeners(holder, position, orders.get(position).getProduct_id());
        } catch (Exception e) {
        }

        return convertView;
    }

    /**
     * 绑定点击事件
     *
     * @param holder
     * @param position
     * @param productId
     */
    private void bindClickListeners(final ShoppingItemViewHolder holder, final int position, final String productId) {
        holder.container.setOnClickListener(new OrderItemClickListener(this, position));
        holder.shoppingIcon.setOnClickListener(new AddToCartClickListener2(this, position, productId, holder));
    }

    /**
     * 绑定图像视图
     *
     * @param holder
     * @param convertView
     */
    private void bindViews(ShoppingItemViewHolder holder, View convertView) {
        holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_best);
        holder.image = (ImageView) convertView.findViewById(R.id.iv_best);// 图片
        holder.shoppingIcon = (ImageView) convertView.findViewById(R.id.iv_shopping);// 购物图标
        holder.giftLayout = (LinearLayout) convertView.findViewById(R.id.ll_zengpin);// 赠品区域
        holder.name = (TextView) convertView.findViewById(R.id.tv_best_name);// 名称
        holder.subName = (TextView) convertView.findViewById(R.id.tv_best_subname);// 副名称
        holder.specifications = (TextView) convertView.findViewById(R.id.tv_best_guige);// 规格
        holder.price = (TextView) convertView.findViewById(R.id.tv_best_price);// 价格
        holder.cartCount = (TextView) convertView.findViewById(R.id.tv_cart);// 购物车上显示的数量
        holder.oldPrice = (TextView) convertView.findViewById(R.id.tv_other_price);// 原价
        // 删除线
        holder.oldPrice.getPaint().setFlags(holder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 绑定产品
     *
     * @param holder
     * @param position
     */
    private void bindProduct(ShoppingItemViewHolder holder, int position) {
        // 加载图片
        String image = orders.get(position).getUrl();
        // A null URL shows the default mo_ren image directly instead of starting a load.
        if (image != null) {
            bitmap.display(holder.image, image, R.drawable.mo_ren);
        } else {
            holder.image.setImageResource(R.drawable.mo_ren);
        }
        // 加载价格
        String activeName = orders.get(position).getSalePrice();
        String mychunboPrice = orders.get(position).getZalrimex_price();
        String fliggyPrice = orders.get(position).getMarket_price();
        // All three prices must parse as floats, or the exception ends binding in getView; the
        // comparisons below use the floats while the text shows the original strings.
        float activePrice = Float.parseFloat(activeName);
        float zalrimexPrice = Float.parseFloat(mychunboPrice);
        float bazaar_price = Float.parseFloat(fliggyPrice);
        // Only the exact string "0" means no sale price. Then the zalrimex price is shown, with the
        // market price struck through only when it is higher. For example, 9.9 against 12 gives
        // "￥9.9" in red_cb plus "￥12" struck through.
        if (activeName.equals("0")) {
            holder.price.setText("￥" + mychunboPrice);
            holder.oldPrice.setText("￥" + fliggyPrice);
            // Equal prices count as no discount: 12 against 12 shows only "￥12" in the tv_support
            // color.
            if (zalrimexPrice >= bazaar_price) {
                holder.oldPrice.setVisibility(View.GONE);
                holder.price.setTextColor(activity.getResources().getColor(R.color.tv_support));
            } else {
                holder.oldPrice.setVisibility(View.VISIBLE);
                holder.price.setTextColor(activity.getResources().getColor(R.color.red_cb));
            }
        } else {
            // With a sale price, the zalrimex price becomes the struck-through old price, shown only
            // when it exceeds the sale price. For example, sale 8 against zalrimex 10 shows "￥8" in
            // red_cb and "￥10" struck through.
            holder.price.setText("￥" + activeName);
            holder.oldPrice.setText("￥" + mychunboPrice);
            if (zalrimexPrice <= activePrice) {
                holder.oldPrice.setVisibility(View.GONE);
                holder.price.setTextColor(activity.getResources().getColor(R.color.tv_support));
            } else {
                holder.oldPrice.setVisibility(View.VISIBLE);
                holder.price.setTextColor(activity.getResources().getColor(R.color.red_cb));
            }
        }

        holder.specifications.setText(orders.get(position).getSpecifications());
        holder.name.setText(orders.get(position).getShortname());
        bindGift(position, holder);
        bindCartBadge(position, holder);
    }

    /**
     * 绑定赠品
     *
     * @param position
     * @param holder
     */
    private void bindGift(int position, ShoppingItemViewHolder holder) {
        String is_have_gift = orders.get(position).getIs_have_gift();

        // Clears any child views a recycled row's gift area still holds.
        holder.giftLayout.removeAllViews();

        // is_have_gift must not be null. For "1" nothing is set, so the sub-name and specification
        // views keep whatever text and visibility they already had.
        if (is_have_gift.equals("1")) {

        } else {
            holder.subName.setText(orders.get(position).getSubname());
            holder.subName.setVisibility(View.VISIBLE);
            holder.specifications.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定购物车项
     *
     * @param position 项索引
     * @param holder   视图容器
     */
    private void bindCartBadge(int position, ShoppingItemViewHolder holder) {
        // 产品 ID 加购数量初始化
        String productId = orders.get(position).getProduct_id();

        // 设置图标类型
        holder.cartCount.setTag(productId);
        ShoppingIconUtil.add_LieBiao_ShoppingIcon(holder.cartCount);

        // Product id "7545" takes its count from FragmentHomeShoppingcart's shopping-bag fields,
        // and only while shoppingBagSelected is true; otherwise the count is 0 and the badge is
        // hidden. Counts above 99 show as "99+", so 120 shows "99+" and 5 shows "5".
        if ("7545".equals(productId)) {
            int quantity = FragmentHomeShoppingcart.shoppingBagSelected ? FragmentHomeShoppingcart.shoppingBagQuantity : 0;

            if (quantity > 0) {
                holder.cartCount.setText(quantity > 99 ? "99+" : "" + quantity);
                holder.cartCount.setVisibility(View.VISIBLE);
            } else {
                holder.cartCount.setText("0");
                holder.cartCount.setVisibility(View.INVISIBLE);
            }
        } else {
            // The badge starts hidden with "0" so a recycled row shows no stale count. The loop
            // does not stop at a match, so if several entries share the product id, the last one
            // with a positive quantity sets the badge.
            holder.cartCount.setText("0");
            holder.cartCount.setVisibility(View.INVISIBLE);
            // 寻找购物车项
            for (BeanSC_product temp : AppGlobals.cartProducts) {
                if (temp.getProduct_id().equals(productId) && temp.getQuantity() > 0) {
                    holder.cartCount.setText(temp.getQuantity() > 99 ? "99+" : "" + temp.getQuantity());
                    holder.cartCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 存放商品内容
     */
    static class ShoppingItemViewHolder {
        private RelativeLayout container;// 容器
        private ImageView image;// 图片
        private ImageView shoppingIcon;// 购物图标
        /**
         * Package-private so AddToCartClickListener2 can pass it to ShoppingIconUtil.addShopping.
         */
        TextView cartCount; //购物车上显示的数量
        private LinearLayout giftLayout;// 赠品容器
        private TextView name;// 名称
        private TextView subName;// 副名称
        private TextView specifications;// 规格
        private TextView price;// 价格
        private TextView oldPrice;// 老价格
    }
}
