package com.valberel.sqbbxmx.core;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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

	/** Gives the device a SIM of this operator (e.g. 46000); call before booting. */
	public static void sim(String operator) {
		shadowOf((android.telephony.TelephonyManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setSimOperator(operator);
	}

	/** Boots and waits for the main menu. */
	public static GameHost atMenu() {
		GameHost host = new GameHost();
		host.waitFor(() -> (Integer) field("state") == 2, 10000);
		return host;
	}

	/**
	 * Boots to the big map with the tutorial behind (as for a returning player: pet 0 owned and
	 * deployed), sign-in closed.
	 */
	public static GameHost atMap() {
		return atMenu().toMap();
	}

	/** From the main menu to the big map, as atMap does. */
	public GameHost toMap() {
		GdxFrame.teachEnd0 = true;
		GdxFrame.petHave[0] = GdxFrame.petFight[0] = true;
		GdxFrame.selectPetType = 0;
		tap(360, 580);
		waitMillis(400);
		tap(620, 330);
		waitFor(() -> !(Boolean) field("showQianDao"), 2000);
		return this;
	}

	/**
	 * From the map: school, then the mode panel's button at (x, y); waits until the board can be
	 * played and the tutorial's tips are gone.
	 */
	public void startGame(int x, int y) {
		tap(360, 520);
		waitMillis(400);
		tap(x, y);
		waitFor(() -> playable() && !game().teachInterface.isShow(), 15000);
	}

	public boolean playable() {
		int state = (Integer) field("state");
		return (state == 6 || state == 8) && !(Boolean) field("mapLoading") && !(Boolean) field("blocked")
				&& !game().isMoving();
	}

	/** The board, map[row][col]. */
	public static Block[][] board() {
		return (Block[][]) field("map");
	}

	/** A cell {row, col} of a group of two or more same-coloured blocks, or null. */
	public static int[] pairCell() {
		return pairCell(-1);
	}

	/** As pairCell, but not of the colour given (the deployed pet's, whose bonus adds to the score). */
	public static int[] pairCell(int notColour) {
		Block[][] map = board();
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 10; c++)
				if (map[r][c] != null && map[r][c].getId() != notColour && ((r < 9 && map[r + 1][c] != null && map[r + 1][c].getId() == map[r][c].getId())
						|| (c < 9 && map[r][c + 1] != null && map[r][c + 1].getId() == map[r][c].getId())))
					return new int[] { r, c };
		return null;
	}

	/** Size of the same-coloured group at (row, col). */
	public static int groupSize(int row, int col) {
		Block[][] map = board();
		boolean[][] seen = new boolean[10][10];
		java.util.ArrayDeque<int[]> todo = new java.util.ArrayDeque<int[]>();
		int id = map[row][col].getId(), n = 0;
		todo.add(new int[] { row, col });
		while (!todo.isEmpty()) {
			int[] p = todo.poll();
			if (p[0] < 0 || p[1] < 0 || p[0] > 9 || p[1] > 9 || seen[p[0]][p[1]] || map[p[0]][p[1]] == null
					|| map[p[0]][p[1]].getId() != id) continue;
			seen[p[0]][p[1]] = true;
			n++;
			todo.add(new int[] { p[0] + 1, p[1] });
			todo.add(new int[] { p[0] - 1, p[1] });
			todo.add(new int[] { p[0], p[1] + 1 });
			todo.add(new int[] { p[0], p[1] - 1 });
		}
		return n;
	}

	/** Puts num items of the given type into the bag (the counts the game reads come from it). */
	public static void give(int type, int num) {
		Item item = new Item(type);
		item.num = num;
		GdxFrame.addObjToList(item);
	}

	/** Puts num foods of the given type and state into the bag. */
	public static void giveFood(int type, int state, int num) {
		Item item = new Item(type, state);
		item.num = num;
		GdxFrame.addObjToList(item);
	}

	/** Taps through a film until it closes. */
	public void playFilm() {
		for (int i = 0; i < 10 && GdxFrame.showFilm; i++) {
			waitMillis(450);
			tap(360, 640);
		}
	}

	/** Taps a panel's button at (x, y) and waits until the flag named closes. */
	public void close(int x, int y, String flag) {
		tap(x, y);
		waitFor(() -> !(Boolean) field(flag), 3000);
	}

	/** Taps the block at (row, col). */
	public void tapBlock(int row, int col) {
		Block b = board()[row][col];
		tap(b.getX() + 36, b.getY() + 36);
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

	/**
	 * libGDX lets the activity's pause return as soon as the GL thread has taken it up, before the
	 * game's own pause has run there; an event queued behind it runs once that is done.
	 */
	public void pause() {
		controller.pause();
		CountDownLatch paused = new CountDownLatch(1);
		((GLSurfaceView) graphics.getView()).queueEvent(paused::countDown);
		try {
			paused.await(5, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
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

	/** Sets a GdxFrame field by name, private ones included. */
	public static void set(String name, Object value) {
		try {
			Field f = GdxFrame.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(Modifier.isStatic(f.getModifiers()) ? null : GdxFrame.me, value);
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
