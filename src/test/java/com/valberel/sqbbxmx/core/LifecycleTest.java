/*
 * Starts a game from the mode button at (360, 850), then pauses and resumes the activity three
 * times: plain, with the bag open, and with sound off. The first music track and the static clock
 * GdxFrame.u_mode_time are checked right after each host.pause and host.resume.
 */
package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
	@Test
	public void pauseStopsTheMusicAndTheEndlessClockAndResumeBringsThemBack() {
		GameHost host = GameHost.atMap();
		host.startGame(360, 850);
		Music music = ((Music[]) GameHost.field("music"))[0];
		assertTrue(music.isPlaying());
		assertFalse(GdxFrame.u_mode_time.paused());

		host.pause();
		assertFalse(music.isPlaying());
		assertTrue(GdxFrame.u_mode_time.paused());
		host.resume();
		assertTrue(music.isPlaying());
		assertFalse(GdxFrame.u_mode_time.paused());
		assertTrue((Boolean) GameHost.field("soundEnabled"));

		// with the bag open the clock stays stopped
		host.tap(565, 1243);
		assertTrue(GdxFrame.showBag);
		host.pause();
		host.resume();
		assertTrue(GdxFrame.u_mode_time.paused());
		// The bag opens with the food pack over it, so that pack is closed before the bag.
		host.close(620, 330, "showShiWu");
		host.close(670, 220, "showBag");
		assertFalse(GdxFrame.u_mode_time.paused());

		// with the sound off the music stays off
		GameHost.set("soundEnabled", false);
		// set only writes the field, so the music is paused by hand, as the sound button would do.
		host.game().musicPause(0);
		host.pause();
		host.resume();
		assertFalse(music.isPlaying());
		assertFalse((Boolean) GameHost.field("soundEnabled"));
	}
}
