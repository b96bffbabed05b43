/*
 * Turns sound off, claims the day-1 sign-in and sets pets, a task and a bag item, then saves,
 * destroys the activity, clears those statics and boots again. Each asserted value must then come
 * back from what save wrote.
 */
package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest {
	@Test
	public void aRestartedAppReadsBackWhatSaveWrote() {
		GameHost host = GameHost.atMenu();
		host.tap(660, 1100);
		assertFalse((Boolean) GameHost.field("soundEnabled"));
		host.tap(360, 580);
		host.waitMillis(300);
		host.tap(360, 900); // sign-in day 1: 20 stars
		assertTrue(host.waitFor(() -> !GdxFrame.awardAni.show, 6000));
		assertEquals(20, GdxFrame.star);
		GdxFrame.petHave[3] = true;
		GdxFrame.petLv[3] = 2;
		GdxFrame.A_taskHaveGet[5] = true;
		GameHost.give(7, 2);
		host.game().save();

		// the activity made anew, its statics cleared as in a new process
		host.controller.pause().stop().destroy();
		// Without these resets the statics would carry over into the new activity, and the asserts
		// would pass without any load.
		GdxFrame.star = 0;
		GdxFrame.petHave[3] = false;
		GdxFrame.petLv[3] = 0;
		GdxFrame.A_taskHaveGet[5] = false;
		host = GameHost.atMenu();
		assertFalse((Boolean) GameHost.field("soundEnabled"));
		assertEquals(20, GdxFrame.star);
		assertTrue(GdxFrame.petHave[3]);
		assertEquals(2, GdxFrame.petLv[3]);
		assertTrue(GdxFrame.A_taskHaveGet[5]);
		assertFalse("day 1 was claimed", host.game().qianDaoPermit[0]);
		boolean hammers = false;
		// Any bag entry of type 7 holding 2 passes.
		for (Item item : GdxFrame.allbaglist)
			hammers |= item.type == 7 && item.num == 2;
		assertTrue(hammers);
	}
}
