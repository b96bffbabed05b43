package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemsTest {
	@Test
	public void hammerAndShuffleUseAnItemOrStarsElseAnOfferOpens() {
		GameHost host = GameHost.atMap();
		host.startGame(470, 560);
		GdxFrame g = host.game();

		// hammer with 10 stars: arm it; a tap elsewhere moves the target, a tap on the target smashes it
		GdxFrame.itemNum[2] = 0;
		GdxFrame.star = 10;
		host.tap(555, 140);
		assertEquals(1, GameHost.field("itemIndex"));
		host.tap(555, 140);
		assertEquals("tapping the hammer again disarms it", 0, GameHost.field("itemIndex"));
		host.tap(555, 140);
		int row = (Integer) GameHost.field("itemRow") == 9 ? 8 : 9, col = 0;
		host.tapBlock(row, col);
		assertEquals(row, GameHost.field("itemRow"));
		assertEquals(10, GdxFrame.star);
		host.tapBlock(row, col);
		assertEquals(0, GdxFrame.star);
		host.waitFor(host::playable, 3000);
		int count = 0;
		for (Block[] r : GameHost.board())
			for (Block b : r)
				if (b != null) count++;
		assertEquals(99, count);

		// shuffle with an item: the item is used, the blocks stay
		GameHost.give(8, 1);
		host.frame();
		assertEquals(1, GdxFrame.itemNum[3]);
		host.tap(655, 140);
		assertEquals(0, GdxFrame.itemNum[3]);
		host.waitFor(host::playable, 3000);

		// neither item nor stars: the value pack opens
		host.tap(655, 140);
		assertTrue((Boolean) GameHost.field("showChaoZhi"));
		GdxFrame.libaoPermit[4] = false;
		host.tap(620, 330);
		host.waitFor(() -> !(Boolean) GameHost.field("showChaoZhi"), 2000);
		assertTrue("an offer's close shows the tip", host.game().teachInterface.isShow());
		host.tap(360, 640);
		host.tap(555, 140);
		assertTrue("without the value pack the push offer opens", (Boolean) GameHost.field("showTuiSong"));
	}
}
