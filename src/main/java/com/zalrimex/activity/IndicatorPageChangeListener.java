/*
 * Highlights the dot under the image pager that matches the selected page; only selection events
 * do anything.
 */
package com.zalrimex.activity;

import android.support.v4.view.ViewPager;

import com.zalrimex.chunbomall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener
{
  @Override
  public void onPageScrollStateChanged(int paramInt)
  {
  }

  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  @Override
  public void onPageSelected(int paramInt)
  {
	 NBSEventTraceEngine.onPageSelectedEnter(paramInt, this);  int j;

	        // The page index is reduced modulo the image count, so a pager with more pages than
	        // images still maps to a dot: with 3 images, page 7 gives 7 % 3 = 1, so dot 1 turns
	        // green and dots 0 and 2 turn grey. With no images the loop body never runs, so the
	        // modulo by zero is never reached.
	        for (j = 0; j < this.activity.imageUrls.size(); j++)
	          if (j == paramInt % this.activity.imageUrls.size())
	          {
	            // This assumes indicatorLayout has at least as many children as imageUrls has
	            // entries.
	            this.activity.indicatorLayout.getChildAt(j).setBackgroundResource(R.drawable.green);
	          }
	          else
	          {
	            this.activity.indicatorLayout.getChildAt(j).setBackgroundResource(R.drawable.toudi_grey);
	          }

	  NBSEventTraceEngine.onPageSelectedExit();
  }
  
  SingleCommodityViewPagerDetail activity;
  IndicatorPageChangeListener(SingleCommodityViewPagerDetail  singleCommodityViewPagerDetail){
	  this.activity=singleCommodityViewPagerDetail;  
  }
}
