/*
 * Feeds a list with rows built from the caller's BeanBase list, choosing each row's layout by the
 * item's getType: 4 is a hint, 5 a hint title and 6 a pair of products side by side. getView
 * inflates a row and its holder on first use, then rebinds recycled rows through the holder kept
 * in the view's tag. Product rows always bind the left product and bind the right one only when it
 * exists. Each half installs click listeners that carry this adapter and the product to open the
 * detail screen, add to the cart or request a stock reminder. Cart counts are read from the shared
 * AppGlobals.cartProducts list.
 */
package com.zalrimex.page.search.searchResult;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.search.BeanBase;
import com.zalrimex.page.shopping_cart.BeanSC_product;
import com.zalrimex.ui.CB_MA_LinearLayout;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ShoppingIconUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    /**
     * The caller's list is stored by reference, not copied, so changes to it appear on the next
     * notifyDataSetChanged.
     */
    private List<BeanBase> items;
    /**
     * This is package-visible because the click listeners read activity.bigDataPage and start
     * activities through it.
     */
    ActivitySearchResult activity;
    private RelativeLayout.LayoutParams imageLayoutParams;

    public SearchResultAdapter(ActivitySearchResult activity, List<BeanBase> items) {
        this.activity = activity;
        this.items = items;
        // The image height is the screen width divided by 2.65, truncated; for example, 1080 /
        // 2.65 = 407.5, giving 407. This one params object is then shared by every product image
        // and sold-out overlay this adapter binds.
        this.imageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) ((double) AppGlobals.screenWidth / 2.65));
        // 热修复补丁所需的 Hack 类引用
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the other methods, which index items directly, are
        // not called.
        return null == items ? 0 : items.size();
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
    public int getItemViewType(int position) {
        // The item's type is returned unchanged. BaseAdapter requires it to be below
        // getViewTypeCount, so types must stay in 0..7.
        return items.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // This gives 8 type slots, which covers the types 4, 5 and 6 handled in getView.
        return 4 + 3 + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View view = convertView;

        // When there is no convertView, a create method inflates the view, builds its holder and
        // binds it in one step. Types other than 4, 5 and 6 build nothing, and the incoming
        // convertView is returned.
        if (null == convertView) {// 第一次添加
            switch (viewType) {
                case 4:
                    view = createHintView(position);
                    break;
                case 5:
                    view = createHintTitleView(position);
                    break;
                case 6:
                    view = createProductView(position);
                    break;
                default:
                    break;
            }
        } else {// 刷新－－adapter.notifyDataSetChanged
            // ListView only recycles a view into a position of the same view type, which is why
            // the tag can be cast to the holder subtype matching viewType. Unlike the create path,
            // an exception while rebinding here is not caught.
            BaseViewHolder holder = (BaseViewHolder) view.getTag();
            switch (viewType) {
                case 4:
                    bindHintView(position, (HintViewHolder) holder);
                    break;
                case 5:
                    bindHintTitleView(position, (HintTitleViewHolder) holder);
                    break;
                case 6:
                    bindProductView(position, (ProductViewHolder) holder);
                    break;
                default:
                    break;
            }
        }

        return view;
    }

    private View createHintView(int position) {
        View view = View.inflate(activity, R.layout.item_search_result_hint, null);
        HintViewHolder holder = new HintViewHolder();
        holder.hintText = (TextView) view.findViewById(R.id.tv_hint);
        holder.viewType = 4;
        view.setTag(holder);
        // Binding is wrapped so that a bad item, such as one of the wrong bean class, is reported
        // through CB_Util.showException while the inflated but unbound row is still returned.
        try {
            bindHintView(position, holder);
        } catch (Exception e) {
            CB_Util.showException(e);
        }
        return view;
    }

    private void bindHintView(int position, HintViewHolder holder) {
        // Items of type 4 must be BeanHint, or this cast throws.
        BeanHint beanHint = (BeanHint) items.get(position);
        holder.hintText.setText(beanHint.getHint());
    }

    private View createHintTitleView(int position) {
        View view = View.inflate(activity, R.layout.item_search_result_hint_title, null);
        HintTitleViewHolder holder = new HintTitleViewHolder();
        holder.hintTitleText = (TextView) view.findViewById(R.id.tv_hint_title);
        holder.viewType = 4;
        view.setTag(holder);
        try {
            bindHintTitleView(position, holder);
        } catch (Exception e) {
            CB_Util.showException(e);
        }
        return view;
    }

    private void bindHintTitleView(int position, HintTitleViewHolder holder) {
        // Type 5 items are BeanHint as well, just shown in the title layout.
        BeanHint beanHint = (BeanHint) items.get(position);
        holder.hintTitleText.setText(beanHint.getHint());
    }


    private View createProductView(int position) {
        // The layout holds two cells whose ids end in 0 for the left and 1 for the right. Every
        // lookup is done once here and cached in the holder, so rebinds skip findViewById.
        View view = View.inflate(activity, R.layout.item_productlist_product, null);
        ProductViewHolder holder = new ProductViewHolder();
        holder.leftItemLayout = (CB_MA_LinearLayout) view.findViewById(R.id.ll_item0);
        holder.rightItemLayout = (CB_MA_LinearLayout) view.findViewById(R.id.ll_item1);
        holder.leftImage = (ImageView) view.findViewById(R.id.iv_item0);
        holder.rightImage = (ImageView) view.findViewById(R.id.iv_item1);
        holder.leftSoldOutText = (TextView) view.findViewById(R.id.tv_sold_out0);
        holder.rightSoldOutText = (TextView) view.findViewById(R.id.tv_sold_out1);
        holder.leftStockRemindText = (TextView) view.findViewById(R.id.tv_stock_remind0);
        holder.rightStockRemindText = (TextView) view.findViewById(R.id.tv_stock_remind1);
        holder.leftGiftImage = (ImageView) view.findViewById(R.id.iv_zeng_pin0);
        holder.rightGiftImage = (ImageView) view.findViewById(R.id.iv_zeng_pin1);
        holder.leftBadgeText = (TextView) view.findViewById(R.id.tv_bq0);
        holder.rightBadgeText = (TextView) view.findViewById(R.id.tv_bq1);
        holder.leftNameText = (TextView) view.findViewById(R.id.tv_goods_name_0);
        holder.rightNameText = (TextView) view.findViewById(R.id.tv_goods_name_1);
        holder.leftSubnameText = (TextView) view.findViewById(R.id.tv_subname0);
        holder.rightSubnameText = (TextView) view.findViewById(R.id.tv_subname1);
        holder.leftSpecificationsText = (TextView) view.findViewById(R.id.tv_specifications0);
        holder.rightSpecificationsText = (TextView) view.findViewById(R.id.tv_specifications1);
        holder.leftPriceText = (TextView) view.findViewById(R.id.tv_price0);
        holder.rightPriceText = (TextView) view.findViewById(R.id.tv_price1);
        holder.leftOldPriceText = (TextView) view.findViewById(R.id.tv_old_price0);
        holder.rightOldPriceText = (TextView) view.findViewById(R.id.tv_old_price1);
        holder.leftCartLayout = (RelativeLayout) view.findViewById(R.id.rl_cart0);
        holder.rightCartLayout = (RelativeLayout) view.findViewById(R.id.rl_cart1);
        holder.leftCartIcon = (ImageView) view.findViewById(R.id.iv_cart0);
        holder.rightCartIcon = (ImageView) view.findViewById(R.id.iv_cart1);
        holder.leftCartCountText = (TextView) view.findViewById(R.id.tv_cart0);
        holder.rightCartCountText = (TextView) view.findViewById(R.id.tv_cart1);

        holder.viewType = 4;
        view.setTag(holder);
        try {
            bindProductView(position, holder);
        } catch (Exception e) {
            CB_Util.showException(e);
        }
        return view;
    }

    private void bindProductView(int position, ProductViewHolder holder) {
        // Positions at or past the end of the list leave the row as it was. Otherwise the item
        // must be a BeanProductItem whose left product is not null, since bindLeftProduct
        // dereferences it.
        if (position < items.size()) {
            BeanProductItem item = (BeanProductItem) items.get(position);

            bindLeftProduct(item.getProdustLeft(), holder);

            BeanProduct produstRight = item.getProdustRight();
            if (null == produstRight) {
                // A missing right product is made INVISIBLE rather than GONE, so its cell keeps
                // its space. Its listener is cleared so a recycled row cannot open the product it
                // showed before.
                holder.rightItemLayout.setVisibility(View.INVISIBLE);
                holder.rightItemLayout.setOnClickListener(null);
            } else {
                holder.rightItemLayout.setVisibility(View.VISIBLE);
                bindRightProduct(produstRight, holder);
            }
        }
    }

    private void bindLeftProduct(final BeanProduct product, ProductViewHolder holder) {
        // Both the image and the sold-out overlay get the shared width-derived height, so the
        // overlay covers the image exactly.
        holder.leftImage.setLayoutParams(this.imageLayoutParams);
        holder.leftSoldOutText.setLayoutParams(this.imageLayoutParams);

        // With no URL, any pending load into this recycled ImageView is cancelled so an earlier
        // request cannot land late. The placeholder is then set as the background with no
        // drawable.
        if (null == product.getImage_url()) {
            ImageLoader.getInstance().cancelDisplayTask(holder.leftImage);
            holder.leftImage.setImageDrawable(null);
            holder.leftImage.setBackgroundResource(R.drawable.mo_ren_class);
        } else {
            ImageLoader.getInstance().displayImage(product.getImage_url(), holder.leftImage, ZalriMexApplication.getImageOptions(R.drawable.mo_ren_class_5_4));
        }

        holder.leftNameText.setText(product.getName());
        String gift_name = product.getGift_name();
        // A non-empty gift name takes the subname line's place and shows the gift icon; otherwise
        // the product subname is shown and the icon is hidden.
        if (true == CB_Util.isNull(gift_name)) {
            holder.leftSubnameText.setText(product.getSubname());
            holder.leftGiftImage.setVisibility(View.GONE);
        } else {
            holder.leftSubnameText.setText(gift_name);
            holder.leftGiftImage.setVisibility(View.VISIBLE);
        }

        holder.leftSpecificationsText.setText(product.getSpecifications());

        // The price gets the full-width currency sign U+FFE5 in front, so "12.5" shows as "￥12.5".
        holder.leftPriceText.setText("\uffe5" + product.getPrice());
        String original_price = product.getOriginal_price();
        // A missing original price, or one equal to "0", hides the old price and colours the
        // current price #2bbc6a. Any other value shows the old price struck through, with the
        // current price in #e75f44.
        if (CB_Util.isNull(original_price) || "0".equals(original_price)) {
            holder.leftOldPriceText.setVisibility(View.GONE);
            holder.leftPriceText.setTextColor(Color.parseColor("#2bbc6a"));
        } else {
            holder.leftOldPriceText.setText("\uffe5" + original_price);
            // The strike-through flag is OR-ed into the existing paint flags so the other flags
            // stay set.
            holder.leftOldPriceText.getPaint().setFlags(holder.leftOldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.leftOldPriceText.setVisibility(View.VISIBLE);
            holder.leftPriceText.setTextColor(Color.parseColor("#e75f44"));
        }

        // The left half opens details through SingleCommodityClickListener, while the right half
        // uses ProductItemClickListener. Both do the same in the code shown.
        holder.leftItemLayout.setOnClickListener(new SingleCommodityClickListener(this, product));
        bindLeftStockOrCart(product, holder);
    }

    private void bindLeftStockOrCart(BeanProduct product, ProductViewHolder holder) {
        try {
            int is_stock = product.getIs_stock();
            // An is_stock value of 2 shows the sold-out overlay and the reminder button and hides
            // the badge, cart icon and count. Any other value takes the cart branch.
            if (2 == is_stock) {
                holder.leftSoldOutText.setVisibility(View.VISIBLE);
                holder.leftStockRemindText.setVisibility(View.VISIBLE);
                holder.leftBadgeText.setVisibility(View.GONE);
                holder.leftCartIcon.setVisibility(View.GONE);
                holder.leftCartCountText.setVisibility(View.GONE);

                holder.leftStockRemindText.setOnClickListener(new StockRemindClickListener(this, product));
            } else {
                holder.leftSoldOutText.setVisibility(View.GONE);
                holder.leftStockRemindText.setVisibility(View.GONE);

                // The count label is tagged with the product id before it is registered with
                // ShoppingIconUtil, so the helper can tell which product the label belongs to.
                holder.leftCartCountText.setTag(product.getProduct_id());
                ShoppingIconUtil.add_ShouYe_ShoppingIcon(holder.leftCartCountText);
                holder.leftCartIcon.setVisibility(View.VISIBLE);
                // The count starts hidden and is shown only when the cart holds this product with
                // a positive quantity. For example, a quantity of 7 shows "7" and a quantity of
                // 150 shows "99+".
                holder.leftCartCountText.setVisibility(View.INVISIBLE);

                if (null != AppGlobals.cartProducts) {
                    // The loop does not stop at the first match, so when several cart entries
                    // share this id, the last one decides the label.
                    for (BeanSC_product p : AppGlobals.cartProducts) {
                        if (p.getProduct_id().equals(product.getProduct_id())) {
                            if (0 < p.getQuantity()) {
                                holder.leftCartCountText.setText(p.getQuantity() > 99 ? "99+" : ("" + p.getQuantity()));
                                holder.leftCartCountText.setVisibility(View.VISIBLE);
                            } else {
                                holder.leftCartCountText.setText("0");
                                holder.leftCartCountText.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                holder.leftCartIcon.setOnClickListener(new AddToCartClickListener(this, product, holder));
            }
        } catch (Exception e) {
            // If anything above throws, the price is reset to the plain style: badge and old price
            // hidden, price text rewritten and coloured #2bbc6a. This replaces the price styling
            // bindLeftProduct applied earlier.
            holder.leftBadgeText.setVisibility(View.GONE);
            holder.leftPriceText.setText("\uffe5" + product.getPrice());
            holder.leftPriceText.setTextColor(Color.parseColor("#2bbc6a"));
            holder.leftOldPriceText.setVisibility(View.GONE);

            CB_Util.showException(e);
        }
    }

    /**
     * 商品右侧
     */
    private void bindRightProduct(final BeanProduct product, ProductViewHolder holder) {
        // This mirrors bindLeftProduct on the right-side views; only the detail listener differs.
        holder.rightImage.setLayoutParams(this.imageLayoutParams);
        holder.rightSoldOutText.setLayoutParams(this.imageLayoutParams);

        if (null == product.getImage_url()) {
            ImageLoader.getInstance().cancelDisplayTask(holder.rightImage);
            holder.rightImage.setImageDrawable(null);
            holder.rightImage.setBackgroundResource(R.drawable.mo_ren_class);
        } else {
            ImageLoader.getInstance().displayImage(product.getImage_url(), holder.rightImage, ZalriMexApplication.getImageOptions(R.drawable.mo_ren_class_5_4));
        }

        holder.rightNameText.setText(product.getName());
        String gift_name = product.getGift_name();
        if (true == CB_Util.isNull(gift_name)) {
            holder.rightSubnameText.setText(product.getSubname());
            holder.rightGiftImage.setVisibility(View.GONE);
        } else {
            holder.rightSubnameText.setText(gift_name);
            holder.rightGiftImage.setVisibility(View.VISIBLE);
        }

        holder.rightSpecificationsText.setText(product.getSpecifications());

        holder.rightPriceText.setText("\uffe5" + product.getPrice());
        String original_price = product.getOriginal_price();
        if (CB_Util.isNull(original_price) || "0".equals(original_price)) {
            holder.rightOldPriceText.setVisibility(View.GONE);
            holder.rightPriceText.setTextColor(Color.parseColor("#2bbc6a"));
        } else {
            holder.rightOldPriceText.setText("\uffe5" + original_price);
            holder.rightOldPriceText.getPaint().setFlags(holder.rightOldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.rightOldPriceText.setVisibility(View.VISIBLE);
            holder.rightPriceText.setTextColor(Color.parseColor("#e75f44"));
        }

        // ProductItemClickListener opens the same detail screen as the left half's
        // SingleCommodityClickListener.
        holder.rightItemLayout.setOnClickListener(new ProductItemClickListener(this, product));

        bindRightStockOrCart(product, holder);
    }

    /**
     * 商品右侧：商品库存，购物车
     */
    private void bindRightStockOrCart(BeanProduct product, ProductViewHolder holder) {
        // This mirrors bindLeftStockOrCart with the right-side views and the right-side listener
        // classes. An is_stock value of 2 again means sold out, and the same 99+ cap and fallback
        // apply.
        try {
            int is_stock = product.getIs_stock();
            if (2 == is_stock) {
                holder.rightSoldOutText.setVisibility(View.VISIBLE);
                holder.rightStockRemindText.setVisibility(View.VISIBLE);
                holder.rightBadgeText.setVisibility(View.GONE);
                holder.rightCartIcon.setVisibility(View.GONE);
                holder.rightCartCountText.setVisibility(View.GONE);

                holder.rightStockRemindText.setOnClickListener(new StockRemindRightClickListener(this, product));
            } else {
                holder.rightSoldOutText.setVisibility(View.GONE);
                holder.rightStockRemindText.setVisibility(View.GONE);

                holder.rightCartCountText.setTag(product.getProduct_id());
                ShoppingIconUtil.add_ShouYe_ShoppingIcon(holder.rightCartCountText);
                holder.rightCartIcon.setVisibility(View.VISIBLE);
                holder.rightCartCountText.setVisibility(View.INVISIBLE);
                if (null != AppGlobals.cartProducts) {
                    for (BeanSC_product p : AppGlobals.cartProducts) {
                        // Here too every cart entry is scanned without stopping, so the last
                        // matching entry sets the count.
                        if (p.getProduct_id().equals(product.getProduct_id())) {
                            if (0 < p.getQuantity()) {
                                holder.rightCartCountText.setText(p.getQuantity() > 99 ? "99+" : ("" + p.getQuantity()));
                                holder.rightCartCountText.setVisibility(View.VISIBLE);
                            } else {
                                holder.rightCartCountText.setText("0");
                                holder.rightCartCountText.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                holder.rightCartIcon.setOnClickListener(new AddToCartRightClickListener(this, product, holder));
            }
        } catch (Exception e) {
            // The fallback again overrides the price text and colour set by bindRightProduct and
            // hides the old price.
            holder.rightBadgeText.setVisibility(View.GONE);
            holder.rightPriceText.setText("\uffe5" + product.getPrice());
            holder.rightPriceText.setTextColor(Color.parseColor("#2bbc6a"));
            holder.rightOldPriceText.setVisibility(View.GONE);

            CB_Util.showException(e);
        }
    }

    /**
     * A row's holder is stored in its view tag. getView casts it back to the subtype that matches
     * the row's view type.
     */
    public class BaseViewHolder {
        int viewType;

        public BaseViewHolder() {
            Class<Hack> hackClass = Hack.class;
        }
    }

    /**
     * This holds every view of both halves, found once in createProductView. Fields prefixed left
     * and right belong to the cells with ids ending in 0 and 1.
     */
    public class ProductViewHolder extends BaseViewHolder {
        ///////////左侧
        public LinearLayout leftItemLayout;
        public ImageView leftImage;
        public TextView leftSoldOutText;
        public TextView leftStockRemindText;
        public ImageView leftGiftImage;
        public TextView leftBadgeText;
        public TextView leftNameText;
        public TextView leftSubnameText;
        public TextView leftSpecificationsText;
        public TextView leftPriceText;
        public TextView leftOldPriceText;
        public RelativeLayout leftCartLayout;
        /**
         * The add-to-cart listeners capture this holder so that clicks animate this icon and
         * update the count label next to it.
         */
        public ImageView leftCartIcon;
        public TextView leftCartCountText;
        /////////////右侧
        public LinearLayout rightItemLayout;
        public ImageView rightImage;
        public TextView rightSoldOutText;
        public TextView rightStockRemindText;
        public ImageView rightGiftImage;
        public TextView rightBadgeText;
        public TextView rightNameText;
        public TextView rightSubnameText;
        public TextView rightSpecificationsText;
        public TextView rightPriceText;
        public TextView rightOldPriceText;
        public RelativeLayout rightCartLayout;
        public ImageView rightCartIcon;
        public TextView rightCartCountText;

        public ProductViewHolder() {
            super();
            Class<Hack> hackClass = Hack.class;
        }
    }

    /**
     * This holds the text view of a type 4 hint row.
     */
    public class HintViewHolder extends BaseViewHolder {
        TextView hintText;

        public HintViewHolder() {
            super();
            Class<Hack> hackClass = Hack.class;
        }
    }

    /**
     * This holds the text view of a type 5 hint title row.
     */
    public class HintTitleViewHolder extends BaseViewHolder {
        TextView hintTitleText;

        public HintTitleViewHolder() {
            super();
            Class<Hack> hackClass = Hack.class;
        }
    }

}
