package com.torvomex.security;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the loader of the pay SDK's encrypted code (that code is not to be had here). It
 * loads and decodes nothing; it only closes the stream it is handed.
 */
public class LemuelCube {
	public static void init(Context context, Object options) {
	}

	public static void loadCode(InputStream in, String name, int version) {
		Log.d("LemuelCube", "not loaded: " + name + " v" + version);
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
}
