/*
 * Drives the back key through the game's screens. On the menu and the map it opens the exit
 * confirm box, and it closes the task and play-mode panels. In a level it opens and closes the
 * pause menu, and after a lost level it leads to the map. Finally the exit is confirmed with
 * NoExit installed, so the exit call throws instead of ending the JVM.
 */
package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {
	/** Keeps the test JVM alive where the game ends its process. */
	static class NoExit extends SecurityManager {
		/**
		 * MIN_VALUE means no exit was attempted; checkExit overwrites it with the real status.
		 */
		int status = Integer.MIN_VALUE;

		/**
		 * Allows every other permission, so only the exit is stopped.
		 */
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			this.status = status;
			// Throwing keeps System.exit from ending the process; the test catches this exception
			// around the tap.
			throw new SecurityException("exit " + status);
		}
	}

	@Test
	@SuppressWarnings("removal")
	public void backClosesTheTopPanelTogglesPauseAndAsksToExitOnTheMenuAndMap() {
		GameHost host = GameHost.atMenu();
		host.back();
		assertTrue("the menu asks to exit", (Boolean) GameHost.field("showConfirmBox"));
		host.close(470, 760, "showConfirmBox");
		assertEquals(2, GameHost.field("state"));
		host.toMap();
		GdxFrame g = host.game();

		host.tap(200, 230);
		assertTrue(GdxFrame.showTaskInterface);
		host.back();
		assertFalse(GdxFrame.showTaskInterface);
		host.tap(360, 520);
		host.back();
		assertTrue(host.waitFor(() -> !GdxFrame.showPlayMode, 2000));

		host.startGame(470, 560);
		host.back();
		assertTrue((Boolean) GameHost.field("showPopMenu"));
		host.back();
		assertTrue(host.waitFor(() -> !(Boolean) GameHost.field("showPopMenu"), 2000));
		FailTest.endLevel(host);
		host.tap(360, 880); // give up
		host.close(620, 330, "showShiWu");
		assertTrue(host.waitFor(() -> (Boolean) GameHost.field("showShiBai_info"), 2000));
		host.back();
		assertEquals("game over: back is the map", 4, GameHost.field("state"));
		host.close(620, 330, "showXinShou");

		host.back();
		assertTrue((Boolean) GameHost.field("showConfirmBox"));
		// The confirm box opened from the map shows skin "2".
		assertEquals("2", g.AniFace_ConfirmBox.skeleton.getSkin().getName());
		host.tap(470, 760);
		assertTrue(host.waitFor(() -> !(Boolean) GameHost.field("showConfirmBox"), 2000));

		host.back();
		host.waitMillis(300);
		// A distinctive star count that is cleared after the exit and then reloaded proves the
		// exit path saved the game first.
		GdxFrame.star = 77;
		NoExit guard = new NoExit();
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(guard);
		try {
			host.tap(250, 760);
		} catch (SecurityException expected) {
		} finally {
			// The earlier security manager is restored even if the tap throws, so the tests after
			// this one run without NoExit.
			System.setSecurityManager(before);
		}
		assertEquals(-1, guard.status);
		assertTrue(host.activity.isFinishing());
		GdxFrame.star = 0;
		host.game().load();
		assertEquals("saved before exit", 77, GdxFrame.star);
	}
}
