package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
	static void step(GameHost host, int x, int y, int expected) {
		host.tap(x, y);
		host.waitMillis(300);
		assertEquals(expected, host.game().teachInterface.st);
	}

	@Test
	public void aNewPlayerIsWalkedThroughAndThenTaughtToLevelUp() {
		GameHost host = GameHost.atMenu();
		GdxFrame g = host.game();
		TeachInterface teach = g.teachInterface;
		host.tap(360, 580);
		host.close(620, 330, "showQianDao");
		assertTrue(teach.isShow());
		assertEquals(2, teach.st);

		step(host, 520, 230, 3); // the pet house
		assertTrue(GdxFrame.showPetInterface);
		step(host, 200, 640, 3); // 林夏
		step(host, 200, 900, 4); // confirmed
		assertTrue(GdxFrame.petHave[0] && GdxFrame.petFight[0]);
		assertEquals(0, GdxFrame.TPChoice);
		host.tap(495, 330); // details and her film
		assertTrue(GdxFrame.showFilm);
		host.playFilm();
		step(host, 670, 45, 5); // leave the pets
		step(host, 360, 520, 6); // school: the mode panel
		assertEquals("2", g.AniFace_Mode.skeleton.getSkin().getName());
		host.waitMillis(300);
		host.tap(470, 560); // the first stage game
		assertTrue(host.waitFor(() -> (Integer) GameHost.field("state") == 6 && teach.st == 8, 10000));

		host.waitFor(host::playable, 5000);
		host.tap(40, 35);
		host.waitMillis(400);
		host.tap(360, 500); // back on the map: the pet house again
		assertEquals(10, teach.st);
		step(host, 520, 230, 11);
		host.tap(180, 1208); // feeding
		assertTrue(GdxFrame.showFoodChoice);
		host.close(670, 390, "showFoodChoice");
		step(host, 670, 45, 12);
		step(host, 200, 230, 13); // the task window
		assertTrue(GdxFrame.showTaskInterface);
		host.tap(360, 640);
		assertTrue("the end is saved", GdxFrame.teachEnd0);
		assertTrue((Boolean) GameHost.field("showXinShou"));
		host.close(670, 45, "showTaskInterface");
		host.close(620, 330, "showXinShou");

		// the first time a pet's intimacy fills: the level-up teaching
		host.tap(520, 230);
		host.close(620, 330, "showChongWu");
		GdxFrame.petExp[0] = PetInfoCard.MAXEXPNUM[0] - 1;
		GameHost.giveFood(2, 0, 1);
		host.waitMillis(100);
		host.tap(180, 1208);
		host.tap(200, 850);
		assertTrue(GdxFrame.showTeachUpPet);
		host.tap(670, 390); // TUPindex 0: close the food picker
		assertEquals(1, GdxFrame.TUPindex);
		host.tap(360, 640); // 1: a gift of 么么哒
		assertTrue(host.waitFor(() -> GdxFrame.TUPindex == 3, 8000));
		host.tap(180, 1208); // 3: level up
		assertEquals(1, GdxFrame.petLv[0]);
		assertEquals(4, GdxFrame.TUPindex);
		host.tap(360, 640); // 4: a last gift and the level-up film
		assertFalse(GdxFrame.showTeachUpPet);
		assertTrue(GdxFrame.showFilm);
	}
}
