/*
 * Stores the fourth address wheel's picked index on the activity, with no range check and no
 * request.
 */
package com.zalrimex.activity;

import com.zalrimex.ui.wheel_view.WheelView;

class FourthWheelListener implements WheelView.OnItemSelectedListener {
    final AddrBaseActivity activity;

    FourthWheelListener(AddrBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        activity.fourthIndex = position;
    }
}
