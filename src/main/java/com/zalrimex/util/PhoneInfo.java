/*
 * Static helpers that read device facts: a local IPv4 address from the network interfaces, the
 * telephony device id, and the model name from Build.
 */
package com.zalrimex.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts sent with requests. The device id itself comes from deviceinfo/DeviceIdHelper.
 */
public class PhoneInfo {

    /** The first non-loopback IPv4 address, or "" when there is none. */
    public static String GetHostIp() {
        // Returns the first match in the order the interfaces and their addresses are listed. Any
        // exception during the scan is passed to showException and ends in "".
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            CB_Util.showException(e);
        }
        return "";
    }

    public static String getIMEI(Context context) {
        // Passes on whatever TelephonyManager.getDeviceId returns, including null. That call needs
        // the READ_PHONE_STATE permission.
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    public static String getProductName() {
        // Build.MODEL is the device's user-visible model name.
        return Build.MODEL;
    }
}
