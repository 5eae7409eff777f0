/*
 * Wraps private SharedPreferences for simple string values: location text and caller-keyed address
 * entries live in the config file, and ad-time values in a separate AD_TIME file. Setters commit
 * synchronously, and getters return an empty string for missing values.
 */
package com.zalrimex.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreManager {
    private static final String CONFIG  = "config";
    private static final String LOCATION_JSON = "location_json";
    /**
     * Stores whatever string is passed under location_json; there is no null check, so the context
     * must be non-null.
     */
    public static void setLocation(Context context,String latitude){
        SharedPreferences shared = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(LOCATION_JSON, latitude);
        editor.commit();
    }

    public static String getLocation(Context context){
        SharedPreferences shared = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        // A missing key yields an empty string through getString's default.
        return shared == null?"" : shared.getString(LOCATION_JSON, "");
    }


	/*
     * 存储收货地址
	 */
    public static synchronized String getAddressFromSP(Context context, String key) {
        // The context must be non-null here. A missing key gives "", and any value
        // Utility.stringIsNull flags is also returned as "".
        String valueWithSerected = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).getString(key, "");
        if(true == Utility.stringIsNull(valueWithSerected))
            return "";
        return valueWithSerected;
    }

    public static synchronized void setAddressToSP(Context context, String key,String value) {
        // Null context, key or value skips the write entirely instead of removing the entry.
        if(null != context && null != key && null != value){
            SharedPreferences shared = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }


    /**
     * Ad-time values use their own file, so their keys cannot collide with address keys in config.
     */
    private static final String AD_CONFIG  = "AD_TIME";
    /**
     * Synchronized on the class, like the other address and ad-time methods; the location pair
     * above is not.
     */
    public static synchronized void setADTime(Context context, String key,String value) {
        if(null != context && null != key && null != value){
            SharedPreferences shared = context.getSharedPreferences(AD_CONFIG, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    public static synchronized String getADTime(Context context, String key) {
        // The same empty-string normalisation as getAddressFromSP, applied to the AD_TIME file.
        String valueWithSerected = context.getSharedPreferences(AD_CONFIG, Context.MODE_PRIVATE).getString(key, "");
        if(true == Utility.stringIsNull(valueWithSerected))
            return "";
        return valueWithSerected;
    }
}
