package com.valberel.sqbbxmx.core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: boots the game and plays the steps of -Dplay, separated by ';': "tap X Y", "back",
 * "wait MS", "pause", "resume". Prints what the game shows after each step, and during a wait
 * whenever the state changes. -Dplay.sim sets the SIM operator (e.g. 46000) that the carrier is
 * read from.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		GameHost host = new GameHost();
		System.out.println("> start: " + host.status());
		String steps = System.getProperty("play", "wait 5000");
		for (String step : steps.split(";")) {
			String[] w = step.trim().split("\\s+");
			switch (w[0]) {
			case "tap": host.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
			case "back": host.back(); break;
			case "wait":
				long end = System.currentTimeMillis() + Long.parseLong(w[1]);
				Object state = GameHost.field("state");
				while (System.currentTimeMillis() < end) {
					host.frame();
					if (!state.equals(GameHost.field("state"))) {
						state = GameHost.field("state");
						System.out.println(">   now: " + host.status());
					}
				}
				break;
			case "pause": host.pause(); break;
			case "resume": host.resume(); break;
			case "": continue;
			default: throw new IllegalArgumentException("unknown step: " + step);
			}
			System.out.println("> " + step.trim() + ": " + host.status());
		}
	}
}
