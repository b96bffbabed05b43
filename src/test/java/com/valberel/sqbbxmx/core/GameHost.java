package com.valberel.sqbbxmx.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.valberel.sqbbxmx.main.AndroidLauncher;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part under Robolectric: builds AndroidLauncher (the Application is already up), drives
 * the GL lifecycle on this thread at real time, and hands in taps, the back key and the activity's
 * pause and resume. Screen pixels equal the game's layout units (720x1280).
 */
public class GameHost {
	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher activity;
	public final AndroidGraphics graphics;
	private final GL10 gl;

	public GameHost() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (p, m, a) -> {
			if (m.getName().equals("glGetString")) return "OpenGL ES 2.0";
			Class<?> r = m.getReturnType();
			if (r == boolean.class) return false;
			if (r == int.class) return 0;
			return r == float.class ? (Object) 0f : null;
		});
		graphics.onSurfaceCreated(gl, new EGLConfig() {
		});
		graphics.onSurfaceChanged(gl, 720, 1280);
	}

	public GdxFrame game() {
		return GdxFrame.me;
	}

	/** One frame, after the main looper ran what was posted to it. */
	public void frame() {
		shadowOf(Looper.getMainLooper()).idle();
		graphics.onDrawFrame(gl);
		try {
			Thread.sleep(16);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Frames for millis of real time. */
	public void waitMillis(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			frame();
		} while (System.currentTimeMillis() < end);
	}

	/** Frames until the condition holds; false when maxMillis passed first. */
	public boolean waitFor(java.util.function.BooleanSupplier condition, long maxMillis) {
		long end = System.currentTimeMillis() + maxMillis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) return false;
			frame();
		}
		return true;
	}

	public void tap(int x, int y) {
		long now = SystemClock.uptimeMillis();
		graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		frame();
		graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		frame();
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	public void pause() {
		controller.pause();
	}

	public void resume() {
		controller.resume();
		frame();
	}

	/** A GdxFrame field by name, private ones included. */
	public static Object field(String name) {
		try {
			Field f = GdxFrame.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(Modifier.isStatic(f.getModifiers()) ? null : GdxFrame.me);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(name, e);
		}
	}

	/** What the game shows: its state, the open panels, stars, level and score. */
	public String status() {
		List<String> open = new ArrayList<String>();
		for (Field f : GdxFrame.class.getDeclaredFields()) {
			if (f.getType() == boolean.class && f.getName().startsWith("show") && (Boolean) field(f.getName())) {
				open.add(f.getName().substring(4));
			}
		}
		if (game().teachInterface != null && game().teachInterface.isShow()) open.add("Teach(step " + game().teachInterface.st + ")");
		if (GdxFrame.awardAni != null && GdxFrame.awardAni.show) open.add("Award");
		return "state=" + field("state") + " panels=" + open + " stars=" + GdxFrame.star + " level=" + field("level")
				+ " score=" + field("tmpScore");
	}
}
