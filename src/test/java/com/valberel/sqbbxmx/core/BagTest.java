/*
 * Fills the bag with one of each of five food types in three states and two of each of seven more
 * item types. It then opens the bag, selects cells on both pages, pages back and forth, opens the
 * shop from the refill button and closes each panel.
 */
package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BagTest {
	@Test
	public void theBagPagesSelectsAndRefillsFromTheShop() {
		GameHost host = GameHost.atMap();
		GdxFrame g = host.game();
		for (int type = 0; type < 5; type++)
			for (int state = 0; state < 3; state++)
				GameHost.giveFood(type, state, 1);
		for (int type = 5; type < 12; type++)
			GameHost.give(type, 2);
		host.tap(200, 780);
		assertTrue(GdxFrame.showBag);
		host.close(620, 330, "showShiWu");
		assertSame(GdxFrame.allbaglist.get(0), g.selectedObj);

		// Cells lie 125 pixels apart from (172, 385). This tap hits column 2, row 1, which is
		// index 6, so a row holds four items.
		host.tap(172 + 2 * 125, 385 + 125);
		assertSame(GdxFrame.allbaglist.get(6), g.selectedObj);
		assertTrue(g.selectedObj.isSelect);
		assertFalse(GdxFrame.allbaglist.get(0).isSelect);

		host.tap(640, 573); // the second page
		// Paging slides the bag by one 720-pixel screen width.
		assertTrue(host.waitFor(() -> GdxFrame.bag_shop_aniX == -720, 2000));
		host.tap(172 + 125, 385);
		// The second page starts at index 16, so column 1, row 0 there is index 17.
		assertSame(GdxFrame.allbaglist.get(17), g.selectedObj);
		host.tap(80, 573);
		assertTrue(host.waitFor(() -> GdxFrame.bag_shop_aniX == 0, 2000));

		host.tap(535, 950); // refill: the shop
		assertTrue(g.showShop);
		host.close(620, 330, "showShiWu");
		host.waitMillis(300);
		host.close(650, 170, "showShop");
		host.close(670, 220, "showBag");
	}
}
