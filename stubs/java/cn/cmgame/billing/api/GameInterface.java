package cn.cmgame.billing.api;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the China Mobile billing SDK (not to be had here). It charges nothing: every
 * doBilling answers 2 (failure) unless a test has called setAnswerPaid(true).
 */
public class GameInterface {
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object extra);
	}

	private static boolean answerPaid;

	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public static void initializeApp(Activity activity) {
		Log.d("GameInterface", "initializeApp");
	}

	public static void doBilling(Activity activity, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		int code = answerPaid ? 1 : 2;
		Log.d("GameInterface", "doBilling " + billingIndex + " -> " + code);
		callback.onResult(code, billingIndex, String.valueOf(code));
	}
}
