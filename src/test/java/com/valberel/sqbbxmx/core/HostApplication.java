package com.valberel.sqbbxmx.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.valberel.sqbbxmx.main.CmgameApplication;

/**
 * The manifest's CmgameApplication as the host starts it here (robolectric.properties names this
 * class): on a device with no active network, so the pay SDK's update check skips by its own test,
 * and with the SIM operator of -Dplay.sim, if given.
 */
public class HostApplication extends CmgameApplication {
	@Override
	public void onCreate() {
		shadowOf((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		String sim = System.getProperty("play.sim");
		if (sim != null && !sim.isEmpty()) {
			shadowOf((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(sim);
		}
		super.onCreate();
	}
}
