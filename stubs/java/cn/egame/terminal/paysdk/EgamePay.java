package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the China Telecom billing SDK (not to be had here). It charges nothing: every
 * pay answers payFailed unless a test has called setAnswerPaid(true).
 */
public class EgamePay {
	private static boolean answerPaid;

	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public static void init(Activity activity) {
		Log.d("EgamePay", "init");
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.d("EgamePay", "pay " + params + " -> " + (answerPaid ? "success" : "failed"));
		if (answerPaid) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
