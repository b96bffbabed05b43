package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A particle effect at a screen point (y pointing down), from a loaded .p file: the pet skill
 * effects skillLizi/<type>/<type>.p, or any other path. It can fly to a point like an Item's
 * particles (liziIsMoving until liziIsStop), and it keeps a clock for the skill timings.
 */
public class LiZiParticleEffect {
	public boolean liziIsMoving;
	private final ParticleEffect effect;
	private final BasicTimer timer = new BasicTimer();
	private float x, y, fromX, fromY, toX, toY;
	private long millis;
	private float rate;

	public LiZiParticleEffect(int x, int y, int type) {
		this(x, y, "skillLizi/" + type + "/" + type + ".p");
	}

	public LiZiParticleEffect(int x, int y, String path) {
		effect = new ParticleEffect(GdxFrame.assetManager.get(path, ParticleEffect.class));
		this.x = x;
		this.y = y;
		effect.setPosition(x, 1280 - y);
		effect.start();
	}

	/** Flies from where it stands to (aimX, aimY) in time ms; the clock starts with it. */
	public void setLiziToPostion(float aimX, float aimY, long time) {
		fromX = x;
		fromY = y;
		toX = aimX;
		toY = aimY;
		millis = Math.max(1, time);
		rate = 0;
		timerStar();
		liziIsMoving = true;
	}

	public boolean liziIsStop() {
		return liziIsMoving && rate == 1f;
	}

	/** Starts the clock, and the effect, where it stands. */
	public void timerStar() {
		timer.setMillis(0);
		timer.reset();
		timer.start();
		effect.reset();
	}

	/** Milliseconds since the clock started. */
	public long getTime() {
		return timer.getMillis();
	}

	public void draw(SpriteBatch batch) {
		if (liziIsMoving) {
			rate = Math.min(1f, (float) (timer.getMillis() / (double) millis));
			x = fromX + (toX - fromX) * rate;
			y = fromY + (toY - fromY) * rate;
			effect.setPosition(x, 1280 - y);
		}
		effect.draw(batch, Gdx.graphics.getDeltaTime());
	}

	public void dispose() {
		effect.dispose();
	}
}
