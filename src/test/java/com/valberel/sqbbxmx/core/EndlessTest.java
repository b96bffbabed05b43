/*
 * Starts endless mode (state 8) from the map and checks its running clock and the paid bomb and
 * lucky items. It also checks the raised score and full refill after a clear, the fail panel when
 * time runs out, and the level and score a new run starts from.
 */
package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndlessTest {
	@Test
	public void endlessRunsOnTheClockWithBombAndLuckyAndFailsWhenTimeRunsOut() {
		GameHost host = GameHost.atMap();
		host.startGame(360, 850);
		GdxFrame g = host.game();
		assertEquals(8, GameHost.field("state"));
		assertFalse("the clock runs", GdxFrame.u_mode_time.paused());

		// The bomb is paid from these 50 stars, which leaves 0.
		GdxFrame.star = 50;
		host.tap(555, 140);
		assertTrue((Boolean) GameHost.field("ITEM_BOMB"));
		assertEquals(0, GdxFrame.star);
		GameHost.give(11, 1);
		host.tap(655, 140);
		assertTrue((Boolean) GameHost.field("ITEM_LUCKY"));
		assertEquals(0, GdxFrame.itemNum[6]);

		// a cleared group scores 40% more, and the board is refilled
		int[] cell = GameHost.pairCell(0);
		int n = GameHost.groupSize(cell[0], cell[1]);
		host.tapBlock(cell[0], cell[1]);
		// (int) cuts off the fraction; for n = 5, 5*5*5 = 125, and 125 * 1.4 gives 175.
		assertTrue(host.waitFor(() -> (Integer) GameHost.field("tmpScore") == (int) (n * n * 5 * 1.4), 4000));
		assertTrue(host.waitFor(host::playable, 3000));
		for (Block[] row : GameHost.board())
			for (Block b : row)
				assertTrue(b != null);
		assertEquals("the best score follows", GameHost.field("tmpScore"), GameHost.field("maxMode2Score"));

		// time out below the target: the fail panel
		GdxFrame.u_mode_time.setMillis(31000);
		assertTrue(host.waitFor(() -> (Boolean) GameHost.field("showFail"), 2000));
		assertTrue(GdxFrame.u_mode_time.paused());

		// a new run resumes at the last multiple of 4 reached
		GameHost.set("maxMode2Level", 10);
		g.loadLastMode2Data();
		// A best level of 10 gives a start at 8, and the starting score is the target of the level
		// before it.
		assertEquals(8, GameHost.field("level"));
		assertEquals(g.getCondition(7, 8), GameHost.field("score"));
	}
}
