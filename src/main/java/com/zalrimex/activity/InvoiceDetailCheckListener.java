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
        // Checking clears every title and content box and blanks Taitou and Neirong. Unchecking
        // changes nothing.
        if (isChecked) {
            activity.personalCheck.setChecked(false);
            activity.companyCheck.setChecked(false);
            activity.giftCheck.setChecked(false);
            activity.foodCheck.setChecked(false);
            activity.drinkCheck.setChecked(false);
            activity.officeCheck.setChecked(false);
            activity.welfareCheck.setChecked(false);
            activity.invoiceInfo.setNeirong("");
            activity.invoiceInfo.setTaitou("");
        }
    }
}
