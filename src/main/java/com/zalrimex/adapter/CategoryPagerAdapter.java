/*
 * Pager adapter for the home-page category strip. All page views are built once in initViews from
 * the category list, each showing its picture and carrying a CategoryClickListener for its index.
 * instantiateItem and destroyItem then only attach and detach those prebuilt views. Pages are
 * narrower than the screen. A null or empty list leaves itemViews null and the count at zero.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.CategoryInfoBean;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CB_Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页分类适配器
 */

public class CategoryPagerAdapter extends PagerAdapter {

    Context context;
    List<CategoryInfoBean> categories;
    private List<View> itemViews;

    public CategoryPagerAdapter(Context context, List<CategoryInfoBean> categories) {
        this.context = context;
        this.categories = categories;
        initViews();
        if (Hack.class != null) {
            // references the Nuwa Hack class
        }
    }

    /**
     * 页宽占屏幕宽度的比例
     */
    public float getPageWidth(int position) {
        // 设置页宽
        float pageWidth = (position == 0 ? 120 : 110); // 图片宽度
        // The width is scaled to px and 0.5 is added without truncation. Example: at density 2,
        // 120 dp becomes 240.5, so the first page takes 240.5 / 720 ≈ 0.33 of a 720 px screen.
        pageWidth = (float) (pageWidth * context.getResources().getDisplayMetrics().density + 0.5); // 转化为px
        return pageWidth / AppGlobals.screenWidth;
    }

    public void initViews() {
        if (categories == null || categories.isEmpty()) return;

        itemViews = new ArrayList<>();
        // One holder is reused across the loop as scratch, so after the loop it only points at the
        // last view's widgets.
        CategoryViewHolder holder = new CategoryViewHolder();
        int size = categories.size();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_picture, null);
            // Only the first item shows its left margin view.
            if ( i == 0 ) {
                holder.marginView = view.findViewById(R.id.v_marginleft);
                holder.marginView.setVisibility(View.VISIBLE);
            }
            holder.categoryImage = (ImageView) view.findViewById(R.id.iv_image);
            ImageLoader.getInstance().displayImage(categories.get(i).getPic_url(), holder.categoryImage, CB_Util.getLoadImage());
            holder.categoryImage.setOnClickListener(new CategoryClickListener(this, i));
            itemViews.add(view);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = itemViews.get(position);
        container.addView(itemViews.get(position));
        return itemViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(itemViews.get(position));
    }

    @Override
    public int getCount() {
        return itemViews != null ? itemViews.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves, so identity is the match.
        return view == object;
    }

    class CategoryViewHolder {
        private View marginView;
        private ImageView categoryImage;
    }
}
