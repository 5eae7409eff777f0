/*
 * Copies each new date-picker selection into the birthday text as year-month-day.
 */
package com.zalrimex.activity;

import android.widget.DatePicker;

import cn.jiajixin.nuwa.Hack;

class BirthdayChangeListener implements DatePicker.OnDateChangedListener {
    final PersonInfoCallback owner;

    BirthdayChangeListener(PersonInfoCallback owner) {
        this.owner = owner;
        // Nuwa hot-patch marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, so monthOfYear 2 is written as 3. Month and day are
        // not zero-padded.
        this.owner.activity.birthdayText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
    }
}
