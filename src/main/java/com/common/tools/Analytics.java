package com.common.tools;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** Counts the app's events with Umeng analytics: an event id and its label. */
public class Analytics {

	public static void onEvent(Context context, String eventId, String label) {
		MobclickAgent.onEvent(context, eventId, label);
	}

	public static void record(Context context, String eventId, String label) {
		MobclickAgent.onEvent(context, eventId, label);
	}
}
