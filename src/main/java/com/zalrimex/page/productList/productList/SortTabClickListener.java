/*
 * Changes the product list's sort order from a clicked tab, whose Integer tag picks the case. It
 * resets every sort label to the base color and resets the price icon, records a sort event and
 * highlights the chosen label. Then it restarts paging from page 1 at the top of the list. Clicks
 * are ignored while loadState is 2.
 */
package com.zalrimex.page.productList.productList;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SortTabClickListener implements View.OnClickListener {
    final ActivityProductList activity;

    SortTabClickListener(ActivityProductList activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.loadState == 2) {
            // Exit is called before this early return so that every trace enter is paired with an
            // exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        activity.sortText0.setTextColor(0xFF333333);
        activity.sortText1.setTextColor(0xFF333333);
        activity.priceSortText.setTextColor(0xFF333333);
        activity.sortText7.setTextColor(0xFF333333);
        activity.sortText5.setTextColor(0xFF333333);
        activity.priceSortIcon.setImageResource(R.drawable.up_down);
        // The tag must be a non-null Integer or this unboxing throws. A tag that matches no case
        // still resets the labels and reloads.
        switch ((Integer) v.getTag()) {
            case 0:
                activity.recordSortEvent("3");
                activity.sortView.setCurrentWay(0);
                activity.sortText0.setTextColor(0xFF2BBC6A);
                break;
            case 1:
                activity.recordSortEvent("4");
                activity.sortView.setCurrentWay(1);
                activity.sortText1.setTextColor(0xFF2BBC6A);
                break;
            case 3:
            // Tags 3 and 4 both go to togglePriceSort instead of setting a fixed sort way.
            case 4:
                activity.recordSortEvent("5");
                activity.togglePriceSort();
                break;
            case 5:
                activity.recordSortEvent("11");
                activity.sortView.setCurrentWay(5);
                activity.sortText5.setTextColor(0xFF2BBC6A);
                break;
            case 7:
                activity.recordSortEvent("6");
                activity.sortView.setCurrentWay(7);
                activity.sortText7.setTextColor(0xFF2BBC6A);
                break;
        }
        // loadState is set to 1 before loadNextPage, the same value the scroll listener requires
        // before it pages.
        activity.pageIndex = 1;
        activity.loadState = 1;
        activity.productListView.setSelection(0);
        activity.loadNextPage();
        NBSEventTraceEngine.onClickEventExit();
    }
}
