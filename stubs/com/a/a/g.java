/*
 * Stand-in for the analytics service's client (com.a.a.g), which is not served by any registry.
 * Nothing is sent anywhere: events are written to the log under the tag "analytics". The online
 * parameters come from a local source a run can set: the Java system property of the same name.
 */
package com.a.a;

import android.content.Context;
import android.util.Log;

public class g {
	private static final String TAG = "analytics";

	public static void updateOnlineConfig(Context context) {
	}

	public static void openActivityDurationTrack(boolean track) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onEvent(Context context, String eventId) {
		Log.i(TAG, eventId);
	}

	/**
	 * The online parameter named key, or "" when it is not set.
	 */
	public static String getConfigParams(Context context, String key) {
		return System.getProperty(key, "");
	}
}
