/*
 * Click handler that closes the AlertDialog it was built with, wrapping that work in the
 * instrumentation engine's click-trace enter and exit calls.
 */
package com.zalrimex.page.shopping_cart;

import android.app.AlertDialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogListener
  implements View.OnClickListener
{
  final EditQuantityListener owner;
  final AlertDialog dialog;

  DismissDialogListener(EditQuantityListener paramEditQuantityListener, AlertDialog paramAlertDialog)
  {
    this.owner = paramEditQuantityListener;
    this.dialog = paramAlertDialog;
  }

  @Override
  public void onClick(View paramView)
  {
      // Enter and exit are paired around the body. The null check skips only the dismiss, so exit
      // is still reached when no dialog was supplied.
      NBSEventTraceEngine.onClickEventEnter(paramView, this);
      if (this.dialog != null) {
        this.dialog.dismiss();
      }
      NBSEventTraceEngine.onClickEventExit();
  }
}
