/*
 * Taps each map building in turn, checks that its panel opens, and closes it. It then starts a
 * game, marks a daily task finished and leaves for the map to see the claim dot. The bag and the
 * shop open with the food pack over them, and that pack is closed first.
 */
package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
	@Test
	public void theBuildingsOpenTheirPanelsAndTheDotShowsAClaimableTask() {
		GameHost host = GameHost.atMap();
		GdxFrame g = host.game();
		GdxFrame.petHave[3] = true; // no pet pack on the way to the pets

		host.tap(360, 520);
		assertTrue(GdxFrame.showPlayMode);
		assertEquals("no saved run", "2", g.AniFace_Mode.skeleton.getSkin().getName());
		host.close(640, 300, "showPlayMode");

		host.tap(200, 780);
		assertTrue(GdxFrame.showBag);
		assertTrue("the food pack is offered over it", (Boolean) GameHost.field("showShiWu"));
		host.close(620, 330, "showShiWu");
		host.close(670, 220, "showBag");

		host.tap(520, 780);
		assertTrue(g.showShop);
		host.close(620, 330, "showShiWu");
		host.waitMillis(300);
		host.close(650, 170, "showShop");

		host.tap(200, 230);
		assertTrue(GdxFrame.showTaskInterface);
		host.waitMillis(300);
		host.close(670, 45, "showTaskInterface");

		host.tap(520, 230);
		assertTrue(GdxFrame.showPetInterface);
		host.close(670, 45, "showPetInterface");

		// a daily task finished in a game shows the dot when the map comes back
		assertFalse((Boolean) GameHost.field("haveTaskCanLq"));
		host.startGame(470, 560);
		// Marks as finished whichever task sits in slot 2 of the day's list.
		GdxFrame.D_taskFinished[GdxFrame.D_taskInfoId[2]] = true;
		// The pause button, then the popup's map button; state 4 is the map, as after Start in the
		// menu.
		host.tap(40, 35);
		host.waitMillis(400);
		host.tap(360, 500);
		assertEquals(4, GameHost.field("state"));
		assertTrue((Boolean) GameHost.field("haveTaskCanLq"));
	}
}
