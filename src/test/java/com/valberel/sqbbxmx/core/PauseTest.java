/*
 * Starts a game, opens the pause popup, toggles sound and double-tap control, then resumes and
 * clears a pair with two taps. Leaving for the map through the popup must write the run's save
 * file R_ to the activity's file area.
 */
package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	@Test
	public void pauseMenuTogglesSoundAndTapModeAndGoesBackToTheMapSaved() {
		GameHost host = GameHost.atMap();
		host.startGame(470, 560);
		GdxFrame g = host.game();
		host.tap(40, 35);
		host.waitMillis(400);
		assertTrue((Boolean) GameHost.field("showPopMenu"));
		// The popup stops the level clock until it is closed.
		assertTrue(GdxFrame.u_mode_time.paused());

		host.tap(360, 640);
		assertFalse((Boolean) GameHost.field("soundEnabled"));
		// The popup's skin name changes with each toggle, so it is checked after each one.
		assertEquals("4_sy_2_qh_2", g.AniFace_Stop.skeleton.getSkin().getName());
		host.tap(360, 780);
		assertTrue((Boolean) GameHost.field("isDoubleContrl"));
		assertEquals("2_sy_2_qh_1", g.AniFace_Stop.skeleton.getSkin().getName());

		host.tap(600, 330);
		host.waitFor(() -> !(Boolean) GameHost.field("showPopMenu"), 2000);
		assertFalse(GdxFrame.u_mode_time.paused());

		// double tap: the first tap marks the group, the second clears it
		int[] cell = GameHost.pairCell();
		host.tapBlock(cell[0], cell[1]);
		assertTrue(GameHost.board()[cell[0]][cell[1]].isSelected());
		host.tapBlock(cell[0], cell[1]);
		// The score rises only over later frames, so it is polled for up to 4 s.
		assertTrue(host.waitFor(() -> (Integer) GameHost.field("tmpScore") > 0, 4000));

		host.tap(40, 35);
		host.waitMillis(400);
		host.tap(360, 500);
		host.waitFor(() -> (Integer) GameHost.field("state") == 4, 3000);
		assertTrue("the run is kept for Continue", g.activity.getFileStreamPath("R_").exists());
	}
}
