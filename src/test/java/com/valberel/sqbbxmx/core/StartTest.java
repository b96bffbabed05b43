/*
 * Boots a new GameHost from state 0 and polls through states 1 and 2, then taps the menu. On a
 * first run that reaches state 4 with the daily sign-in open.
 */
package com.valberel.sqbbxmx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void bootsThroughLogoAndLoadingToTheMenuAndTheMapAfterStart() {
		GameHost host = new GameHost();
		assertEquals(0, GameHost.field("state"));
		assertTrue(host.waitFor(() -> (Integer) GameHost.field("state") == 1, 4000));
		assertTrue(host.waitFor(() -> (Integer) GameHost.field("state") == 2, 8000));
		host.tap(360, 580);
		assertEquals(4, GameHost.field("state"));
		assertTrue("a first run opens the daily sign-in", (Boolean) GameHost.field("showQianDao"));
	}
}
