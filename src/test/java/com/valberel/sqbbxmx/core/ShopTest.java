/*
 * Opens the shop from the map with no SIM operator set by the test, buys on each page with the
 * stars set just before each tap, then starts a recharge. count reads the bag, and page switches
 * tab and checks shopInterface's state. Each buy gets a frame before its bag check.
 */
package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	/**
	 * Returns the num of the first bag entry matching type and state, or 0; items that are not
	 * food are looked up with state -1.
	 */
	static int count(int type, int state) {
		for (Item item : GdxFrame.allbaglist)
			if (item.type == type && item.state == state) return item.num;
		return 0;
	}

	static void page(GameHost host, int x, int y, int st) {
		host.tap(x, y);
		host.waitMillis(300);
		assertEquals(st, host.game().shopInterface.getState());
	}

	@Test
	public void itemsAndGiftsAreBoughtWithStarsIntoTheBagAndRechargeStartsPayments() {
		GameHost host = GameHost.atMap();
		GdxFrame g = host.game();
		host.tap(520, 780);
		assertTrue(g.showShop);
		assertEquals("no carrier: skin 1", "1", g.shopInterface.skeleton.getSkin().getName());
		host.close(620, 330, "showShiWu");
		host.waitMillis(300);

		page(host, 360, 250, ShopInterface.ST_DAOJU1);
		GdxFrame.star = 100;
		host.tap(360, 420); // 么么哒 for 100
		host.frame();
		assertEquals(0, GdxFrame.star);
		assertEquals(1, count(5, -1));
		assertTrue(GdxFrame.D_taskFinished[20]);
		// Stars are now 0, so the next item opens the push offer instead.
		host.tap(360, 560); // too few stars: the push offer
		assertTrue((Boolean) GameHost.field("showTuiSong"));
		host.close(620, 330, "showTuiSong");

		page(host, 640, 1120, ShopInterface.ST_DAOJU2);
		GdxFrame.star = 30;
		host.tap(360, 560); // clover for 30
		host.frame();
		assertEquals(1, count(11, -1));
		host.tap(360, 700); // no third item on this page
		assertFalse((Boolean) GameHost.field("showTuiSong"));
		page(host, 80, 1120, ShopInterface.ST_DAOJU1);

		page(host, 570, 250, ShopInterface.ST_LIWU);
		GdxFrame.star = 10;
		host.tap(360, 420); // food 1 at state 2 for 10
		host.frame();
		assertEquals(1, count(1, 2));
		// The purchase must also reach the save file R_.
		assertTrue(g.activity.getFileStreamPath("R_").exists());

		page(host, 150, 250, ShopInterface.ST_CHONGZHI);
		host.tap(360, 980); // recharge 5
		assertTrue(g.isPaying);
		// Only the start of the payment and its fee id are checked; no stars are asserted.
		assertEquals(5, GameHost.field("feeId"));

		host.tap(650, 170);
		assertTrue(host.waitFor(() -> !g.showShop, 2000));
	}
}
