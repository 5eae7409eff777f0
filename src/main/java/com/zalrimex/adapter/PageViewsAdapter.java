/*
 * Feeds a ViewPager from a fixed list of pre-built page views. Each page's view is attached when
 * the pager asks for it and detached when the page is dropped. The view itself serves as the page
 * key.
 */
package com.zalrimex.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class PageViewsAdapter extends PagerAdapter {
    private List<View> pageViews;

    public PageViewsAdapter(List<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public void startUpdate(View view) {
    }

    @Override
    public int getCount() {
        // The page count follows the list's size, so the list must be non-null.
        return pageViews.size();
    }

    @Override
    public Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView(pageViews.get(position), 0);
        // The view has just been added at child index 0 and is returned as the page key, which
        // lets isViewFromObject match by identity.
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(View view, int position, Object obj) {
        ((ViewPager) view).removeView(pageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so restoreState has nothing to restore and pages are rebuilt from the
        // list.
        return null;
    }

    @Override
    public void finishUpdate(View view) {

    }
}
