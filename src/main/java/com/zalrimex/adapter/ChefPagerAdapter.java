/*
 * Pager adapter for the home-page chef strip. initViews inflates one card per chef with picture,
 * name and summary text, plus a ChefClickListener2 for its index. The pager then only attaches and
 * detaches these prebuilt views. Each page is a fixed dp width divided by the screen width. The
 * count comes from the chef list rather than from the built views.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.ChefInfoBean;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CB_Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页主厨介绍适配器
 */

public class ChefPagerAdapter extends PagerAdapter {

    Context context;
    List<ChefInfoBean> chefs;
    protected List<View> itemViews;

    public ChefPagerAdapter (Context context, List<ChefInfoBean> chefs) {
        this.context = context;
        this.chefs = chefs;
        initViews();
        if (Hack.class != null) {
            // references the Nuwa Hack class
        }
    }

    /**
     * 页宽占屏幕宽度的比例
     */
    public float getPageWidth(int position) {
        // The first page is 120 dp and the rest are 110 dp. Example: at density 3 on a 1080 px
        // screen, 110 dp gives 330.5 / 1080 ≈ 0.31 of the width.
        float pageWidth = (position == 0 ? 120 : 110);
        pageWidth = (float) ( pageWidth * context.getResources().getDisplayMetrics().density + 0.5 );
        return pageWidth / AppGlobals.screenWidth;
    }

    public void initViews() {
        // With a null or empty list itemViews stays null; the null checks in instantiateItem and
        // destroyItem cover that case.
        if (chefs == null || chefs.isEmpty()) return;

        itemViews = new ArrayList<>();
        // A single holder is overwritten on each pass; it keeps only the last card's widgets.
        ChefViewHolder holder = new ChefViewHolder();
        int size = chefs.size();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chef, null);
            if (i == 0) {
                holder.marginView = view.findViewById(R.id.v_marginleft);
                holder.marginView.setVisibility(View.VISIBLE);
            }
            holder.nameText = (TextView) view.findViewById(R.id.tv_name);
            holder.summaryText = (TextView) view.findViewById(R.id.tv_summary);
            holder.chefImage = (ImageView) view.findViewById(R.id.iv_chef);
            ImageLoader.getInstance().displayImage(chefs.get(i).getPic_url(), holder.chefImage, CB_Util.getLoadImage());
            holder.chefImage.setOnClickListener(new ChefClickListener2(this, i));
            holder.nameText.setText(chefs.get(i).getName());
            holder.summaryText.setText(chefs.get(i).getSummary());
            itemViews.add(view);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // itemViews is null only when chefs is null or empty, and getCount is then zero.
        if ( itemViews != null ) {
            container.addView(itemViews.get(position));
            return itemViews.get(position);
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if ( itemViews != null) {
            container.removeView(itemViews.get(position));
        }
    }

    @Override
    public int getCount() {
        // initViews is the only place itemViews is filled, so this count matches the built views
        // only while chefs keeps its size after construction.
        return chefs != null ? chefs.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    class ChefViewHolder {
        private View marginView;
        private TextView nameText;
        private TextView summaryText;
        private ImageView chefImage;
    }
}
