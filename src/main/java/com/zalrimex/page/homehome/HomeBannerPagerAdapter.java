/*
 * Supplies a fixed list of banner views to a ViewPager and sizes each page as a fraction of the
 * pager width. Each time a page is attached, its cart badge is refreshed from
 * AppGlobals.cartProducts. The width fraction is set once in the constructor, from
 * Fragment_HomeHome.orderWidthView and the screen width.
 */
package com.zalrimex.page.homehome;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.shopping_cart.BeanSC_product;
import com.zalrimex.util.CB_Util;

import java.util.List;

public class HomeBannerPagerAdapter extends PagerAdapter {

    private List<View> views;
    private float itemWidth = 0f;// 页宽

    public HomeBannerPagerAdapter(List<View> views) {
        this.views = views;
        float screenWidth = (float) AppGlobals.screenWidth;
        // This is read only once. A 680 px view on a 1080 px screen gives about 0.63, and 0.63 is
        // also the value used when the view is unset.
        if (Fragment_HomeHome.orderWidthView != null) {
            itemWidth = ((float) Fragment_HomeHome.orderWidthView.getWidth() / screenWidth);
        } else {
            itemWidth = 0.63f;
        }
    }

    public float getPageWidth(int position) {
        try {
            // Only the last page is widened by 0.028, so 0.63 becomes 0.658.
            if (!CB_Util.isNull(views) && views.size() - 1 == position) {
                // 最后一页稍宽
                return itemWidth + 0.028f;
            }
        } catch (Exception e) {
            CB_Util.showException(e);
        }
        return itemWidth;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position), 0);
        View view = views.get(position);
        try {
            TextView tv = (TextView) view.findViewById(R.id.tv_cart);
            // The badge is only touched when tv_cart carries a product id as its tag.
            if (null != tv && null != tv.getTag()) {
                String productId = (String) tv.getTag();
                if (!CB_Util.isNull(AppGlobals.cartProducts)) {
                    // There is no break, so a later cart entry with the same id overwrites an
                    // earlier one. Entries with quantity 0 leave the badge as it was.
                    for (BeanSC_product p : AppGlobals.cartProducts) {
                        if (p.getProduct_id().equals(productId)) {
                            if (p.getQuantity() > 0) {
                                int count = p.getQuantity();

                                // For example, a quantity of 120 shows "99+" and a quantity of 5
                                // shows "5".
                                if (count > 99) {
                                    tv.setText("99+");
                                    tv.setVisibility(View.VISIBLE);
                                } else if (count > 0) {
                                    tv.setText(count + "");
                                    tv.setVisibility(View.VISIBLE);
                                } else {
                                    tv.setText("0");
                                    tv.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            // On failure the error is reported, and the page, already added to the container, is
            // still returned.
            CB_Util.showException(e);
        }

        return view;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
