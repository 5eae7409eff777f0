/*
 * Exposes DeviceIdUtils.getDeviceId as a static call, passing the context through and returning
 * its result unchanged.
 */
package com.zalrimex.deviceinfo;

import android.content.Context;

import cn.jiajixin.nuwa.Hack;

import com.device.id.util.DeviceIdUtils;

public class DeviceIdHelper {
    public DeviceIdHelper() {
        Class<Hack> hack = Hack.class;
    }

    public static String getDeviceId(Context context) {
        return DeviceIdUtils.getDeviceId(context);
    }
}
