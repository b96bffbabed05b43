package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.Map;

/** Stand-in for the analytics SDK (not to be had here): it writes each event to the log. */
public class TalkingDataGA {
	static final String TAG = "TalkingDataGA";

	public static void init(Context context, String appId, String channel) {
		Log.d(TAG, "init " + channel);
	}

	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "unknown" : id;
	}

	public static void onEvent(String id, Map<String, Object> values) {
		Log.d(TAG, "event " + id + " " + values);
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "pause");
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "resume");
	}
}
