/*
 * Writes a measured cache size into the setting screen's cacheSizeText label on the UI thread,
 * reaching the activity through the CacheSizeCalculator that created it.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.Utility;

class CacheSizeUpdater implements Runnable {
    final CacheSizeCalculator parent;
    final double cacheSizeMb;
    CacheSizeUpdater(CacheSizeCalculator parent, double cacheSizeMb) {
        this.parent = parent;
        this.cacheSizeMb = cacheSizeMb;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void run() {
        // The value is formatted by Utility.getTwoDouble and shown with an MB unit inside the
        // label text.
        parent.settingActivity.cacheSizeText.setText("缓存大小（" + Utility.getTwoDouble(cacheSizeMb) + "MB）");
    }

}
