/*
 * Click listener for the SpecialActivity dialog. It dismisses the dialog if it is showing and,
 * when built with dismissAndRefresh true, reloads the page at the activity's pending URL.
 */
package com.zalrimex.activity;

import android.view.View;

import com.zalrimex.util.CB_Util;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogClickListener2 implements View.OnClickListener
{
  @Override
  public void onClick(View arg0)
  {
    NBSEventTraceEngine.onClickEventEnter(arg0, this);
    try
    {
      if ((this.activity.dialog != null) && (this.activity.dialog.isShowing()))
      {
        this.activity.dialog.dismiss();
        if (this.dismissAndRefresh)
          SpecialActivity.refreshPage(this.activity, this.activity.pendingUrl, true);
      }
      // The reference is cleared even when the dialog was not showing, so the next dialog check on
      // the activity sees null.
      this.activity.dialog = null;
    }
    catch (Exception localException)
    {
      // Failures during dismiss or refresh are reported here instead of propagating out of the
      // click handler.
      CB_Util.showException(localException);
    }
    NBSEventTraceEngine.onClickEventExit();
  }

  final SpecialActivity activity;
  final boolean dismissAndRefresh;

  DismissDialogClickListener2(SpecialActivity paramSpecialActivity, boolean paramBoolean)
  {
    this.activity = paramSpecialActivity;
    this.dismissAndRefresh = paramBoolean;
  }
}
