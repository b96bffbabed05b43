package com.valberel.sqbbxmx.core;

/**
 * One step of an Animation: over millis it goes from the animation's values when it starts to its
 * targets (alpha included), and it hands its tag on. A delay keeps position and scale and sets the
 * hidden flag; with twinkle above 0 the flag flips every twinkle ms.
 */
public class AnimationTask {
	final long millis;
	final Integer toX, toY;
	final Float toScale;
	final float toAlpha;
	final long twinkle;
	final Boolean hide;
	final int tag;

	private AnimationTask(long millis, Integer toX, Integer toY, Float toScale, float toAlpha, long twinkle,
			Boolean hide, int tag) {
		this.millis = millis;
		this.toX = toX;
		this.toY = toY;
		this.toScale = toScale;
		this.toAlpha = toAlpha;
		this.twinkle = twinkle;
		this.hide = hide;
		this.tag = tag;
	}

	public static AnimationTask delay(long millis, float alpha, long twinkle, boolean hide, int tag) {
		return new AnimationTask(millis, null, null, null, alpha, twinkle, hide, tag);
	}

	public static AnimationTask scale(float toScale, float alpha, long millis, int tag) {
		return new AnimationTask(millis, null, null, toScale, alpha, 0, null, tag);
	}

	public static AnimationTask move(int toX, int toY, float alpha, long millis, int tag) {
		return new AnimationTask(millis, toX, toY, null, alpha, 0, null, tag);
	}

	public static AnimationTask moveAndScale(int toX, int toY, float toScale, float alpha, long millis, int tag) {
		return new AnimationTask(millis, toX, toY, toScale, alpha, 0, null, tag);
	}
}
