/*
 * Writes the label at the picker's new index into the activity's gender text.
 */
package com.zalrimex.activity;

import android.widget.NumberPicker;

import cn.jiajixin.nuwa.Hack;

class GenderPickerListener implements NumberPicker.OnValueChangeListener {
    final PersonInfoActivity activity;
    final String[] values;

    GenderPickerListener(PersonInfoActivity activity, String[] values) {
        this.activity = activity;
        this.values = values;
        // Nuwa hot-patch marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // newVal indexes values directly, so the picker's range must match the array: with min 0
        // and a three-entry array, newVal 2 shows the third label.
        this.activity.genderText.setText(this.values[newVal]);
    }
}
