package com.torvomex.payment.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.torvomex.security.LemuelCube;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UnitedPayLoader {
	private static String baseUrl;

	private static int version;

	private static Context context;
	private static File dir;

	private UnitedPayLoader() {
	}

	private static synchronized InputStream openStream(String name) {
		InputStream in = null;
		File f = new File(dir, name);

		try {
			if (f.exists() && f.isFile()) {
				in = new FileInputStream(f);
			} else {
				in = context.getAssets().open(name);
			}

		} catch (IOException e) {
		}

		return in;
	}

	static boolean checkUpdate() {
		boolean success = false;

		if (isNetworkAvailable(context)) {
			HttpURLConnection conn = null;
			DataInputStream ddIn = null;
			FileOutputStream fOut = null;
			byte[] b;
			int ver;

			try {
				// 获取版本号
				URL url = new URL(baseUrl + "version");
				conn = (HttpURLConnection) url.openConnection();

				conn.setRequestMethod("GET");
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);

				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					ddIn = new DataInputStream(conn.getInputStream());

					b = new byte[conn.getContentLength()];
					ddIn.readFully(b);

					ver = Integer.parseInt(new String(b, "UTF-8"));

					if (UnitedPayLoader.version < ver) {
						if (ddIn != null) {
							ddIn.close();
							ddIn = null;
						}
						
						if (conn != null) {
							conn.disconnect();
							conn = null;
						}

						// 获取SDK
						url = new URL(baseUrl + "UnitedPaySDK.enc");
						conn = (HttpURLConnection) url.openConnection();

						conn.setRequestMethod("GET");
						conn.setConnectTimeout(5000);
						conn.setReadTimeout(5000);

						if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
							ddIn = new DataInputStream(conn.getInputStream());

							b = new byte[conn.getContentLength()];
							ddIn.readFully(b);

							synchronized (UnitedPayLoader.class) {
								fOut = new FileOutputStream(new File(dir, "UnitedPaySDK.enc"));
								fOut.write(b);
								fOut.flush();
								version = ver;
							}

							saveVersion();

							success = true;

							Log.d("UnitedPay", "UnitedPaySDK.enc have been updated");

						}
					} else {
						success = true;
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (ddIn != null) {
						ddIn.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					if (fOut != null) {
						fOut.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				if (conn != null) {
					conn.disconnect();
				}
			}
		}

		return success;
	}
	
	private static boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = connectivityManager.getActiveNetworkInfo();

		return null != info && info.isAvailable();
	}

	private static void loadVersion() {
		version = 2;
		DataInputStream ds = null;

		try {
			ds = new DataInputStream(context.openFileInput("UNITEDPAYVER_"));

			version = ds.readInt();
		} catch (IOException e) {
			Log.d("UnitedPay", "UNITEDPAYVER_ is not  found");
		} finally {
			try {
				if (ds != null) {
					ds.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static void saveVersion() {
		DataOutputStream ds = null;

		try {
			ds = new DataOutputStream(context.openFileOutput("UNITEDPAYVER_", Context.MODE_PRIVATE));

			ds.writeInt(version);

			ds.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (ds != null) {
					ds.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void loadSdk(Context ctx) {
		context = ctx;
		dir = ctx.getDir("lml_unitedpay_", Context.MODE_PRIVATE);
		baseUrl = "http://unitedpaysdk.torvomex.com/unitedpaysdk/";

		loadVersion();

		LemuelCube.init(ctx, null);

		LemuelCube.loadCode(openStream("UnitedPaySDK.enc"), "UnitedPaySDK", 2);
		
		// The first check.
		new Thread(new LoadRunnable()).start();
	}

}
