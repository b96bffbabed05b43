package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FailTest {
	/** Leaves ten lone blocks (no leftover award) on the board, so the level ends below its target. */
	static void endLevel(GameHost host) {
		Block[][] map = GameHost.board();
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 10; c++)
				map[r][c] = r == 9 ? new Block(c % 2, c, 9, 467) : null;
		host.game().repairMap();
		host.waitFor(() -> (Boolean) GameHost.field("showFail"), 9000);
	}

	@Test
	public void aLevelBelowItsTargetFailsReviveRestartsAndGivingUpEndsTheRun() {
		GameHost host = GameHost.atMap();
		host.startGame(470, 560);
		GdxFrame g = host.game();
		endLevel(host);
		assertTrue((Boolean) GameHost.field("showFail"));
		assertEquals("1", g.AniFace_Fail.skeleton.getSkin().getName());

		// revive with 10 stars: the level starts again
		GdxFrame.star = 10;
		host.tap(360, 760);
		assertEquals(0, GdxFrame.star);
		assertTrue(host.waitFor(host::playable, 8000));
		assertFalse((Boolean) GameHost.field("showFail"));

		// give up: the pet loses intimacy, an offer opens, then the game-over panel
		GdxFrame.petExp[GdxFrame.selectPetType] = 150;
		endLevel(host);
		host.tap(360, 880);
		assertEquals(120, GdxFrame.petExp[GdxFrame.selectPetType]);
		assertTrue("the food pack is offered first", (Boolean) GameHost.field("showShiWu"));
		assertTrue((Boolean) GameHost.field("showShiBai"));
		host.tap(620, 330);
		host.waitFor(() -> !(Boolean) GameHost.field("showShiWu"), 2000);
		assertTrue(host.waitFor(() -> (Boolean) GameHost.field("showShiBai_info"), 2000));
		assertTrue(g.AniFace_ShiBai.skeleton.getSkin().getName().startsWith("2_"));

		// retry starts the stage mode again
		host.tap(470, 900);
		assertTrue(host.waitFor(host::playable, 8000));
		assertEquals(6, GameHost.field("state"));

		// give up again and leave: the pet plays its lose animation, then the map
		endLevel(host);
		host.tap(360, 880);
		host.tap(620, 330);
		assertTrue(host.waitFor(() -> !(Boolean) GameHost.field("showShiWu"), 2000));
		host.tap(250, 900);
		assertTrue(host.waitFor(() -> (Integer) GameHost.field("state") == 4, 6000));
		assertFalse("the run is over", (Boolean) GameHost.field("isLoaded"));
	}
}
