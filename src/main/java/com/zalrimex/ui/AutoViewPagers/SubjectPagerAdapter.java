/*
 * Subclasses implement only bindFocusView. Each page's view is its own key, which isViewFromObject
 * compares by identity. Removed views wait in a pool for the next instantiateItem.
 */
package com.zalrimex.ui.AutoViewPagers;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A PagerAdapter that hands the views of destroyed pages back to bindFocusView for reuse.
 */
public abstract class SubjectPagerAdapter extends PagerAdapter {
    private final List<View> recycled = new ArrayList<View>();

    public abstract View bindFocusView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // convertView is null while the pool is empty, so bindFocusView must then create a view;
        // the most recently pooled view is reused first.
        View view = bindFocusView(position, recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        recycled.add((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are bound again on refresh. */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy every page on notifyDataSetChanged, so all their
        // views return to the pool.
        return POSITION_NONE;
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
