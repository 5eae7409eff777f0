/*
 * Lays out a flat product list two per row for a ListView. getCount halves the list, rounding up.
 * For each row, getView inflates or reuses a holder of paired left and right views. It then calls
 * bindItem once or twice, and bindItem sends each product to bindFirstItem or bindSecondItem. Each
 * binder sets texts, the image, the gift mark, the sold-out or in-stock state with its click
 * listeners and the cart count from AppGlobals.cartProducts, and then calls bindPrices for the tag
 * and prices. The listeners call trackClick, which logs only when the context is a
 * CollectActivity.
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
import com.zalrimex.bean.OftenBuyProductBean;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.shopping_cart.BeanSC_product;
import com.zalrimex.ui.CB_MA_LinearLayout;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ShoppingIconUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/* 此类实现显示每个item的效果，用于商品的收藏界面和经常购买的列表，每行显示左右两个商品 */
public class ProductListAdapter2 extends BaseAdapter {
    /**
     * A flat list: row r shows index 2r on the left and 2r+1 on the right.
     */
    private List<OftenBuyProductBean> products;
    /**
     * Shared by every row's columns. The width is (screenWidth - 5) / 2.055, so a 1080-pixel
     * screen gives 523 pixels per column, and two columns leave 34 pixels spare.
     */
    private LinearLayout.LayoutParams columnLayoutParams;//列的参数
    /**
     * Shared by every product image. The height is screenWidth / 2.65, so 1080 gives 407 pixels.
     */
    private RelativeLayout.LayoutParams imageLayoutParams;
    /**
     * Used to inflate rows and start activities, and cast to CollectActivity for tracking and
     * stock notices.
     */
    Context context;


    public ProductListAdapter2(Context context, List<OftenBuyProductBean> products) {
        super();
        this.context = context;
        this.products = products;
        // 设置列的比例
        columnLayoutParams = new LinearLayout.LayoutParams((int) ((AppGlobals.screenWidth - 5) / 2.055), LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置图片高度的比例
        imageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (AppGlobals.screenWidth / 2.65));
    }

    /**
     * 记录数据埋点
     *
     * @param indexTag 点击的控件标记，例如A0或B1（A表示商品点击，B表示购物车或到货通知点击，数字为位置）
     * @param content  点击内容，如0=商品id
     */
    final void trackClick(String indexTag, String content) {
        // An empty tag is dropped. If the context is not a CollectActivity, the cast throws and
        // the catch discards the event silently.
        if (!StringUtils.isEmpty(indexTag)) {
            try {
                CollectActivity activity = (CollectActivity) context;
                if (activity != null) {
                    activity.trackEvent(indexTag, content);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public int getCount() {
        if (products != null) {
            // Rows round up: 5 products give (5+1)/2 = 3 rows, 4 give 2, an empty list gives 0,
            // and a null list gives 0.
            return (products.size()+1) / 2;
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Rows hold two products, so there is no single item to return; callers use the products
        // list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Each field comes in a First and Second pair, for the left and right cells. They are filled
     * once per inflated row in getView and kept in the view's tag for reuse.
     */
    static class ProductViewHolder {
        public CB_MA_LinearLayout itemLayoutFirst;
        public CB_MA_LinearLayout itemLayoutSecond;

        public ImageView imageFirst;
        public ImageView imageSecond;

        /* 已售罄标签（左）*/
        public TextView soldOutFirst;
        /* 已售罄标签（右）*/
        public TextView soldOutSecond;

        /**
         * The out-of-stock notice button; it is shown only when a product is sold out.
         */
        public TextView stockRemindFirst;
        public TextView stockRemindSecond;

        /* 赠品标签（左）*/
        public ImageView giftImageFirst;
        /* 赠品标签（右）*/
        public ImageView giftImageSecond;
        //标签
        public TextView tagFirst;
        public TextView tagSecond;

        public TextView goodsNameFirst;
        public TextView goodsNameSecond;

        public TextView subnameFirst;
        public TextView subnameSecond;

        public TextView specificationsFirst;
        public TextView specificationsSecond;

        public TextView priceFirst;
        public TextView priceSecond;

        public TextView oldPriceFirst;
        public TextView oldPriceSecond;

        /**
         * Looked up in getView but not read by any binder.
         */
        public RelativeLayout cartLayoutFirst;
        public RelativeLayout cartLayoutSecond;

        public ImageView cartIconFirst;
        public ImageView cartIconSecond;

        /**
         * The cart quantity badge. Its tag is set to the product id so that ShoppingIconUtil can
         * link the badge to the product.
         */
        public TextView cartCountFirst;
        public TextView cartCountSecond;
    }

    /**
     * 价格截断为整数后不为0时为true，例如7.80为7
     *
     * @return true 不为0；false为0
     */
    private boolean isNonZeroPrice(String originalPrice) {
        // The float is truncated toward zero. "7.80" gives 7, which is true, while "0.50" gives 0,
        // which is false, so an original price below 1 counts as no original price. "-3.2" gives
        // -3, which is true. Empty or unparsable text gives false.
        boolean flag = false;
        if (!StringUtils.isEmpty(originalPrice)) {
            try {
                if ((int) Float.parseFloat(originalPrice) != 0) {
                    flag = true;
                }
            } catch (Exception e) {

            }
        }
        return flag;
    }

    /**
     * 数据绑定
     */
    private void bindPrices(OftenBuyProductBean product, TextView tagFirst, TextView priceFirst, TextView oldPriceFirst, TextView cartCountFirst) {
        String product_id = product.getProduct_id();
        try {
            // 根据是预售、还是限时特购、或者正常，设置其前面的图像
            if (product != null) {
                //如果是限时特购则显示限时图标。如果是预售则显示预售图标
                if (1 == product.getHot_promotion()) {
                    tagFirst.setBackgroundResource(R.drawable.xsqg);
                    tagFirst.setVisibility(View.VISIBLE);
                }
                if ((1 == product.getAdvance_sale())) {
                    tagFirst.setBackgroundResource(R.drawable.yushou);
                    tagFirst.setVisibility(View.VISIBLE);
                }
                //其他复合条件不显示标签
                if (1 != product.getAdvance_sale() && 1 != product.getHot_promotion()) {
                    tagFirst.setVisibility(View.GONE);
                }
                // 设置商品的价格，划线价格
                if ((StringUtils.isEmpty(product.getOriginal_price()) || !isNonZeroPrice(product.getOriginal_price()))) {
                    oldPriceFirst.setVisibility(View.GONE);
                    priceFirst.setText("￥" + product.getPrice());
                    priceFirst.setTextColor(Color.parseColor("#2bbc6a"));
                } else {
                    priceFirst.setText("￥" + product.getPrice());
                    priceFirst.setTextColor(Color.parseColor("#e75f44"));
                    //显示原价的时候加划线
                    oldPriceFirst.setVisibility(View.VISIBLE);
                    oldPriceFirst.setText("￥" + product.getOriginal_price());
                    // setFlags adds strike-through to the paint flags already set on this view.
                    oldPriceFirst.getPaint().setFlags(oldPriceFirst.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {//其他类型
                tagFirst.setVisibility(View.GONE);
                priceFirst.setText("￥" + product.getPrice());
                priceFirst.setTextColor(Color.parseColor("#2bbc6a"));
                oldPriceFirst.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // 设置显示的标签view为隐藏
            tagFirst.setVisibility(View.GONE);
            priceFirst.setText("￥" + product.getPrice());
            priceFirst.setTextColor(Color.parseColor("#2bbc6a"));
            oldPriceFirst.setVisibility(View.GONE);
            CB_Util.showException(e);
        }
        // These lines run after the try as well, so the badge is tagged with the product id and
        // registered even when binding the prices failed. The badge was already registered once
        // through add_ShouYe_ShoppingIcon in the binder.
        cartCountFirst.setTag(product_id);
        ShoppingIconUtil.add_products_shoppingIcon(cartCountFirst);
        ShoppingIconUtil.update_products_shoppingIcon();
    }

    /*  绑定左边的单元格  convertView:item容器  product:数据来源  viewHolder:控件容器  position:商品位置 */
    private void bindFirstItem(View convertView, final OftenBuyProductBean product, ProductViewHolder viewHolder, boolean right, final int position) {
        // The price handed to the detail screen is the original price, not the selling price.
        final String product_id = product.getProduct_id();
        final String name = product.getShortname();
        final String price = product.getOriginal_price();
        final String subName = product.getSubname();
        String image_url = product.getImage_url();
        // A URL ending in "60_60.jpg" is switched to the "290_232.jpg" size. For example,
        // "p/a60_60.jpg" becomes "p/a290_232.jpg". String.replace changes every occurrence of
        // those nine characters, not just the last one. A URL of nine characters or fewer is left
        // as it is.
        if (image_url != null && image_url.length() > 9) {
            String imgs = image_url.substring(image_url.length() - 9, image_url.length());
            if ("60_60.jpg".equals(imgs)) {
                image_url = image_url.replace(imgs, "290_232.jpg");
            }
        }
        //商品名称
        viewHolder.goodsNameFirst.setText(product.getShortname());
        //商品简介
        viewHolder.subnameFirst.setText(product.getSubname());
        //商品规格
        viewHolder.specificationsFirst.setText(product.getSpecifications());
        // A new listener is made per bind, so it holds this row's product and not one from an
        // earlier bind of a recycled view.
        viewHolder.itemLayoutFirst.setOnClickListener(new ProductDetailClickListener(this, position, product_id, name, subName, price));
        // 设置赠品的显示，隐藏
        if (product != null && !CB_Util.isNull(product.getGift_name())) { //包含赠品显示标签
            viewHolder.giftImageFirst.setVisibility(View.VISIBLE);
        } else {
            viewHolder.giftImageFirst.setVisibility(View.GONE);
        }
        //设置无库存标签，判断是否售罄
        if (CB_Util.isNull(product.getIs_stock()) || !"2".equals(product.getIs_stock())) {
            // 设置无库存标签，隐藏
            viewHolder.soldOutFirst.setVisibility(View.GONE);
            viewHolder.stockRemindFirst.setVisibility(View.GONE);
            // The badge is tagged with the product id before it is registered, so the registration
            // sees the id of the current product.
            viewHolder.cartCountFirst.setTag(product_id);
            ShoppingIconUtil.add_ShouYe_ShoppingIcon(viewHolder.cartCountFirst);
            viewHolder.cartIconFirst.setVisibility(View.VISIBLE);
            // The badge starts hidden and is shown only when the cart holds more than zero of this
            // product. Every cart entry is checked, so if the id appears twice, the last entry
            // wins.
            viewHolder.cartCountFirst.setVisibility(View.INVISIBLE);
            // 更新购物车中的数量
            if (AppGlobals.cartProducts != null) {
                for (int i = 0; i < AppGlobals.cartProducts.size(); i++) {
                    BeanSC_product cartProduct = AppGlobals.cartProducts.get(i);
                    if (cartProduct.getProduct_id().equals(product.getProduct_id())) {
                        if (cartProduct.getQuantity() > 0) {
                            // A quantity of 5 shows "5", and 120 shows "99+".
                            viewHolder.cartCountFirst.setText(cartProduct.getQuantity() > 99 ? "99+" : "" + cartProduct.getQuantity());
                            viewHolder.cartCountFirst.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.cartCountFirst.setText("0");
                            viewHolder.cartCountFirst.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
            // 购物车图标添加点击事件
            viewHolder.cartIconFirst.setOnClickListener(new AddToCartClickListener(this, position, product_id, viewHolder));
        } else {
            // 设置无库存标签，显示
            viewHolder.tagFirst.setVisibility(View.GONE);
            // The tag is hidden here, but bindPrices runs afterwards and shows it again for
            // promotion or presale products.
            viewHolder.soldOutFirst.setVisibility(View.VISIBLE);
            viewHolder.cartIconFirst.setVisibility(View.GONE);
            viewHolder.cartCountFirst.setVisibility(View.GONE);
            viewHolder.stockRemindFirst.setVisibility(View.VISIBLE);
            // 到货通知
            viewHolder.stockRemindFirst.setOnClickListener(new StockRemindClickListener(this, position, product_id, product));

        }
        // 图像加载
        viewHolder.imageFirst.setLayoutParams(imageLayoutParams);
        // Loading is asynchronous through the Universal Image Loader singleton, with the app's
        // shared display options.
        ImageLoader.getInstance().displayImage(image_url, viewHolder.imageFirst, CB_Util.getLoadImage());
        // 商品价格显示
        bindPrices(product, viewHolder.tagFirst, viewHolder.priceFirst, viewHolder.oldPriceFirst, viewHolder.cartCountFirst);

    }

    /*  绑定右边的单元格  convertView:item容器  product:数据来源  viewHolder:控件容器  position:商品位置 */
    private void bindSecondItem(View convertView, final OftenBuyProductBean product, ProductViewHolder viewHolder, boolean right, final int position) {
        // Mirrors bindFirstItem for the right cell, with the Second views and the right-cell
        // listener classes.
        final String product_id = product.getProduct_id();
        final String name = product.getShortname();
        final String price = product.getOriginal_price();
        final String subName = product.getSubname();
        String image_url = product.getImage_url();
        if (image_url != null && image_url.length() > 9) {
            String imgs = image_url.substring(image_url.length() - 9, image_url.length());
            if ("60_60.jpg".equals(imgs)) {
                image_url = image_url.replace(imgs, "290_232.jpg");
            }
        }
        //商品名称
        viewHolder.goodsNameSecond.setText(product.getShortname());
        //商品简介
        viewHolder.subnameSecond.setText(product.getSubname());
        //商品规格
        viewHolder.specificationsSecond.setText(product.getSpecifications());
        // 添加显示商品详情的点击事件
        viewHolder.itemLayoutSecond.setOnClickListener(new ProductItemClickListener(this, position, product_id, name, subName, price));
        // 设置赠品的显示，隐藏
        if (product != null && !CB_Util.isNull(product.getGift_name())) { //包含赠品显示标签
            viewHolder.giftImageSecond.setVisibility(View.VISIBLE);
        } else {
            viewHolder.giftImageSecond.setVisibility(View.GONE);
        }
        // Uses the same stock rule as the left cell: only "2" means sold out.
        if (CB_Util.isNull(product.getIs_stock()) || !"2".equals(product.getIs_stock())) {
            // 设置无库存标签，隐藏
            viewHolder.soldOutSecond.setVisibility(View.GONE);
            viewHolder.stockRemindSecond.setVisibility(View.GONE);
            viewHolder.cartCountSecond.setTag(product_id);
            // As on the left cell, the id tag must be on the badge before registration.
            ShoppingIconUtil.add_ShouYe_ShoppingIcon(viewHolder.cartCountSecond);//加载购物车
            viewHolder.cartIconSecond.setVisibility(View.VISIBLE);
            viewHolder.cartCountSecond.setVisibility(View.INVISIBLE);
            // 更新购物车中的数量
            if (AppGlobals.cartProducts != null) {
                for (int i = 0; i < AppGlobals.cartProducts.size(); i++) {
                    BeanSC_product cartProduct = AppGlobals.cartProducts.get(i);
                    if (cartProduct.getProduct_id().equals(product.getProduct_id())) {
                        if (cartProduct.getQuantity() > 0) {
                            // Like the left cell, the count is capped: anything over 99 shows
                            // "99+".
                            viewHolder.cartCountSecond.setText(cartProduct.getQuantity() > 99 ? "99+" : "" + cartProduct.getQuantity());
                            viewHolder.cartCountSecond.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.cartCountSecond.setText("0");
                            viewHolder.cartCountSecond.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
            // 购物车图标添加点击事件
            viewHolder.cartIconSecond.setOnClickListener(new AddToCartItemClickListener(this, position, product_id, viewHolder));
        } else {
            viewHolder.tagSecond.setVisibility(View.GONE);
            viewHolder.soldOutSecond.setVisibility(View.VISIBLE);
            // 设置无库存标签，显示
            viewHolder.cartIconSecond.setVisibility(View.GONE);
            viewHolder.cartCountSecond.setVisibility(View.GONE);
            viewHolder.stockRemindSecond.setVisibility(View.VISIBLE);
            // 到货通知
            viewHolder.stockRemindSecond.setOnClickListener(new StockRemindItemClickListener(this, position, product_id, product));
        }
        // 图像加载
        viewHolder.imageSecond.setLayoutParams(imageLayoutParams);
        ImageLoader.getInstance().displayImage(image_url, viewHolder.imageSecond, CB_Util.getLoadImage());
        // 商品价格显示
        bindPrices(product, viewHolder.tagSecond, viewHolder.priceSecond, viewHolder.oldPriceSecond, viewHolder.cartCountSecond);

    }

    /* 绑定每个item 的方法  convertView:item容器  person:数据来源  viewHolder:控件容器  right:是否绑定右边 */
    private View bindItem(View convertView, final OftenBuyProductBean person, ProductViewHolder viewHolder, boolean right, final int position) {
        // Each cell is bound inside its own try, so a failure on the left cell does not stop the
        // right cell of the same row from binding.
        try {
            if (!right) {   // 左
                bindFirstItem(convertView, person, viewHolder, right, position);
            } else { // 右
                bindSecondItem(convertView, person, viewHolder, right, position);
            }
        } catch (Exception e) {
            CB_Util.showException(e);
        }
        return convertView;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup par) {
        ProductViewHolder viewHolder;
        //首先加载外框
        if (convertView == null) {
            // Inflated without a parent; column sizes are set in code below rather than taken from
            // the layout.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_productlist_product, null);
            //初始化成员控件
            viewHolder = new ProductViewHolder();
            viewHolder.itemLayoutFirst = (CB_MA_LinearLayout) convertView.findViewById(R.id.ll_item0);
            viewHolder.itemLayoutSecond = (CB_MA_LinearLayout) convertView.findViewById(R.id.ll_item1);

            viewHolder.imageFirst = (ImageView) convertView.findViewById(R.id.iv_item0);
            viewHolder.imageSecond = (ImageView) convertView.findViewById(R.id.iv_item1);

            viewHolder.soldOutFirst = (TextView) convertView.findViewById(R.id.tv_sold_out0);
            viewHolder.soldOutSecond = (TextView) convertView.findViewById(R.id.tv_sold_out1);

            viewHolder.stockRemindFirst = (TextView) convertView.findViewById(R.id.tv_stock_remind0);
            viewHolder.stockRemindSecond = (TextView) convertView.findViewById(R.id.tv_stock_remind1);

            viewHolder.giftImageFirst = (ImageView) convertView.findViewById(R.id.iv_zeng_pin0);
            viewHolder.giftImageSecond = (ImageView) convertView.findViewById(R.id.iv_zeng_pin1);

            viewHolder.tagFirst = (TextView) convertView.findViewById(R.id.tv_bq0);
            viewHolder.tagSecond = (TextView) convertView.findViewById(R.id.tv_bq1);

            viewHolder.goodsNameFirst = (TextView) convertView.findViewById(R.id.tv_goods_name_0);
            viewHolder.goodsNameSecond = (TextView) convertView.findViewById(R.id.tv_goods_name_1);

            viewHolder.subnameFirst = (TextView) convertView.findViewById(R.id.tv_subname0);
            viewHolder.subnameSecond = (TextView) convertView.findViewById(R.id.tv_subname1);

            viewHolder.specificationsFirst = (TextView) convertView.findViewById(R.id.tv_specifications0);
            viewHolder.specificationsSecond = (TextView) convertView.findViewById(R.id.tv_specifications1);

            viewHolder.priceFirst = (TextView) convertView.findViewById(R.id.tv_price0);
            viewHolder.priceSecond = (TextView) convertView.findViewById(R.id.tv_price1);

            viewHolder.oldPriceFirst = (TextView) convertView.findViewById(R.id.tv_old_price0);
            viewHolder.oldPriceSecond = (TextView) convertView.findViewById(R.id.tv_old_price1);

            viewHolder.cartLayoutFirst = (RelativeLayout) convertView.findViewById(R.id.rl_cart0);
            viewHolder.cartLayoutSecond = (RelativeLayout) convertView.findViewById(R.id.rl_cart1);

            viewHolder.cartIconFirst = (ImageView) convertView.findViewById(R.id.iv_cart0);
            viewHolder.cartIconSecond = (ImageView) convertView.findViewById(R.id.iv_cart1);

            viewHolder.cartCountFirst = (TextView) convertView.findViewById(R.id.tv_cart0);
            viewHolder.cartCountSecond = (TextView) convertView.findViewById(R.id.tv_cart1);
            //控件绑定数据
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductViewHolder) convertView.getTag();
        }
        try {
            // A row has a right cell when the list holds at least 2(position+1) products. With 5
            // products, row 1 needs 4 and shows indices 2 and 3; row 2 needs 6, so it shows only
            // index 4 on the left.
            if (products.size() >= (position + 1) * 2) {//这一行有第二列数据
                //设置高宽
                viewHolder.itemLayoutFirst.setLayoutParams(columnLayoutParams);
                viewHolder.itemLayoutSecond.setLayoutParams(columnLayoutParams);
                // The right cell must be made visible again, since a recycled row may have been
                // the half row with its right cell gone.
                viewHolder.itemLayoutSecond.setVisibility(View.VISIBLE);
                //分别对左右的两个item进行赋值 注意products[i,i+1]分别对应左右
                convertView = this.bindItem(convertView, products.get(position * 2), viewHolder, false, position * 2);
                convertView = this.bindItem(convertView, products.get(position * 2 + 1), viewHolder, true, position * 2 + 1);
            } else {
                viewHolder.itemLayoutFirst.setLayoutParams(columnLayoutParams);
                // On the last row of an odd-sized list, the right cell is hidden and keeps
                // whatever data it had before.
                viewHolder.itemLayoutSecond.setVisibility(View.GONE);
                convertView = this.bindItem(convertView, products.get(position * 2), viewHolder, false, position * 2);
            }
        } catch (Exception e) {
            // Errors are reported and the row view is returned as it is.
            CB_Util.showException(e);
        }
        return convertView;
    }
}
