/*
 * Checks the pay SDK update check and the gift skin choice under Robolectric. A local HTTP server
 * counts requests and answers any path ending in /version with "3" and every other path with five
 * fixed bytes. The test points baseUrl at the server by reflection and runs the check with no
 * network, then with one. It then reads what was saved.
 */
package com.torvomex.payment.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;
import com.valberel.sqbbxmx.core.GameHost;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PaySdkTest {
	@Test
	public void theUpdateCheckFetchesANewerSdkOnlyWithANetworkAndTheTagPicksTheGiftSkins() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		byte[] sdk = { 1, 2, 3, 4, 5 };
		AtomicInteger requests = new AtomicInteger();
		// Port 0 lets the system choose a free port; getAddress reads it back for the base URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			byte[] body = exchange.getRequestURI().getPath().endsWith("/version") ? "3".getBytes("UTF-8") : sdk;
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			Field base = UnitedPayLoader.class.getDeclaredField("baseUrl");
			base.setAccessible(true);
			// Passing null as the target works because baseUrl is a static field.
			base.set(null, "http://127.0.0.1:" + server.getAddress().getPort() + "/sdk/");

			// the host starts with no network: the check asks nothing
			assertFalse(UnitedPayLoader.checkUpdate());
			assertEquals(0, requests.get());

			ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Robolectric's shadow makes a connected Wi-Fi network active, which the second check
			// needs before it sends any request.
			shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
					ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
			new LoadRunnable().run();
			assertEquals("version, then the newer SDK", 2, requests.get());
			File saved = new File(app.getDir("lml_unitedpay_", Context.MODE_PRIVATE), "UnitedPaySDK.enc");
			assertArrayEquals(sdk, Files.readAllBytes(saved.toPath()));
			// The stored version is a single int, written so that DataInputStream.readInt reads
			// back the 3 the server sent.
			try (DataInputStream in = new DataInputStream(new FileInputStream(app.getFileStreamPath("UNITEDPAYVER_")))) {
				assertEquals(3, in.readInt());
			}
			// Only one more request is expected, the version query, for 3 in all.
			assertTrue("up to date: nothing more to fetch", UnitedPayLoader.checkUpdate());
			assertEquals(3, requests.get());
		} finally {
			// Runs even when an assertion fails, so the server always releases its port.
			server.stop(0);
		}

		// the service tag, asked at start, picks the gift skins
		GameHost host = GameHost.atMap();
		assertEquals("2", host.game().getLiBaoSkin());
		// With enable set to true the gift skin becomes "1"; otherwise it stays "2".
		GameHost.set("enable", true);
		assertEquals("1", host.game().getLiBaoSkin());
		host.game().isEnable();
		// Gives the request that isEnable starts time to finish before the skin is read again.
		Thread.sleep(200);
		assertEquals("the tag cannot be reached here", "2", host.game().getLiBaoSkin());
	}
}
