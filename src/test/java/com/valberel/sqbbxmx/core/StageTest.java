/*
 * Starts stage 0 through GameHost and checks a tapped group's clear and score, the red pet's
 * colour bonus, how repairMap drops blocks and closes empty columns, the game-over test for no
 * pair left, and two level targets. Each part waits for the game to be playable before the next
 * one edits the board.
 */
package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StageTest {
	@Test
	public void aTappedGroupClearsScoresFallsAndTheLevelRulesHold() {
		GameHost host = GameHost.atMap();
		host.startGame(470, 560);
		GdxFrame g = host.game();
		assertEquals(6, GameHost.field("state"));
		assertEquals(0, GameHost.field("level"));
		assertEquals(1000, g.getCondition());

		int[] cell = GameHost.pairCell(0);
		assertNotNull(cell);
		int n = GameHost.groupSize(cell[0], cell[1]);
		host.tapBlock(cell[0], cell[1]);
		// A group of n scores n*n*5, so a pair gives 20. The 100 - n count below takes the board
		// to start full at ten by ten.
		assertTrue(host.waitFor(() -> (Integer) GameHost.field("tmpScore") == n * n * 5, 4000));
		int left = 0;
		for (Block[] row : GameHost.board())
			for (Block b : row)
				if (b != null) left++;
		assertEquals(100 - n, left);

		// a red pair: the deployed red pet adds its bonus for its colour
		host.waitFor(host::playable, 3000);
		Block[][] board = GameHost.board();
		// The three neighbours get ids that differ from 0 and from each other, so the tapped group
		// is exactly the two blocks in row 9, columns 0 and 1.
		board[9][0].setId(0);
		board[9][1].setId(0);
		board[8][0].setId(1);
		board[8][1].setId(2);
		board[9][2].setId(3);
		int before = (Integer) GameHost.field("tmpScore");
		host.tapBlock(9, 0);
		// This is integer division: a value of 30 would give 6, and the wait would then be for
		// before + 26.
		int bonus = PetPartner.PASSIVEPROBABILITY[0] * 20 / 100;
		assertTrue(host.waitFor(() -> (Integer) GameHost.field("tmpScore") == before + 20 + bonus, 4000));

		// gravity and column shift: a block over a hole falls, an emptied column closes up
		Block[][] map = GameHost.board();
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 10; c++)
				map[r][c] = null;
		map[7][0] = new Block(1, 0, 7, 467);
		map[9][2] = new Block(2, 2, 9, 467);
		map[8][2] = new Block(2, 2, 8, 467);
		g.repairMap();
		assertNull(map[7][0]);
		assertEquals(1, map[9][0].getId());
		assertEquals(2, map[9][1].getId());
		assertEquals(2, map[8][1].getId());
		assertEquals(1, map[8][1].getCol());
		assertFalse("a pair is left", g.isGameOver());
		map[8][1].setId(3);
		assertTrue("no pair left", g.isGameOver());

		// level targets
		assertEquals(2500, g.getCondition(1, 6));
		assertEquals(12500, g.getCondition(6, 6));
	}
}
