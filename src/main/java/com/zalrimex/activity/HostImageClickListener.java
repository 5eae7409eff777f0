/*
 * Image click listener for the product page: records the click by its position and opens
 * SingleCommodityViewPagerDetail with the product's images and the pager's current index.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;

@NBSInstrumented
class HostImageClickListener implements View.OnClickListener
{
  @Override
  public void onClick(View paramView)
  {
    NBSEventTraceEngine.onClickEventEnter(paramView, this);
    // Gated on CB_Activity.finishing, like the other listeners here.
    if (!CB_Activity.finishing)
    {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
  host.activity.trackClick(this.position + "");
    Intent localIntent = new Intent(this.host.activity, SingleCommodityViewPagerDetail.class);
    Bundle localBundle = new Bundle();
    // The cast requires productImages to be Serializable at run time; otherwise it throws
    // ClassCastException.
    localBundle.putSerializable("images", (Serializable)this.host.activity.productImages);
    localIntent.putExtra("bundle", localBundle);
  // The index comes from the pager's current item; the stored position is used only for tracking.
  localIntent.putExtra("index",  host.activity.mainViewPager.getCurrentItem());
   host.activity.startActivity(localIntent);
    NBSEventTraceEngine.onClickEventExit();
  }
  final int position;
  final SingleCommodityActivity.ImageHost host;

  HostImageClickListener(SingleCommodityActivity.ImageHost host, int position)
  {
    this.host = host;
    this.position = position;
  }
}
