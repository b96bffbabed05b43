package cn.egame.terminal.paysdk;

import java.util.Map;

/** Stand-in for the China Telecom billing SDK's result listener. */
public interface EgamePayListener {
	void paySuccess(Map<String, String> params);

	void payFailed(Map<String, String> params, int code);

	void payCancel(Map<String, String> params);
}
