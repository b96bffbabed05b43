package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the China Unicom billing SDK (not to be had here). It charges nothing: every pay
 * answers 2 (failure) unless a test has called setAnswerPaid(true); 1 is success, 3 cancel.
 */
public class Utils {
	public interface UnipayPayResultListener {
		void PayResult(String payCode, int flag, int flag2, String error);
	}

	private static final Utils INSTANCE = new Utils();
	private static boolean answerPaid;

	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public static Utils getInstances() {
		return INSTANCE;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		Log.d("Unipay", "initSDK");
	}

	public void pay(Activity activity, String payCode, UnipayPayResultListener listener) {
		int flag = answerPaid ? 1 : 2;
		Log.d("Unipay", "pay " + payCode + " -> " + flag);
		listener.PayResult(payCode, flag, 0, answerPaid ? "" : "unpaid");
	}
}
