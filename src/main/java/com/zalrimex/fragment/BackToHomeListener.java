/*
 * Click handler that returns to the home screen. It starts MainActivity from the fragment's
 * activity with the extra "flag" set to "home", then finishes that activity so it leaves the back
 * stack; the NBS enter and exit calls bracket the click for tracing.
 */
package com.zalrimex.fragment;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.activity.MainActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackToHomeListener implements View.OnClickListener {
    final FragmentCollect fragment;

    BackToHomeListener(FragmentCollect fragment) {
        this.fragment = fragment;
        // 引用热修复库的 Hack 类
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
        intent.putExtra("flag", "home");
        fragment.startActivity(intent);
        fragment.getActivity().finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
