package com.tendcloud.tenddata;

import android.util.Log;

/** Stand-in for the analytics SDK's currency events: it writes each to the log. */
public class TDGAVirtualCurrency {
	public static void onChargeRequest(String orderId, String iapId, double amount, String currency,
			double virtualAmount, String paymentType) {
		Log.d(TalkingDataGA.TAG, "charge request " + orderId + " " + iapId + " " + amount + " " + currency
				+ " " + virtualAmount + " " + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		Log.d(TalkingDataGA.TAG, "charge success " + orderId);
	}

	public static void onReward(double amount, String reason) {
		Log.d(TalkingDataGA.TAG, "reward " + amount + " " + reason);
	}
}
