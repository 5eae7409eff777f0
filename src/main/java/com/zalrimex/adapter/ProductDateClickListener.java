/*
 * Handles the modify button in a package's delivery section. It records a tracking event, then
 * opens the time dialog for that package with a DateSelectCallback that writes the result back.
 * The fields keep the row's package index, timing mode and holder for that callback.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.zalrimex.util.BigData;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ProductDateClickListener implements View.OnClickListener {

    final int packageIndex;
    final int dateIndex;
    final int isTiming;
    final WriteOrderFormAdapter.OrderFormHolder holder;
    final WriteOrderFormAdapter adapter;

    ProductDateClickListener(WriteOrderFormAdapter adapter, int i, int dateIndex, int isTiming, WriteOrderFormAdapter.OrderFormHolder holder1) {
        this.adapter = adapter;
        this.packageIndex = i;
        this.dateIndex = dateIndex;
        this.isTiming = isTiming;
        this.holder = holder1;
    }

    @Override
    public void onClick(View v) {
        // The event label is "B" plus the package index, e.g. "B2" for the third package.
        BigData.getInstance().addData("13", ("B" + packageIndex), "0", "");
        List<String> defaultTimeList = adapter.timeList;

        // showTimeDialog hands this time list to the dialog only when isTiming is 1.
        adapter.showTimeDialog(dateIndex, defaultTimeList, isTiming, new DateSelectCallback(this));
    }
}
