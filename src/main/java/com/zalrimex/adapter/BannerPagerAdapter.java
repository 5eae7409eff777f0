/*
 * Builds one inflated cookbook card for each non-null entry and gives them to a ViewPager whose
 * pages are narrower than the screen. setData stores the list and context, then createPages
 * inflates and binds each card. instantiateItem adds a stored page and wires its click to
 * openLink, which starts SpecialActivity with the cookbook url. A context must be supplied first,
 * through setData or setContext, because inflation, page width and link opening all read it.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.tools.StringUtils;
import com.zalrimex.activity.SpecialActivity;
import com.zalrimex.bean.SingleProductCookBookBean;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ImageUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    protected Context context;
    protected List<View> pages;
    protected List<SingleProductCookBookBean> cookBooks;

    /**
     * 滑动的比率
     */
    public float getPageWidth(int position) {

        // Converts 215dp to pixels, with +0.5 for rounding, and divides by the screen width. At
        // density 2 on a 1080px screen, (430 + 0.5) / 1080 ≈ 0.40, so each page fills about 40% of
        // the pager.
        return (float) (215 * context.getResources().getDisplayMetrics().density + 0.5)
                / AppGlobals.screenWidth;
    }

    public void setPages(List<View> pages) {

        this.pages = pages;
    }

    public void setData(List<SingleProductCookBookBean> cookBooks, Context context) {

        this.cookBooks = cookBooks;
        this.context = context;
        try {
            // If page creation throws, the exception is shown and pages keeps its previous value.
            this.pages = createPages(cookBooks);
        } catch (Exception e) {
            CB_Util.showException(e);
        }

    }

    public void setContext (Context context){

        this.context = context;
    }


    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        Object object = null;
        try {
            // Any failure, such as a position beyond pages, is shown and null is returned as the
            // page object.
            container.addView(pages.get(position));
            pages.get(position).setOnClickListener(new BannerClickListener(this,position));
            object = pages.get(position);
        } catch (Exception e) {
            CB_Util.showException(e);
        }
        return object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {

        return pages.size();
    }

    /**
     * 创建制定数量的页面
     */
    public List<View> createPages(List<SingleProductCookBookBean> cookBooks) {

        List<View> views = new ArrayList<View>();

        if (cookBooks == null || cookBooks.size() <= 0)
            return views;

        // A single holder serves every card: in each loop it points at the current card's views
        // just long enough for bindItem to fill them, and the next loop overwrites it.
        BannerViewHolder holder = new BannerViewHolder();
        int count = cookBooks.size();
        for (int i = 0; i < count; i++) {

            SingleProductCookBookBean cookBook = cookBooks.get(i);
            if (cookBook == null)
                continue;

            View view = LayoutInflater.from(context).inflate(R.layout.single_product_item_cookbook, null);
            holder.image = (SimpleDraweeView) view.findViewById(R.id.iv_cookbook_image);
            holder.title = (TextView) view.findViewById(R.id.tv_cook_name);

            bindItem(holder, i);

            views.add(view);
        }

        return views;
    }

    /**
     * 打开指定的菜谱网页
     */
    void openLink(int position) {

        // A null list or an out-of-range position is ignored.
        if (cookBooks == null || position < 0 || position >= cookBooks.size())
            return;
        SingleProductCookBookBean cookBook = cookBooks.get(position);
        if (cookBook != null) {
            Intent intent = new Intent(context, SpecialActivity.class);
            intent.putExtra("link", cookBook.getUrl());
            context.startActivity(intent);
        }
    }

    private void bindItem(BannerViewHolder holder, int position) {

        if (cookBooks == null || position >= cookBooks.size() || position < 0)
            return;

        SingleProductCookBookBean cookBook = cookBooks.get(position);
        if (cookBook == null)
            return;

        // A card without an image url gets the bundled default drawable.
        if (!StringUtils.isEmpty(cookBook.getImage_url())) {
            ImageUtil.loadImage(cookBook.getImage_url(), holder.image);
        } else {
            ImageUtil.loadResPic(context,holder.image,R.drawable.mo_ren_class);
        }

        holder.title.setText(cookBook.getTitle());
    }

    class BannerViewHolder {

        private SimpleDraweeView image;
        private TextView title;
    }

}
