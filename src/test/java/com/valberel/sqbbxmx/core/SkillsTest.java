package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkillsTest {
	static int blocks() {
		int n = 0;
		for (Block[] row : GameHost.board())
			for (Block b : row)
				if (b != null) n++;
		return n;
	}

	static void cast(GameHost host, int pet) {
		GdxFrame.selectPetType = pet;
		GdxFrame.petHave[pet] = GdxFrame.petFight[pet] = true;
		host.tap(672, 405);
		assertTrue((Boolean) GameHost.field("isCastSkill"));
	}

	@Test
	public void eachPetSkillCastsWithAFullBarAPotionOrStars() {
		GameHost host = GameHost.atMap();
		host.startGame(470, 560);
		GdxFrame g = host.game();

		// clearing sends skill points to the bar, 10 each; at 100 the ring and the finger show
		g.skillExp = 90;
		while (((java.util.List<?>) GameHost.field("skillList")).isEmpty())
			g.addPetSkill(360, 640);
		assertTrue(host.waitFor(() -> g.skillExp == 100, 3000));
		assertTrue(g.ring.isShow());
		assertTrue(g.finger2.isShow());

		// blue, with the full bar: a score in the range for the pet's level, and intimacy
		GdxFrame.petExp[1] = 0;
		cast(host, 1);
		assertEquals(0, g.skillExp);
		assertEquals(GdxFrame.SKILLADD[0], GdxFrame.petExp[1]);
		assertTrue(host.waitFor(() -> !(Boolean) GameHost.field("isCastSkill"), 8000));
		assertTrue(host.waitFor(() -> (Integer) GameHost.field("addScore") == 0, 3000));
		int score = (Integer) GameHost.field("tmpScore");
		assertTrue(score >= GdxFrame.BLUEMINSCORE[0] && score <= GdxFrame.BLUEMAXSCORE[0]);

		// purple, for 20 stars: blocks of one colour take another
		GdxFrame.star = 20;
		cast(host, 4);
		assertEquals(0, GdxFrame.star);
		assertTrue(host.waitFor(() -> !(Boolean) GameHost.field("isCastSkill"), 8000));
		assertTrue(host.waitFor(() -> {
			for (Block b : g.p_killBlockList)
				if (b.getId() != GdxFrame.block_P.getId()) return false;
			return true;
		}, 3000));
		host.waitFor(host::playable, 3000);

		// green, with a potion: neighbours take the chosen blocks' colour
		GameHost.give(9, 1);
		host.frame();
		cast(host, 2);
		host.frame();
		assertEquals(0, GdxFrame.itemNum[4]);
		assertTrue(host.waitFor(() -> !(Boolean) GameHost.field("isCastSkill"), 8000));
		assertTrue(host.waitFor(() -> g.skillParticleEffectList.isEmpty(), 3000));
		for (Block b : g.g_killBlockList)
			for (int[] d : new int[][] { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } }) {
				int r = b.getRow() + d[0], c = b.getCol() + d[1];
				if (r >= 0 && r < 10 && c >= 0 && c < 10 && GameHost.board()[r][c] != null)
					assertEquals(b.getId(), GameHost.board()[r][c].getId());
			}
		host.waitFor(host::playable, 3000);

		// yellow: random blocks are destroyed
		g.skillExp = 100;
		int count = blocks();
		cast(host, 3);
		assertTrue(host.waitFor(() -> !(Boolean) GameHost.field("isCastSkill"), 8000));
		assertTrue(blocks() < count);
		host.waitFor(host::playable, 3000);

		// red: a square is marked; tapping a marked block sets it off
		g.skillExp = 100;
		count = blocks();
		cast(host, 0);
		assertTrue(host.waitFor(() -> GdxFrame.block_R != null, 6000));
		Block[][] map = GameHost.board();
		int[] marked = null;
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 10; c++)
				if (map[r][c] != null && map[r][c].isSelected()) marked = new int[] { r, c };
		host.tapBlock(marked[0], marked[1]);
		assertTrue(host.waitFor(() -> !(Boolean) GameHost.field("isCastSkill"), 8000));
		assertTrue(blocks() < count);

		// no charge, potion or stars: an offer opens instead
		host.waitFor(host::playable, 3000);
		g.skillExp = 0;
		GdxFrame.star = 0;
		host.tap(672, 405);
		assertFalse((Boolean) GameHost.field("isCastSkill"));
		assertTrue((Boolean) GameHost.field("showChaoZhi"));
	}
}
