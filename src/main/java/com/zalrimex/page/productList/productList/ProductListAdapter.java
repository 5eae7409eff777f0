/*
 * Renders a mixed list of BeanPLObject rows: a banner image, pairs of category tiles, a sort bar,
 * and two-column product rows. getView picks a row kind from each item's getState(). On first use
 * it inflates the layout, builds a holder and stores it in the view's tag; a recycled view is
 * rebound through that tag instead. Sort-bar wiring and product rows work only when the hosting
 * Activity is an ActivityProductList, whose headerItems, sort views and click listener they read
 * and write. openProductListThird and openByType start other screens using the stored context and
 * default category id.
 */
package com.zalrimex.page.productList.productList;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.activity.SpecialActivity;
import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.bean.SearchResultDetailBean;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.productList.bean.BeanPLClass;
import com.zalrimex.page.productList.bean.BeanPLObject;
import com.zalrimex.page.productList.bean.BeanPLOrder;
import com.zalrimex.page.productList.bean.BeanPLProdust;
import com.zalrimex.page.productList.bean.BeanPLTopImg;
import com.zalrimex.page.productList.productListThird.ActivityProductListThird;
import com.zalrimex.page.shopping_cart.BeanSC_product;
import com.zalrimex.ui.CB_MA_Button;
import com.zalrimex.ui.CB_MA_ImageView;
import com.zalrimex.ui.CB_MA_LinearLayout;
import com.zalrimex.ui.CB_MA_RelativeLayout;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ShoppingIconUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 类名：ProductListAdapter
 */
public class ProductListAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and start activities, and checked against ActivityProductList before
     * sort and product rows are wired. Package-private so listeners in this package, such as
     * TopBannerClickListener, can reach the hosting Activity.
     */
    Activity context;
    /**
     * Row data shared with the caller; getCount treats null as empty, but getItemViewType and
     * every bind method index it directly.
     */
    private List<BeanPLObject> items;
    /**
     * Category id that openProductListThird substitutes when it is asked to open category "0".
     */
    private String defaultCid;
    /**
     * One instance is assigned to every product image and sold-out overlay, so they all share the
     * same height.
     */
    private RelativeLayout.LayoutParams productImageParams;
    private RelativeLayout.LayoutParams titleImageParams;

    /**
     * Leaves context, items and defaultCid null, so getCount reports 0 rows.
     */
    public ProductListAdapter() {
        initLayoutParams();
    }

    /**
     * The list is kept by reference, so changes the caller makes to it show up at the next
     * getView.
     */
    public ProductListAdapter(Activity context, List<BeanPLObject> items,String cid) {
        this.context = context;
        this.items = items;
        this.defaultCid = cid;
        initLayoutParams();
    }

    /**
     * Heights come from the screen width, for example 1080 gives a product image of (int)(1080 /
     * 2.65) = 407 and a banner of 1080 / 4 = 270; widths fill the parent.
     */
    private void initLayoutParams() {
        productImageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (AppGlobals.screenWidth / 2.65));
        titleImageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (AppGlobals.screenWidth / 4));
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list asks for no views.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Rows are resolved by position against items inside this class, not through getItem or
        // getItemId.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The framework expects values from 0 to getViewTypeCount() - 1, so states must lie in
        // 0..5; getView builds rows only for states 1, 2, 3 and 5.
        return items.get(position).getState();
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the highest state value plus one, otherwise recycled views of different kinds
        // could be mixed up.
        return 6;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // The type decides both which layout is inflated and which holder class the tag is
            // cast to when a view is recycled.
            int viewType = getItemViewType(position);
            // A new view is built and bound in one step by the create methods; the branch below
            // only rebinds, relying on the framework to pass back a view of the same type.
            if (convertView == null) {
                switch (viewType) {
                    case 1:
                        convertView = createTitleView(position, parent);
                        break;
                    case 2:
                        convertView = createClassView(position, parent);
                        break;
                    case 3:
                        convertView = createOrderView(position, parent);
                        break;
                    case 5:
                        convertView = createProductView(position, parent);
                        break;
                    // States 0 and 4 fall through here, so a new row of those kinds comes back as
                    // null.
                    default:
                        break;
                }
            } else {
                // update the value for row view
                switch (viewType) {
                    case 1:
                        convertView = bindTitleView(position, convertView, parent, (TitleHolder) convertView.getTag());
                        break;
                    case 2:
                        convertView = bindClassView(position, convertView, parent, (ClassHolder) convertView.getTag());
                        break;
                    case 3:
                        convertView = bindOrderView(position, convertView, parent, (OrderHolder) convertView.getTag());
                        break;
                    case 5:
                        convertView = bindProductView(position, convertView, parent, (ProductHolder) convertView.getTag());
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception ex) {
        }
        return convertView;
    }

    /**
     * Inflated with a null parent, so the image height is set explicitly from titleImageParams
     * rather than taken from the layout root.
     */
    private View createTitleView(int position, ViewGroup parent) {
        View convertView = View.inflate(context, R.layout.item_productlist_title, null);
        TitleHolder holder = new TitleHolder();

        holder.imgTitle = (CB_MA_ImageView) convertView.findViewById(R.id.img_sr_title);
        holder.imgTitle.setLayoutParams(titleImageParams);

        holder.viewType = 1;
        // The holder is tagged before the first bind, so the view can still be rebound from its
        // tag even if that bind throws.
        convertView.setTag(holder);

        try {
            convertView = bindTitleView(position, convertView, parent, holder);
        } catch (Exception ex) {
            CB_Util.showException(ex);
        }
        return convertView;
    }

    private View bindTitleView(int position, View convertView, ViewGroup parent, TitleHolder holder) {
        // The item's content must be a BeanPLTopImg for state 1; any other type throws here and is
        // caught by the caller.
        final BeanPLObject item = items.get(position);
        final BeanPLTopImg titleImage = (BeanPLTopImg) item.getContent();
        ImageLoader.getInstance().displayImage(titleImage.getImageurl(), holder.imgTitle, CB_Util.getLoadImage());
        // A new listener is attached on every bind, so a recycled view always opens the banner it
        // currently shows.
        holder.imgTitle.setOnClickListener(new TopBannerClickListener(this, titleImage));
        return convertView;
    }

    private View createClassView(int position, ViewGroup parent) {
        View convertView = View.inflate(context, R.layout.item_productlist_second_class, null);
        ClassHolder holder = new ClassHolder();

        // Each lookup happens once per inflated view; rebinds reuse these references from the
        // holder.
        holder.llClassLeft = (CB_MA_RelativeLayout) convertView.findViewById(R.id.rl_class_l);
        holder.llClassRight = (CB_MA_RelativeLayout) convertView.findViewById(R.id.rl_class_r);

        holder.iconLeft = (ImageView) convertView.findViewById(R.id.iv_class_icon_l);
        holder.iconRight = (ImageView) convertView.findViewById(R.id.iv_class_icon_r);
        holder.classNameLeft = (TextView) convertView.findViewById(R.id.tv_class_icon_l);
        holder.classNameRight = (TextView) convertView.findViewById(R.id.tv_class_icon_r);

        holder.viewType = 2;
        convertView.setTag(holder);

        try {
            convertView = bindClassView(position, convertView, parent, holder);
        } catch (Exception ex) {
            CB_Util.showException(ex);
        }
        return convertView;
    }

    /**
     * Fills the left tile from the BeanPLClass item; the right tile is optional.
     */
    private View bindClassView(int position, View convertView, ViewGroup parent, ClassHolder holder) {
        final BeanPLObject item = items.get(position);
        final BeanPLClass clsItem = (BeanPLClass) item.getContent();

        holder.classNameLeft.setText(clsItem.getClassLeft().getName());
        // A category id for which CB_Util.isNull holds, or the id "0", gets the highlighted style:
        // orange-red text and the bundled class_hot_icon instead of a downloaded icon.
        if (true == CB_Util.isNull(clsItem.getClassLeft().getCategory_id()) || "0".equals(clsItem.getClassLeft().getCategory_id())) {
            holder.classNameLeft.setTextColor(0xFFE75F44);
            // Cancels any load still pending from a previous use of this recycled view, so a late
            // download cannot overwrite the local icon.
            ImageLoader.getInstance().cancelDisplayTask(holder.iconLeft);
            holder.iconLeft.setImageResource(R.drawable.class_hot_icon);
        } else {
            // Restores the normal dark-grey text, which matters when a recycled tile last showed
            // the highlighted style.
            holder.classNameLeft.setTextColor(0xFF333333);
            ImageLoader.getInstance().displayImage(clsItem.getClassLeft().getIcon_url(),
                    holder.iconLeft, ZalriMexApplication.getImageOptions(R.drawable.touming));
        }

        holder.llClassLeft.setOnClickListener(new CategoryLeftClickListener(this, clsItem));

        // With no right category the tile is hidden with alpha 0 rather than removed, so it keeps
        // its space and the left tile stays at half width.
        if (clsItem.getClassRight() == null) {
            holder.llClassRight.setAlpha(0);
            holder.llClassRight.setClickable(false);
        } else {
            // Both alpha and clickability are restored, because a recycled row may have had its
            // right tile hidden.
            holder.llClassRight.setAlpha(1);
            holder.llClassRight.setClickable(true);

            holder.classNameRight.setText(clsItem.getClassRight().getName());
            if (true == CB_Util.isNull(clsItem.getClassRight().getCategory_id()) || "0".equals(clsItem.getClassRight().getCategory_id())) {
                holder.classNameRight.setTextColor(0xFFE75F44);
                ImageLoader.getInstance().cancelDisplayTask(holder.iconRight);
                holder.iconRight.setImageResource(R.drawable.class_hot_icon);
            } else {
                holder.classNameRight.setTextColor(0xFF333333);
                ImageLoader.getInstance().displayImage(clsItem.getClassRight().getIcon_url(),
                        holder.iconRight, ZalriMexApplication.getImageOptions(R.drawable.touming));
            }
            holder.llClassRight.setOnClickListener(new CategoryRightClickListener(this, clsItem));
        }

        return convertView;
    }

    private View createOrderView(int position, ViewGroup parent) {
        // Sort controls are looked up once here; bindOrderView repaints them and, for an
        // ActivityProductList host, hands them to it.
        View convertView = View.inflate(context, R.layout.item_productlist_order, null);
        OrderHolder holder = new OrderHolder();

        holder.defaultSort = (TextView) convertView.findViewById(R.id.tv_order_default);
        holder.quantitySort = (TextView) convertView.findViewById(R.id.tv_order_quantity);
        holder.priceSort = (TextView) convertView.findViewById(R.id.tv_order_price);
        holder.priceSortIcon = (ImageView) convertView.findViewById(R.id.img_order_price);
        holder.commentSort = (TextView) convertView.findViewById(R.id.tv_order_comment);
        holder.newSort = (TextView) convertView.findViewById(R.id.tv_order_new);

        holder.viewType = 3;
        convertView.setTag(holder);

        try {
            convertView = bindOrderView(position, convertView, parent, holder);
        } catch (Exception ex) {
            CB_Util.showException(ex);
        }
        return convertView;
    }

    /**
     * Resets every sort label to grey and the price icon to the neutral up_down arrow, then
     * highlights only the control matching order.getCurrentWay().
     */
    private View bindOrderView(int position, View convertView, ViewGroup parent, OrderHolder holder) {
        final BeanPLObject item = items.get(position);
        final BeanPLOrder order = (BeanPLOrder) item.getContent();

        holder.defaultSort.setTextColor(0xFF333333);
        holder.quantitySort.setTextColor(0xFF333333);
        holder.priceSort.setTextColor(0xFF333333);
        holder.priceSortIcon.setImageResource(R.drawable.up_down);
        holder.commentSort.setTextColor(0xFF333333);
        holder.newSort.setTextColor(0xFF333333);

        // Integer tags carry the sort code of each control: 0 default, 1 quantity, 3 price, 7
        // comment, 5 new; the price icon shares code 3 with its label.
        holder.defaultSort.setTag(Integer.valueOf(0));
        holder.quantitySort.setTag(Integer.valueOf(1));
        holder.priceSort.setTag(Integer.valueOf(3));
        holder.priceSortIcon.setTag(Integer.valueOf(3));
        holder.commentSort.setTag(Integer.valueOf(7));
        holder.newSort.setTag(Integer.valueOf(5));

        // For example, currentWay 4 turns the price label green (0xFF2BBC6A) and shows the up2
        // icon, while 3 shows down2; codes not listed here leave every control grey.
        if (order.getCurrentWay() == 0) {
            holder.defaultSort.setTextColor(0xFF2BBC6A);
        } else if (order.getCurrentWay() == 1) {
            holder.quantitySort.setTextColor(0xFF2BBC6A);
        } else if (order.getCurrentWay() == 3) {
            holder.priceSort.setTextColor(0xFF2BBC6A);
            holder.priceSortIcon.setImageResource(R.drawable.down2);
        } else if (order.getCurrentWay() == 4) {
            holder.priceSort.setTextColor(0xFF2BBC6A);
            holder.priceSortIcon.setImageResource(R.drawable.up2);
        } else if (order.getCurrentWay() == 7) {
            holder.commentSort.setTextColor(0xFF2BBC6A);
        } else if (order.getCurrentWay() == 5) {
            holder.newSort.setTextColor(0xFF2BBC6A);
        }

        // With an ActivityProductList host the tags are replaced by BeanPLOrder constants and the
        // host keeps references to these views, so after each bind the host points at the most
        // recently bound sort row and its shared listener receives every tap.
        if(context instanceof ActivityProductList){
            ActivityProductList activityProductList = (ActivityProductList)context;
            holder.defaultSort.setTag(BeanPLOrder.ORDER_DEFAULT);
            holder.quantitySort.setTag(BeanPLOrder.ORDER_QUANTITY);
            holder.priceSort.setTag(BeanPLOrder.ORDER_PRICE_UP);
            holder.priceSortIcon.setTag(BeanPLOrder.ORDER_PRICE_DOWN);
            holder.commentSort.setTag(BeanPLOrder.ORDER_COMMENT);
            holder.newSort.setTag(BeanPLOrder.ORDER_NEW);
            activityProductList.sortText0 = holder.defaultSort;
            activityProductList.sortText1 = holder.quantitySort;
            activityProductList.priceSortText = holder.priceSort;
            activityProductList.priceSortIcon = holder.priceSortIcon;
            activityProductList.sortText7 = holder.commentSort;
            activityProductList.sortText5 = holder.newSort;
            holder.defaultSort.setOnClickListener(activityProductList.productClickListener);
            holder.quantitySort.setOnClickListener(activityProductList.productClickListener);
            holder.priceSort.setOnClickListener(activityProductList.productClickListener);
            holder.priceSortIcon.setOnClickListener(activityProductList.productClickListener);
            holder.commentSort.setOnClickListener(activityProductList.productClickListener);
            holder.newSort.setOnClickListener(activityProductList.productClickListener);
        }

        return convertView;
    }

    /**
     * As in the other create methods, a failure in this first bind is reported through
     * showException.
     */
    private View createProductView(int position, ViewGroup parent) {
        // Inflated with a null parent; the image and sold-out heights are applied in
        // bindProductView from productImageParams.
        View convertView = View.inflate(context, R.layout.item_productlist_product, null);
        ProductHolder holder = new ProductHolder();

        holder.llLeft = (CB_MA_LinearLayout) convertView.findViewById(R.id.ll_item0);
        holder.llRight = (CB_MA_LinearLayout) convertView.findViewById(R.id.ll_item1);

        holder.imgLeft = (ImageView) convertView.findViewById(R.id.iv_item0);
        holder.imgRight = (ImageView) convertView.findViewById(R.id.iv_item1);

        holder.soldOutLeft = (TextView) convertView.findViewById(R.id.tv_sold_out0);
        holder.soldOutRight = (TextView) convertView.findViewById(R.id.tv_sold_out1);

        holder.stockRemindLeft = (TextView) convertView.findViewById(R.id.tv_stock_remind0);
        holder.stockRemindRight = (TextView) convertView.findViewById(R.id.tv_stock_remind1);

        holder.giftIconLeft = (ImageView) convertView.findViewById(R.id.iv_zeng_pin0);
        holder.giftIconRight = (ImageView) convertView.findViewById(R.id.iv_zeng_pin1);

        holder.promoTagLeft = (TextView) convertView.findViewById(R.id.tv_bq0);
        holder.promoTagRight = (TextView) convertView.findViewById(R.id.tv_bq1);

        holder.nameLeft = (TextView) convertView.findViewById(R.id.tv_goods_name_0);
        holder.nameRight = (TextView) convertView.findViewById(R.id.tv_goods_name_1);

        holder.subnameLeft = (TextView) convertView.findViewById(R.id.tv_subname0);
        holder.subnameRight = (TextView) convertView.findViewById(R.id.tv_subname1);

        holder.specLeft = (TextView) convertView.findViewById(R.id.tv_specifications0);
        holder.specRight = (TextView) convertView.findViewById(R.id.tv_specifications1);

        holder.priceLeft = (TextView) convertView.findViewById(R.id.tv_price0);
        holder.priceRight = (TextView) convertView.findViewById(R.id.tv_price1);
        holder.oldPriceLeft = (TextView) convertView.findViewById(R.id.tv_old_price0);
        holder.oldPriceRight = (TextView) convertView.findViewById(R.id.tv_old_price1);

        holder.cartLeft = (RelativeLayout) convertView.findViewById(R.id.rl_cart0);
        holder.cartRight = (RelativeLayout) convertView.findViewById(R.id.rl_cart1);

        holder.cartIconLeft = (ImageView) convertView.findViewById(R.id.iv_cart0);
        holder.cartIconRight = (ImageView) convertView.findViewById(R.id.iv_cart1);
        holder.cartCountLeft = (TextView) convertView.findViewById(R.id.tv_cart0);
        holder.cartCountRight = (TextView) convertView.findViewById(R.id.tv_cart1);

        // The holder is tagged before the first bind so getView can rebind this view later even if
        // this bind fails.
        holder.viewType = 5;
        convertView.setTag(holder);

        try {
            convertView = bindProductView(position, convertView, parent, holder);
        } catch (Exception ex) {
            CB_Util.showException(ex);
        }
        return convertView;
    }

    /**
     * Fills one row holding two products; it does nothing unless the position is in range and the
     * host is an ActivityProductList, so in any other host the view comes back unchanged.
     */
    private View bindProductView(int position, View convertView, ViewGroup parent, ProductHolder holder) {
        if(position < items.size() && context instanceof ActivityProductList){
            ActivityProductList activityProductList = (ActivityProductList) context;
            final BeanPLObject item = items.get(position);
            // The item's content must be a BeanPLProdust, whose left product is required and whose
            // right product may be null.
            final BeanPLProdust product = (BeanPLProdust) item.getContent();
            int currentIndex;

            // 左边
            holder.imgLeft.setLayoutParams(productImageParams);
            // The sold-out overlay gets the same size as the image so it covers the picture
            // exactly.
            holder.soldOutLeft.setLayoutParams(productImageParams);

            holder.nameLeft.setText(product.getProdustLeft().getShortname());
            String tmpGiftName = product.getProdustLeft().getGift_name();
            // A gift name, when CB_Util.isNull does not hold for it, takes the subtitle's place
            // and shows the gift icon; otherwise the normal subname appears and the icon is
            // removed.
            if (true == CB_Util.isNull(tmpGiftName)) {
                // 子名称
                holder.subnameLeft.setText(product.getProdustLeft().getSubname());
                //赠品图片
                holder.giftIconLeft.setVisibility(View.GONE);
            } else {
                //子名称
                holder.subnameLeft.setText(tmpGiftName);
                //赠品图片
                holder.giftIconLeft.setVisibility(View.VISIBLE);
            }
            holder.specLeft.setText(product.getProdustLeft().getSpecifications());

            // left点击事件
            currentIndex = (position - activityProductList.headerItems.size()) * 2;
            // The listener receives the row's product pair, the host and the flat index computed
            // above.
            holder.llLeft.setOnClickListener(new ProductLeftClickListener(this, product, activityProductList, currentIndex));

            // Must run after currentIndex is set, because the stock-remind and cart listeners are
            // created with it.
            bindLeftPriceAndStock(product.getProdustLeft(), holder, currentIndex);

            // A null URL cancels any pending load, clears the image and shows the default
            // drawable as background.
            if (product.getProdustLeft().getImage_url() == null) {
                ImageLoader.getInstance().cancelDisplayTask(holder.imgLeft);
                holder.imgLeft.setImageDrawable(null);
                holder.imgLeft.setBackgroundResource(R.drawable.mo_ren_class);
            } else {
                // The placeholder drawable is passed through the loader options, so it shows until
                // the download finishes.
                ImageLoader.getInstance().displayImage(product.getProdustLeft().getImage_url(), holder.imgLeft, ZalriMexApplication.getImageOptions(R.drawable.mo_ren_class_5_4));
            }

            // 右边
            if (product.getProdustRight() != null) {
                // Made visible again because a recycled row may last have held an odd final
                // product with no right-hand item.
                holder.llRight.setVisibility(View.VISIBLE);

                holder.imgRight.setLayoutParams(productImageParams);
                holder.soldOutRight.setLayoutParams(productImageParams);

                holder.nameRight.setText(product.getProdustRight().getShortname());
                String tmpGiftName2 = product.getProdustRight().getGift_name();
                if (true == CB_Util.isNull(tmpGiftName2)) {
                    // 子名称
                    holder.subnameRight.setText(product.getProdustRight().getSubname());
                    //赠品图片
                    holder.giftIconRight.setVisibility(View.GONE);
                } else {
                    //子名称
                    holder.subnameRight.setText(tmpGiftName2);
                    //赠品图片
                    holder.giftIconRight.setVisibility(View.VISIBLE);
                }
                holder.specRight.setText(product.getProdustRight().getSpecifications());

                // Right-hand product index, one past the left; for example position 5 with 3
                // header items gives 5.
                currentIndex = (position - activityProductList.headerItems.size()) * 2 + 1;
                holder.llRight.setOnClickListener(new ProductRightClickListener(this, product, activityProductList, currentIndex));

                bindRightPriceAndStock(product.getProdustRight(), holder, currentIndex);

                if (product.getProdustRight().getImage_url() == null) {
                    ImageLoader.getInstance().cancelDisplayTask(holder.imgRight);
                    holder.imgRight.setImageDrawable(null);
                    holder.imgRight.setBackgroundResource(R.drawable.mo_ren_class);
                } else {
                    ImageLoader.getInstance().displayImage(product.getProdustRight().getImage_url(), holder.imgRight, ZalriMexApplication.getImageOptions(R.drawable.mo_ren_class_5_4));
                }
            } else {
                // INVISIBLE keeps the cell's width so the left product does not stretch, and
                // removing the listener stops taps on the empty cell.
                holder.llRight.setVisibility(View.INVISIBLE);
                holder.llRight.setOnClickListener(null);
            }
        }
        return convertView;
    }

    /**
     * Sets the left product's tag, price and strike-through old price from its promo type, then
     * switches between a sold-out state with a restock reminder and an in-stock state with a cart
     * icon and quantity badge.
     */
    private void bindLeftPriceAndStock(SearchResultDetailBean searchResultDetailBean, ProductHolder holder, int currentIndex) {
        final String currentProductId = searchResultDetailBean.getProduct_id();
        try {
            //限时抢购，预售
            if (null == searchResultDetailBean || true == CB_Util.isNull(searchResultDetailBean.getPromo_type())) {
                holder.promoTagLeft.setVisibility(View.GONE);//标签
                holder.priceLeft.setText("￥" + searchResultDetailBean.getZalrimex_price());//本店价格
                holder.priceLeft.setTextColor(Color.parseColor("#2bbc6a"));
                holder.oldPriceLeft.setVisibility(View.GONE);//原价
            } else {

                // Codes are matched as substrings with "3" tested first, so a type such as "3,4"
                // is shown as a flash sale.
                String type = searchResultDetailBean.getPromo_type().toString();
                if (type.contains("3")) {
                    holder.promoTagLeft.setBackgroundResource(R.drawable.xsqg);
                    holder.promoTagLeft.setVisibility(View.VISIBLE);
                    // A flash sale shows the promotion price in red and the store price struck
                    // through beside it as the old price.
                    holder.priceLeft.setText("￥" + searchResultDetailBean.getPromotion_price());
                    holder.priceLeft.setTextColor(Color.parseColor("#e75f44"));
                    holder.oldPriceLeft.setVisibility(View.VISIBLE);
                    holder.oldPriceLeft.setText("￥" + searchResultDetailBean.getZalrimex_price());
                    holder.oldPriceLeft.getPaint().setFlags(holder.oldPriceLeft.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else if (type.contains("4")) {
                    // A presale only adds its tag; the price stays the store price in green.
                    holder.promoTagLeft.setBackgroundResource(R.drawable.yushou);
                    holder.promoTagLeft.setVisibility(View.VISIBLE);
                    holder.priceLeft.setText("￥" + searchResultDetailBean.getZalrimex_price());
                    holder.priceLeft.setTextColor(Color.parseColor("#2bbc6a"));
                    holder.oldPriceLeft.setVisibility(View.GONE);
                } else {
                    holder.promoTagLeft.setVisibility(View.GONE);
                    holder.priceLeft.setText("￥" + searchResultDetailBean.getZalrimex_price());
                    holder.priceLeft.setTextColor(Color.parseColor("#2bbc6a"));
                    holder.oldPriceLeft.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure while reading the promo fields falls back to the plain price layout and
            // is reported through showException.
            holder.promoTagLeft.setVisibility(View.GONE);
            holder.priceLeft.setText("￥" + searchResultDetailBean.getZalrimex_price());
            holder.priceLeft.setTextColor(Color.parseColor("#2bbc6a"));
            holder.oldPriceLeft.setVisibility(View.GONE);
            CB_Util.showException(e);
        }

        // A stock flag of "2" marks the item sold out, which also hides any promo tag set above,
        // so the sold-out look wins over promotions.
        if (false == CB_Util.isNull(searchResultDetailBean.getIs_stock()) && "2".equals(searchResultDetailBean.getIs_stock())) {
            holder.promoTagLeft.setVisibility(View.GONE);//标签  GONE

            holder.cartIconLeft.setVisibility(View.GONE);
            holder.cartCountLeft.setVisibility(View.GONE);

            holder.soldOutLeft.setVisibility(View.VISIBLE);
            holder.stockRemindLeft.setVisibility(View.VISIBLE);

            // The reminder listener gets the flat index, the product id and the bean.
            holder.stockRemindLeft.setOnClickListener(new LeftStockRemindClickListener(this, currentIndex, currentProductId, searchResultDetailBean));
        } else {
            holder.soldOutLeft.setVisibility(View.GONE);
            holder.stockRemindLeft.setVisibility(View.GONE);

            // The badge is tagged with the product id before being passed to ShoppingIconUtil.
            holder.cartCountLeft.setTag(currentProductId);
            ShoppingIconUtil.add_ShouYe_ShoppingIcon(holder.cartCountLeft);
            holder.cartIconLeft.setVisibility(View.VISIBLE);
            // The badge starts invisible and is shown only if a cart entry with this product id
            // has a positive quantity.
            holder.cartCountLeft.setVisibility(View.INVISIBLE);
            if (AppGlobals.cartProducts != null) {
                // The whole cart is scanned without stopping at a match, so if an id appears twice
                // the last entry decides the badge.
                for (BeanSC_product product : AppGlobals.cartProducts) {
                    if (product.getProduct_id().equals(searchResultDetailBean.getProduct_id())) {
                        if (product.getQuantity() > 0) {
                            // Counts above 99 are capped in the text, for example 120 shows "99+"
                            // while 7 shows "7".
                            holder.cartCountLeft.setText(product.getQuantity() > 99 ? "99+" : "" + product.getQuantity());
                            holder.cartCountLeft.setVisibility(View.VISIBLE);
                        } else {
                            holder.cartCountLeft.setText("0");
                            holder.cartCountLeft.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
            // The cart listener gets the holder so it can reach this row's badge.
            holder.cartIconLeft.setOnClickListener(new LeftCartClickListener(this, currentIndex, currentProductId, holder));
        }
    }

    /**
     * Same rules as bindLeftPriceAndStock, applied to the right-hand views; a change to either
     * method needs the same change in the other.
     */
    private void bindRightPriceAndStock(SearchResultDetailBean searchResultDetailBean, ProductHolder holder, int currentIndex) {
        final String currentProductId = searchResultDetailBean.getProduct_id();
        try {
            //限时抢购，预售
            if (null == searchResultDetailBean || true == CB_Util.isNull(searchResultDetailBean.getPromo_type())) {
                holder.promoTagRight.setVisibility(View.GONE);//标签
                holder.priceRight.setText("￥" + searchResultDetailBean.getZalrimex_price());//本店价格
                holder.priceRight.setTextColor(Color.parseColor("#2bbc6a"));
                holder.oldPriceRight.setVisibility(View.GONE);//原价
            } else {
                String type = searchResultDetailBean.getPromo_type().toString();
                // Substring match with "3" checked before "4", as on the left side.
                if (type.contains("3")) {
                    holder.promoTagRight.setBackgroundResource(R.drawable.xsqg);
                    holder.promoTagRight.setVisibility(View.VISIBLE);
                    holder.priceRight.setText("￥" + searchResultDetailBean.getPromotion_price());
                    holder.priceRight.setTextColor(Color.parseColor("#e75f44"));
                    holder.oldPriceRight.setVisibility(View.VISIBLE);
                    holder.oldPriceRight.setText("￥" + searchResultDetailBean.getZalrimex_price());
                    // The strike-through flag is added to the existing paint flags, so the text's
                    // other paint settings are kept.
                    holder.oldPriceRight.getPaint().setFlags(holder.oldPriceRight.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else if (type.contains("4")) {
                    holder.promoTagRight.setBackgroundResource(R.drawable.yushou);
                    holder.promoTagRight.setVisibility(View.VISIBLE);
                    holder.priceRight.setText("￥" + searchResultDetailBean.getZalrimex_price());
                    holder.priceRight.setTextColor(Color.parseColor("#2bbc6a"));
                    holder.oldPriceRight.setVisibility(View.GONE);
                } else {
                    holder.promoTagRight.setVisibility(View.GONE);
                    holder.priceRight.setText("￥" + searchResultDetailBean.getZalrimex_price());
                    holder.priceRight.setTextColor(Color.parseColor("#2bbc6a"));
                    holder.oldPriceRight.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            holder.promoTagRight.setVisibility(View.GONE);
            holder.priceRight.setText("￥" + searchResultDetailBean.getZalrimex_price());
            holder.priceRight.setTextColor(Color.parseColor("#2bbc6a"));
            holder.oldPriceRight.setVisibility(View.GONE);
            CB_Util.showException(e);
        }

        // Sold out ("2") overrides the promo tag and replaces the cart controls with the overlay
        // and restock reminder.
        if (false == CB_Util.isNull(searchResultDetailBean.getIs_stock()) && "2".equals(searchResultDetailBean.getIs_stock())) {
            holder.promoTagRight.setVisibility(View.GONE);//标签  GONE

            holder.cartIconRight.setVisibility(View.GONE);
            holder.cartCountRight.setVisibility(View.GONE);

            holder.soldOutRight.setVisibility(View.VISIBLE);
            holder.stockRemindRight.setVisibility(View.VISIBLE);

            holder.stockRemindRight.setOnClickListener(new RightStockRemindClickListener(this, currentIndex, currentProductId, searchResultDetailBean));
        } else {
            holder.soldOutRight.setVisibility(View.GONE);
            holder.stockRemindRight.setVisibility(View.GONE);

            // The product id tag ties this badge to its product before it is passed to
            // ShoppingIconUtil.
            holder.cartCountRight.setTag(currentProductId);
            ShoppingIconUtil.add_ShouYe_ShoppingIcon(holder.cartCountRight);
            holder.cartIconRight.setVisibility(View.VISIBLE);
            holder.cartCountRight.setVisibility(View.INVISIBLE);
            if (AppGlobals.cartProducts != null) {
                for (BeanSC_product product : AppGlobals.cartProducts) {
                    // Each matching cart entry rewrites the badge, so the last match in
                    // AppGlobals.cartProducts decides what shows.
                    if (product.getProduct_id().equals(searchResultDetailBean.getProduct_id())) {
                        if (product.getQuantity() > 0) {
                            holder.cartCountRight.setText(product.getQuantity() > 99 ? "99+" : "" + product.getQuantity());
                            holder.cartCountRight.setVisibility(View.VISIBLE);
                        } else {
                            holder.cartCountRight.setText("0");
                            holder.cartCountRight.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
            holder.cartIconRight.setOnClickListener(new RightCartClickListener(this, currentIndex, currentProductId, holder));
        }
    }

    /**
     * Category "0" is swapped for defaultCid and sent with type_id "3"; any other id is sent as
     * given with type_id "1". For example, ("0", "Hot") opens defaultCid with type 3.
     */
    public void openProductListThird(String cid, String title) {
        String type_id = "1";
        if ("0".equals(cid)) {
            cid = defaultCid;
            type_id = "3";
        }
        Intent intent = new Intent(context, ActivityProductListThird.class);
        intent.putExtra("cid_third", cid);
        intent.putExtra("type_id", type_id);
        intent.putExtra("title_third", title);
        context.startActivity(intent);
    }

    public void openLink(String url) {
        // Type 1 has no case of its own in openByType, so links always open in SpecialActivity.
        openByType(1, url);
    }

    /**
     * Type 2 treats the string as a product id and opens SingleCommodityActivity; every other
     * type, including 1 from openLink and 3 from the banner listener, opens SpecialActivity with
     * the string as "link".
     */
    public void openByType(int type, String url) {
        Intent intent;
        switch (type) {
            case 2:
                intent = new Intent(context, SingleCommodityActivity.class);
                intent.putExtra("product_id", url);
                context.startActivity(intent);
                break;
            default:
                intent = new Intent(context, SpecialActivity.class);
                intent.putExtra("link", url);
                context.startActivity(intent);
                break;
        }
    }

    /** title */
    static class TitleHolder extends BaseHolder {
        /**
         * Its height is set once at inflation from titleImageParams.
         */
        public CB_MA_ImageView imgTitle;
    }

    /** classes */
    static class ClassHolder extends BaseHolder {
        /**
         * The right-hand tile is hidden with alpha when the item has no right category.
         */
        public CB_MA_RelativeLayout llClassLeft, llClassRight;
        public ImageView iconLeft, iconRight;
        public TextView classNameLeft, classNameRight;
    }

    /** order */
    static class OrderHolder extends BaseHolder {
        /**
         * After an ActivityProductList binds the row, the host keeps references to these same
         * views.
         */
        public TextView defaultSort, quantitySort, priceSort, commentSort, newSort;
        public ImageView priceSortIcon;
    }

    /** buttons */
    static class ButtonHolder extends BaseHolder {
        public CB_MA_Button buttonLeft, buttonRight;
    }

    /** products */
    static class ProductHolder extends BaseHolder {
        /**
         * Every field exists in a left and a right version so the two cells of a product row can
         * be bound independently.
         */
        public CB_MA_LinearLayout llLeft, llRight;
        public ImageView imgLeft, imgRight;
        public TextView soldOutLeft, soldOutRight;
        public TextView stockRemindLeft, stockRemindRight;
        public ImageView giftIconLeft, giftIconRight;
        public TextView promoTagLeft, promoTagRight;
        public TextView nameLeft, nameRight;
        public TextView subnameLeft, subnameRight;
        public TextView specLeft, specRight;
        public TextView priceLeft, priceRight;
        public TextView oldPriceLeft, oldPriceRight;
        public RelativeLayout cartLeft, cartRight;
        public ImageView cartIconLeft, cartIconRight;
        public TextView cartCountLeft, cartCountRight;
    }

    static class ImageHolder {
        /**
         * Does not extend BaseHolder, so it carries no row type.
         */
        public ImageView imageView;
    }

    static class BaseHolder {
        /**
         * Set by each create method to the row type the holder was built for, matching the value
         * from getItemViewType.
         */
        public int viewType;
    }
}
