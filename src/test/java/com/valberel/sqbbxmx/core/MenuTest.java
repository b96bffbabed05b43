/*
 * From the main menu, toggles sound twice at (660, 1100) and checks that the flag and the first
 * music track follow, then taps Start and expects the map's state 4.
 */
package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void theSoundButtonTurnsTheMusicOffAndOnAndStartOpensTheMap() {
		GameHost host = GameHost.atMenu();
		Music music = ((Music[]) GameHost.field("music"))[0];
		assertTrue(music.isPlaying());
		host.tap(660, 1100);
		assertFalse((Boolean) GameHost.field("soundEnabled"));
		assertFalse(music.isPlaying());
		host.tap(660, 1100);
		assertTrue((Boolean) GameHost.field("soundEnabled"));
		assertTrue(music.isPlaying());
		// No waiting: the state has changed within the tap's two frames.
		host.tap(360, 580);
		assertEquals(4, GameHost.field("state"));
	}
}
