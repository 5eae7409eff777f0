/*
 * Backs a list in which each row shows two products side by side, both taken from one
 * BeanPLProdust. getView inflates a new row or rebinds a recycled one through the
 * ProductViewHolder kept in its tag. bindView fills names, gift text and images, then
 * bindLeftItemDetails and bindRightItemDetails set price, promotion badge, stock state and cart
 * badge. Each half gets new listener objects carrying the flat index 2 * row or 2 * row + 1 for
 * statistics keys. A row without a right product hides its right half, and cart counts are read
 * from the shared AppGlobals.cartProducts list.
 */
package com.zalrimex.page.productList.productListThird;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.bean.SearchResultDetailBean;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.productList.bean.BeanPLProdust;
import com.zalrimex.page.shopping_cart.BeanSC_product;
import com.zalrimex.ui.CB_MA_LinearLayout;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ShoppingIconUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 两个item的适配器1
 */
public class ProductListThirdAdapter extends BaseAdapter {
    /**
     * The listeners read bigDataPage and call trackEvent and startActivity through this
     * package-private field, and createView inflates with it as context. It must therefore be set
     * before rows are built.
     */
    ActivityProductListThird activity;
    /**
     * One element per row; a list of 5 pairs gives 5 rows showing up to 10 products.
     */
    private List<BeanPLProdust> products;

    static class ImageHolder {
        public ImageView image;
    }

    /**
     * A single instance is applied to both images and both sold-out overlays of every row, so all
     * tiles share one height.
     */
    private LayoutParams itemLayoutParams;

    /**
     * Leaves activity and products null, so getCount reports 0 until data is set some other way.
     */
    public ProductListThirdAdapter() {
        initLayoutParams();
    }

    public ProductListThirdAdapter(ActivityProductListThird activity, List<BeanPLProdust> products) {
        this.activity = activity;
        this.products = products;
        initLayoutParams();
    }

    private void initLayoutParams() {
        // The height is screen width / 2.65, truncated. A screenWidth of 1080 gives 407.5, which
        // becomes 407, and the width fills the parent.
        int imgwidth = (int) (AppGlobals.screenWidth / 2.65);
        itemLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, imgwidth);
    }

    @Override
    public int getCount() {
        // A null list counts as an empty one instead of throwing.
        return products != null ? products.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Row data is reached by index through products inside bindView, not through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is bound inside createView, while a recycled one is rebound with the holder
        // from its tag. Any exception is swallowed and the view is returned as it stands, so a row
        // whose binding throws keeps what it showed before.
        try {
            if (convertView == null)
                convertView = createView(position, parent);
            else {
                // createView always sets this tag, so views recycled from this adapter carry a
                // ProductViewHolder.
                ProductViewHolder holder = (ProductViewHolder) convertView.getTag();
                convertView = bindView(position, convertView, parent, holder);
            }
        } catch (Exception e) {
            // 出错时不弹出异常，保留原视图
        }
        return convertView;
    }

    private View createView(int position, ViewGroup parent) {
        // The activity is used as context here, so a null activity fails at this point.
        View view = View.inflate(activity, R.layout.item_productlist_product, null);

        ProductViewHolder holder = new ProductViewHolder();


        // Each lookup is done once and cached in the holder, so rebinding skips findViewById. Ids
        // ending in 0 are the left half and ids ending in 1 the right half.
        holder.leftItemLayout = (CB_MA_LinearLayout) view
                .findViewById(R.id.ll_item0);// 左侧整个商品item
        holder.rightItemLayout = (CB_MA_LinearLayout) view
                .findViewById(R.id.ll_item1);// 右侧整个商品item
        holder.leftImage = (ImageView) view.findViewById(R.id.iv_item0);// 左侧商品图片
        holder.rightImage = (ImageView) view.findViewById(R.id.iv_item1);// 右侧商品图片
        holder.leftSoldOut = (TextView) view.findViewById(R.id.tv_sold_out0);
        holder.rightSoldOut = (TextView) view.findViewById(R.id.tv_sold_out1);
        holder.leftStockRemind = (TextView) view.findViewById(R.id.tv_stock_remind0);
        holder.rightStockRemind = (TextView) view.findViewById(R.id.tv_stock_remind1);
        holder.leftGiftImage = (ImageView) view.findViewById(R.id.iv_zeng_pin0);
        holder.rightGiftImage = (ImageView) view.findViewById(R.id.iv_zeng_pin1);
        holder.leftBadge = (TextView) view.findViewById(R.id.tv_bq0);
        holder.rightBadge = (TextView) view.findViewById(R.id.tv_bq1);
        holder.leftGoodsName = (TextView) view.findViewById(R.id.tv_goods_name_0);
        holder.rightGoodsName = (TextView) view.findViewById(R.id.tv_goods_name_1);
        holder.leftSubName = (TextView) view.findViewById(R.id.tv_subname0);
        holder.rightSubName = (TextView) view.findViewById(R.id.tv_subname1);
        holder.leftSpecifications = (TextView) view.findViewById(R.id.tv_specifications0);// 左侧规格
        holder.rightSpecifications = (TextView) view.findViewById(R.id.tv_specifications1);
        holder.leftPrice = (TextView) view.findViewById(R.id.tv_price0);
        holder.rightPrice = (TextView) view.findViewById(R.id.tv_price1);
        holder.leftOldPrice = (TextView) view.findViewById(R.id.tv_old_price0);
        holder.rightOldPrice = (TextView) view.findViewById(R.id.tv_old_price1);
        holder.leftCartLayout = (RelativeLayout) view.findViewById(R.id.rl_cart0);
        holder.rightCartLayout = (RelativeLayout) view.findViewById(R.id.rl_cart1);
        holder.leftCartIcon = (ImageView) view.findViewById(R.id.iv_cart0);
        holder.rightCartIcon = (ImageView) view.findViewById(R.id.iv_cart1);
        holder.leftCartCount = (TextView) view.findViewById(R.id.tv_cart0);
        holder.rightCartCount = (TextView) view.findViewById(R.id.tv_cart1);

        // The holder is stored before binding, so getView finds it when this view comes back
        // recycled.
        view.setTag(holder);
        try {
            // Binding errors are swallowed as in getView, and the inflated view is still returned.
            view = bindView(position, view, parent, holder);
        } catch (Exception e) {
            // 出错时不弹出异常
        }
        return view;
    }

    /**
     * Positions at or beyond the list size leave the view untouched. Otherwise the left half is
     * always filled, and the right half is filled or hidden depending on getProdustRight(). Each
     * if/else sets the same views in both branches, because a recycled holder still shows the
     * previous row's texts, visibility and listeners.
     */
    private View bindView(final int position, View convertView,
                          ViewGroup parent, final ProductViewHolder holder) {
        if (position < products.size()) {
            final BeanPLProdust produst = products.get(position);

            // The shared layout params are reapplied on every bind, including on recycled views.
            holder.leftImage.setLayoutParams(itemLayoutParams);
            holder.leftSoldOut.setLayoutParams(itemLayoutParams);

            // The list shows the short name, while the detail screen gets the full name through
            // the click listener.
            holder.leftGoodsName.setText(produst.getProdustLeft().getShortname());
            String gift_name = produst.getProdustLeft().getGift_name();
            // A gift name replaces the subname and shows the gift icon. Without one, the subname
            // shows and the icon is hidden.
            if (true == CB_Util.isNull(gift_name)) {
                holder.leftSubName.setText(produst.getProdustLeft().getSubname());
                holder.leftGiftImage.setVisibility(View.GONE);
            } else {
                holder.leftSubName.setText(gift_name);
                holder.leftGiftImage.setVisibility(View.VISIBLE);
            }

            holder.leftSpecifications.setText(produst.getProdustLeft().getSpecifications());


            // 为该条目设置监听，进入商品详细界面
            final int leftIndex = position * 2;
            // Left products take even flat indices, so row 0 gives 0 and row 3 gives 6.
            holder.leftItemLayout.setOnClickListener(new LeftProductClickListener(this, produst, leftIndex));
            bindLeftItemDetails(produst.getProdustLeft(), holder, leftIndex);

            // With no URL, any pending load for this reused ImageView is cancelled and its
            // drawable cleared. This stops an image still loading for the row this view last held
            // from landing here, and the placeholder is set as background.
            if (produst.getProdustLeft().getImage_url() == null) {
                ImageLoader.getInstance().cancelDisplayTask(holder.leftImage);
                holder.leftImage.setImageDrawable(null);
                holder.leftImage.setBackgroundResource(R.drawable.mo_ren_class);
            } else {
                // Loads into this ImageView with options built from the mo_ren_class_5_4 drawable.
                ImageLoader.getInstance().displayImage(produst.getProdustLeft().getImage_url(), holder.leftImage,
                        ZalriMexApplication.getImageOptions(R.drawable.mo_ren_class_5_4));

            }
            if (produst.getProdustRight() != null) {
                // Set VISIBLE explicitly, because a recycled row may have had its right half
                // hidden.
                holder.rightItemLayout.setVisibility(View.VISIBLE);

                holder.rightImage.setLayoutParams(itemLayoutParams);
                holder.rightSoldOut.setLayoutParams(itemLayoutParams);

                holder.rightGoodsName
                        .setText(produst.getProdustRight().getShortname());
                // Same gift rule as the left half: the gift name wins over the subname and shows
                // the gift icon.
                String gift_name1 = produst.getProdustRight().getGift_name();
                if (true == CB_Util.isNull(gift_name1)) {
                    holder.rightSubName
                            .setText(produst.getProdustRight().getSubname());
                    holder.rightGiftImage.setVisibility(View.GONE);
                } else {
                    holder.rightSubName.setText(gift_name1);
                    holder.rightGiftImage.setVisibility(View.VISIBLE);
                }

                holder.rightSpecifications.setText(produst.getProdustRight()
                        .getSpecifications());

                // 为该条目设置监听，进入商品详细界面
                final int rightIndex = position * 2 + 1;
                // Right products take odd flat indices, so row 3 gives 7.
                holder.rightItemLayout.setOnClickListener(new RightProductClickListener(this, produst, rightIndex));
                bindRightItemDetails(produst.getProdustRight(), holder, rightIndex);

                // Same cancel-and-clear step as the left image, for the same recycling reason.
                if (produst.getProdustRight().getImage_url() == null) {
                    ImageLoader.getInstance().cancelDisplayTask(holder.rightImage);
                    holder.rightImage.setImageDrawable(null);
                    holder.rightImage
                            .setBackgroundResource(R.drawable.mo_ren_class);
                } else {
                    ImageLoader.getInstance().displayImage(
                            produst.getProdustRight().getImage_url(),
                            holder.rightImage,
                            ZalriMexApplication
                                    .getImageOptions(R.drawable.mo_ren_class_5_4));
                }

            } else {
                // 右侧没有的时候，不可见
                holder.rightItemLayout.setVisibility(View.INVISIBLE);
                // INVISIBLE keeps the right half's space in the layout. Clearing the listener
                // stops the hidden half from opening the product of the row this view last showed.
                holder.rightItemLayout.setOnClickListener(null);
            }
        }
        return convertView;
    }

    /**
     * Sets price, badge, stock state and cart badge for the left product. position is the flat
     * index passed on to the stock-reminder and cart listeners. The promotion step runs before the
     * stock step, so an out-of-stock product hides any badge the promotion step just showed.
     */
    private void bindLeftItemDetails(final SearchResultDetailBean bean, final ProductViewHolder holder, final int position) {
        // This id is handed to both listeners and stored as the cart badge's tag.
        final String product_id = bean.getProduct_id();


        // Any exception here falls back to the regular green price with no badge and no old price,
        // and is then passed to CB_Util.showException.
        try {

            // promo_type : 3 限购，4 预售
            if (bean == null || CB_Util.isNull(bean.getPromo_type())) {

                holder.leftBadge.setVisibility(View.GONE);

                // No promo type: green regular zalrimex_price, no badge, no old price.
                holder.leftPrice.setText("￥" + bean.getZalrimex_price());
                holder.leftPrice.setTextColor(Color.parseColor("#2bbc6a"));
                holder.leftOldPrice.setVisibility(View.GONE);

            } else {
                // The match uses contains, so any value holding a 3 takes the limited-purchase
                // branch before the 4 is checked; "34" shows the limited-purchase badge.
                String promo_type = bean.getPromo_type().toString();
                if (promo_type.contains("3")) {
                    holder.leftBadge.setBackgroundResource(R.drawable.xsqg);
                    holder.leftBadge.setVisibility(View.VISIBLE);

                    // Limited purchase shows the promotion price in red, with the regular
                    // zalrimex_price struck through beside it.
                    holder.leftPrice.setText("￥" + bean.getPromotion_price());
                    holder.leftPrice.setTextColor(Color.parseColor("#e75f44"));
                    holder.leftOldPrice.setVisibility(View.VISIBLE);
                    holder.leftOldPrice.setText("￥" + bean.getZalrimex_price());
                    // OR keeps the paint's other flags. The other branches hide the old-price view
                    // rather than removing this flag.
                    holder.leftOldPrice.getPaint().setFlags(holder.leftOldPrice.getPaint().getFlags()
                            | Paint.STRIKE_THRU_TEXT_FLAG);// 中间划线

                } else if (promo_type.contains("4")) {
                    // Presale shows its badge but keeps the regular green price and hides the old
                    // price.
                    holder.leftBadge.setBackgroundResource(R.drawable.yushou);
                    holder.leftBadge.setVisibility(View.VISIBLE);

                    holder.leftPrice.setText("￥" + bean.getZalrimex_price());
                    holder.leftPrice.setTextColor(Color.parseColor("#2bbc6a"));
                    holder.leftOldPrice.setVisibility(View.GONE);

                } else {
                    // Any other promo type is shown the same way as an item with none.
                    holder.leftBadge.setVisibility(View.GONE);
                    holder.leftPrice.setText("￥" + bean.getZalrimex_price());
                    holder.leftPrice.setTextColor(Color.parseColor("#2bbc6a"));
                    holder.leftOldPrice.setVisibility(View.GONE);

                }
            }


        } catch (Exception e) {
            // 出错时按普通价格显示
            holder.leftBadge.setVisibility(View.GONE);
            holder.leftPrice.setText("￥" + bean.getZalrimex_price());
            holder.leftPrice.setTextColor(Color.parseColor("#2bbc6a"));
            holder.leftOldPrice.setVisibility(View.GONE);
            // The error is reported only after the fallback views are set, so the row still shows
            // a price.
            CB_Util.showException(e);
        }
        // 缺货时显示到货提醒，否则显示购物车
        if (!CB_Util.isNull(bean.getIs_stock()) && "2".equals(bean.getIs_stock())) {
            // 缺货
            holder.leftBadge.setVisibility(View.GONE);
            // The cart icon and count are removed with GONE, and the sold-out overlay and reminder
            // label take their place. The else branch reverses each of these for in-stock
            // products.
            holder.leftCartIcon.setVisibility(View.GONE);
            holder.leftCartCount.setVisibility(View.GONE);
            holder.leftSoldOut.setVisibility(View.VISIBLE);
            holder.leftStockRemind.setVisibility(View.VISIBLE);
            // A new listener captures this product's id and index, so the left item of row 3 logs
            // "B6_2".
            holder.leftStockRemind.setOnClickListener(new LeftStockRemindClickListener(this, position, product_id, bean));
        } else {
            // In-stock products hide the overlay and reminder again, because a recycled row may
            // come from an out-of-stock product.
            holder.leftSoldOut.setVisibility(View.GONE);
            holder.leftStockRemind.setVisibility(View.GONE);

            // The tag names this product before the badge is handed to
            // ShoppingIconUtil.add_ShouYe_ShoppingIcon.
            holder.leftCartCount.setTag(product_id);
            ShoppingIconUtil
                    .add_ShouYe_ShoppingIcon(holder.leftCartCount);
            holder.leftCartIcon.setVisibility(View.VISIBLE);
            // 小红点默认是不可见的
            holder.leftCartCount.setVisibility(View.INVISIBLE);
            // The loop does not stop at the first match, so with several entries for one id the
            // last one decides. A quantity of 5 shows "5", 120 shows "99+", and 0 or less sets "0"
            // and stays hidden. With no matching entry, the badge stays invisible from the step
            // above.
            if (AppGlobals.cartProducts != null) {
                for (BeanSC_product prod : AppGlobals.cartProducts) {
                    if (prod.getProduct_id().equals(bean.getProduct_id())) {
                        if (prod.getQuantity() > 0) {// 判断数量是否大与零
                            holder.leftCartCount
                                    .setText(prod.getQuantity() > 99 ? "99+"
                                            : prod.getQuantity() + "");
                            holder.leftCartCount.setVisibility(View.VISIBLE);
                        } else {
                            holder.leftCartCount.setText("0");
                            holder.leftCartCount.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            // The listener captures this holder, so a tap animates and updates this row's left
            // cart views.
            holder.leftCartIcon.setOnClickListener(new LeftCartClickListener(this, position,product_id,holder));
        }
    }

    /**
     * Applies the same promotion, stock and cart rules as bindLeftItemDetails to the right-hand
     * views. position here is the odd flat index 2 * row + 1.
     */
    private void bindRightItemDetails(final SearchResultDetailBean bean, final ProductViewHolder holder, final int position) {
        final String product_id = bean.getProduct_id();
        try {

            // promo_type : 3 限购，4 预售
            if (bean == null || CB_Util.isNull(bean.getPromo_type())) {
                holder.rightBadge.setVisibility(View.GONE);

                holder.rightPrice.setText("￥" + bean.getZalrimex_price());
                holder.rightPrice.setTextColor(Color.parseColor("#2bbc6a"));
                holder.rightOldPrice.setVisibility(View.GONE);

            } else {
                String promo_type = bean.getPromo_type().toString();
                // The same contains test applies, so a value holding both digits takes this
                // branch.
                if (promo_type.contains("3")) {// 控限购
                    holder.rightBadge.setBackgroundResource(R.drawable.xsqg);
                    holder.rightBadge.setVisibility(View.VISIBLE);

                    holder.rightPrice.setText("￥" + bean.getPromotion_price());
                    holder.rightPrice.setTextColor(Color.parseColor("#e75f44"));
                    holder.rightOldPrice.setVisibility(View.VISIBLE);
                    holder.rightOldPrice.setText("￥" + bean.getZalrimex_price());
                    holder.rightOldPrice.getPaint().setFlags(holder.rightOldPrice.getPaint().getFlags()
                            | Paint.STRIKE_THRU_TEXT_FLAG);// 中间划线

                } else if (promo_type.contains("4")) {// 预售
                    holder.rightBadge.setBackgroundResource(R.drawable.yushou);
                    holder.rightBadge.setVisibility(View.VISIBLE);

                    holder.rightPrice.setText("￥" + bean.getZalrimex_price());
                    holder.rightPrice.setTextColor(Color.parseColor("#2bbc6a"));
                    holder.rightOldPrice.setVisibility(View.GONE);


                } else {// 普通
                    holder.rightBadge.setVisibility(View.GONE);

                    holder.rightPrice.setText("￥" + bean.getZalrimex_price());
                    holder.rightPrice.setTextColor(Color.parseColor("#2bbc6a"));
                    holder.rightOldPrice.setVisibility(View.GONE);
                }

            }


        } catch (Exception e) {
            // 出错时按普通价格显示
            holder.rightBadge.setVisibility(View.GONE);
            holder.rightPrice.setText("￥" + bean.getZalrimex_price());
            holder.rightPrice.setTextColor(Color.parseColor("#2bbc6a"));
            holder.rightOldPrice.setVisibility(View.GONE);
            CB_Util.showException(e);
        }
        // 缺货时显示到货提醒，否则显示购物车
        if (!CB_Util.isNull(bean.getIs_stock())
                && "2".equals(bean.getIs_stock())) {
            // 缺货
            holder.rightBadge.setVisibility(View.GONE);
            holder.rightCartIcon.setVisibility(View.GONE);
            holder.rightCartCount.setVisibility(View.GONE);
            holder.rightSoldOut.setVisibility(View.VISIBLE);
            holder.rightStockRemind.setVisibility(View.VISIBLE);
            // Right reminder taps log with the odd index, so row 3 logs "B7_2".
            holder.rightStockRemind
                    .setOnClickListener(new RightStockRemindClickListener(this, position, product_id, bean));
        } else {
            holder.rightSoldOut.setVisibility(View.GONE);
            holder.rightStockRemind.setVisibility(View.GONE);

            holder.rightCartCount.setTag(product_id);
            ShoppingIconUtil
                    .add_ShouYe_ShoppingIcon(holder.rightCartCount);
            holder.rightCartIcon.setVisibility(View.VISIBLE);
            // 小红点默认是不可见的
            holder.rightCartCount.setVisibility(View.INVISIBLE);
            if (AppGlobals.cartProducts != null) {
                // Same badge rules as the left side: the last matching entry decides, above 99
                // shows "99+", and zero or less stays hidden.
                for (BeanSC_product prod : AppGlobals.cartProducts) {
                    if (prod.getProduct_id().equals(bean.getProduct_id())) {
                        if (prod.getQuantity() > 0) {// 判断数量是否大与零
                            holder.rightCartCount
                                    .setText(prod.getQuantity() > 99 ? "99+"
                                            : prod.getQuantity() + "");
                            holder.rightCartCount.setVisibility(View.VISIBLE);
                        } else {
                            holder.rightCartCount.setText("0");
                            holder.rightCartCount.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            // The listener captures this holder, so a tap animates rightCartIcon and updates
            // rightCartCount of this row.
            holder.rightCartIcon.setOnClickListener(new RightCartClickListener(this, position, product_id, holder));
        }

    }

    /**
     * One holder per inflated row, kept in the row view's tag. Each field is looked up once in
     * createView and reused on every rebind, and the fields come in left/right pairs.
     */
    static class ProductViewHolder {

        // 左item
        public CB_MA_LinearLayout leftItemLayout;
        public ImageView leftImage;// 商品图片
        /**
         * Sized with the same layout params as the image and shown only for out-of-stock products.
         */
        public TextView leftSoldOut;
        /**
         * Shown in place of the cart icon when out of stock; a tap on it starts a stock reminder.
         */
        public TextView leftStockRemind;
        public ImageView leftGiftImage;
        public TextView leftBadge;// 角标
        public TextView leftGoodsName;
        public TextView leftSubName;
        public TextView leftSpecifications;
        public TextView leftPrice;
        /**
         * Holds the regular price struck through and is visible only for limited-purchase
         * products.
         */
        public TextView leftOldPrice;
        public RelativeLayout leftCartLayout;
        public ImageView leftCartIcon;// 购物车
        public TextView leftCartCount;// 购物车数量小红点

        // 右item
        public CB_MA_LinearLayout rightItemLayout;
        public ImageView rightImage;
        public TextView rightSoldOut;
        public TextView rightStockRemind;
        public ImageView rightGiftImage;
        public TextView rightBadge;
        public TextView rightGoodsName;
        public TextView rightSubName;
        public TextView rightSpecifications;
        public TextView rightPrice;
        public TextView rightOldPrice;
        public RelativeLayout rightCartLayout;
        public ImageView rightCartIcon;
        public TextView rightCartCount;// 购物车数量小红点
    }
}
