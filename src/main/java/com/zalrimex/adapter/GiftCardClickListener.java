/*
 * Opens ZalriMexCardDetailsActivity for the gift card at one position of a GiftCardAdapter, after
 * logging an event named from that position.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.ZalriMexCardDetailsActivity;
import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GiftCardClickListener implements View.OnClickListener {
    final int position;
    final GiftCardAdapter adapter;

    GiftCardClickListener(GiftCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Acts only while CB_Activity.finishing is true; otherwise the tap is ignored.
        if(CB_Activity.finishing){
            // The event name is "a" plus the position, e.g. "a0" for the first card.
            adapter.activity.trackEvent("a"+position);
            Intent intent = new Intent(adapter.activity, ZalriMexCardDetailsActivity.class);
            intent.putExtra("card_code", adapter.items.get(position).getCard_code());
            // The details screen gets the card code as an intent extra and the whole bean through
            // this static field, set before startActivity.
            ZalriMexCardDetailsActivity.giftCardDetailBean=adapter.items.get(position);
            adapter.activity.startActivity(intent);
        }
    }
}
