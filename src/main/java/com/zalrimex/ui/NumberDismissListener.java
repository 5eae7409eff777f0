/*
 * Click handler that closes the NumberInputDialog it was built with. create() attaches it to that
 * dialog's close icon, and the trace enter and exit calls wrap the dismiss.
 */
package com.zalrimex.ui;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class NumberDismissListener implements View.OnClickListener {

    final NumberInputDialog dialog;

    NumberDismissListener(NumberInputDialog dialog){
        this.dialog = dialog;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

}
