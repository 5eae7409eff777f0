/*
 * Receives the result of the delivery-time dialog and writes the chosen time, formatted date and
 * optional day label into one package's ProductInfoListBean. It then refreshes the same row's
 * views. The owner ProductDateClickListener supplies the adapter, the package index (dateIndex)
 * and the holder captured when the modify button was bound.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.zalrimex.activity.OrderTimeSelectDialog;
import com.zalrimex.bean.ProductInfoListBean;
import com.zalrimex.util.VLog;

class DateSelectCallback implements OrderTimeSelectDialog.TimeSelectListener {
    final ProductDateClickListener owner;

    DateSelectCallback(ProductDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSelected(String bookDate, String bookTime, int dayIndex) {

        if (bookTime != null) {
            (owner.adapter.productInfoListBeanList.get(owner.dateIndex)).setBookTime(bookTime);
        }

        // formatBookDate turns a raw date such as "3-15周三" into "3月15日（周三）". A null or empty date
        // gives "".
        String orderBookDate = owner.adapter.formatBookDate(bookDate);
        (owner.adapter.productInfoListBeanList.get(owner.dateIndex)).setBookDate(bookTime);

        if (bookTime != null) {
            (owner.adapter.productInfoListBeanList.get(owner.dateIndex)).setBookTime(bookTime);
        }

        (owner.adapter.productInfoListBeanList.get(owner.dateIndex)).setBookDate(orderBookDate);
        // The row's time label shows the formatted date, a space, then the chosen time, matching
        // the layout bindDelivery uses.
        owner.holder.timeText.setText(orderBookDate + " " + bookTime);

        try {
            VLog.i("index " + dayIndex);
            // dayIndex picks an entry from the package's day list. A null list or an out-of-range
            // index throws and lands in the catch, which hides the day label.
            String bookDay = owner.adapter.productInfoListBeanList.get(owner.dateIndex).getDay_list().get(dayIndex);

            // An empty or null entry hides the label. Otherwise the value is stored on the bean
            // and bindBookDay turns it into text.
            if (bookDay == null || "".equals(bookDay)) {
                owner.holder.dayText.setVisibility(View.GONE);
            } else {
                owner.adapter.productInfoListBeanList.get(owner.dateIndex).setBookDay(bookDay);
                owner.adapter.bindBookDay(bookDay, owner.holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
            owner.holder.dayText.setVisibility(View.GONE);
        }
    }

    /**
     * Cancelling leaves the bean and the row's views as they were.
     */
    @Override
    public void onCancel() {

    }
}
