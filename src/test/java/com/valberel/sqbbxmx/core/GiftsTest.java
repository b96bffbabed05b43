/*
 * Boots with a SIM operator set, then buys each gift pack from the map and from a game, following
 * the star balance as each purchase credits it. The pay SDK's answer is switched by
 * GameInterface.setAnswerPaid, so the one unpaid attempt must come before it. The helpers buy and
 * tapTip work through GameHost's panel flags and the tutorial tips.
 */
package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftsTest {
	/**
	 * Taps the pack's buy button and requires both its flag and the award animation to clear
	 * within 10 s, so the next pack opens on a quiet screen.
	 */
	static void buy(GameHost host, String flag) {
		host.waitMillis(300);
		host.tap(360, 900);
		assertTrue(host.waitFor(() -> !(Boolean) GameHost.field(flag) && !GdxFrame.awardAni.show, 10000));
	}

	@Test
	public void eachPackOpensWithTheTagsSkinAndAPaidOneGivesItsList() {
		GameHost.sim("46000");
		GameHost host = GameHost.atMap();
		GdxFrame g = host.game();

		// the starter pack from its map button: closed, then opened again and bought
		host.tap(100, 980);
		assertTrue((Boolean) GameHost.field("showXinShou"));
		assertEquals("no service tag: skin 2", "xslb2", g.AniFace_LiBao.skeleton.getSkin().getName());
		host.close(620, 330, "showXinShou");
		host.tap(100, 980);
		host.tap(360, 900);
		host.frame();
		// The answer is still unpaid here, so the award animation never starts.
		assertFalse("unpaid: nothing given", GdxFrame.awardAni.show);
		GameInterface.setAnswerPaid(true);
		buy(host, "showXinShou");
		assertFalse(GdxFrame.libaoPermit[LiBao.XINSHOU]);
		assertEquals(20, GdxFrame.star);
		host.frame();
		assertEquals(1, GdxFrame.itemNum[1]);

		g.openJinHuaShi(10);
		assertEquals("sjlb2", g.AniFace_LiBao.skeleton.getSkin().getName());
		buy(host, "showJinHuaShi");
		host.frame();
		assertEquals(2, GdxFrame.itemNum[0]);

		g.openChongWu(9);
		assertEquals("jslb2", g.AniFace_LiBao.skeleton.getSkin().getName());
		buy(host, "showChongWu");
		assertTrue("the pet pack gives pet 3", GdxFrame.petHave[3]);

		g.openShiWu(8);
		assertEquals("lwlb2", g.AniFace_LiBao.skeleton.getSkin().getName());
		buy(host, "showShiWu");
		// The food pack adds 30: the starter pack's 20 becomes 50.
		assertEquals(50, GdxFrame.star);

		// in a game: the value pack, the push offer, and the double-score bonus
		host.startGame(470, 560);
		g.openChaoZhi(7);
		assertEquals("2", g.AniFace_ChaoZhi.skeleton.getSkin().getName());
		buy(host, "showChaoZhi");
		assertEquals(150, GdxFrame.star);
		// Short-circuit: a tap is made only while a tip shows, and the result is ignored, so a tip
		// that stays is left after 2 s.
		host.waitFor(() -> !g.teachInterface.isShow() || tapTip(host), 2000);

		g.openTuiSong(51);
		host.waitMillis(300);
		host.tap(360, 900);
		host.frame();
		assertEquals("pay 3", 150 + 108, GdxFrame.star);
		host.waitFor(() -> !(Boolean) GameHost.field("showTuiSong"), 2000);
		host.waitFor(() -> !g.teachInterface.isShow() || tapTip(host), 2000);

		// A score of twice getCondition lets openTS offer the double-score bonus; the final total
		// is 150 + 108 + 108 + 50 = 416 stars.
		GameHost.set("tmpScore", 2 * g.getCondition());
		g.openTS();
		assertTrue((Boolean) GameHost.field("showTS"));
		host.tap(360, 640);
		assertEquals("4", g.AniFace_TuiSong.skeleton.getSkin().getName());
		host.waitMillis(300);
		host.tap(360, 900);
		host.frame();
		assertEquals("pay 3 and 50 more", 150 + 108 + 108 + 50, GdxFrame.star);
		assertTrue(host.waitFor(() -> !(Boolean) GameHost.field("showTS"), 3000));
		assertEquals("the next level", 1, GameHost.field("level"));
	}

	static boolean tapTip(GameHost host) {
		host.tap(360, 640);
		return !host.game().teachInterface.isShow();
	}
}
