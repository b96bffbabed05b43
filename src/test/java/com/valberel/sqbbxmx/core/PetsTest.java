package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PetsTest {
	@Test
	public void petsAreBoughtDeployedFedAndLevelledUpWithTheirFilm() {
		GameHost host = GameHost.atMap();
		GdxFrame g = host.game();
		host.tap(520, 230);
		host.waitMillis(300);
		assertTrue(GdxFrame.showPetInterface);
		assertTrue("while pet 3 is not owned the pet pack is offered", (Boolean) GameHost.field("showChongWu"));
		host.close(620, 330, "showChongWu");

		// pet 1 is not owned: too few stars opens the push offer, 150 buy it and play its film
		host.tap(360, 690);
		assertEquals(1, g.petInterface.selectCard.petType);
		GdxFrame.star = 149;
		host.tap(540, 1208);
		assertTrue((Boolean) GameHost.field("showTuiSong"));
		host.close(620, 330, "showTuiSong");
		GdxFrame.star = 150;
		host.tap(540, 1208);
		assertTrue(GdxFrame.petHave[1]);
		assertEquals(0, GdxFrame.star);
		assertTrue(GdxFrame.showFilm);
		host.playFilm();
		assertFalse(GdxFrame.showFilm);
		host.close(620, 330, "showShiWu");

		// deploy: only one pet fights, and it is the one in the game
		host.tap(540, 1208);
		assertTrue(GdxFrame.petFight[1]);
		assertFalse(GdxFrame.petFight[0]);
		assertEquals(1, GdxFrame.selectPetType);
		assertTrue(host.waitFor(() -> !GdxFrame.petIsFight, 4000));

		// feed its own kind of food: double exp, and the food is used up
		GameHost.giveFood(1, 0, 5);
		int exp = GdxFrame.petExp[1], foods = GdxFrame.allfoodlist.get(0).num;
		host.tap(180, 1208);
		assertTrue(GdxFrame.showFoodChoice);
		host.waitMillis(100);
		host.tap(200, 850);
		assertEquals(exp + 2 * foods, GdxFrame.petExp[1]);
		assertTrue(GdxFrame.allfoodlist.isEmpty());
		host.close(670, 390, "showFoodChoice");

		// level up at full intimacy: without 么么哒 the evolution-stone pack opens; with it, the film
		GdxFrame.petExp[1] = PetInfoCard.MAXEXPNUM[0];
		host.waitMillis(100);
		host.tap(180, 1208);
		assertTrue((Boolean) GameHost.field("showJinHuaShi"));
		host.close(620, 330, "showJinHuaShi");
		GameHost.give(5, 1);
		host.waitMillis(100);
		host.tap(180, 1208);
		assertEquals(1, GdxFrame.petLv[1]);
		assertEquals(0, GdxFrame.petExp[1]);
		assertTrue(GdxFrame.showFilm);
		assertEquals("film/11.txt", "film/" + 1 + GdxFrame.petLv[1] + ".txt");
		host.playFilm();

		// the level-up sign reads intimacy against the cap of the pet's own level
		GdxFrame.petHave[2] = true;
		GdxFrame.petLv[2] = 1;
		GdxFrame.petExp[2] = PetInfoCard.MAXEXPNUM[1];
		g.havePetCanLv();
		assertTrue((Boolean) GameHost.field("havePetCanLv"));
		GdxFrame.petLv[2] = GdxFrame.MAX_PETLEVEL - 1;
		GdxFrame.petExp[2] = PetInfoCard.MAXEXPNUM[GdxFrame.MAX_PETLEVEL - 1];
		GdxFrame.petExp[1] = 0;
		g.havePetCanLv();
		assertFalse("the top level cannot level up", (Boolean) GameHost.field("havePetCanLv"));
	}
}
