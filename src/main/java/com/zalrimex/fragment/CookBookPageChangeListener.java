/*
 * Keeps the banner's dot indicators in step with the pager. When a page is selected, the dot whose
 * index equals the page modulo count gets the selected drawable, and every other dot gets the
 * empty one. Scroll callbacks are ignored.
 */
package com.zalrimex.fragment;

import android.support.v4.view.ViewPager;

import com.zalrimex.chunbomall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CookBookPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeCookBookFragment fragment;
    /**
     * This is the number of dots. The modulo maps any page index back onto a dot; for example,
     * count 4 and page 6 light dot 2. A count of zero skips the loop, so no modulo by zero runs.
     */
    final int count;

    CookBookPageChangeListener(HomeCookBookFragment fragment, int count) {
        this.fragment = fragment;
        this.count = count;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        NBSEventTraceEngine.onPageSelectedEnter(arg0, this);

        for (int i = 0; i < count; i++) {
            // Dots missing from the layout are skipped, so count may exceed the layout's child
            // count.
            if (fragment.focusDotsLayout.getChildAt(i) != null)
                if (i == arg0 % count) {
                    fragment.focusDotsLayout.getChildAt(i).setBackgroundResource(
                            R.drawable.write_xuanzhong);
                } else {
                    fragment.focusDotsLayout.getChildAt(i).setBackgroundResource(
                            R.drawable.write_kong);
                }
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }
}
