/*
 * One click listener for SpecialActivity's header and error-view buttons, switching on the clicked
 * view id. Clicks are dropped when CB_Activity.finishing is false or while the activity reports
 * that a product is loading.
 */
package com.zalrimex.activity;

import android.view.View;

import com.zalrimex.chunbomall.R;
import com.zalrimex.page.shopping_cart.ActivityShoppingcart;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Animation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SpecialClickListener implements View.OnClickListener
{
  @Override
  public void onClick(View arg0)
  {
    NBSEventTraceEngine.onClickEventEnter(arg0, this);
    if (!CB_Activity.finishing)
    {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    if (this.activity.isProductLoading()) {
    	NBSEventTraceEngine.onClickEventExit();
      return; }
    switch (arg0.getId()) {
    case R.id.iv_order_header_back:
    case R.id.tv_order_header_back:
        // Back logs an analytics record through BigData, animates the back button and closes the
        // page.
        BigData.getInstance().addData("11", "0", "0", "");
        if (!CB_Activity.finishing)
        {
          NBSEventTraceEngine.onClickEventExit();
          return;
        }
        CB_Animation.startScaleAnimation(this.activity.backButton);
        this.activity.closePage();
        break;
    case R.id.rl_shoppingCart:
      // The cart button records tracking event "7" before opening the shopping cart.
      this.activity.trackEvent("7");
      ActivityJump.NormalJump(this.activity, ActivityShoppingcart.class);
      break;
    case R.id.iv_special_close:
      
    	// 0 is View.VISIBLE, so the close button finishes the activity only while the error view
    	// is showing.
    	if (this.activity.errorView.getVisibility() == 0)
      {
        this.activity.finish();
      }
      break;
    case R.id.iv_special_share:
      this.activity.share();
      break;	
    }
    NBSEventTraceEngine.onClickEventExit();
  }
  SpecialActivity activity;
  
  SpecialClickListener(SpecialActivity specialActivity){
	  this.activity=specialActivity;}
}
