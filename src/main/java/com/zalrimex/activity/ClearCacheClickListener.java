/*
 * Dialog button handler that clears the setting screen's cache: it calls resetCacheState, clears
 * the message data in DBUtil and sets the size label to zero.
 */
package com.zalrimex.activity;

import android.content.DialogInterface;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.DBUtil;

class ClearCacheClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    ClearCacheClickListener(SettingActivity activity) {
        this.activity = activity;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetCacheState();
        // A failure in the database step is ignored, so the label still shows 0.0MB.
        try {
            DBUtil.getInstance().clearMsgAbout();
        }catch (Exception e){
        }
        activity.cacheSizeText.setText("缓存大小（0.0MB）");
    }

}
