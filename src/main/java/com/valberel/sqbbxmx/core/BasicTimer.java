package com.valberel.sqbbxmx.core;

/**
 * A stopwatch in milliseconds. It starts paused; setMillis sets what it reads, reset stops it,
 * start runs it on from there and pause holds it.
 */
public class BasicTimer {
	private long millis;
	private long since;
	private boolean running;

	public void setMillis(long millis) {
		this.millis = millis;
		since = System.currentTimeMillis();
	}

	public void reset() {
		running = false;
	}

	public void start() {
		if (!running) {
			since = System.currentTimeMillis();
			running = true;
		}
	}

	public void pause() {
		millis = getMillis();
		running = false;
	}

	public boolean paused() {
		return !running;
	}

	public long getMillis() {
		return running ? millis + System.currentTimeMillis() - since : millis;
	}
}
