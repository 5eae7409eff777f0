/*
 * Switches CollectActivity between its collect and often-buy views when a radio button is checked.
 * The checked tab's text turns white and the other gets the fixed color value -13910935. A click
 * is then tracked with code "1" or "3", and the matching show method runs. Any other checked id is
 * ignored.
 */
package com.zalrimex.activity;

import android.graphics.Color;
import android.widget.RadioGroup;

import com.zalrimex.chunbomall.R;

class CollectCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final CollectActivity activity;

    CollectCheckedListener(CollectActivity collectActivity) {
        this.activity = collectActivity;
    }

    public void onCheckedChanged(RadioGroup arg0, int checkId) {
        switch (checkId) {
            case R.id.rb_collect:
                this.activity.collectText.setTextColor(Color.WHITE);
                this.activity.oftenBuyText.setTextColor(-13910935);
                this.activity.trackClick("1");
                this.activity.showCollect();
                return;
            case R.id.rb_offen_buy:
                this.activity.oftenBuyText.setTextColor(Color.WHITE);
                this.activity.collectText.setTextColor(-13910935);
                this.activity.trackClick("3");
                this.activity.showOftenBuy();
                return;
            default:
                return;
        }
    }
}
