/*
 * Builds the home-page floor views for list positions. Each create method inflates a floor layout,
 * finds its child views into a HomeAdapter holder, tags the view with that holder and a fixed kind
 * code, then hands the view to the shared HomeHomeItemBinder to fill with data. Floor content
 * comes from Bean_List_Object entries: createSubject reads the factory's own list, and the other
 * data-driven methods read binder.items. The recommend floor is filled here in full, with
 * applyRecommendState setting promotion, price, stock and cart-count state on each product card.
 * Binding errors are caught and printed, so a failed bind still returns the inflated view.
 */
package com.zalrimex.page.homehome;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.homehome.bean.BeanRandomImgHor;
import com.zalrimex.page.homehome.bean.BeanRandomTitleHor;
import com.zalrimex.page.homehome.bean.Bean_Home_recommend;
import com.zalrimex.page.homehome.Bean_Home_subject;
import com.zalrimex.page.homehome.bean.Bean_List_Object;
import com.zalrimex.page.shopping_cart.BeanSC_product;
import com.zalrimex.ui.AutoViewPagers.AutoScrollViewPager;
import com.zalrimex.ui.AutoViewPagers.indicator.CirclePageIndicator;
import com.zalrimex.ui.CB_MA_ImageView;
import com.zalrimex.ui.CB_MA_LinearLayout;
import com.zalrimex.ui.CB_MA_RelativeLayout;
import com.zalrimex.ui.CB_ViewPage;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ShoppingIconUtil;
import com.zalrimex.util.VLog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Each create call inflates a fresh layout; none of them reuses an earlier view.
 */
public class HomeFloorViewFactory {
    /**
     * Fills the inflated views, and its items list is the floor data that most create methods read
     * by position.
     */
    private HomeHomeItemBinder binder;
    /**
     * Only createSubject reads this list, using the same position that it then passes to
     * bindSubject.
     */
    private List<Bean_List_Object> items;
    /**
     * Package-private so ProductClickListener can reach the activity and recordEvent through the
     * factory; createSubject also stores the banner pager on it.
     */
    Fragment_HomeHome fragment;

    /**
     * The lists are kept by reference, so later changes to them are seen by the next create calls.
     */
    public HomeFloorViewFactory(Fragment_HomeHome fragment, HomeHomeItemBinder binder, List<Bean_List_Object> items) {
        this.fragment = fragment;
        this.binder = binder;
        this.items = items;
    }

    /**
     * Inflates the first floor without binding any data; its holder has kind code -1 and no child
     * views looked up.
     */
    public View createFirst(int position, ViewGroup parent) {
        VLog.i("add first1");
        View view2 = View.inflate(fragment.getActivity(), R.layout.layout_lc_first, null);
        HomeAdapter.BaseHolder holder = new HomeAdapter.TwoTextHolder();
        holder.position = -1;
        view2.setTag(holder);
        return view2;
    }

    /**
     * The holder is attached as the tag before binding. The view returned by bindFloorTitle
     * replaces the inflated one, but if binding throws, the inflated view is returned unchanged.
     */
    public View createLcTitle(int position, ViewGroup parent) {
        View view = View.inflate(fragment.getActivity(), R.layout.lc_title, null);
        HomeAdapter.TwoTextHolder holder = new HomeAdapter.TwoTextHolder();
        holder.title = (TextView) view.findViewById(R.id.tv_lc_title);
        holder.subtitle = (TextView) view.findViewById(R.id.tv_floor_title);
        holder.position = 0;
        view.setTag(holder);
        try {
            view = binder.bindFloorTitle(position, view, parent, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Same steps as createLcTitle with the white title layout; both use kind code 0, so the code
     * alone does not tell the two layouts apart.
     */
    public View createWhiteTitle(int position, ViewGroup parent) {
        View view = View.inflate(fragment.getActivity(), R.layout.lc_white_title, null);
        HomeAdapter.TwoTextHolder holder = new HomeAdapter.TwoTextHolder();
        holder.title = (TextView) view.findViewById(R.id.tv_lc_title);
        holder.subtitle = (TextView) view.findViewById(R.id.tv_floor_title);
        holder.position = 0;
        view.setTag(holder);
        try {
            view = binder.bindFloorTitle(position, view, parent, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * New-user floor, kind code 16: only the single image view is looked up before bindNewUser
     * fills it.
     */
    public View createNewUser(int position, ViewGroup parent) {
        View view = View.inflate(fragment.getActivity(), R.layout.item_home_new_user, null);
        HomeAdapter.ImageHolder holder = new HomeAdapter.ImageHolder();
        holder.image = (ImageView) view.findViewById(R.id.img_new_user);
        holder.position = 16;
        view.setTag(holder);
        try {
            view = binder.bindNewUser(position, view, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Subject banner floor, kind code 1. The content at position in the factory's own list is cast
     * to Bean_Home_subject outside any try, so a different content type throws ClassCastException
     * to the caller. The pager is stored in fragment.bannerPager, so that field holds the most
     * recently built banner pager.
     */
    public View createSubject(int position, ViewGroup parent) {
        View view = View.inflate(fragment.getActivity(), R.layout.home_subject, null);
        HomeAdapter.BannerPagerHolder holder = new HomeAdapter.BannerPagerHolder();
        holder.pager = (AutoScrollViewPager) view.findViewById(R.id.view_pager);
        holder.indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        fragment.bannerPager = holder.pager;
        holder.adapter = new HomeFocusAdapter(fragment, (Bean_Home_subject) (items.get(position).getContent()));
        holder.pager.setAdapter(holder.adapter);
        holder.pager.setAdapter(holder.adapter);
        // Linked after setAdapter, so the indicator is attached to a pager that already has its
        // pages.
        holder.indicator.setViewPager(holder.pager);
        holder.indicator.setRadius(10);
        holder.indicator.setOrientation(LinearLayout.HORIZONTAL);
        holder.indicator.setStrokeWidth(4);
        holder.indicator.setSnap(true);
        // Auto-scroll uses an interval of 2000, cycles through pages and animates at the border;
        // scrolling starts here, before bindSubject runs.
        holder.pager.setInterval(2000);
        holder.pager.setSlideBorderMode(0);
        holder.pager.setCycle(true);
        holder.pager.setBorderAnimation(true);
        holder.pager.startAutoScroll();
        holder.position = 1;
        view.setTag(holder);
        // The value bindSubject returns is not used, so this method returns the inflated view
        // whatever the binder does.
        try {
            binder.bindSubject(position, view, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Attention floor, kind code 2, with three row containers; bindMoreButtons gets the view and
     * holder but no position argument.
     */
    public View createAttention(int position, ViewGroup parent) {
        View view = View.inflate(fragment.getActivity(), R.layout.home_attention, null);
        HomeAdapter.LinearHolder holder = new HomeAdapter.LinearHolder();
        holder.firstRow = (CB_MA_LinearLayout) view.findViewById(R.id.ll_attention_lxlm);
        holder.secondRow = (CB_MA_LinearLayout) view.findViewById(R.id.ll_attention_cbbz);
        holder.thirdRow = (CB_MA_LinearLayout) view.findViewById(R.id.ll_attention_cbdt);
        holder.position = 2;
        view.setTag(holder);
        try {
            view = binder.bindMoreButtons(view, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * News floor, kind code 3: three rows, each with its own container, image and text, all looked
     * up before bindNews fills them.
     */
    public View createNews(int position, ViewGroup parent) {
        View view = View.inflate(fragment.getActivity(), R.layout.home_news, null);
        HomeAdapter.ThreeRowHolder holder = new HomeAdapter.ThreeRowHolder();
        holder.firstRow = (CB_MA_LinearLayout) view.findViewById(R.id.ll_news_cuxiao);
        holder.secondRow = (CB_MA_LinearLayout) view.findViewById(R.id.ll_news_xin_pin);
        holder.thirdRow = (CB_MA_LinearLayout) view.findViewById(R.id.ll_news_day_food);
        holder.firstImage = (ImageView) view.findViewById(R.id.iv_news_cuxiao);
        holder.secondImage = (ImageView) view.findViewById(R.id.iv_news_xin_pin);
        holder.thirdImage = (ImageView) view.findViewById(R.id.iv_news_day_food);
        holder.firstText = (TextView) view.findViewById(R.id.tv_news_cuxiao);
        holder.secondText = (TextView) view.findViewById(R.id.tv_news_xin_pin);
        holder.thirdText = (TextView) view.findViewById(R.id.tv_news_day_food);
        holder.position = 3;
        view.setTag(holder);
        try {
            view = binder.bindNews(position, view, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Recommend floor, kind code 4. It builds one pager page for each Bean_Home_recommend at this
     * position in binder.items and fills each page here. The pages are collected in holder.views
     * and passed to bindNestedList. Unlike the other create methods, it takes no parent.
     */
    public View createRecommend(int position) {
        View view = View.inflate(fragment.getActivity(), R.layout.home_recommend, null);
        HomeAdapter.ListPagerHolder holder = new HomeAdapter.ListPagerHolder();
        holder.viewPager = (CB_ViewPage) view.findViewById(R.id.vp_recommend);
        holder.views = new ArrayList<View>();
        // The cast is outside any try, so content that is not a list throws to the caller; an
        // empty list yields a floor with no pages.
        List<Bean_Home_recommend> recommendList = (List<Bean_Home_recommend>) (binder.items.get(position).getContent()); // recommendList为存储推荐商品的集合
        for (int i = 0; i < recommendList.size(); i++) {
            View pagerItem = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_best_recommend_1_6, null);
            HomeAdapter.GridHolder itemHolder = new HomeAdapter.GridHolder();
            itemHolder.root = (RelativeLayout) pagerItem.findViewById(R.id.rl_product_item);
            itemHolder.leftRoot = (RelativeLayout) pagerItem.findViewById(R.id.rl_best);
            itemHolder.rightRoot = (RelativeLayout) pagerItem.findViewById(R.id.rl_last);
            itemHolder.image = (ImageView) pagerItem.findViewById(R.id.iv_best);
            itemHolder.label = (TextView) pagerItem.findViewById(R.id.tv_sold_out);
            itemHolder.tag = (TextView) pagerItem.findViewById(R.id.tv_bq0);
            itemHolder.discount = (TextView) pagerItem.findViewById(R.id.tv_best_specifications);
            itemHolder.title = (TextView) pagerItem.findViewById(R.id.tv_best_name);
            itemHolder.thumb = (ImageView) pagerItem.findViewById(R.id.iv_zeng_pin);
            itemHolder.subtitle = (TextView) pagerItem.findViewById(R.id.tv_best_subname);
            itemHolder.price = (TextView) pagerItem.findViewById(R.id.tv_best_price);
            itemHolder.oldPrice = (TextView) pagerItem.findViewById(R.id.tv_other_price);
            itemHolder.icon = (ImageView) pagerItem.findViewById(R.id.iv_shopping);
            itemHolder.count = (TextView) pagerItem.findViewById(R.id.tv_cart);
            Bean_Home_recommend recommend = ((List<Bean_Home_recommend>) (binder.items.get(position).getContent())).get(i);
            // Every page shares the floor's data index, and each page's tracking string is formed
            // by appending i: with an index of "7", the pages become "70", "71" and so on.
            String id = binder.items.get(position).getDataIndex();
            // Text and price state are set in one try, so a failure here leaves the rest of this
            // page's text unset. The click and visibility setup below still runs.
            try {
                {
                    itemHolder.title.setText(recommend.getTitle());
                    String subName = recommend.getGift_name();
                    // The gift name is used as the subtitle; when CB_Util.isNull reports it
                    // missing, the description is shown instead.
                    if (true == CB_Util.isNull(subName)) {
                        itemHolder.subtitle.setText(recommend.getDes());
                    } else {
                        itemHolder.subtitle.setText(subName);
                    }
                    itemHolder.discount.setText(recommend.getSpecifications());

                    itemHolder.count.setTag(recommend.getPid());
                    ShoppingIconUtil.add_ShouYe_ShoppingIcon(itemHolder.count);
                    applyRecommendState(recommend, itemHolder.label, itemHolder.tag, itemHolder.price, itemHolder.oldPrice, itemHolder.icon, itemHolder.count, id + i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A separate try, so a failure while filling text above does not stop the click and
            // visibility setup.
            try {
                // The product click listener is attached even on pages whose product card is
                // hidden just below.
                itemHolder.root.setOnClickListener(new ProductClickListener(this, id, i, recommend));
                // A lastFlag of -1 marks a page that shows only the right-side block with a
                // special-link click; no product image is loaded for that page.
                if (recommend.getLastFlag() == -1) {
                    itemHolder.root.setVisibility(View.GONE);
                    itemHolder.rightRoot.setVisibility(View.VISIBLE);
                    itemHolder.rightRoot.setOnClickListener(new SpecialLinkClickListener(this, recommend));
                } else {
                    itemHolder.root.setVisibility(View.VISIBLE);
                    itemHolder.rightRoot.setVisibility(View.GONE);
                    // The image loads only for visible product cards, using the display options
                    // from CB_Util.getLoadImage.
                    ImageLoader.getInstance().displayImage(recommend.getUrl(), itemHolder.image, CB_Util.getLoadImage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Pages are added in list order, so page i matches recommendList index i and its
            // tracking string id + i.
            holder.views.add(pagerItem);
        }
        holder.position = 4;
        view.setTag(holder);
        // Binding runs last, so bindNestedList receives holder.views with every page already
        // added.
        try {
            view = binder.bindNestedList(position, view, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Single banner-image floor, kind code 11.
     */
    public View createBanner(int position, ViewGroup parent) {
        View view = View.inflate(fragment.getActivity(), R.layout.lc_banner, null);
        HomeAdapter.ImageViewHolder holder = new HomeAdapter.ImageViewHolder();
        holder.image = (CB_MA_ImageView) view.findViewById(R.id.iv_lc_banner);
        holder.position = 11;
        view.setTag(holder);
        try {
            view = binder.bindBanner(position, view, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Centre floor, kind code 12, with two parallel sets of views whose ids end in 0 and 1. Holder
     * field names do not follow the ids: title holds tv_sold_out0 and price holds tv_bq0, so match
     * by id when changing the binder.
     */
    public View createCentre(int position, ViewGroup parent) {
        View view = View.inflate(fragment.getActivity(), R.layout.lc_centre, null);
        HomeAdapter.MultiHolder holder = new HomeAdapter.MultiHolder();
        holder.topContainer = (CB_MA_LinearLayout) view.findViewById(R.id.ll_item0);
        holder.bottomContainer = (CB_MA_LinearLayout) view.findViewById(R.id.ll_item1);
        holder.image = (ImageView) view.findViewById(R.id.iv_item0);
        holder.thumb = (ImageView) view.findViewById(R.id.iv_item1);
        holder.title = (TextView) view.findViewById(R.id.tv_sold_out0);
        holder.subtitle = (TextView) view.findViewById(R.id.tv_sold_out1);
        holder.icon = (ImageView) view.findViewById(R.id.iv_zeng_pin0);
        holder.badge = (ImageView) view.findViewById(R.id.iv_zeng_pin1);
        holder.price = (TextView) view.findViewById(R.id.tv_bq0);
        holder.oldPrice = (TextView) view.findViewById(R.id.tv_bq1);
        holder.discount = (TextView) view.findViewById(R.id.tv_goods_name_0);
        holder.count = (TextView) view.findViewById(R.id.tv_goods_name_1);
        holder.label = (TextView) view.findViewById(R.id.tv_subname0);
        holder.footer = (TextView) view.findViewById(R.id.tv_subname1);
        holder.note = (TextView) view.findViewById(R.id.tv_specifications0);
        holder.extra = (TextView) view.findViewById(R.id.tv_specifications1);
        holder.status = (TextView) view.findViewById(R.id.tv_price0);
        holder.hint = (TextView) view.findViewById(R.id.tv_price1);
        holder.caption = (TextView) view.findViewById(R.id.tv_old_price0);
        holder.unit = (TextView) view.findViewById(R.id.tv_old_price1);
        holder.leftRoot = (RelativeLayout) view.findViewById(R.id.rl_cart0);
        holder.rightRoot = (RelativeLayout) view.findViewById(R.id.rl_cart1);
        holder.leftIcon = (ImageView) view.findViewById(R.id.iv_cart0);
        holder.rightIcon = (ImageView) view.findViewById(R.id.iv_cart1);
        holder.leftText = (TextView) view.findViewById(R.id.tv_cart0);
        holder.rightText = (TextView) view.findViewById(R.id.tv_cart1);
        holder.position = 12;
        view.setTag(holder);
        try {
            view = binder.bindLcCentre(position, view, parent, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Bottom floor, kind code 13: one set of views plus a background block and a floor image. As
     * in createCentre, field names differ from the ids they hold: subtitle holds tv_bq0 and count
     * holds tv_price0.
     */
    public View createBottom(int position, ViewGroup parent) {
        View view = View.inflate(fragment.getActivity(), R.layout.lc_bottom, null);
        HomeAdapter.CardHolder holder = new HomeAdapter.CardHolder();
        holder.container = (CB_MA_LinearLayout) view.findViewById(R.id.ll_item0);
        holder.image = (ImageView) view.findViewById(R.id.iv_item0);
        holder.title = (TextView) view.findViewById(R.id.tv_sold_out0);
        holder.thumb = (ImageView) view.findViewById(R.id.iv_zeng_pin0);
        holder.subtitle = (TextView) view.findViewById(R.id.tv_bq0);
        holder.price = (TextView) view.findViewById(R.id.tv_goods_name_0);
        holder.oldPrice = (TextView) view.findViewById(R.id.tv_subname0);
        holder.discount = (TextView) view.findViewById(R.id.tv_specifications0);
        holder.count = (TextView) view.findViewById(R.id.tv_price0);
        holder.label = (TextView) view.findViewById(R.id.tv_old_price0);
        holder.root = (RelativeLayout) view.findViewById(R.id.rl_cart0);
        holder.icon = (ImageView) view.findViewById(R.id.iv_cart0);
        holder.text = (TextView) view.findViewById(R.id.tv_cart0);
        holder.footer = (CB_MA_RelativeLayout) view.findViewById(R.id.rl_background);
        holder.badge = (ImageView) view.findViewById(R.id.iv_louceng);
        holder.position = 13;
        view.setTag(holder);
        try {
            view = binder.bindLcBottom(position, view, parent, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Banner-list floor, kind code 14: main block, text, image and close button are passed to
     * bindBannerImage.
     */
    public View createBannerList(int position, ViewGroup parent) {
        View view = View.inflate(fragment.getActivity(), R.layout.item_home_banner_list, null);
        HomeAdapter.ButtonHolder holder = new HomeAdapter.ButtonHolder();
        holder.root = (RelativeLayout) view.findViewById(R.id.rl_main);
        holder.text = (TextView) view.findViewById(R.id.tv_main);
        holder.image = (ImageView) view.findViewById(R.id.iv_main);
        holder.button = (ImageButton) view.findViewById(R.id.btn_close);
        holder.position = 14;
        view.setTag(holder);
        try {
            view = binder.bindBannerImage(position, view, parent, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Sets one recommend card's state in two steps: first the promotion tag, price colour and old
     * price from the promo type, then stock and cart-count state. dataIndex is the card's tracking
     * string, which is passed on to the add-to-cart listener.
     */
    public void applyRecommendState(Bean_Home_recommend recommend, TextView soldOut, TextView bq,
                                    TextView price, TextView oldPrice, ImageView shopping, TextView cart, String dataIndex) {
        String product_id = recommend.getPid();
        try {
            // A missing promo type gives the plain price in the default colour, with the tag and
            // old price hidden.
            if (recommend == null || CB_Util.isNull(recommend.getPromo_type())) {
                {
                    bq.setVisibility(View.GONE);
                    price.setText("￥" + recommend.getZalrimex_price());
                    price.setTextColor(Color.parseColor("#2bbc6a"));
                    oldPrice.setVisibility(View.GONE);
                }
            } else {
                String promoType = recommend.getPromo_type().toString();
                // Matching is by substring and "3" is tested first, so a promo type such as "34"
                // takes this branch, while "4" alone takes the next.
                if (promoType.contains("3")) {
                    {
                        bq.setBackgroundResource(R.drawable.xsqg);
                        bq.setVisibility(View.VISIBLE);
                        price.setText("￥" + recommend.getZalrimex_price());
                        price.setTextColor(Color.parseColor("#e75f44"));
                        oldPrice.setVisibility(View.VISIBLE);
                        oldPrice.setText("￥" + recommend.getMarket_price());
                        // The strike-through flag is set only in the "3" branch.
                        oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                } else if (promoType.contains("4")) {
                    {
                        bq.setBackgroundResource(R.drawable.yushou);
                        bq.setVisibility(View.VISIBLE);
                        price.setText("￥" + recommend.getZalrimex_price());
                        price.setTextColor(Color.parseColor("#2bbc6a"));
                        oldPrice.setVisibility(View.GONE);
                    }
                } else {
                    {
                        bq.setVisibility(View.GONE);
                        price.setText("￥" + recommend.getZalrimex_price());
                        price.setTextColor(Color.parseColor("#2bbc6a"));
                        oldPrice.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            {
                // Any exception while styling falls back to the plain-price layout and is then
                // passed to CB_Util.showException.
                bq.setVisibility(View.GONE);
                price.setText("￥" + recommend.getZalrimex_price());
                price.setTextColor(Color.parseColor("#2bbc6a"));
                oldPrice.setVisibility(View.GONE);
            }
            CB_Util.showException(e);
        }
        // A stock value of "2" marks the product sold out; a missing value or any other value
        // counts as in stock.
        if (CB_Util.isNull(recommend.getIs_stock()) || !"2".equals(recommend.getIs_stock())) {
            {
                soldOut.setVisibility(View.GONE);
                cart.setTag(product_id);
                ShoppingIconUtil.add_ShouYe_ShoppingIcon(cart);
                shopping.setVisibility(View.VISIBLE);
                // The cart count starts hidden and becomes visible below only when a matching cart
                // product has a positive quantity.
                cart.setVisibility(View.INVISIBLE);
                // Scans the whole global cart with no break, so if the same product id appears
                // more than once, the last match sets the count.
                if (AppGlobals.cartProducts != null) {
                    for (BeanSC_product product : AppGlobals.cartProducts) {
                        if (product.getProduct_id().equals(recommend.getPid())) {
                            if (product.getQuantity() > 0) {
                                // Counts above 99 are capped for display: a quantity of 120 shows
                                // "99+", while 5 shows "5".
                                cart.setText(product.getQuantity() > 99 ? "99+" : product.getQuantity() + "");
                                cart.setVisibility(View.VISIBLE);
                            } else {
                                cart.setText("0");
                                cart.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                // The listener gets the card's data index, the product id and both the icon and
                // count views.
                shopping.setOnClickListener(new ShoppingAddClickListener(this, dataIndex, product_id, shopping, cart));
            }
        } else {
            // A sold-out card shows the sold-out label and hides the tag, cart icon and count; no
            // add-to-cart listener is attached here.
            soldOut.setVisibility(View.VISIBLE);
            bq.setVisibility(View.GONE);
            shopping.setVisibility(View.GONE);
            cart.setVisibility(View.GONE);
        }
    }

    /**
     * Nat title floor, kind code 22; bindNatTitle gets only the position and view, not the holder,
     * and its return value is not used.
     */
    public View createNatTitle(int position, ViewGroup parent) {
        View view = View.inflate(fragment.getActivity(), R.layout.lc_nat_title, null);
        HomeAdapter.TitleHolder holder = new HomeAdapter.TitleHolder();
        holder.text = (TextView) view.findViewById(R.id.tv_hint_title);
        holder.position = 22;
        view.setTag(holder);
        try {
            binder.bindNatTitle(position, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Nat product row, kind code 17; the holder is set as the tag, but bindProductRow receives
     * only the position and view.
     */
    public View createNatProduct(int position, ViewGroup parent) {
        View view = View.inflate(fragment.getActivity(), R.layout.lc_nat_product, null);
        HomeAdapter.ItemHolder holder = new HomeAdapter.ItemHolder();
        holder.root = (RelativeLayout) view.findViewById(R.id.rl_nat_item);
        holder.image = (ImageView) view.findViewById(R.id.img_hot);
        holder.badge = (ImageView) view.findViewById(R.id.img_nat_product);
        holder.title = (TextView) view.findViewById(R.id.tv_nat_name);
        holder.subtitle = (TextView) view.findViewById(R.id.tv_nat_subname);
        holder.thumb = (ImageView) view.findViewById(R.id.iv_nat_zeng_pin);
        holder.text = (TextView) view.findViewById(R.id.tv_nat_des);
        holder.oldPrice = (TextView) view.findViewById(R.id.tv_nat_price_symbol);
        holder.price = (TextView) view.findViewById(R.id.tv_nat_price);
        holder.discount = (TextView) view.findViewById(R.id.tv_nat_price_original);
        holder.icon = (ImageView) view.findViewById(R.id.iv_cart);
        holder.label = (TextView) view.findViewById(R.id.tv_cart);
        holder.position = 17;
        view.setTag(holder);
        try {
            binder.bindProductRow(position, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Random-title horizontal floor, kind code 18. The holder takes its page views directly from
     * the BeanRandomTitleHor content, and that cast runs outside the try.
     */
    public View createRanTitleHor(int position, ViewGroup parent) {
        View view = View.inflate(fragment.getActivity(), R.layout.lc_nat_ran_title_hor, null);
        HomeAdapter.ViewPagerHolder holder = new HomeAdapter.ViewPagerHolder();
        holder.title = (TextView) view.findViewById(R.id.tv_nat_title);
        holder.subtitle = (TextView) view.findViewById(R.id.tv_nat_sub_title);
        holder.viewPager = (CB_ViewPage) view.findViewById(R.id.rv_nat_hot);
        holder.views = ((BeanRandomTitleHor) binder.items.get(position).getContent()).getView_list();
        holder.position = 18;
        view.setTag(holder);
        try {
            binder.bindRandomTitle(position, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Random-image horizontal floor, kind code 19; the cast to BeanRandomImgHor runs outside the
     * try, so any other content type throws ClassCastException from here.
     */
    public View createRanImgHor(int position, ViewGroup parent) {
        View view = View.inflate(fragment.getActivity(), R.layout.lc_nat_ran_img_hor, null);
        HomeAdapter.BannerHolder holder = new HomeAdapter.BannerHolder();
        holder.image = (ImageView) view.findViewById(R.id.img_nat_big);
        holder.viewPager = (CB_ViewPage) view.findViewById(R.id.rv_nat_hot);
        BeanRandomImgHor item = (BeanRandomImgHor) binder.items.get(position).getContent();

        holder.position = 19;
        view.setTag(holder);
        try {
            binder.bindRandomImage(position, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Random product grid cell, kind code 20; holder names differ from their ids here too, for
     * example title holds tv_nat_sold_out and count holds tv_nat_price_symbol.
     */
    public View createRanProduct(int position, ViewGroup parent) {
        View view = View.inflate(fragment.getActivity(), R.layout.lc_nat_ran_product, null);
        HomeAdapter.ProductHolder holder = new HomeAdapter.ProductHolder();
        holder.root = (RelativeLayout) view.findViewById(R.id.rl_nat_item);
        holder.image = (ImageView) view.findViewById(R.id.img_hot);
        holder.badge = (ImageView) view.findViewById(R.id.img_nat_product);
        holder.title = (TextView) view.findViewById(R.id.tv_nat_sold_out);
        holder.subtitle = (TextView) view.findViewById(R.id.tv_nat_name);
        holder.price = (TextView) view.findViewById(R.id.tv_nat_subname);
        holder.thumb = (ImageView) view.findViewById(R.id.iv_nat_zeng_pin);
        holder.tag = (TextView) view.findViewById(R.id.tv_nat_des);
        holder.oldPrice = (TextView) view.findViewById(R.id.tv_nat_price);
        holder.discount = (TextView) view.findViewById(R.id.tv_nat_price_original);
        holder.count = (TextView) view.findViewById(R.id.tv_nat_price_symbol);
        holder.icon = (ImageView) view.findViewById(R.id.iv_cart);
        holder.label = (TextView) view.findViewById(R.id.tv_cart);
        holder.position = 20;
        view.setTag(holder);
        try {
            binder.bindProductGrid(position, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
