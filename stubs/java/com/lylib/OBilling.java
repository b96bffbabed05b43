package com.lylib;

import android.content.Context;
import android.util.Log;

/** Stand-in for the billing helper that China Mobile's SDK runs beside (not to be had here). */
public class OBilling {
	public static void init(Context context) {
		Log.d("OBilling", "init");
	}

	public static void startBilling(Context context) {
		Log.d("OBilling", "startBilling");
	}
}
