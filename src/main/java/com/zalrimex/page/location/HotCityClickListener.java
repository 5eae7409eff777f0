/*
 * Sends a tap on a hot-city grid cell to the grid adapter's city callback, with the city this
 * listener was made for.
 */
package com.zalrimex.page.location;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HotCityClickListener
    implements android.view.View.OnClickListener
{

    final HotCityAdapter adapter;
    final LocationItemBean item;

    HotCityClickListener(HotCityAdapter hotcityadapter, LocationItemBean locationitembean)
    {
        adapter = hotcityadapter;
        item = locationitembean;
        Class<Hack> hack = Hack.class;
    }


    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The callback is read when the tap happens, so if it is null the tap does nothing.
        if(adapter.listener != null)
            adapter.listener.onCitySelected(item);
        NBSEventTraceEngine.onClickEventExit();
    }
}
