/*
 * Supplies the home page's focus banners to a pager, one image per bean in the subject's focus
 * list. With looping set through setLoopEnabled, the count becomes Integer.MAX_VALUE and
 * getRealPosition folds each pager position back into the list. Each bound image gets a
 * FocusClickListener with that list index.
 */
package com.zalrimex.page.homehome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalrimex.page.homehome.Bean_Home_subject;
import com.zalrimex.ui.AutoViewPagers.SubjectPagerAdapter;
import com.zalrimex.ui.CB_MA_ImageView;
import com.zalrimex.util.CB_Util;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HomeFocusAdapter extends SubjectPagerAdapter {

    Fragment_HomeHome homeFragment;
    Bean_Home_subject subject;
    private boolean loopEnabled;
    private int focusCount;

    public HomeFocusAdapter(Fragment_HomeHome homeFragment, Bean_Home_subject subject) {
        this.homeFragment = homeFragment;
        this.subject = subject;
        try {
            // A null subject gives zero items; if reading the list throws, the error is shown and
            // the count stays zero.
            focusCount =subject!= null? this.subject.getList_focus().size():0;
            loopEnabled = false;
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }

    @Override
    public int getCount() {
        return loopEnabled ? Integer.MAX_VALUE : focusCount;
    }

    private int getRealPosition(int position) {
        // For example, with looping on and 3 banners, pager position 7 maps to banner 1.
        return loopEnabled ? position % focusCount : position;
    }

    @Override
    public View bindFocusView(int position, View view, ViewGroup container) {
        FocusViewHolder viewHolder;
        if (view == null) {
            viewHolder = new FocusViewHolder();
            view = viewHolder.image = new CB_MA_ImageView(homeFragment.getActivity());
            viewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setTag(viewHolder);
        } else {
            // A recycled view keeps its holder in the tag, so only its picture and listener are
            // replaced.
            viewHolder = (FocusViewHolder) view.getTag();
        }
        ImageLoader.getInstance().displayImage(subject.getList_focus().get(getRealPosition(position)).getPic_url(), viewHolder.image, CB_Util.getLoadImage());

        viewHolder.image.setOnClickListener(new FocusClickListener(this, getRealPosition(position)));
        return view;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public HomeFocusAdapter setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
        return this;
    }

    private static class FocusViewHolder {
        CB_MA_ImageView image;
    }
}
