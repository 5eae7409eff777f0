/*
 * Sends the user from the often-buy page back to the home tab. A click starts MainActivity with
 * flag "home" and then finishes the hosting activity, all between the click trace's enter and exit
 * calls.
 */
package com.zalrimex.fragment;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.MainActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OftenBuyBackListener implements View.OnClickListener {
    final FragmentOftenBuy fragment;

    OftenBuyBackListener(FragmentOftenBuy oftenBuy) {
        this.fragment = oftenBuy;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 跳转到首页
        Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
        intent.putExtra("flag", "home");
        fragment.startActivity(intent);
        fragment.getActivity().finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
