package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	@Test
	public void eachNewDayOpensTheSignInAndClaimGivesThatDaysReward() {
		GameHost host = GameHost.atMenu();
		GdxFrame g = host.game();
		GdxFrame.teachEnd0 = true;
		GdxFrame.petHave[0] = GdxFrame.petFight[0] = true;
		host.tap(360, 580);
		assertTrue((Boolean) GameHost.field("showQianDao"));
		assertEquals(1, GdxFrame.day);
		assertEquals("0", g.AniFace_QianDao.skeleton.getSkin().getName());

		// day 1: 20 stars through the award animation; the permit is spent and saved
		host.tap(360, 900);
		assertTrue(GdxFrame.awardAni.show);
		assertFalse(g.qianDaoPermit[0]);
		assertTrue(host.waitFor(() -> !GdxFrame.awardAni.show && !(Boolean) GameHost.field("showQianDao"), 6000));
		assertEquals(20, GdxFrame.star);
		host.tap(360, 900);
		assertEquals("claimed once only", 20, GdxFrame.star);
		host.close(620, 330, "showXinShou");

		// the next day: the daily tasks are re-rolled and the sign-in moves to day 2
		int task = GdxFrame.D_taskInfoId[0];
		GdxFrame.D_taskFinished[task] = true;
		ShadowSystemClock.advanceBy(Duration.ofDays(1));
		host.startGame(470, 560);
		host.tap(40, 35);
		host.waitMillis(400);
		host.tap(360, 500);
		assertEquals(4, GameHost.field("state"));
		assertEquals(2, GdxFrame.day);
		assertTrue((Boolean) GameHost.field("showQianDao"));
		assertEquals("1", g.AniFace_QianDao.skeleton.getSkin().getName());
		assertFalse(GdxFrame.D_taskFinished[GdxFrame.D_taskInfoId[0]]);

		// day 2: items 6 to 9, one each, into the bag
		host.waitMillis(300);
		host.tap(360, 900);
		assertTrue(host.waitFor(() -> !GdxFrame.awardAni.show, 8000));
		host.frame();
		for (int i = 1; i <= 4; i++)
			assertEquals(1, GdxFrame.itemNum[i]);

		// a day whose reward was not claimed keeps its place
		GdxFrame.day = 3;
		ShadowSystemClock.advanceBy(Duration.ofDays(1));
		host.startGame(470, 560);
		host.tap(40, 35);
		host.waitMillis(400);
		host.tap(360, 500);
		assertEquals(3, GdxFrame.day);
		assertTrue((Boolean) GameHost.field("showQianDao"));
	}
}
