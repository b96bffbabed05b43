package com.valberel.sqbbxmx.core;

/**
 * Counts a span of milliseconds down once started: reset rewinds it to the full span, setMillis
 * changes the span, and getSurplusMillis tells what is left, never below 0.
 */
public class CountdownTimer {
	private long millis;
	private final BasicTimer timer = new BasicTimer();

	public CountdownTimer(long millis) {
		this.millis = millis;
	}

	public void setMillis(long millis) {
		this.millis = millis;
	}

	public void reset() {
		timer.setMillis(0);
		timer.reset();
	}

	public void start() {
		timer.start();
	}

	public long getSurplusMillis() {
		return Math.max(0, millis - timer.getMillis());
	}
}
