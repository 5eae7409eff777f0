/*
 * Fills the input panel from a tapped history entry. editingViewId, set when a field was tapped,
 * chooses between title history and email history; the entry at the tapped position is copied into
 * the panel's edit field, and the panel is closed.
 */
package com.zalrimex.page.Invoice;

import android.view.View;
import android.widget.AdapterView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TitleItemClickListener implements AdapterView.OnItemClickListener {
    final InvoiceActivity activity;

    TitleItemClickListener(InvoiceActivity activity){
        this.activity=activity;
        Class<Hack> hackClass = Hack.class;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Any exception, such as a position past the end of the chosen history list, is caught and
        // printed, so the trace exit call below still runs.
        try {
            if (activity.editingViewId == R.id.et_head) {
                activity.inputEdit.setText(activity.titleHistory.get(position));
            } else if (activity.editingViewId == R.id.et_email) {
                activity.inputEdit.setText(activity.emailHistory.get(position));
            }
            activity.hideInputLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
