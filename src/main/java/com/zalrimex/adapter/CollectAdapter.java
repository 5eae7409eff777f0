/*
 * Shows collected products two per list row. getView inflates a row or reuses one, keeps its child
 * views in a ViewHolder, and binds items 2·position and 2·position+1 into the left and right
 * halves. bindItem picks bindLeftItem or bindRightItem. Each fills in the text, image, gift icon
 * and either the sold-out or the cart state, then calls setPriceLabels for the tag and price.
 * Every bind creates new listener objects that hold this adapter, the flat item index and the
 * product id. They call reportClick and use the adapter's context to open screens or change the
 * cart. Cart quantities are read from the global AppGlobals.cartProducts.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.tools.StringUtils;
import com.zalrimex.activity.CollectActivity;
import com.zalrimex.bean.CollectDetailBean;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.shopping_cart.BeanSC_product;
import com.zalrimex.ui.CB_MA_LinearLayout;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ShoppingIconUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * An adapter position is one row of two beans, so a row index and an item index differ by a factor
 * of two throughout this class.
 */
public class CollectAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and by the listeners to start activities; reportClick and the
     * stock-remind listeners cast it to CollectActivity.
     */
    Context context;
    /**
     * The caller's list object itself, not a copy, read by index on every getView.
     */
    private List<CollectDetailBean> items;
    /**
     * One LayoutParams instance is shared by every half-cell of every row.
     */
    private LinearLayout.LayoutParams itemLayoutParams;

    public CollectAdapter(Context context, List<CollectDetailBean> products) {
        super();
        this.context = context;
        this.items = products;
        // AppGlobals.screenWidth is read once here, so it must be set before construction. For
        // example, a 1080 px screen gives (1080 - 5) / 2.055 ≈ 523 px, truncated to 523. Two
        // halves take 1046 px, leaving some space across the row, and each half's height matches
        // the row.
        this.itemLayoutParams = new LinearLayout.LayoutParams((int) ((AppGlobals.screenWidth - 5) / 2.055), LinearLayout.LayoutParams.MATCH_PARENT);
    }


    /***************
     * 重写父类的方法
     ****************/

    @Override
    public int getCount() {
        // Rounds up when pairing items: 5 items give (5 + 1) / 2 = 3 rows, and the last row has
        // only a left item. An empty or null list gives 0 rows.
        int size = items != null ? ((items.size() + 1) / 2) : 0;
        return size;
    }

    /**
     * A row covers two beans, and this returns null for every position rather than either bean.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * 显示标签
     */
    private void setPriceLabels(CollectDetailBean product, TextView tvTag, TextView tvPrice, TextView tvOldPrice, TextView tv_cart) {
        // Read before the branches so that the cart-count view is tagged with it afterwards,
        // whichever branch ran.
        String product_id = product.getProduct_id();
        try {
            // A type containing "3" gets the xsqg tag. It shows the market price as the current
            // price and the zalrimex price struck through. A type containing "4" gets the yushou
            // tag. Because "3" is checked first, a type holding both codes gets the "3" display.
            // contains() also matches these digits inside longer codes.
            if (product != null && !CB_Util.isNull((product.getType()))) {
                String type = product.getType().toString();
                if (type.contains("3")) {
                    tvTag.setBackgroundResource(R.drawable.xsqg);
                    tvTag.setVisibility(View.VISIBLE);
                    tvPrice.setText("￥" + product.getMarket_price());
                    // A red price appears only in this branch; every other path shows the price in
                    // green.
                    tvPrice.setTextColor(Color.parseColor("#e75f44"));
                    tvOldPrice.setVisibility(View.VISIBLE);
                    tvOldPrice.setText("￥" + product.getZalrimex_price());
                    // The style stays on a recycled view, but the other branches hide this view.
                    tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else if (type.contains("4")) {
                    tvTag.setBackgroundResource(R.drawable.yushou);
                    tvTag.setVisibility(View.VISIBLE);
                    tvPrice.setText("￥" + product.getZalrimex_price());
                    tvPrice.setTextColor(Color.parseColor("#2bbc6a"));
                    tvOldPrice.setVisibility(View.GONE);
                } else {
                    tvTag.setVisibility(View.GONE);
                    tvPrice.setText("￥" + product.getZalrimex_price());
                    tvPrice.setTextColor(Color.parseColor("#2bbc6a"));
                    tvOldPrice.setVisibility(View.GONE);
                }
            } else {
                // A bean with no type gets the plain display: no tag, the zalrimex price in green,
                // and the old price hidden.
                tvTag.setVisibility(View.GONE);
                tvPrice.setText("￥" + product.getZalrimex_price());
                tvPrice.setTextColor(Color.parseColor("#2bbc6a"));
                tvOldPrice.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // An exception in any branch falls back to the same plain display and is then passed
            // to CB_Util.showException.
            tvTag.setVisibility(View.GONE);
            tvPrice.setText("￥" + product.getZalrimex_price());
            tvPrice.setTextColor(Color.parseColor("#2bbc6a"));
            tvOldPrice.setVisibility(View.GONE);
            CB_Util.showException(e);
        }
        // This runs for sold-out beans too. The view is registered through
        // add_products_shoppingIcon, in addition to the add_ShouYe_ShoppingIcon registration the
        // bind methods make for in-stock beans, and then the product icons are refreshed.
        tv_cart.setTag(product_id);

        ShoppingIconUtil.add_products_shoppingIcon(tv_cart);
        ShoppingIconUtil.update_products_shoppingIcon();
    }


    /**
     * 收藏列表左item赋值
     *
     * @param convertView
     * @param bean        当前商品
     * @param holder
     * @param position    当前位置
     */
    private void bindLeftItem(View convertView, CollectDetailBean bean, ViewHolder holder, boolean is_collect_item_right, int position) {
        // Copied into finals so each listener keeps the product it was built for, even after this
        // recycled row is bound to another bean.
        final String product_id = bean.getProduct_id();
        final String product_name = bean.getShortname();
        final String zalrimex_price = bean.getZalrimex_price();
        final String subName = bean.getSubname();
        String img_url = bean.getUrl();

        // Only URLs longer than nine characters are checked. For example, ".../a_60_60.jpg" ends
        // in "60_60.jpg" and becomes ".../a_290_232.jpg". replace() swaps every occurrence of that
        // text in the URL, not only the suffix.
        if (img_url != null && img_url.length() > 9) {
            // 获取当前图片对应的标识
            String sub_url = img_url.substring(img_url.length() - 9, img_url.length());
            // 是否需要替换图片尺寸标识
            boolean need_replace = sub_url.equals("60_60.jpg");
            if (need_replace) {
                // 如果是60 * 60的图片，则替换成宽高为290 * 232的图片
                img_url = img_url.replace(sub_url, "290_232.jpg");
            }
        }

        holder.leftName.setText(bean.getShortname());
        holder.leftSubName.setText(bean.getSubname());
        holder.leftSpecs.setText(bean.getSpecifications());


        // Each bind makes a new listener holding the flat item index, so a tap is logged as "A"
        // plus that index, for example "A4".
        holder.leftItem.setOnClickListener(new LeftItemClickListener(this, position, product_id, product_name, subName, zalrimex_price));

        // Without a type, the gift icon is hidden.
        if (bean != null && !CB_Util.isNull(bean.getType())) {//数据中是否有赠品icon显示字段存在,先判断基本数据的不为空
            if (bean.getType().contains("6")) {//如果不为空则判断后段是否有赠品的icon显示标识，有，即显示icon
                holder.leftGiftIcon.setVisibility(View.VISIBLE);
            } else {
                holder.leftGiftIcon.setVisibility(View.GONE);
            }
        } else {
            holder.leftGiftIcon.setVisibility(View.GONE);
        }

        // Only an is_stock of exactly "2" takes the sold-out branch; any other value, a missing
        // one included, shows the cart controls.
        if (CB_Util.isNull(bean.getIs_stock()) || !"2".equals(bean.getIs_stock())) {//判断显示售罄货到通知
            holder.leftSoldOut.setVisibility(View.GONE);
            holder.leftStockRemind.setVisibility(View.GONE);

            holder.leftCartCount.setTag(product_id);
            ShoppingIconUtil.add_ShouYe_ShoppingIcon(holder.leftCartCount);

            holder.leftCartIcon.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the badge's space while hiding it. The badge shows only when a cart
            // entry with this product id has a quantity above 0, and quantities over 99 read
            // "99+": 7 shows "7" and 120 shows "99+". Every matching entry is applied in turn, so
            // the last match decides.
            holder.leftCartCount.setVisibility(View.INVISIBLE);
            if (AppGlobals.cartProducts != null) {
                for (BeanSC_product product : AppGlobals.cartProducts) {
                    if (product.getProduct_id().equals(bean.getProduct_id())) {
                        if (product.getQuantity() > 0) {
                            holder.leftCartCount.setText(product.getQuantity() > 99 ? "99+" : "" + product.getQuantity());
                            holder.leftCartCount.setVisibility(View.VISIBLE);
                        } else {
                            holder.leftCartCount.setText("0");
                            holder.leftCartCount.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            // The listener holds the holder, so a click animates and updates the left cart views
            // of this row object, whatever bean they show at that moment.
            holder.leftCartIcon.setOnClickListener(new LeftAddToCartListener(this, position, product_id, holder));

        } else {//是售罄状态的
            //售罄的，隐藏购物车
            holder.leftSoldOut.setVisibility(View.VISIBLE);
            holder.leftStockRemind.setVisibility(View.VISIBLE);
            // setPriceLabels runs later and sets the tag's visibility again from the type, so this
            // GONE lasts only for types without "3" or "4".
            holder.leftTag.setVisibility(View.GONE);
            holder.leftCartIcon.setVisibility(View.GONE);
            holder.leftCartCount.setVisibility(View.GONE);
            //显示售罄时，设置货到通知点击事件
            holder.leftStockRemind.setOnClickListener(new LeftStockRemindListener(this, bean, position, product_id));
        }

        // The shared ImageLoader loads the image asynchronously. The rewritten URL means a 60_60
        // thumbnail is requested at the larger size.
        ImageLoader.getInstance().displayImage(img_url, holder.leftImage, CB_Util.getLoadImage());

        // Comes after the stock branch, so the price display and the shopping-icon registration
        // apply in both stock states.
        setPriceLabels(bean, holder.leftTag, holder.leftPrice, holder.leftOldPrice, holder.leftCartCount);

        return;
    }

    /**
     * 收藏列表右item赋值
     *
     * @param convertView
     * @param bean        当前商品
     * @param holder
     * @param position    当前位置
     */
    private void bindRightItem(View convertView, CollectDetailBean bean, ViewHolder holder, boolean is_collect_item_right, int position) {
        // Mirrors bindLeftItem step by step for the right half's views and listener classes; a
        // change to one usually needs the same change in the other.
        final String product_id = bean.getProduct_id();
        final String product_name = bean.getShortname();
        final String zalrimex_price = bean.getZalrimex_price();
        final String subName = bean.getSubname();

        String img_url = bean.getUrl();

        // Same rule as the left half: a URL ending in "60_60.jpg" has that text replaced with
        // "290_232.jpg".
        if (img_url != null && img_url.length() > 9) {
            // 获取当前图片对应的标识
            String sub_url = img_url.substring(img_url.length() - 9, img_url.length());
            // 是否需要替换图片尺寸标识
            boolean need_replace = sub_url.equals("60_60.jpg");
            if (need_replace) {
                // 如果是60 * 60的图片，则替换成宽高为290 * 232的图片
                img_url = img_url.replace(sub_url, "290_232.jpg");
            }
        }

        holder.rightName.setText(bean.getShortname());
        holder.rightSubName.setText(bean.getSubname());
        holder.rightSpecs.setText(bean.getSpecifications());

        // Right items have odd flat indices, so their taps log as "A1", "A3" and so on.
        holder.rightItem.setOnClickListener(new RightItemClickListener(this, position, product_id, product_name, subName, zalrimex_price));

        if (bean != null && !CB_Util.isNull(bean.getType())) {//数据中是否有赠品icon显示字段存在,先判断基本数据的不为空
            if (bean.getType().contains("6")) {//如果不为空则判断后段是否有赠品的icon显示标识，有，即显示icon
                holder.rightGiftIcon.setVisibility(View.VISIBLE);
            } else {
                holder.rightGiftIcon.setVisibility(View.GONE);
            }
        } else {
            holder.rightGiftIcon.setVisibility(View.GONE);
        }

        // As on the left, only an is_stock of exactly "2" counts as sold out.
        if (CB_Util.isNull(bean.getIs_stock()) || !"2".equals(bean.getIs_stock())) {//如果没有售罄状态
            holder.rightSoldOut.setVisibility(View.GONE);
            holder.rightStockRemind.setVisibility(View.GONE);

            holder.rightCartCount.setTag(product_id);
            ShoppingIconUtil.add_ShouYe_ShoppingIcon(holder.rightCartCount);

            holder.rightCartIcon.setVisibility(View.VISIBLE);
            // The badge stays hidden unless a matching cart entry has a quantity above 0; more
            // than 99 shows "99+", and the last matching entry wins.
            holder.rightCartCount.setVisibility(View.INVISIBLE);
            if (AppGlobals.cartProducts != null) {
                for (BeanSC_product product : AppGlobals.cartProducts) {
                    if (product.getProduct_id().equals(bean.getProduct_id())) {
                        if (product.getQuantity() > 0) {
                            holder.rightCartCount.setText(product.getQuantity() > 99 ? "99+" : "" + product.getQuantity());
                            holder.rightCartCount.setVisibility(View.VISIBLE);
                        } else {
                            holder.rightCartCount.setText("0");
                            holder.rightCartCount.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            // Uses the right-hand listener, which animates and updates holder.rightCartIcon and
            // holder.rightCartCount.
            holder.rightCartIcon.setOnClickListener(new RightAddToCartListener(this, position, product_id, holder));

        } else {//有售罄状态
            //售罄的，隐藏购物车
            holder.rightSoldOut.setVisibility(View.VISIBLE);
            holder.rightStockRemind.setVisibility(View.VISIBLE);
            // setPriceLabels may make the tag visible again afterwards for types containing "3" or
            // "4".
            holder.rightTag.setVisibility(View.GONE);
            holder.rightCartIcon.setVisibility(View.GONE);
            holder.rightCartCount.setVisibility(View.GONE);
            //显示售罄时，设置货到通知点击事件
            holder.rightStockRemind.setOnClickListener(new RightStockRemindListener(this, bean, position, product_id));
        }

        ImageLoader.getInstance().displayImage(img_url, holder.rightImage, CB_Util.getLoadImage());

        // Runs after the stock branch for both stock states, as on the left.
        setPriceLabels(bean, holder.rightTag, holder.rightPrice, holder.rightOldPrice, holder.rightCartCount);
        return;
    }

    /**
     * Chooses the left or right binder from the flag. An exception from either is reported and not
     * rethrown, so a failing bean leaves that half only partly bound and the row is still shown.
     * Returns convertView unchanged.
     */
    private View bindItem(View convertView, CollectDetailBean bean, ViewHolder holder, boolean is_collect_item_right, int position) {
        try {
            if (is_collect_item_right == false) {
                bindLeftItem(convertView, bean, holder, is_collect_item_right, position);
            } else {
                bindRightItem(convertView, bean, holder, is_collect_item_right, position);
            }
        } catch (Exception e) {
            CB_Util.showException(e);
        }
        return convertView;
    }

    /**
     * Sends a click event to the host CollectActivity. An empty slot id skips it, and if the
     * context is not a CollectActivity the failed cast is caught and the event is dropped. Slot
     * ids come from the listeners: "A3" for opening item 3, "B3" for its cart icon and "B3_2" for
     * its stock reminder.
     */
    final void reportClick(String slotId, String skuId) {
        if (StringUtils.isEmpty(slotId)) {
            return;
        }
        try {
            final CollectActivity activity = (CollectActivity) context;
            if (activity != null) {
                activity.trackEvent(slotId, skuId);
            }
        } catch (Exception localException) {
        }
    }

    /*
      * 获取显示列的view
      * @param position 位置
      * @param view     需要显示的view
      * @param parent   父view
      * @return view
      */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder holder;
        // A new row looks up all 28 child views once and stores them in the row's tag. A recycled
        // row reuses that holder, so every bind has to set each view's state again.
        if (convertView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.item_collect_product, null);
            holder = new ViewHolder();

            holder.leftItem = (CB_MA_LinearLayout) rowView.findViewById(R.id.ll_item0);
            holder.rightItem = (CB_MA_LinearLayout) rowView.findViewById(R.id.ll_item1);

            holder.leftImage = (ImageView) rowView.findViewById(R.id.iv_item0);
            holder.rightImage = (ImageView) rowView.findViewById(R.id.iv_item1);

            holder.leftSoldOut = (TextView) rowView.findViewById(R.id.tv_sold_out0);
            holder.rightSoldOut = (TextView) rowView.findViewById(R.id.tv_sold_out1);

            holder.leftStockRemind = (TextView) rowView.findViewById(R.id.tv_stock_remind0);
            holder.rightStockRemind = (TextView) rowView.findViewById(R.id.tv_stock_remind1);

            holder.leftGiftIcon = (ImageView) rowView.findViewById(R.id.iv_zeng_pin0);
            holder.rightGiftIcon = (ImageView) rowView.findViewById(R.id.iv_zeng_pin1);

            holder.leftTag = (TextView) rowView.findViewById(R.id.tv_bq0);
            holder.rightTag = (TextView) rowView.findViewById(R.id.tv_bq1);

            holder.leftName = (TextView) rowView.findViewById(R.id.tv_goods_name_0);
            holder.rightName = (TextView) rowView.findViewById(R.id.tv_goods_name_1);

            holder.leftSubName = (TextView) rowView.findViewById(R.id.tv_subname0);
            holder.rightSubName = (TextView) rowView.findViewById(R.id.tv_subname1);

            holder.leftSpecs = (TextView) rowView.findViewById(R.id.tv_specifications0);
            holder.rightSpecs = (TextView) rowView.findViewById(R.id.tv_specifications1);

            holder.leftPrice = (TextView) rowView.findViewById(R.id.tv_price0);
            holder.rightPrice = (TextView) rowView.findViewById(R.id.tv_price1);

            holder.leftOldPrice = (TextView) rowView.findViewById(R.id.tv_old_price0);
            holder.rightOldPrice = (TextView) rowView.findViewById(R.id.tv_old_price1);

            holder.leftCartLayout = (RelativeLayout) rowView.findViewById(R.id.rl_cart0);
            holder.rightCartLayout = (RelativeLayout) rowView.findViewById(R.id.rl_cart1);

            holder.leftCartIcon = (ImageView) rowView.findViewById(R.id.iv_cart0);
            holder.rightCartIcon = (ImageView) rowView.findViewById(R.id.iv_cart1);

            holder.leftCartCount = (TextView) rowView.findViewById(R.id.tv_cart0);
            holder.rightCartCount = (TextView) rowView.findViewById(R.id.tv_cart1);

            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) rowView.getTag();
        }
        try {
            // A full pair exists when the list holds at least 2·(position+1) items. With 5 items,
            // row 1 needs 4 and binds items 2 and 3. Row 2 would need 6, so only item 4 goes on
            // the left and the right half is hidden.
            if (items.size() >= (position + 1) * 2) {
                holder.leftItem.setLayoutParams(itemLayoutParams);
                holder.rightItem.setLayoutParams(itemLayoutParams);
                holder.rightItem.setVisibility(View.VISIBLE);
                bindItem(rowView, items.get(position * 2), holder, false, position * 2);
                bindItem(rowView, items.get(position * 2 + 1), holder, true, position * 2 + 1);
            } else {
                holder.leftItem.setLayoutParams(itemLayoutParams);
                // The hidden right half keeps whatever it last showed; only the full-pair branch
                // makes it visible again.
                holder.rightItem.setVisibility(View.GONE);
                bindItem(rowView, items.get(position * 2), holder, false, position * 2);
            }
        } catch (Exception e) {
            CB_Util.showException(e);
        }

        return rowView;

    }

    /**
     * Fields come in left/right pairs matching the two halves of R.layout.item_collect_product;
     * getView fills every field when it inflates a row.
     */
    static class ViewHolder {
        public CB_MA_LinearLayout leftItem;
        public CB_MA_LinearLayout rightItem;
        public ImageView leftImage;
        public ImageView rightImage;
        public TextView leftSoldOut;
        public TextView rightSoldOut;
        public TextView leftStockRemind;
        public TextView rightStockRemind;
        public ImageView leftGiftIcon;
        public ImageView rightGiftIcon;
        public TextView leftTag;
        public TextView rightTag;
        public TextView leftName;
        public TextView rightName;
        public TextView leftSubName;
        public TextView rightSubName;
        public TextView leftSpecs;
        public TextView rightSpecs;
        public TextView leftPrice;
        public TextView rightPrice;
        public TextView leftOldPrice;
        public TextView rightOldPrice;
        public RelativeLayout leftCartLayout;
        public RelativeLayout rightCartLayout;
        public ImageView leftCartIcon;
        public ImageView rightCartIcon;
        public TextView leftCartCount;
        public TextView rightCartCount;
    }
}
