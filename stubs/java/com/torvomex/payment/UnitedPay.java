package com.torvomex.payment;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Stand-in for the united pay SDK's front (its code is not to be had here). The provider code
 * comes from the SIM operator: 1 China Mobile, 2 China Telecom, 3 China Unicom, else 0. The
 * service-tag server cannot be reached here, so no tag is enabled.
 */
public class UnitedPay {
	public static int getProviderCode(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String op = tm == null ? null : tm.getSimOperator();
		if (op == null) {
			return 0;
		}
		switch (op) {
		case "46000": case "46002": case "46007": case "46008":
			return 1;
		case "46003": case "46005": case "46011":
			return 2;
		case "46001": case "46006": case "46009":
			return 3;
		default:
			return 0;
		}
	}

	public static boolean serviceTagEnabled(Context context, String tag) {
		return false;
	}
}
