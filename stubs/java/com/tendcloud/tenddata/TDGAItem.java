package com.tendcloud.tenddata;

import android.util.Log;

/** Stand-in for the analytics SDK's item events: it writes each to the log. */
public class TDGAItem {
	public static void onPurchase(String item, int number, double price) {
		Log.d(TalkingDataGA.TAG, "purchase " + item + " x" + number + " for " + price);
	}

	public static void onUse(String item, int number) {
		Log.d(TalkingDataGA.TAG, "use " + item + " x" + number);
	}
}
