/*
 * Receives callbacks from the Baidu push service base class and acts on three of them: a
 * successful bind, a notification arriving and a notification being clicked. On bind it keeps the
 * first channel id it gets, stores it in shared preferences and mirrors it in the static
 * BindUtil.ChannelId, and reports it only when none was saved before. Arrival and click both fill
 * the global AppGlobals.deviceId if it is empty, then send a callback through the PushUtil
 * singleton tagged "arrive" or "click". The other callbacks have empty bodies.
 */
package com.zalrimex.receiver;

import android.content.Context;

import com.zalrimex.cache.AppGlobals;
import com.common.tools.StringUtils;
import com.zalrimex.util.BindUtil;
import com.zalrimex.util.CB_Util;
import com.zalrimex.deviceinfo.DeviceIdHelper;
import com.zalrimex.util.PushJumpUtil;
import com.zalrimex.util.PushUtil;
import com.zalrimex.util.SharePrefUtil;

import java.util.List;

public class PushMessageReceiver extends com.baidu.android.pushservice.PushMessageReceiver {
    public static final String TAG = PushMessageReceiver.class.getSimpleName();

    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
        // A non-zero errorCode means the bind failed, so nothing is saved or reported.
        if (errorCode == 0) {
            // The saved id is read first so that an id persisted by an earlier bind wins over the
            // one passed in; the save and reportChannelId below then run only while no id is
            // stored.
            BindUtil.ChannelId = SharePrefUtil.getPushChannelId(context);
            if (StringUtils.isEmpty(BindUtil.ChannelId)) {
                // 绑定成功
                BindUtil.ChannelId = channelId;
                SharePrefUtil.savePushChannelId(BindUtil.ChannelId, context);
                BindUtil.reportChannelId();
            }
        }
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {

    }

    /**
     * 通知栏点击事件
     */
    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContentString) {
        if (!StringUtils.isAnyEmpty(new Object[]{})) {
            // The context is handed to the PushUtil singleton before responsePush runs, and the
            // jump to the main screen happens before the payload is handled.
            PushUtil.getInstace().setContext(context);
            PushJumpUtil.jumpToMain(context);//统一跳转逻辑
            PushUtil.getInstace().responsePush(customContentString);
        }

        // The click callback is wrapped so that a failure in the device id lookup or the callback
        // goes to CB_Util.showException instead of leaving the receiver.
        try {
            updateDeviceId(context);
            PushUtil.getInstace().pushCallBack(customContentString, "click");
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }

    //更新设备ID
    private void updateDeviceId(Context context) {
        // Looks the id up only while the global is still empty, so later pushes reuse the cached
        // AppGlobals.deviceId; a null context leaves it unchanged.
        if (context != null && StringUtils.isEmpty(AppGlobals.deviceId)) {
            AppGlobals.deviceId = getDeviceId(context);
        }
    }

    private String getDeviceId(Context context) {
        // A null context yields an empty string without calling DeviceIdHelper.
        if (context == null) return "";
        return DeviceIdHelper.getDeviceId(context);
    }

    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContentString) {
        try {
            updateDeviceId(context);
            // Same steps as a click, but the callback is tagged "arrive".
            PushUtil.getInstace().pushCallBack(customContentString, "arrive");
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }


    @Override
    public void onSetTags(Context arg0, int arg1, List<String> arg2,
                          List<String> arg3, String arg4) {

    }

    @Override
    public void onDelTags(Context arg0, int arg1, List<String> arg2,
                          List<String> arg3, String arg4) {

    }

    @Override
    public void onListTags(Context arg0, int arg1, List<String> arg2,
                           String arg3) {
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {

    }
}
