/*
 * Feeds a list that shows products two per row: list row r holds products 2r and 2r+1 of the flat
 * list. getView reuses inflated rows through ViewHolder and sends each product to bindLeftItem or
 * bindRightItem via bindItem. Those fill name, subtitle or gift name, image, stock state and cart
 * badge, then bindPrice sets the promotion tag and prices. Every bind attaches a new detail
 * listener, plus a cart or stock-reminder listener depending on stock. These listeners hold the
 * adapter and call back into reportEvent and context. Cell and image sizes come from
 * AppGlobals.screenWidth once, in the constructor.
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

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.bean.ProductBean;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.shopping_cart.BeanSC_product;
import com.zalrimex.ui.CB_MA_LinearLayout;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ShoppingIconUtil;
import com.common.tools.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商品列表适配器，每行显示两个商品
 */
public class ProductListAdapter3 extends BaseAdapter {

    /**
     * Package-private so this package's click listeners can start activities from it. reportEvent
     * also casts it to an activity type.
     */
    Context context;
    private List<ProductBean> products;
    /**
     * One instance is shared by both cells of every row, so all cells get the same fixed width.
     */
    private LinearLayout.LayoutParams itemParams;
    private RelativeLayout.LayoutParams imageParams;

    public ProductListAdapter3(Context context, List<ProductBean> products) {
        this.context = context;
        this.products = products;

        // On a 1080-pixel screen each cell is (1080 - 5) / 2.055 = 523 pixels wide and each image
        // 1080 / 2.466 = 437 pixels high; the int casts drop the fraction.
        int itemLayoutWidth = (int) ((AppGlobals.screenWidth - 5) / 2.055);
        itemParams = new LinearLayout.LayoutParams(itemLayoutWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        imageParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (AppGlobals.screenWidth / 2.466));
    }

    @Override
    public int getCount() {
        // Rows hold two products, so the count rounds up: 5 products give (5 + 1) / 2 = 3 rows,
        // the last holding one product, and 4 give 2.
        if (products != null) {
            //每行两个
            return (products.size()+1)/2;
        } else {
            return 0;
        }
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
        View view = null;
        ViewHolder holder = null;
        // Inflation and lookups happen only for a new row; a recycled row returns its holder from
        // the tag. So every binding step must overwrite what the previous product left behind.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_productlist_product, null);
            holder = new ViewHolder();

            holder.item0Layout = (CB_MA_LinearLayout) view.findViewById(R.id.ll_item0);
            holder.item1Layout = (CB_MA_LinearLayout) view.findViewById(R.id.ll_item1);

            holder.image0 = (ImageView) view.findViewById(R.id.iv_item0);
            holder.image1 = (ImageView) view.findViewById(R.id.iv_item1);

            holder.soldOut0 = (TextView) view.findViewById(R.id.tv_sold_out0);
            holder.soldOut1 = (TextView) view.findViewById(R.id.tv_sold_out1);
            holder.stockRemind0 = (TextView) view.findViewById(R.id.tv_stock_remind0);
            holder.stockRemind1 = (TextView) view.findViewById(R.id.tv_stock_remind1);

            holder.zengPin0 = (ImageView) view.findViewById(R.id.iv_zeng_pin0);
            holder.zengPin1 = (ImageView) view.findViewById(R.id.iv_zeng_pin1);
            holder.tag0 = (TextView) view.findViewById(R.id.tv_bq0);
            holder.tag1 = (TextView) view.findViewById(R.id.tv_bq1);
            holder.name0 = (TextView) view.findViewById(R.id.tv_goods_name_0);
            holder.name1 = (TextView) view.findViewById(R.id.tv_goods_name_1);
            holder.subname0 = (TextView) view.findViewById(R.id.tv_subname0);
            holder.subname1 = (TextView) view.findViewById(R.id.tv_subname1);
            holder.specifications0 = (TextView) view.findViewById(R.id.tv_specifications0);
            holder.specifications1 = (TextView) view.findViewById(R.id.tv_specifications1);
            
            holder.price0 = (TextView) view.findViewById(R.id.tv_price0);
            holder.price1 = (TextView) view.findViewById(R.id.tv_price1);
            holder.oldPrice0 = (TextView) view.findViewById(R.id.tv_old_price0);
            holder.oldPrice1 = (TextView) view.findViewById(R.id.tv_old_price1);

            holder.cartLayout0 = (RelativeLayout) view.findViewById(R.id.rl_cart0);
            holder.cartLayout1 = (RelativeLayout) view.findViewById(R.id.rl_cart1);
            holder.cartIcon0 = (ImageView) view.findViewById(R.id.iv_cart0);
            holder.cartIcon1 = (ImageView) view.findViewById(R.id.iv_cart1);
            holder.cartCount0 = (TextView) view.findViewById(R.id.tv_cart0);
            holder.cartCount1 = (TextView) view.findViewById(R.id.tv_cart1);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        try {
            //两两绑定数据
            if (products.size() >= (position + 1) * 2) {       //至少两个
                holder.item0Layout.setLayoutParams(itemParams);
                holder.item1Layout.setLayoutParams(itemParams);
                // Made visible again because a recycled row may have had its right cell hidden by
                // the single-product branch.
                holder.item1Layout.setVisibility(View.VISIBLE);
                bindItem(view, products.get(position * 2), holder, false, position * 2);
                bindItem(view, products.get(position * 2 + 1), holder, true, position * 2 + 1);
                
            } else {                                        //只有一个
                holder.item0Layout.setLayoutParams(itemParams);
                // GONE rather than INVISIBLE, so the empty right half takes no space while the
                // left cell keeps its fixed width.
                holder.item1Layout.setVisibility(View.GONE);
                bindItem(view, products.get(position * 2), holder, false, position * 2);
                
            }
        } catch (Exception e) {
            // The error goes to CB_Util.showException and the row is still returned, possibly only
            // partly filled.
            CB_Util.showException(e);
        }
        
        return view;
    }

    /**
     * Sends one product to the left or right cell; index is its flat position, used as the event
     * number by the listeners. Exceptions are caught here per cell, so a failing left cell does
     * not stop the right one from binding.
     */
    private View bindItem(View view, final ProductBean bean, ViewHolder holder, boolean right, final int index) {
        try {
            final boolean isRight = right;
            final int position = index;
            if (!isRight) {
                bindLeftItem(view, bean, holder, isRight, position);

            } else {
                bindRightItem(view, bean, holder, isRight, position);

            }
        } catch (Exception e) {
            CB_Util.showException(e);
        }
        return view;
    }

    /**
     * A price counts as non-zero only if it parses as a float whose integer part is not 0. "12.80"
     * gives 12 and true, and "0.50" truncates to 0 and gives false. Empty or non-numeric text
     * gives false through the empty catch.
     */
    private boolean isNonZeroPrice(String price) {
        boolean nonZero = false;
        try {
            if (!StringUtils.isEmpty(price)) {
                int intPrice = (int) Float.parseFloat(price);
                if (intPrice != 0) {
                    nonZero = true;
                }
            }
        } catch (Exception e) {
        }

        return nonZero;
    }

    /**
     * Sets the promotion tag and the price pair for one cell, then tags add_shop_car with the
     * product id and hands it to ShoppingIconUtil. A non-zero promotion price is shown in #e75f44
     * with the regular price struck through beside it. Otherwise only the regular price shows, in
     * #2bbc6a.
     */
    private void bindPrice(ProductBean bean, TextView tag, TextView currentPrice, TextView oldPrice, TextView add_shop_car) {
        final String product_id = bean.getProduct_id();

        try {
            if (bean != null && bean.getPromo_type() != null) {
                String promo_type_str = "";
                if (bean != null && bean.getPromo_type() != null) {
                    promo_type_str = bean.getPromo_type().toString();
                    // promo_type is matched as a substring of its text, so one value can meet both
                    // checks; when "3" and "4" both appear, the yushou background set later is the
                    // one left.
                    if (promo_type_str.contains("3")) {
                        tag.setBackgroundResource(R.drawable.xsqg);
                        tag.setVisibility(View.VISIBLE);
                    }
                    if (promo_type_str.contains("4")) {
                        tag.setBackgroundResource(R.drawable.yushou);
                        tag.setVisibility(View.VISIBLE);
                    }
                    // Hidden only when neither code appears; on a recycled view this clears a tag
                    // shown for an earlier product.
                    if (!promo_type_str.contains("3") && !promo_type_str.contains("4")) {
                        tag.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(bean.getPromotion_price()) && isNonZeroPrice(bean.getPromotion_price())) {
                        currentPrice.setText("￥" + bean.getPromotion_price());
                        currentPrice.setTextColor(Color.parseColor("#e75f44"));

                        oldPrice.setVisibility(View.VISIBLE);
                        oldPrice.setText("￥" + bean.getZalrimex_price());
                        // OR-ing keeps the paint's other flags. The strike flag is not removed
                        // elsewhere, and the branches without a promotion hide oldPrice instead.
                        oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        oldPrice.setVisibility(View.GONE);
                        currentPrice.setText("￥" + bean.getZalrimex_price());
                        currentPrice.setTextColor(Color.parseColor("#2bbc6a"));
                    }
                }
            } else {
                tag.setVisibility(View.GONE);
                currentPrice.setText("￥" + bean.getZalrimex_price());
                currentPrice.setTextColor(Color.parseColor("#2bbc6a"));
                oldPrice.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception in the promotion path falls back to the plain regular-price display
            // before the error is shown.
            tag.setVisibility(View.GONE);
            currentPrice.setText("￥" + bean.getZalrimex_price());
            currentPrice.setTextColor(Color.parseColor("#2bbc6a"));
            oldPrice.setVisibility(View.GONE);
            CB_Util.showException(e);
        }

        // Runs whatever the promotion outcome. The product id goes into the tag before the view is
        // handed to ShoppingIconUtil, followed by the update call.
        add_shop_car.setTag(product_id);
        ShoppingIconUtil.add_products_shoppingIcon(add_shop_car);
        ShoppingIconUtil.update_products_shoppingIcon();
    }

    /**
     * 绑定左边页面图的元素
     */
    private void bindLeftItem(View view, final ProductBean bean, ViewHolder holder, boolean isRight, final int position) {
        // Image and sold-out overlay get the same imageParams, so both take the same size.
        holder.image0.setLayoutParams(imageParams);
        holder.soldOut0.setLayoutParams(imageParams);
        final String product_id = bean.getProduct_id();
        final String image_url = bean.getUrl();
        final String product_shortname = bean.getShortname();
        final String price = bean.getZalrimex_price();
        String subName = bean.getSubname();

        String url = image_url;

        // A URL ending in "60_60.jpg" switches to the "290_232.jpg" name, so ".../p_60_60.jpg"
        // becomes ".../p_290_232.jpg". String.replace swaps every occurrence of those nine
        // characters, not only the suffix. URLs of nine characters or fewer stay unchanged.
        if (url != null && url.length() > 9) {
            String mUrl = url.substring(url.length() - 9, url.length());
            if (mUrl != null && "60_60.jpg".equals(mUrl)) {
                url = url.replace(mUrl, "290_232.jpg");
            }
        }

        //名字商品+副标题
        holder.name0.setText(bean.getShortname());
        holder.subname0.setText(bean.getSubname());
        holder.specifications0.setText(bean.getSpecifications());

        // The detail listener receives the bean's subname and regular price even when the cell
        // shows a gift name or promotion price.
        holder.item0Layout.setOnClickListener(new ProductDetailClickListener2(this, position, product_id, product_shortname, subName, price));

        //副标题
        String gift_name = bean.getGift_name();
        //图片
        if( true == CB_Util.isNull(gift_name)){
            holder.subname0.setText(bean.getSubname());
            holder.zengPin0.setVisibility(View.GONE);
        }else{
            holder.subname0.setText(gift_name);
            holder.zengPin0.setVisibility(View.VISIBLE);
        }

        // Only is_stock "2" counts as out of stock: cart controls hide and the sold-out overlay
        // and reminder button show. bindPrice runs afterward and sets tag0's visibility again from
        // the promo type.
        if (!CB_Util.isNull(bean.getIs_stock()) && "2".equals(bean.getIs_stock())) {
            //是否缺货，2为无货
            holder.tag0.setVisibility(View.GONE);
            holder.cartIcon0.setVisibility(View.GONE);
            holder.cartCount0.setVisibility(View.GONE);
            holder.soldOut0.setVisibility(View.VISIBLE);
            holder.stockRemind0.setVisibility(View.VISIBLE);
            holder.stockRemind0.setOnClickListener(new StockRemindClickListener2(this, position, product_id, bean));
        } else {
            holder.soldOut0.setVisibility(View.GONE);
            holder.stockRemind0.setVisibility(View.GONE);

            // The badge is tagged with the product id and given to add_ShouYe_ShoppingIcon. It
            // starts INVISIBLE, so it appears only when the cart holds this product.
            holder.cartCount0.setTag(product_id);
            ShoppingIconUtil.add_ShouYe_ShoppingIcon(holder.cartCount0);
            holder.cartIcon0.setVisibility(View.VISIBLE);
            holder.cartCount0.setVisibility(View.INVISIBLE);
            if (AppGlobals.cartProducts != null) {

                // Each cart entry with a matching id overwrites the badge: a quantity of 7 shows
                // "7", 150 shows "99+", and 0 or less leaves it invisible. With several matches
                // the last one decides.
                for (BeanSC_product p : AppGlobals.cartProducts) {
                    if (p.getProduct_id().equals(bean.getProduct_id())) {
                        if (p.getQuantity() > 0) {
                            holder.cartCount0.setText(p.getQuantity() > 99 ? "99+" : "" + p.getQuantity());
                            holder.cartCount0.setVisibility(View.VISIBLE);
                        } else {
                            holder.cartCount0.setText("0");
                            holder.cartCount0.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
            // Only in-stock cells get an add-to-cart listener; out-of-stock cells hide the cart
            // icon instead.
            holder.cartIcon0.setOnClickListener(new AddToCartClickListener3(this, position, product_id, holder));
        }

        holder.image0.setScaleType(ImageView.ScaleType.FIT_XY);
        // Universal Image Loader loads the possibly rewritten URL into image0 asynchronously, with
        // options that ZalriMexApplication builds from mo_ren_class_5_4.
        ImageLoader.getInstance().displayImage(url, holder.image0, ZalriMexApplication.getImageOptions(R.drawable.mo_ren_class_5_4));
        // Price binding comes last, so its tag visibility is the final one, and it also passes
        // cartCount0 to add_products_shoppingIcon.
        bindPrice(bean, holder.tag0, holder.price0, holder.oldPrice0, holder.cartCount0);
    }

    /**
     * Mirrors bindLeftItem for the right cell. It runs the same steps on the fields ending in 1,
     * attaching ProductDetailClickListener22, AddToCartClickListener22 and
     * StockRemindClickListener22 as listeners.
     */
    private void bindRightItem(View view, final ProductBean bean, ViewHolder holder, boolean isRight, final int i) {
        holder.image1.setLayoutParams(imageParams);
        holder.soldOut1.setLayoutParams(imageParams);
        final int position = i;
        final String product_id = bean.getProduct_id();
        final String image_url = bean.getUrl();
        final String product_shortname = bean.getShortname();
        final String price = bean.getZalrimex_price();
        String subName = bean.getSubname();

        String url = image_url;

        if (url != null && url.length() > 9) {
            String mUrl = url.substring(url.length() - 9, url.length());
            // Same suffix rewrite as the left cell: ".../p_60_60.jpg" becomes ".../p_290_232.jpg".
            if ("60_60.jpg".equals(mUrl)) {
                url = url.replace(mUrl, "290_232.jpg");
            }
        }

        //名字商品+副标题
        holder.name1.setText(bean.getShortname());
        holder.subname1.setText(bean.getSubname());      
        holder.specifications1.setText(bean.getSpecifications());
        
        holder.item1Layout.setOnClickListener(new ProductDetailClickListener22(this, position, product_id, product_shortname, subName, price));

        //副标题
        String gift_name = bean.getGift_name();
        //图片
        if( true == CB_Util.isNull(gift_name)){
            holder.subname1.setText(bean.getSubname());
            holder.zengPin1.setVisibility(View.GONE);
        }else{
            holder.subname1.setText(gift_name);
            holder.zengPin1.setVisibility(View.VISIBLE);
        }
        
        // As on the left, is_stock "2" swaps the cart controls for the sold-out overlay and
        // reminder, and bindPrice later resets tag1's visibility.
        if (!CB_Util.isNull(bean.getIs_stock()) && "2".equals(bean.getIs_stock())) {
            //是否缺货，2为无货
            holder.tag1.setVisibility(View.GONE);
            holder.cartIcon1.setVisibility(View.GONE);
            holder.cartCount1.setVisibility(View.GONE);
            holder.soldOut1.setVisibility(View.VISIBLE);
            holder.stockRemind1.setVisibility(View.VISIBLE);
            holder.stockRemind1.setOnClickListener(new StockRemindClickListener22(this, position, product_id, bean));
        } else {
            holder.soldOut1.setVisibility(View.GONE);
            holder.stockRemind1.setVisibility(View.GONE);

            holder.cartCount1.setTag(product_id);
            ShoppingIconUtil.add_ShouYe_ShoppingIcon(holder.cartCount1);
            holder.cartIcon1.setVisibility(View.VISIBLE);
            holder.cartCount1.setVisibility(View.INVISIBLE);
            if (AppGlobals.cartProducts != null) {

                // Each matching cart entry sets the badge, with quantities above 99 shown as "99+"
                // and the last match deciding.
                for (BeanSC_product p : AppGlobals.cartProducts) {
                    if (p.getProduct_id().equals(bean.getProduct_id())) {
                        if (p.getQuantity() > 0) {
                            holder.cartCount1.setText(p.getQuantity() > 99 ? "99+" : "" + p.getQuantity());
                            holder.cartCount1.setVisibility(View.VISIBLE);
                        } else {
                            holder.cartCount1.setText("0");
                            holder.cartCount1.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            holder.cartIcon1.setOnClickListener(new AddToCartClickListener22(this, position, product_id, holder));
        }

        holder.image1.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.getInstance().displayImage(url, holder.image1, ZalriMexApplication.getImageOptions(R.drawable.mo_ren_class_5_4));
        // Runs after the stock branch, so its tag visibility is the final one.
        bindPrice(bean, holder.tag1, holder.price1, holder.oldPrice1, holder.cartCount1);

    }

    /**
     * Forwards an event only when context is a SingleCommodityActivity. For any other context the
     * cast throws and the empty catch drops the event, so the calling listener carries on. An
     * empty eventType returns at once.
     */
    final void reportEvent(String eventType, String eventParameter) {
        if (StringUtils.isEmpty(eventType)) {
            return;
        }
        try {
            SingleCommodityActivity activity = (SingleCommodityActivity) context;
            if (activity != null) {
                activity.reportEvent(eventType, eventParameter);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Caches the views of both cells of one row and lives in the row view's tag. Fields ending in
     * 0 belong to the left cell and those ending in 1 to the right.
     */
    static class ViewHolder {
        public ImageView image0;
        public ImageView image1;
        public CB_MA_LinearLayout item0Layout;
        public CB_MA_LinearLayout item1Layout;

        public ImageView zengPin0;
        public ImageView zengPin1;
        public TextView tag0;
        public TextView tag1;
        public TextView name0;
        public TextView name1;
        public TextView subname0;
        public TextView subname1;
        public TextView specifications0;
        public TextView specifications1;
        
        public TextView price0;
        public TextView price1;
        public TextView oldPrice0;
        public TextView oldPrice1;
        public ImageView cartIcon0;
        public ImageView cartIcon1;
        public TextView cartCount0;
        public TextView cartCount1;
        public RelativeLayout cartLayout0;
        public RelativeLayout cartLayout1;
        public TextView soldOut0;
        public TextView soldOut1;
        public TextView stockRemind0;
        public TextView stockRemind1;
    }
}
