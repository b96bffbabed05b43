package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import com.unicom.dcLoader.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	@Test
	public void rechargeGoesToTheCarrierOfTheSimAndOnlyAPaidAnswerCredits() {
		GameHost.sim("46000");
		GameHost host = GameHost.atMap();
		GdxFrame g = host.game();
		assertEquals("China Mobile", 1, GameHost.field("providerCode"));
		host.tap(520, 780);
		host.close(620, 330, "showShiWu");
		host.waitMillis(300);
		host.tap(150, 250);
		host.waitMillis(300);

		// the stand-in answers unpaid: nothing is credited
		host.tap(360, 420);
		host.frame();
		assertFalse(g.isPaying);
		assertEquals(0, GdxFrame.star);
		assertEquals("操作失败", ShadowToast.getTextOfLatestToast());

		GameInterface.setAnswerPaid(true);
		host.tap(360, 560);
		host.frame();
		assertEquals(62, GdxFrame.star);
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

		// a second payment waits for the first one's answer
		g.isPaying = true;
		g.pay(1);
		host.frame();
		assertEquals(62, GdxFrame.star);
		g.isPaying = false;

		// China Telecom and China Unicom, with their own amounts
		EgamePay.setAnswerPaid(true);
		GameHost.set("providerCode", 2);
		g.pay(4);
		host.frame();
		assertEquals(62 + 170, GdxFrame.star);
		Utils.setAnswerPaid(true);
		GameHost.set("providerCode", 3);
		g.pay(5);
		host.frame();
		assertEquals(62 + 170 + 350, GdxFrame.star);

		// a cancel, or China Mobile's SMS timeout, ends the payment with its message and no credit
		PayListener listener = new PayListener(g.activity);
		g.isPaying = true;
		listener.PayResult("001", 3, 0, "");
		assertFalse(g.isPaying);
		assertEquals("操作取消", ShadowToast.getTextOfLatestToast());
		g.isPaying = true;
		listener.onResult(1, "001", "10");
		assertFalse(g.isPaying);
		assertEquals("短信超时", ShadowToast.getTextOfLatestToast());
		assertEquals(62 + 170 + 350, GdxFrame.star);
	}
}
