package com.torvomex.payment.helper;

/**
 * Started by UnitedPayLoader.loadSdk on a thread of its own: asks the server for a newer pay SDK.
 */
class LoadRunnable implements Runnable {
	@Override
	public void run() {
		UnitedPayLoader.checkUpdate();
	}
}
