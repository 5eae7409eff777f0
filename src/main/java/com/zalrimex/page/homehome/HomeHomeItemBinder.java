/*
 * Fills the recycled row views of the home screen list from the beans in a list of
 * Bean_List_Object, with one bind method per row kind. Each bind method casts
 * items.get(position).getContent() to the bean type it expects. It then sizes views with
 * LayoutParams built once in the constructor from AppGlobals.screenWidth, loads images through
 * ImageLoader or ImageLoader2, and attaches listener objects that are handed this binder. Price
 * badges and cart counts are shared logic: applyPriceStyle handles floor products and
 * applyStockState handles grid products, and both read AppGlobals.cartProducts to show per-product
 * quantities. One static instance is handed out by getInstance, which replaces it whenever the
 * fragment, adapter or list passed in differ from the held ones.
 */
package com.zalrimex.page.homehome;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.listener.ViewClickListener;
import com.zalrimex.page.homehome.bean.BeanNatTitle;
import com.zalrimex.page.homehome.bean.BeanRandomImgHor;
import com.zalrimex.page.homehome.bean.BeanRandomTitleHor;
import com.zalrimex.page.homehome.bean.Bean_Home_BannerList;
import com.zalrimex.page.homehome.bean.Bean_Home_newUser;
import com.zalrimex.page.homehome.bean.Bean_Home_news;
import com.zalrimex.page.homehome.Bean_Home_subject;
import com.zalrimex.page.homehome.bean.Bean_ListLCDetail;
import com.zalrimex.page.homehome.bean.Bean_ListLC_Banner;
import com.zalrimex.page.homehome.bean.Bean_ListLC_Bottom;
import com.zalrimex.page.homehome.bean.Bean_ListLC_Centre;
import com.zalrimex.page.homehome.bean.Bean_ListLC_Title;
import com.zalrimex.page.homehome.bean.Bean_List_Object;
import com.zalrimex.page.search.searchResult.BeanProduct;
import com.zalrimex.page.shopping_cart.BeanSC_product;
import com.zalrimex.ui.ImageLoader2;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ShoppingIconUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeHomeItemBinder {
    ViewClickListener host;
    Fragment_HomeHome fragment;
    private HomeAdapter adapter;
    /**
     * Every position passed to the bind methods indexes this list. getInstance compares it by
     * reference, so a new list object yields a new binder, while changing the same list in place
     * keeps this one.
     */
    public List<Bean_List_Object> items;

    /**
     * Process-wide binder shared by every caller of getInstance, holding the fragment, adapter and
     * list it was last built with.
     */
    private static HomeHomeItemBinder instance;

    /**
     * Each LayoutParams object below is created once and then set on every view of its kind. A
     * change made to one of these objects therefore resizes all views that share it.
     */
    private RelativeLayout.LayoutParams bannerImageParams;
    private RelativeLayout.LayoutParams subjectParams;
    private LinearLayout.LayoutParams bannerParams;
    private RelativeLayout.LayoutParams lcItemParams;
    private LinearLayout.LayoutParams newsParams;
    private RelativeLayout.LayoutParams newUserParams;
    private RelativeLayout.LayoutParams productParams;
    private RelativeLayout.LayoutParams productGridParams;
    private DisplayImageOptions imageOptions;


    private HomeHomeItemBinder(Fragment_HomeHome fragment, HomeAdapter adapter, List<Bean_List_Object> items) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.items = items;
        this.host = fragment;

        // Heights are screen width divided by a fixed ratio and truncated to int. For a 1080 px
        // width this gives 490 for both banners, 407 for floor items, 812 for new-user, 510 for
        // subject and random image, 257 for news, 870 for product rows and 739 for grid cells.
        bannerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (AppGlobals.screenWidth / 2.2));
        bannerImageParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (AppGlobals.screenWidth / 2.2));
        lcItemParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (AppGlobals.screenWidth / 2.6500));
        newUserParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (AppGlobals.screenWidth / 1.33));
        subjectParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (AppGlobals.screenWidth / 2.1165));
        newsParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (AppGlobals.screenWidth / 4.2));
        // Margins are in pixels: 2 on the left, top and right sides and none at the bottom,
        // applied to all three news images through this one object.
        newsParams.setMargins(2, 2, 2, 0);
        productParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (AppGlobals.screenWidth / 1.24));
        productGridParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (AppGlobals.screenWidth / 1.46));
        // Options with the touming drawable as placeholder; in the shown code they are used only
        // for the floor title picture in bindLcBottom.
        imageOptions = ZalriMexApplication.getImageOptions(R.drawable.touming);
        // Keeps a reference to the hotfix Hack class
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * The binder is rebuilt whenever the fragment, adapter or items differ from the ones it holds.
     * Otherwise the same instance is returned, so every bind below reads the current list and
     * fragment.
     */
    public static HomeHomeItemBinder getInstance(Fragment_HomeHome fragment, HomeAdapter adapter, List<Bean_List_Object> items) {
        // The checks use reference identity rather than equals, so a different list with the same
        // contents still rebuilds the binder and recomputes all LayoutParams from the current
        // screen width.
        if (instance == null || instance.fragment != fragment || instance.adapter != adapter || instance.items != items) {
            instance = new HomeHomeItemBinder(fragment, adapter, items);
        }
        return instance;
    }



    /**
     * Binds one banner entry: its title, an image sized by bannerImageParams, and a click listener
     * on the row root.
     */
    public View bindBannerImage(final int position, View convertView,ViewGroup parent, HomeAdapter.ButtonHolder holder) {
        try {
            // The whole body is inside the try, so a wrong bean type or a null holder view is only
            // printed. convertView is still returned, possibly half bound.
            Bean_Home_BannerList bean_Home_BannerList = (Bean_Home_BannerList)items.get(position).getContent();
            // The listener gets the bean's own index, not the list position, so clicks report
            // where the banner sits among banners.
            int adapterPosition = bean_Home_BannerList.getIndex();
            HomeBannerClickListener listener = new HomeBannerClickListener(this,adapterPosition,parent,bean_Home_BannerList);
            holder.root.setOnClickListener(listener);
            holder.text.setText(bean_Home_BannerList.getTitle());
            String url = bean_Home_BannerList.getImage_url();
            holder.image.setLayoutParams(bannerImageParams);
            ImageLoader.getInstance().displayImage(url, holder.image , CB_Util.getLoadImage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Shows the floor name and, if present, the floor subtitle. Both become clickable only when
     * the floor has a parent id.
     */
    public View bindFloorTitle(final int position, View convertView,ViewGroup parent, HomeAdapter.TwoTextHolder holder) {
        final int adapterPosition = position;

        Bean_ListLC_Title bean_ListLC_Title = (Bean_ListLC_Title)items.get(position).getContent();
        holder.title.setText(bean_ListLC_Title.getTitle().getFloor_name());
        // An empty subtitle is hidden rather than set to blank, so the title keeps the row to
        // itself.
        if (CB_Util.isNull(bean_ListLC_Title.getTitle().getFloor_title())) {
            holder.subtitle.setVisibility(View.GONE);
        } else {
            holder.subtitle.setText(bean_ListLC_Title.getTitle().getFloor_title());
            holder.subtitle.setVisibility(View.VISIBLE);
        }
        // Listeners are cleared explicitly because holders are recycled. Without this, a floor
        // with no parent id would keep the click handler of whatever floor last used the view.
        if (CB_Util.isNull(bean_ListLC_Title.getTitle().getParent_id())){
            holder.title.setOnClickListener(null);
            holder.subtitle.setOnClickListener(null);
        } else {
            // The "view type" given to both listeners is the title view's id, so title and
            // subtitle clicks carry the same value.
            int viewType = holder.title.getId();
            holder.title.setOnClickListener(new HomeTitleClickListener(this,bean_ListLC_Title,convertView,parent,adapterPosition,viewType));
            holder.subtitle.setOnClickListener(new HomeTitleTapListener(this,bean_ListLC_Title,convertView,parent,adapterPosition,viewType));

        }

        return convertView;
    }

    /**
     * Loads the new-user image at newUserParams height, with mo_ren_class as fallback, and makes
     * it open through HomeNewUserClickListener with the list position.
     */
    public View bindNewUser(final int position, View convertView, HomeAdapter.ImageHolder holder) {
        Bean_Home_newUser newUser = (Bean_Home_newUser)items.get(position).getContent();
        holder.image.setLayoutParams(newUserParams);
        ImageLoader2.load(fragment.getActivity(),holder.image,
                newUser.getImage(),R.drawable.mo_ren_class);
        holder.image.setOnClickListener(new HomeNewUserClickListener(this,position,newUser));
        return convertView;
    }

    /**
     * Binds the subject pager. The adapter is created only on the first bind of a holder; later
     * binds just call refresh, so that adapter keeps the subject bean it was built with.
     */
    public View bindSubject(final int position, View convertView, HomeAdapter.BannerPagerHolder holder) {
        Bean_Home_subject subject = (Bean_Home_subject)items.get(position).getContent();
        holder.pager.setLayoutParams(subjectParams);
        if (holder.adapter == null ) {
            holder.adapter = new HomeFocusAdapter(fragment,subject);
            holder.pager.setAdapter(holder.adapter);
        } else {
            holder.adapter.refresh();
        }
        return convertView;
    }

    /**
     * All three rows share the fragment as click listener, so the fragment tells them apart by
     * view.
     */
    public View bindMoreButtons(View convertView, HomeAdapter.LinearHolder holder) {
        holder.firstRow.setOnClickListener(fragment);
        holder.secondRow.setOnClickListener(fragment);
        holder.thirdRow.setOnClickListener(fragment);
        return convertView;
    }

    /**
     * Binds a three-row news block. Each row has its own fallback drawable, used both as the
     * loading placeholder and when the row has no image URL.
     */
    public View bindNews(final int position, View convertView, HomeAdapter.ThreeRowHolder holder) {
        List<Bean_Home_news> newses = (List<Bean_Home_news>)items.get(position).getContent();

        holder.firstRow.setOnClickListener(fragment);
        holder.secondRow.setOnClickListener(fragment);
        holder.thirdRow.setOnClickListener(fragment);

        holder.firstImage.setLayoutParams(newsParams);
        holder.secondImage.setLayoutParams(newsParams);
        holder.thirdImage.setLayoutParams(newsParams);

        // The content must be a list with at least three entries. A shorter list throws
        // IndexOutOfBoundsException, which is not caught here.
        holder.firstText.setText(newses.get(0).getNewsName());
        holder.secondText.setText(newses.get(1).getNewsName());
        holder.thirdText.setText(newses.get(2).getNewsName());

        // With a URL, the image is loaded with that row's drawable as placeholder. Without one,
        // the drawable is set as background so the row still shows a picture.
        if (!CB_Util.isNull(newses.get(0).getImage_url())) {
            ImageLoader.getInstance().displayImage(newses.get(0).getImage_url(),
                    holder.firstImage,
                    ZalriMexApplication.getImageOptions(R.drawable.home_hrcx));
        } else {
            holder.firstImage.setBackgroundResource(R.drawable.home_hrcx);
        }

        if (!CB_Util.isNull(newses.get(1).getImage_url())) {
            ImageLoader.getInstance().displayImage(newses.get(1).getImage_url(),
                    holder.secondImage,
                    ZalriMexApplication.getImageOptions(R.drawable.home_xxqg));
        } else {
            holder.secondImage.setBackgroundResource(R.drawable.home_xxqg);
        }

        if (!CB_Util.isNull(newses.get(2).getImage_url())) {
            ImageLoader.getInstance().displayImage(newses.get(2).getImage_url(),
                    holder.thirdImage,
                    ZalriMexApplication.getImageOptions(R.drawable.home_mrys));
        } else {
            holder.thirdImage.setBackgroundResource(R.drawable.home_mrys);
        }

        return convertView;
    }


    /**
     * Creates the pager adapter once per holder from the holder's views, then calls refresh on
     * every bind, including the first.
     */
    public View bindNestedList(final int position, View convertView, HomeAdapter.ListPagerHolder holder) {
        if (holder.adapter == null) {
            holder.adapter = new HomeBannerPagerAdapter(holder.views);
            holder.viewPager.setAdapter(holder.adapter);
        }
        holder.adapter.refresh();
        return convertView;
    }



    /**
     * Binds a floor banner image and its click listener; the listener is attached whether or not
     * there is a picture.
     */
    public View bindBanner(final int position, View convertView, HomeAdapter.ImageViewHolder holder) {
        Bean_ListLC_Banner banner = (Bean_ListLC_Banner)items.get(position).getContent();
        String url = banner.getPic();
        // For a null URL, any pending load on this recycled ImageView is cancelled first.
        // Otherwise a load started for an earlier row could finish later and overwrite the
        // placeholder.
        if (url == null) {
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageDrawable(null);
            holder.image.setBackgroundResource(R.drawable.mo_ren_class);
        } else {
            // bannerParams are applied only when a URL exists, so a placeholder row keeps whatever
            // size the view already had.
            holder.image.setLayoutParams(bannerParams);
            ImageLoader.getInstance().displayImage(url, holder.image , CB_Util.getLoadImage());
        }
        holder.image.setOnClickListener(new HomeLcBannerClickListener(this,banner));

        return convertView;
    }

    /**
     * Binds a floor cell holding two products. LC_Detail_0 fills the top half and its views,
     * LC_Detail_1 fills the bottom half; all four image and title views share lcItemParams.
     */
    public View bindLcCentre(final int position, View convertView,ViewGroup parent, HomeAdapter.MultiHolder holder) {
        final int adapterPosition = position;
        Bean_ListLC_Centre lc_Centre = (Bean_ListLC_Centre)items.get(position).getContent();

        holder.image.setLayoutParams(lcItemParams);
        holder.thumb.setLayoutParams(lcItemParams);
        holder.title.setLayoutParams(lcItemParams);
        holder.subtitle.setLayoutParams(lcItemParams);

        // Short names fill the discount and count views, not a price; actual prices are set later
        // by applyPriceStyle.
        holder.discount.setText(lc_Centre.getLC_Detail_0().getShortname());
        holder.count.setText(lc_Centre.getLC_Detail_1().getShortname());
        String giftName = lc_Centre.getLC_Detail_0().getGift_name();
        // Shows the gift name with its gift icon when there is one; otherwise shows the product's
        // subname and hides the icon. The bottom product repeats this with footer and badge.
        if (true == CB_Util.isNull(giftName)) {
            holder.label.setText(lc_Centre.getLC_Detail_0().getSubname());
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.label.setText(giftName);
            holder.icon.setVisibility(View.VISIBLE);
        }
        giftName = lc_Centre.getLC_Detail_1().getGift_name();
        if (true == CB_Util.isNull(giftName)) {
            holder.footer.setText(lc_Centre.getLC_Detail_1().getSubname());
            holder.badge.setVisibility(View.GONE);
        } else {
            holder.footer.setText(giftName);
            holder.badge.setVisibility(View.VISIBLE);
        }
        holder.note.setText(lc_Centre.getLC_Detail_0().getSpecifications());
        holder.extra.setText(lc_Centre.getLC_Detail_1().getSpecifications());

        // The container view ids act as the view type for the two click listeners, so a listener
        // can tell a top tap from a bottom tap.
        int viewType = holder.topContainer.getId();
        int viewTypeT = holder.bottomContainer.getId();
        String product_id = lc_Centre.getLC_Detail_0().getProduct_id();
        String product_id_t = lc_Centre.getLC_Detail_1().getProduct_id();
        String shortname = lc_Centre.getLC_Detail_0().getShortname();
        String shortname_t = lc_Centre.getLC_Detail_1().getShortname();
        String zalrimex_price = lc_Centre.getLC_Detail_0().getZalrimex_price();
        String zalrimex_price_t = lc_Centre.getLC_Detail_1().getZalrimex_price();
        String subname = lc_Centre.getLC_Detail_0().getSubname();
        String subname_T = lc_Centre.getLC_Detail_1().getSubname();


        // Id, short name, subname and price are read here and passed to the listeners as values,
        // so a click uses the data as it was at bind time.
        holder.topContainer.setOnClickListener(new HomeLcCentreClickListener(this,lc_Centre,convertView,parent,adapterPosition,viewType,product_id,
                shortname,subname,zalrimex_price));
        holder.bottomContainer.setOnClickListener(new HomeLcCentreTapListener(this,lc_Centre,convertView,parent,adapterPosition,
                viewTypeT,product_id_t,shortname_t,subname_T,zalrimex_price_t));

        // Arguments map by position onto applyPriceStyle's parameters: title becomes the
        // out-of-stock view, price the promo badge, status the price text and caption the
        // struck-through old price. The detail's index string is passed as viewType.
        applyPriceStyle(lc_Centre.getLC_Detail_0(), holder.title, holder.price, holder.status, holder.caption, holder.leftIcon, holder.leftText, lc_Centre.getLC_Detail_0().getIndex());
        applyPriceStyle(lc_Centre.getLC_Detail_1(), holder.subtitle, holder.oldPrice, holder.hint, holder.unit, holder.rightIcon, holder.rightText, lc_Centre.getLC_Detail_1().getIndex());

        // Same null-URL handling as bindBanner: cancel the pending load, clear the drawable and
        // show mo_ren_class as background, done separately for each half.
        if (lc_Centre.getLC_Detail_0().getUrl() == null) {
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageDrawable(null);
            holder.image.setBackgroundResource(R.drawable.mo_ren_class);
        } else {
            ImageLoader.getInstance().displayImage(lc_Centre.getLC_Detail_0().getUrl(), holder.image , CB_Util.getLoadImage());
        }

        if (lc_Centre.getLC_Detail_1().getUrl() == null) {
            ImageLoader.getInstance().cancelDisplayTask(holder.thumb);
            holder.thumb.setImageDrawable(null);
            holder.thumb.setBackgroundResource(R.drawable.mo_ren_class);
        } else {
            ImageLoader.getInstance().displayImage(lc_Centre.getLC_Detail_1().getUrl(), holder.thumb , CB_Util.getLoadImage());
        }

        return convertView;
    }

    /**
     * Binds a floor's last cell: one product, a colored title strip (footer) with a title picture
     * (badge), and two click targets, the container for the product and the footer for the floor
     * itself.
     */
    public View bindLcBottom(final int position,  View convertView,ViewGroup parent, HomeAdapter.CardHolder holder) {
        Bean_ListLC_Bottom lc_Bottom = (Bean_ListLC_Bottom)items.get(position).getContent();

        holder.image.setLayoutParams(lcItemParams);
        holder.title.setLayoutParams(lcItemParams);

        holder.price.setText(lc_Bottom.getLC_Detail().getShortname());
        String giftName = lc_Bottom.getLC_Detail().getGift_name();
        if (true == CB_Util.isNull(giftName)) {
            holder.oldPrice.setText(lc_Bottom.getLC_Detail().getSubname());
            holder.thumb.setVisibility(View.GONE);
        } else {
            holder.oldPrice.setText(giftName);
            holder.thumb.setVisibility(View.VISIBLE);
        }
        holder.discount.setText(lc_Bottom.getLC_Detail().getSpecifications());

        // Positionally, holder.subtitle is the promo badge, holder.count the price text,
        // holder.label the old price, holder.icon the cart button and holder.text the cart count.
        applyPriceStyle(lc_Bottom.getLC_Detail(), holder.title, holder.subtitle, holder.count, holder.label, holder.icon, holder.text, lc_Bottom.getLC_Detail().getIndex());

        int viewType = holder.container.getId();
        String product_id = lc_Bottom.getLC_Detail().getProduct_id();
        String shortname = lc_Bottom.getLC_Detail().getShortname();
        String zalrimex_price = lc_Bottom.getLC_Detail().getZalrimex_price();
        String subname = lc_Bottom.getLC_Detail().getSubname();

        holder.container.setOnClickListener(new HomeLcBottomClickListener(this,lc_Bottom,convertView,parent,position,viewType,product_id,
                shortname,subname,zalrimex_price));

        // The title color should be parseable by Color.parseColor after trimming, for example
        // "#RRGGBB". A null value or a bad color is caught here and the background is left as is.
        try {
            String titleColor = lc_Bottom.getBasic().getM_title_color();
            holder.footer.setBackgroundColor(Color.parseColor(titleColor.trim()));
        } catch (Exception e) {
            CB_Util.showException(e);
        }
        // The title picture loads even when null; the touming placeholder from imageOptions then
        // stands in.
        String titlePic = lc_Bottom.getBasic().getM_title_pic();
        ImageLoader.getInstance().displayImage(titlePic, holder.badge, imageOptions);

        if (lc_Bottom.getLC_Detail().getUrl() == null) {
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageDrawable(null);
            holder.image.setBackgroundResource(R.drawable.mo_ren_class);
        } else {
            ImageLoader.getInstance().displayImage(lc_Bottom.getLC_Detail().getUrl(), holder.image, CB_Util.getLoadImage());
        }

        // The footer's own id is the view type for HomeLcBasicClickListener, separating strip taps
        // from product taps that use the container id.
        int viewTypeT = holder.footer.getId();
        holder.footer.setOnClickListener(new HomeLcBasicClickListener(this,lc_Bottom,convertView,parent,position,viewTypeT));
        return convertView;
    }


    /**
     * Sets the price text, promo badge and cart controls for one product detail. Price handling
     * comes first, inside its own try; the stock check then decides whether the cart controls or
     * the out-of-stock title view show. viewType is passed through to the add-to-cart listener.
     */
    public void applyPriceStyle(Bean_ListLCDetail detail, TextView title, TextView status,
                                TextView price, TextView caption, ImageView leftIcon, TextView leftText, String viewType) {
        String product_id = detail.getProduct_id();
        try {
            // When there is no promo type, the badge and old price are hidden and the regular
            // price is shown in #2bbc6a.
            if (detail == null || CB_Util.isNull(detail.getPromo_type())) {
                status.setVisibility(View.GONE);
                price.setText("￥"+detail.getZalrimex_price());
                price.setTextColor(Color.parseColor("#2bbc6a"));
                caption.setVisibility(View.GONE);
            } else {
                String promo_type = detail.getPromo_type().toString();
                // The promo type is matched by substring, and "3" is tested before "4". A value
                // "34" therefore takes the first branch, which shows the discount price in #e75f44
                // and the regular price struck through in caption.
                if (promo_type.contains("3")) {
                    status.setBackgroundResource(R.drawable.xsqg);//限时抢购
                    status.setVisibility(View.VISIBLE);
                    price.setText("￥"+detail.getDiscount_price());
                    price.setTextColor(Color.parseColor("#e75f44"));

                    caption.setVisibility(View.VISIBLE);
                    caption.setText("￥"+detail.getZalrimex_price());
                    // The strike-through flag is ORed into the existing paint flags. Nothing in
                    // this method clears it, so caption keeps the flag on a recycled view.
                    caption.getPaint().setFlags(caption.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }else if (promo_type.contains("4")) {
                    status.setBackgroundResource(R.drawable.yushou);//预售
                    status.setVisibility(View.VISIBLE);
                    price.setText("￥"+detail.getZalrimex_price());
                    price.setTextColor(Color.parseColor("#2bbc6a"));
                    caption.setVisibility(View.GONE);
                }else{
                    status.setVisibility(View.GONE);
                    price.setText("￥"+detail.getZalrimex_price());
                    price.setTextColor(Color.parseColor("#2bbc6a"));
                    caption.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // On any failure in the promo logic, the view falls back to the plain no-promo layout
            // and the exception is handed to CB_Util.showException.
            status.setVisibility(View.GONE);
            price.setText("￥"+detail.getZalrimex_price());
            price.setTextColor(Color.parseColor("#2bbc6a"));
            caption.setVisibility(View.GONE);
            CB_Util.showException(e);
        }

        // Stock state "2" hides the cart controls and shows the title view instead
        if (CB_Util.isNull(detail.getIs_stock())) {

        } else if ("2".equals(detail.getIs_stock())) {
            status.setVisibility(View.GONE);
            leftIcon.setVisibility(View.GONE);
            leftText.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            return;
        }



        // Reached when the stock value is empty or anything other than "2". The out-of-stock view
        // is hidden and the cart button shown; the count stays invisible unless the cart loop
        // below finds a positive quantity.
        title.setVisibility(View.GONE);
        leftText.setTag(product_id);
        ShoppingIconUtil.add_ShouYe_ShoppingIcon(leftText);
        leftIcon.setVisibility(View.VISIBLE);
        leftText.setVisibility(View.INVISIBLE);
        // Every cart entry whose product id matches is applied in order, so if several match, the
        // last one decides the count shown.
        if(AppGlobals.cartProducts != null &&
                AppGlobals.cartProducts.size() > 0){
            for(BeanSC_product product:AppGlobals.cartProducts){
                if(product.getProduct_id().equals(detail.getProduct_id())){
                    if(product.getQuantity() > 0){
                        // Counts above 99 are capped for display: a quantity of 150 shows "99+"
                        // and a quantity of 7 shows "7".
                        leftText.setText(product.getQuantity() > 99 ? "99+" : ""+product.getQuantity() + "");
                        leftText.setVisibility(View.VISIBLE);
                    } else {
                        leftText.setText("0");
                        leftText.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        // The add-to-cart listener is attached only on this path. The out-of-stock branch returns
        // before reaching it.
        leftIcon.setOnClickListener(new HomeAddToCartListener(this, viewType, product_id,leftIcon,leftText));
    }

    /**
     * Sets the title text; the holder comes from convertView's tag, which must be a TitleHolder or
     * the cast throws.
     */
    public void bindNatTitle(int position, View convertView) {
        BeanNatTitle content = (BeanNatTitle)items.get(position).getContent();
        HomeAdapter.TitleHolder holder = (HomeAdapter.TitleHolder)convertView.getTag();
        holder.text.setText(content.getTitle());
    }

    /**
     * Binds a product list row. Image, texts, prices, promo badge and cart count each have their
     * own try block, so a failure in one part still lets the others bind.
     */
    public void bindProductRow(int position, View convertView){
        BeanProduct product = (BeanProduct)items.get(position).getContent();
        HomeAdapter.ItemHolder holder = (HomeAdapter.ItemHolder)convertView.getTag();
        try {
            holder.badge.setLayoutParams(productParams);
            String url = product.getImage_url();
            if (true == CB_Util.isNull(url)) {
                holder.badge.setBackgroundResource(R.drawable.mo_ren_class);
            } else {
                ImageLoader2.load(fragment.getActivity(),holder.badge,url,R.drawable.mo_ren_class);
            }
        } catch (Exception e) {
            CB_Util.showException(e);
        }

        try {
            holder.title.setText(product.getName());
            String giftName = product.getGift_name();
            if (true == CB_Util.isNull(giftName)) {
                holder.subtitle.setText(product.getSubname());
                holder.thumb.setVisibility(View.GONE);
            } else {
                holder.subtitle.setText(giftName);
                holder.thumb.setVisibility(View.VISIBLE);
            }
            holder.text.setText(product.getDes());
        } catch (Exception e) {
            CB_Util.showException(e);
        }

        try {
            holder.price.setText(product.getPrice());
            String oldPrice = product.getOriginal_price();

            // The old price is struck through only when it is non-empty and not "0"; for example
            // "0" hides the discount view.
            if (CB_Util.isNull(oldPrice)) {
                holder.discount.setVisibility(View.GONE);
            } else if("0".equals(oldPrice)){
                holder.discount.setVisibility(View.GONE);
            } else {
                holder.discount.setText("￥"+oldPrice);
                holder.discount.getPaint().setFlags(holder.discount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.discount.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            CB_Util.showException(e);
        }

        try {
            // Both flags compare against 1. If both are 1, advance sale wins and shows the yushou
            // drawable.
            boolean bcuxiao = 1 == product.getHot_promotion();
            boolean byushou = 1 == product.getAdvance_sale();
            if (bcuxiao || byushou ) {
                holder.image.setVisibility(View.VISIBLE);
                if (byushou) {
                    holder.image.setImageResource(R.drawable.yushou);
                } else {
                    holder.image.setImageResource(R.drawable.xsqg);
                }
            } else {
                holder.image.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CB_Util.showException(e);
        }

        // The row listener is attached outside every try block, so it is set even when earlier
        // parts failed.
        holder.root.setOnClickListener(new HomeProductClickListener(this,product));

        // Unlike applyPriceStyle, this path has no stock check: the cart button is always visible
        // and the count rule is the same 99+ cap.
        try {
            holder.label.setTag(product.getProduct_id());
            ShoppingIconUtil.add_ShouYe_ShoppingIcon(holder.label);
            holder.icon.setVisibility(View.VISIBLE);
            holder.label.setVisibility(View.INVISIBLE);
            if(AppGlobals.cartProducts != null &&
                    AppGlobals.cartProducts.size() > 0){
                for(BeanSC_product item:AppGlobals.cartProducts){
                    if(item.getProduct_id().equals(product.getProduct_id())){
                        if(item.getQuantity() > 0){
                            holder.label.setText(item.getQuantity() > 99 ? "99+" : ""+item.getQuantity() + "");
                            holder.label.setVisibility(View.VISIBLE);
                        } else {
                            holder.label.setText("0");
                            holder.label.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            CB_Util.showException(e);
        }

        // HomeListAddToCartListener receives the whole holder and product, not just the two cart
        // views.
        holder.icon.setOnClickListener(new HomeListAddToCartListener(this,holder,product));
    }

    /**
     * Sets the title and subtitle, then builds a new pager adapter from the holder's views on
     * every bind, unlike bindNestedList, which reuses its adapter.
     */
    public void bindRandomTitle(int position, View convertView){
        BeanRandomTitleHor newses = (BeanRandomTitleHor)items.get(position).getContent();
        HomeAdapter.ViewPagerHolder holder = (HomeAdapter.ViewPagerHolder)convertView.getTag();
        holder.title.setText(newses.getTitle());
        holder.subtitle.setText(newses.getSub_title());
        holder.adapter = new HomeBannerPagerAdapter(holder.views);
        holder.viewPager.setAdapter(holder.adapter);
        holder.adapter.refresh();
    }

    /**
     * Binds a random image row: a main image at subjectParams height that opens through
     * HomeRandomImgClickListener, plus a pager rebuilt from the bean's view list on each bind.
     */
    public void bindRandomImage(int position, View convertView){
        BeanRandomImgHor beanRandomImgHor = (BeanRandomImgHor)items.get(position).getContent();
        HomeAdapter.BannerHolder holder = (HomeAdapter.BannerHolder)convertView.getTag();

        holder.image.setLayoutParams(subjectParams);

        ImageLoader.getInstance().displayImage(beanRandomImgHor.getImage_url(),
                holder.image,
                ZalriMexApplication.getImageOptions(R.drawable.mo_ren_class));
        holder.image.setOnClickListener(new HomeRandomImgClickListener(this,beanRandomImgHor));

        holder.pagerAdapter = new HomeBannerPagerAdapter(beanRandomImgHor.getView_list());
        holder.viewPager.setAdapter(holder.pagerAdapter);
    }

    /**
     * Binds a product grid cell. Image, text and price, and promo and stock each sit in their own
     * try, and the open listener is attached after all of them.
     */
    public void bindProductGrid(int position, View convertView){
        BeanProduct product = (BeanProduct)items.get(position).getContent();
        HomeAdapter.ProductHolder holder = (HomeAdapter.ProductHolder)convertView.getTag();
        try {
            holder.badge.setLayoutParams(productGridParams);
            holder.title.setLayoutParams(productGridParams);
            // Only null is checked here; an empty string still goes to ImageLoader, which shows
            // the mo_ren_class placeholder from the options.
            if (product.getImage_url() == null) {
                holder.badge.setBackgroundResource(R.drawable.mo_ren_class);
            } else {
                ImageLoader.getInstance().displayImage(product.getImage_url(),
                        holder.badge,
                        ZalriMexApplication.getImageOptions(R.drawable.mo_ren_class));
            }
        } catch (Exception e) {
            CB_Util.showException(e);
        }

        try {
            holder.subtitle.setText(product.getName());
            String giftName = product.getGift_name();
            if (true == CB_Util.isNull(giftName)) {
                holder.price.setText(product.getSubname());
                holder.thumb.setVisibility(View.GONE);
            } else {
                holder.price.setText(giftName);
                holder.thumb.setVisibility(View.VISIBLE);
            }

            holder.oldPrice.setText(product.getPrice());
            String oldPrice = product.getOriginal_price();
            // The price color follows the old price: #2bbc6a when it is empty or "0", #e75f44 when
            // a struck-through old price is shown.
            if (CB_Util.isNull(oldPrice)) {
                holder.discount.setVisibility(View.GONE);
                holder.oldPrice.setTextColor(Color.parseColor("#2bbc6a"));
                holder.count.setTextColor(Color.parseColor("#2bbc6a"));

            } else if("0".equals(oldPrice)){
                holder.discount.setVisibility(View.GONE);
                holder.oldPrice.setTextColor(Color.parseColor("#2bbc6a"));
                holder.count.setTextColor(Color.parseColor("#2bbc6a"));
            } else {
                holder.discount.setText("￥"+oldPrice);
                holder.discount.getPaint().setFlags(holder.discount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.discount.setVisibility(View.VISIBLE);
                holder.oldPrice.setTextColor(Color.parseColor("#e75f44"));
                holder.count.setTextColor(Color.parseColor("#e75f44"));
            }
        } catch (Exception e) {
            CB_Util.showException(e);
        }

        try {
            boolean bcuxiao = 1 == product.getHot_promotion();
            boolean byushou = 1 ==  product.getAdvance_sale();
            if (bcuxiao || byushou ) {
                holder.image.setVisibility(View.VISIBLE);
                if (byushou) {
                    holder.image.setImageResource(R.drawable.yushou);
                } else {
                    holder.image.setImageResource(R.drawable.xsqg);
                }
            } else {
                holder.image.setVisibility(View.GONE);
            }
            // Runs after the promo badge is set. An out-of-stock product then hides that badge
            // again, so stock state overrides promotion.
            applyStockState(product, holder);
        } catch (Exception e) {
            CB_Util.showException(e);
        }

        holder.root.setOnClickListener(new HomeProductOpenListener(this,product));
    }

    /**
     * Switches a grid cell between the out-of-stock layout and the cart layout. Here the stock
     * value is compared as an int, whereas applyPriceStyle compares it as the string "2".
     */
    private void applyStockState(BeanProduct product, HomeAdapter.ProductHolder holder) {
        try {
            // For stock 2, the out-of-stock title view replaces the promo badge, cart button and
            // count, and no add-to-cart listener is set.
            if (2 == product.getIs_stock()) {
                holder.title.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.label.setVisibility(View.GONE);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.label.setTag(product.getProduct_id());
                ShoppingIconUtil.add_ShouYe_ShoppingIcon(holder.label);
                holder.icon.setVisibility(View.VISIBLE);
                holder.label.setVisibility(View.INVISIBLE);
                if(AppGlobals.cartProducts != null && AppGlobals.cartProducts.size() > 0){
                    for(BeanSC_product item:AppGlobals.cartProducts){
                        if(item.getProduct_id().equals(product.getProduct_id())){
                            if(item.getQuantity() > 0){
                                holder.label.setText(item.getQuantity() > 99 ? "99+" : ""+item.getQuantity() + "");
                                holder.label.setVisibility(View.VISIBLE);
                            } else {
                                holder.label.setText("0");
                                holder.label.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                // A listener is set only on the in-stock path, so a recycled cell that later turns
                // out of stock keeps its old listener on a hidden button.
                holder.icon.setOnClickListener(new HomeGridAddToCartListener(this,holder,product));
            }
        } catch (Exception e) {
            // On failure only the promo badge is hidden; the cart views are left in whatever state
            // they reached.
            holder.image.setVisibility(View.GONE);
            CB_Util.showException(e);
        }
    }
}
