/*
 * Opens the phone dialer for the number shown in a logistics row: on click it records a BigData
 * event, builds an ACTION_DIAL intent from the TextView's trimmed text, and starts it through
 * LogisticDetailAdapter's context. FLAG_ACTIVITY_NEW_TASK lets the start succeed when that context
 * is not an Activity.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.zalrimex.util.BigData;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PhoneDialListener implements View.OnClickListener {
    final LogisticDetailAdapter owner;
    final TextView phoneText;

    PhoneDialListener(LogisticDetailAdapter owner, TextView phoneText) {
        this.owner = owner;
        this.phoneText = phoneText;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        BigData.getInstance().addData("", "1");
        Intent intent = new Intent();
        Uri tPhoneNumber = Uri.parse(phoneText.getText().toString().trim());
        intent = new Intent(Intent.ACTION_DIAL, Uri.parse("" + tPhoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.context.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
