/*
 * Measures the directory at ZalriMexApplication.CACHE_PATH with SettingActivity.calculateFileSize
 * and posts the result through uiActivity.runOnUiThread to a CacheSizeUpdater, which reaches
 * settingActivity back through this object.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.application.ZalriMexApplication;

import java.io.File;

class CacheSizeCalculator implements Runnable {
    final SettingActivity settingActivity;
    final SettingActivity uiActivity;
    CacheSizeCalculator(SettingActivity settingActivity, SettingActivity uiActivity) {
        this.settingActivity = settingActivity;
        this.uiActivity = uiActivity;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void run() {
        final double totalCacheSize = SettingActivity.calculateFileSize(new File(ZalriMexApplication.CACHE_PATH));

        // The label update is posted to the UI thread because views may only be changed there.
        uiActivity.runOnUiThread(new CacheSizeUpdater(this, totalCacheSize));

    }

}
