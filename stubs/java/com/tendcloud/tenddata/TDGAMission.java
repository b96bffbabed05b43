package com.tendcloud.tenddata;

import android.util.Log;

/** Stand-in for the analytics SDK's mission events: it writes each to the log. */
public class TDGAMission {
	public static void onBegin(String mission) {
		Log.d(TalkingDataGA.TAG, "mission begin " + mission);
	}

	public static void onCompleted(String mission) {
		Log.d(TalkingDataGA.TAG, "mission completed " + mission);
	}

	public static void onFailed(String mission, String cause) {
		Log.d(TalkingDataGA.TAG, "mission failed " + mission + " " + cause);
	}
}
