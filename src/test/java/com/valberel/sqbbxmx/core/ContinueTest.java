/*
 * Plays one move in stage mode, leaves through the pause menu to the map, and starts the stage
 * again with continue. It checks that the board, the score and the skill charge come back as they
 * were. ids copies the board as block ids by row and column, with -1 for an empty cell.
 */
package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContinueTest {
	static int[][] ids() {
		int[][] ids = new int[10][10];
		Block[][] map = GameHost.board();
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 10; c++)
				ids[r][c] = map[r][c] == null ? -1 : map[r][c].getId();
		return ids;
	}

	@Test
	public void aStageRunLeftThroughThePauseMenuComesBackWithBoardScoreAndCharge() {
		GameHost host = GameHost.atMap();
		host.startGame(470, 560);
		GdxFrame g = host.game();
		int[] cell = GameHost.pairCell(0);
		// A cleared group of n blocks scores n*n*5; for n = 3 that is 45.
		int n = GameHost.groupSize(cell[0], cell[1]);
		host.tapBlock(cell[0], cell[1]);
		host.waitFor(() -> (Integer) GameHost.field("tmpScore") == n * n * 5, 4000);
		host.waitFor(() -> host.playable() && ((java.util.List<?>) GameHost.field("skillList")).isEmpty(), 3000);
		// Set after the clear so the saved charge is a known 30. It is zeroed on the map, so only
		// restoring the saved run can bring 30 back.
		g.skillExp = 30;
		int score = (Integer) GameHost.field("tmpScore");
		int[][] board = ids();

		host.tap(40, 35);
		host.waitMillis(400);
		host.tap(360, 500);
		host.waitFor(() -> (Integer) GameHost.field("state") == 4, 3000);
		host.waitMillis(300);
		host.tap(620, 330); // the starter pack that the map offers
		host.waitMillis(400);
		g.skillExp = 0;

		host.tap(360, 520);
		host.waitMillis(400);
		assertEquals("1", g.AniFace_Mode.skeleton.getSkin().getName());
		host.tap(250, 560);
		// Continue reloads the run, so the board may take a while to become playable again.
		assertTrue(host.waitFor(host::playable, 8000));
		assertEquals(6, GameHost.field("state"));
		assertEquals(score, GameHost.field("tmpScore"));
		assertEquals(30, g.skillExp);
		assertTrue(java.util.Arrays.deepEquals(board, ids()));
	}
}
