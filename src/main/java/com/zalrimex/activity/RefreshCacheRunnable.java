/*
 * Runnable that deletes AppGlobals.SHARE_DIRECTORY through the setting activity's deleteDirectory,
 * so the deletion can be handed to a thread or handler.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.cache.AppGlobals;

class RefreshCacheRunnable implements Runnable {
    final SettingActivity activity;
    RefreshCacheRunnable(SettingActivity activity) {
        this.activity = activity;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void run() {
        activity.deleteDirectory(AppGlobals.SHARE_DIRECTORY);

    }

}
