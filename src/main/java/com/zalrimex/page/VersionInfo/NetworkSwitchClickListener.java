/*
 * Switches the app's network environment to the one named by the clicked view's tag. Picking the
 * current environment only shows a toast. Any other choice is handed to CBUtilNetwork.setNetwork,
 * after which the app is restarted.
 */
package com.zalrimex.page.VersionInfo;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.cache.CrashHandler;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CBUtilNetwork;
import com.zalrimex.util.CB_Util;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NetworkSwitchClickListener implements View.OnClickListener {
    final VersionInfoActivity activity;

    NetworkSwitchClickListener(VersionInfoActivity activity) {
        this.activity = activity;
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The tag must be a String or this cast throws. A tag that CB_Util.isNull reports as null
        // falls back to "official".
        String tag = (String) v.getTag();
        if (true == CB_Util.isNull(tag)) {
            tag = "official";
        }

        // Compared with the static current environment, so clicking an official-tagged or untagged
        // view while on official just shows the message.
        if (tag.equals(CBUtilNetwork.nowNetWork)) {
            // The toast says the app is already in that environment and need not switch.
            CustomToast.showToast(activity, new CharSequence[]{"当前就是" + tag + "环境\n无须切换"});
        } else {
            CBUtilNetwork.setNetwork(activity, tag);
            // Runs only after setNetwork has been given the new environment.
            CrashHandler.restartApp((ZalriMexApplication) activity.getApplication());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
