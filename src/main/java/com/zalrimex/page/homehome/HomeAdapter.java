/*
 * Feeds the home screen list, using each item's getState value as its view type. getView builds a
 * fresh row with a HomeFloorViewFactory method, or rebinds a recycled row with a
 * HomeHomeItemBinder method given the holder from the row's tag. One adapter is cached statically
 * and reused while callers pass the same fragment and the same list object. The binder is created
 * before the factory because the factory takes it, and the fragment and list are shared by all
 * three objects.
 */
package com.zalrimex.page.homehome;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.listener.ViewClickListener;
import com.zalrimex.page.homehome.bean.Bean_List_Object;
import com.zalrimex.ui.AutoViewPagers.AutoScrollViewPager;
import com.zalrimex.ui.AutoViewPagers.indicator.CirclePageIndicator;
import com.zalrimex.ui.CB_MA_ImageView;
import com.zalrimex.ui.CB_MA_LinearLayout;
import com.zalrimex.ui.CB_MA_RelativeLayout;
import com.zalrimex.ui.CB_ViewPage;

import java.util.List;

/**
 * 首页
 */
@SuppressLint("CutPasteId")
public class HomeAdapter extends BaseAdapter {
    /**
     * Single shared adapter. It is rebuilt whenever getInstance is called with a different home or
     * items.
     */
    private static HomeAdapter instance;
    /**
     * The fragment also serves as the click callback, so it must implement ViewClickListener.
     */
    private Fragment_HomeHome home;
    /**
     * Compared by identity in getInstance, so passing a new list object builds a new adapter even
     * if the contents are equal.
     */
    private List<Bean_List_Object> items;
    /**
     * The same object as home, held through its listener interface.
     */
    private ViewClickListener callback;
    /**
     * Rebinds recycled rows. It is fetched through its own getInstance with the fragment, this
     * adapter and the list.
     */
    private HomeHomeItemBinder helper;
    /**
     * Builds new rows, one method per view type.
     */
    private HomeFloorViewFactory builder;

    private HomeAdapter(Fragment_HomeHome home, List<Bean_List_Object> items) {
        this.home = home;
        this.items = items;
        callback = this.home;
        // Must come before the factory, which takes the binder as an argument.
        helper = HomeHomeItemBinder.getInstance(this.home, this, items);
        builder = new HomeFloorViewFactory(home, helper, items);
        Class<Hack> hack = Hack.class;
    }

    public static HomeAdapter getInstance(Fragment_HomeHome home, List<Bean_List_Object> items) {
        // Uses identity checks, not equals. For example, getInstance(f, a) twice returns one
        // adapter, while a later getInstance(f, b) replaces it and the earlier adapter is no
        // longer held here.
        if (null == instance || instance.home != home || instance.items != items) {
            instance = new HomeAdapter(home, items);
        }
        return instance;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception here, although getItemViewType does
        // not guard against null.
        return (null != items ? items.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        // Always null, and getItemId always 0, so row data is reached only through the list by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // The number of view types reported to the list. The list only hands back a recycled view
        // made for the same type as the position being shown. The types handled below are -1 to 4,
        // 11 to 20 and 22.
        return 23;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's state decides both which row is built and which holder class is cast on
        // reuse.
        return items.get(position).getState();
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        // For example, an item with state 13 gets createBottom when new, and bindLcBottom with a
        // CardHolder when recycled.
        try {
            // All lookups, casts and binds sit inside this try. An exception from the list, a
            // cast, the factory or the binder is printed, and contentView is returned as it stands
            // at that point.
            int type = getItemViewType(position);
            // The creation path gives each type its own factory method. Type 4 is built without
            // the parent.
            if (null == contentView) { // 创建
                switch (type) {
                    case -1:
                        contentView = builder.createFirst(position, parent);
                        break;
                    case 0:
                        contentView = builder.createLcTitle(position, parent);
                        break;
                    case 1:
                        contentView = builder.createSubject(position, parent);
                        break;
                    case 2:
                        contentView = builder.createAttention(position, parent);
                        break;
                    case 3:
                        contentView = builder.createNews(position, parent);
                        break;
                    case 4:
                        contentView = builder.createRecommend(position);
                        break;
                    case 11:
                        contentView = builder.createBanner(position, parent);
                        break;
                    case 12:
                        contentView = builder.createCentre(position, parent);
                        break;
                    case 13:
                        contentView = builder.createBottom(position, parent);
                        break;
                    case 14:
                        contentView = builder.createBannerList(position, parent);
                        break;
                    case 15:
                        contentView = builder.createWhiteTitle(position, parent);
                        break;
                    case 16:
                        contentView = builder.createNewUser(position, parent);
                        break;
                    case 17:
                        contentView = builder.createNatTitle(position, parent);
                        break;
                    case 18:
                        contentView = builder.createNatProduct(position, parent);
                        break;
                    case 19:
                        contentView = builder.createRanTitleHor(position, parent);
                        break;
                    case 20:
                        contentView = builder.createRanImgHor(position, parent);
                        break;
                    case 22:
                        contentView = builder.createRanProduct(position, parent);
                        break;
                    // States with no case, such as 5 to 10 or 21, leave contentView null on this
                    // path.
                    default:
                        break;

                }
            } else { // 更新
                switch (type) {
                    case -1:
                        // Type -1 is rebuilt by the factory even when a recycled view exists, so
                        // the old view is discarded.
                        contentView = builder.createFirst(position, parent);
                        break;
                    case 0:
                        // Each cast assumes the recycled view's tag holds the holder class for its
                        // type. Types 0 and 15 share TwoTextHolder and the same bind call.
                        contentView = helper.bindFloorTitle(position, contentView, parent, (TwoTextHolder) contentView.getTag());
                        break;
                    case 11:
                        contentView = helper.bindBanner(position, contentView, (ImageViewHolder) contentView.getTag());
                        break;
                    case 12:
                        contentView = helper.bindLcCentre(position, contentView, parent, (MultiHolder) contentView.getTag());
                        break;
                    case 13:
                        contentView = helper.bindLcBottom(position, contentView, parent, (CardHolder) contentView.getTag());
                        break;
                    case 14:
                        contentView = helper.bindBannerImage(position, contentView, parent, (ButtonHolder) contentView.getTag());
                        break;
                    case 15:
                        contentView = helper.bindFloorTitle(position, contentView, parent, (TwoTextHolder) contentView.getTag());
                        break;
                    case 16:
                        contentView = helper.bindNewUser(position, contentView, (ImageHolder) contentView.getTag());
                        break;
                    // Types 1 and 17 to 22 are bound in place. The recycled view itself is
                    // returned, and any value from the binder is ignored.
                    case 1:
                        helper.bindSubject(position, contentView, (BannerPagerHolder) contentView.getTag());
                        break;
                    case 2:
                        // Type 2 is bound without its position.
                        contentView = helper.bindMoreButtons(contentView, (LinearHolder) contentView.getTag());
                        break;
                    case 3:
                        contentView = helper.bindNews(position, contentView, (ThreeRowHolder) contentView.getTag());
                        break;
                    case 4:
                        contentView = helper.bindNestedList(position, contentView, (ListPagerHolder) contentView.getTag());
                        break;
                    case 17:
                        // Types 17 to 22 pass no holder, only the position and the view.
                        helper.bindNatTitle(position, contentView);
                        break;
                    case 18:
                        helper.bindProductRow(position, contentView);
                        break;
                    case 19:
                        helper.bindRandomTitle(position, contentView);
                        break;
                    case 20:
                        helper.bindRandomImage(position, contentView);
                        break;
                    case 22:
                        helper.bindProductGrid(position, contentView);
                        break;
                    default:
                        // An unknown type returns the recycled view unchanged.
                        break;
                }
            }
        } catch (Exception e) {
            // Nothing is rethrown, so one failing row does not stop the list from drawing the
            // others.
            e.printStackTrace();
        }
        return contentView;
    }

    /**
     * Base for every holder here except GridHolder. It carries an item position for the code that
     * fills the holder.
     */
    static class BaseHolder {
        public int position;

        BaseHolder() {
            Class<Hack> hack = Hack.class;
        }
    }

    /**
     * Tag type for state 1 rows: an auto-scrolling pager, its circle indicator and the adapter
     * behind it.
     */
    static class BannerPagerHolder extends BaseHolder {
        public AutoScrollViewPager pager;
        public CirclePageIndicator indicator;
        public HomeFocusAdapter adapter;

        BannerPagerHolder() {
            Class<Hack> hack = Hack.class;
        }
    }

    /**
     * Tag type for state 2 rows: three linear layouts.
     */
    static class LinearHolder extends BaseHolder {
        public CB_MA_LinearLayout firstRow;
        public CB_MA_LinearLayout secondRow;
        public CB_MA_LinearLayout thirdRow;

        LinearHolder() {
            Class<Hack> hack = Hack.class;
        }
    }

    /**
     * Tag type for state 4 rows: a view pager, the page views it shows and its adapter.
     */
    static class ListPagerHolder extends BaseHolder {
        public CB_ViewPage viewPager;
        public List<View> views;
        public HomeBannerPagerAdapter adapter;

        ListPagerHolder() {
            Class<Hack> hack = Hack.class;
        }
    }

    /**
     * Tag type for rows of states 0 and 15: a title and a subtitle text.
     */
    static class TwoTextHolder extends BaseHolder {
        public TextView title;
        public TextView subtitle;

        TwoTextHolder() {
            Class<Hack> hack = Hack.class;
        }
    }

    /**
     * Tag type for state 3 rows: three layouts, each paired with an image and a text by the first,
     * second and third field names.
     */
    static class ThreeRowHolder extends BaseHolder {
        public CB_MA_LinearLayout firstRow;
        public CB_MA_LinearLayout secondRow;
        public CB_MA_LinearLayout thirdRow;

        public ImageView firstImage;
        public ImageView secondImage;
        public ImageView thirdImage;

        public TextView firstText;
        public TextView secondText;
        public TextView thirdText;

        ThreeRowHolder() {
            Class<Hack> hack = Hack.class;
        }
    }

    /**
     * Tag type for state 11 rows: a single image view.
     */
    static class ImageViewHolder extends BaseHolder {
        public CB_MA_ImageView image;

        ImageViewHolder() {
            Class<Hack> hack = Hack.class;
        }
    }

    /**
     * Tag type for state 12 rows. It holds that row's many texts and images, left and right
     * layouts with their own text and icon, and top and bottom containers.
     */
    static class MultiHolder extends BaseHolder {
        public ImageView image;
        public TextView title;
        public TextView subtitle;
        public TextView caption;
        public TextView status;
        public TextView unit;
        public TextView price;
        public TextView extra;
        public TextView footer;
        public TextView hint;
        public TextView label;
        public TextView count;

        public ImageView badge;
        public ImageView thumb;
        public ImageView icon;

        public TextView oldPrice;
        public TextView discount;
        public TextView note;

        public RelativeLayout leftRoot;
        public RelativeLayout rightRoot;

        public TextView leftText;
        public TextView rightText;
        public ImageView leftIcon;
        public ImageView rightIcon;

        public CB_MA_LinearLayout topContainer;
        public CB_MA_LinearLayout bottomContainer;

        MultiHolder() {
            Class<Hack> hack = Hack.class;
        }
    }

    /**
     * Tag type for state 13 rows: the texts, images and layouts of one card.
     */
    static class CardHolder extends BaseHolder {
        public TextView title;
        public TextView subtitle;
        public TextView price;
        public TextView oldPrice;
        public TextView discount;
        public TextView count;
        public TextView text;
        public TextView label;

        public ImageView image;
        public ImageView icon;
        public ImageView thumb;
        public ImageView badge;

        public RelativeLayout root;
        public CB_MA_LinearLayout container;
        public CB_MA_RelativeLayout footer;

        CardHolder() {
            Class<Hack> hack = Hack.class;
        }
    }

    /**
     * Tag type for state 14 rows: a root layout with a text, an image and an image button.
     */
    static class ButtonHolder extends BaseHolder {
        public RelativeLayout root;
        public TextView text;
        public ImageView image;
        public ImageButton button;

        ButtonHolder() {
            Class<Hack> hack = Hack.class;
        }
    }

    /**
     * Tag type for state 16 rows: one image.
     */
    static class ImageHolder extends BaseHolder {
        public ImageView image;

        ImageHolder() {
            Class<Hack> hack = Hack.class;
        }
    }

    /**
     * Holds a single text view.
     */
    static class TitleHolder extends BaseHolder {
        public TextView text;

        TitleHolder() {
            Class<Hack> hack = Hack.class;
        }
    }

    /**
     * Holds a root layout with the texts and images of one product-style item.
     */
    static class ItemHolder extends BaseHolder {
        public RelativeLayout root;
        public TextView title;
        public TextView subtitle;
        public TextView price;
        public TextView oldPrice;
        public TextView discount;
        public TextView text;
        public TextView label;

        public ImageView image;
        public ImageView icon;
        public ImageView thumb;
        public ImageView badge;

        ItemHolder() {
            Class<Hack> hack = Hack.class;
        }
    }

    /**
     * Holds a view pager with its page views and adapter, plus a title and a subtitle.
     */
    static class ViewPagerHolder extends BaseHolder {
        public CB_ViewPage viewPager;
        public TextView title;
        public TextView subtitle;
        public List<View> views;
        public HomeBannerPagerAdapter adapter;

        ViewPagerHolder() {
            Class<Hack> hack = Hack.class;
        }
    }

    /**
     * Holds an image alongside a view pager and its adapter.
     */
    static class BannerHolder extends BaseHolder {
        public ImageView image;
        public CB_ViewPage viewPager;
        public HomeBannerPagerAdapter pagerAdapter;

        BannerHolder() {
            Class<Hack> hack = Hack.class;
        }
    }

    /**
     * Holds a root layout with the texts and images of one product, including a tag text.
     */
    static class ProductHolder extends BaseHolder {
        public RelativeLayout root;

        public TextView title;
        public TextView subtitle;
        public TextView tag;
        public TextView price;
        public TextView oldPrice;
        public TextView count;
        public TextView discount;
        public TextView label;

        public ImageView image;
        public ImageView thumb;
        public ImageView icon;
        public ImageView badge;

        ProductHolder() {
            Class<Hack> hack = Hack.class;
        }
    }

    /**
     * Holds a single image view.
     */
    static class BannerImageHolder extends BaseHolder {
        public ImageView image;

        BannerImageHolder() {
            Class<Hack> hack = Hack.class;
        }
    }

    /**
     * Does not extend BaseHolder, so it has no position field. Its texts and images sit beside
     * separate left and right root layouts.
     */
    static class GridHolder {
        public RelativeLayout root;

        public RelativeLayout leftRoot;
        public TextView title;
        public TextView subtitle;
        public TextView tag;
        public TextView price;
        public TextView oldPrice;
        public TextView count;
        public TextView discount;
        public TextView label;

        public ImageView image;
        public ImageView thumb;
        public ImageView icon;

        public RelativeLayout rightRoot;

        GridHolder() {
            Class<Hack> hack = Hack.class;
        }
    }
}
