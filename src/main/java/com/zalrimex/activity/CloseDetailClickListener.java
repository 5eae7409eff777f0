/*
 * Close button for the image detail screen: finishes the activity and resets two shared static
 * flags.
 */
package com.zalrimex.activity;

import android.view.View;

import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CB_FragmentActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseDetailClickListener implements View.OnClickListener
{
  final SingleCommodityViewPagerDetail activity;

  CloseDetailClickListener(SingleCommodityViewPagerDetail activity)
  {
    this.activity = activity;
  }

	@Override
  public void onClick(View paramView)
  {
    NBSEventTraceEngine.onClickEventEnter(paramView, this);
    activity.finish();
    // Resetting CB_Activity.finishing to false makes the click listeners here that check it ignore
    // clicks until something sets it true again.
    CB_Activity.finishing = false;
    CB_FragmentActivity.created = false;
    NBSEventTraceEngine.onClickEventExit();
  }
}
