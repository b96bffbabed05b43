/*
 * Opens each film of pets 0 to 4, indexes 0 to 5, through openFilm and checks the script it
 * parsed, then taps the last one opened (pet 4, index 5) through to its end. The film's state is
 * split between the static GdxFrame.showFilm and the instance's currentFilm.
 */
package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilmTest {
	@Test
	public void everyFilmReadsItsScriptAndTapsPlayItToTheEnd() throws Exception {
		GameHost host = GameHost.atMap();
		GdxFrame g = host.game();
		for (int pet = 0; pet < 5; pet++)
			for (int index = 0; index < 6; index++) {
				g.openFilm(pet, index);
				assertTrue(g.currentFilm.orders.get(0).startsWith("0%"));
				assertEquals(3, g.currentFilm.orders.size());
				host.frame();
			}
		assertTrue(GdxFrame.showFilm);
		int taps = 0;
		// Capped at 10 taps, so a film that never closes fails on the count instead of hanging.
		while (GdxFrame.showFilm && taps < 10) {
			host.waitMillis(450);
			host.tap(360, 640);
			taps++;
		}
		Field second = Film.class.getDeclaredField("currentDialog2");
		second.setAccessible(true);
		assertNotNull("the second speaker's line shows", second.get(g.currentFilm));
		assertFalse(GdxFrame.showFilm);
		assertEquals("two dialog lines, then the tap that closes it", 3, taps);
	}
}
