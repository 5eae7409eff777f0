/*
 * Reacts to the watched compound button becoming checked. It unchecks all seven invoice radio
 * buttons and clears the invoice content and title on invoiceDetail. Unchecking the button changes
 * nothing.
 */
package com.zalrimex.activity;

import android.widget.CompoundButton;

import cn.jiajixin.nuwa.Hack;

class InvoiceDetailCheckListener implements
        CompoundButton.OnCheckedChangeListener {
    final InvoiceDetailActivity activity;

    InvoiceDetailCheckListener(InvoiceDetailActivity activity) {
        this.activity = activity;
        // Nuwa热修复引用
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.radiobutton_1.setChecked(false);
            activity.radiobutton_2.setChecked(false);
            activity.radiobutton_3.setChecked(false);
            activity.radiobutton_4.setChecked(false);
            activity.radiobutton_5.setChecked(false);
            activity.radiobutton_6.setChecked(false);
            activity.radiobutton_7.setChecked(false);
            // Both fields are set to empty rather than left as they were, so a later save starts
            // from an empty title and content.
            activity.invoiceDetail.setNeirong("");
            activity.invoiceDetail.setTaitou("");
        }
    }
}
