/*
 * Click listener that dismisses the dialog it was given, but only while the shared
 * CB_Activity.finishing flag is true; otherwise the click does nothing.
 */
package com.zalrimex.activity;

import android.app.AlertDialog;
import android.view.View;

import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogDismissClickListener2 implements View.OnClickListener
{
  @Override
  public void onClick(View arg0)
  {
    NBSEventTraceEngine.onClickEventEnter(arg0, this);
    // The trace enter and exit hooks are paired on both paths, so the early return also calls the
    // exit hook.
    if (!CB_Activity.finishing)
    {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    this.dialog.dismiss();
    
    NBSEventTraceEngine.onClickEventExit();
  }
  UseZalriMexCardActivity activity;
  AlertDialog dialog;
  DialogDismissClickListener2(UseZalriMexCardActivity paramUseZalriMexCardActivity, AlertDialog paramAlertDialog){
	  activity=paramUseZalriMexCardActivity;
	  dialog=paramAlertDialog;
  }
}
