/*
 * Saves and reads the push channel id under key channelId in the private ChannelId preferences
 * file.
 */
package com.zalrimex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.tools.StringUtils;

public class SharePrefUtil {

	private static final String CHANNEL_ID = "ChannelId";
	private static final String CHANNEL_ID_KEY = "channelId";

	public static void savePushChannelId(String channelId,Context ctx){
		// A null context or empty id skips the write, so an existing stored id is kept.
		if(ctx != null && !StringUtils.isEmpty(channelId)){
			SharedPreferences sf = ctx.getSharedPreferences(CHANNEL_ID, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sf.edit();
			editor.putString(CHANNEL_ID_KEY, channelId);
			editor.commit();
		}
	}
	
	public static String getPushChannelId(Context ctx){
		if(ctx != null){
			 SharedPreferences sf = ctx.getSharedPreferences(CHANNEL_ID, Context.MODE_PRIVATE);
			 // Returns an empty string when the context is null or nothing has been stored.
			 return sf == null ? "" : sf.getString(CHANNEL_ID_KEY, "");
		}
		
		return "";
	}
	
}
