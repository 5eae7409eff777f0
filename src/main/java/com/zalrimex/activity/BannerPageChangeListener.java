/*
 * Keeps the banner's dot indicators and images in step with the selected ViewPager page. On each
 * selection it walks every main image view, gives the matching dot the green drawable and the rest
 * the toudi drawable, and loads a resized image into the selected view only. The scroll callbacks
 * do nothing.
 */
package com.zalrimex.activity;

import android.support.v4.view.ViewPager;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ImageUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final SingleCommodityActivity activity;
    BannerPageChangeListener(SingleCommodityActivity activity) {
        this.activity = activity;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        NBSEventTraceEngine.onPageSelectedEnter(index, this);
                                        // Both lists must be set; otherwise the selection is
                                        // ignored apart from the trace calls.
                                        if (activity.mainImageViews != null) {
                                            if (activity.productImages != null) {
                                                try {
                                                    for (int i = 0; i < activity.mainImageViews.size(); i++) {

                                                // productImages is read at the same position as
                                                // mainImageViews, so it must hold at least as many
                                                // entries; a shorter list throws and is caught
                                                // below.
                                                String bannerImage_name = activity.productImages.get(i).getUrl();
                                                int bannerImage_length  = bannerImage_name.length();
                                                // The last 12 characters of the URL are replaced by
                                                // "_400_300.jpg", itself 12 characters; e.g. a URL
                                                // ending in "_800_600.jpg" becomes one ending in
                                                // "_400_300.jpg". A URL shorter than 12 characters
                                                // makes substring throw, and replace swaps every
                                                // occurrence of that suffix, not only the final one.
                                                String bannerImage_suffix = bannerImage_name.substring(bannerImage_length - 12, bannerImage_length);
                                                String bannerImage = bannerImage_name.replace(bannerImage_suffix , "_400_300.jpg");
                                                // The page index is taken modulo the view count, so
                                                // with 4 views a selected index of 9 highlights
                                                // position 1; this lets the pager report indexes
                                                // beyond the list size.
                                                if (i == index%(activity.mainImageViews.size())) {
                                                    activity.indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.green);

                                                        ImageUtil.displayImage(bannerImage, activity.mainImageViews.get(i), R.drawable.mo_ren_class);


                                                } else {
                                                    activity.indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.toudi);}

                                                    }


                                                } catch (Exception e) {
                                                    // Any exception, such as an out-of-range index or a
                                                    // missing indicator child, stops the loop and is
                                                    // shown through CB_Util.showException.
                                                    CB_Util.showException(e);
                                               }
                                            }
                                        }
        NBSEventTraceEngine.onPageSelectedExit();

    }

}
