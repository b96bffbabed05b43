package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A small looping hint (a pointing finger, a glowing ring) centred on (x, y), drawn only while
 * shown. Its frames take turns every frameMillis; its scale and alpha swing between the values of
 * setInfo and setLine; addAni type 0 bobs it up and down, other types only swing.
 */
public class SimpleAnimation {
	private final TextureRegion[] frames;
	private final int x, y;
	private final int frameMillis;
	private int type = -1;
	private long period = 1000;
	private float scale = 1f, alpha = 1f, lineScale = 1f, lineAlpha = 1f;
	private boolean flipX, flipY;
	private boolean show;
	private final BasicTimer timer = new BasicTimer();

	public SimpleAnimation(TextureAtlas atlas, String name, int x, int y) {
		this(atlas, new String[] { name }, x, y, 1000);
	}

	public SimpleAnimation(TextureAtlas atlas, String[] names, int x, int y, int frameMillis) {
		frames = new TextureRegion[names.length];
		for (int i = 0; i < names.length; i++) {
			frames[i] = GdxFrame.getTextureRegion(atlas, names[i]);
		}
		this.x = x;
		this.y = y;
		this.frameMillis = Math.max(1, frameMillis);
		timer.start();
	}

	/** speed: the swing takes speed * 100 ms. */
	public void addAni(int type, int speed) {
		this.type = type;
		period = Math.max(1, speed * 100L);
	}

	public void setInfo(float scale, float alpha) {
		this.scale = lineScale = scale;
		this.alpha = lineAlpha = alpha;
	}

	public void setLine(float scale, float alpha) {
		lineScale = scale;
		lineAlpha = alpha;
	}

	public void flip(boolean x, boolean y) {
		flipX = x;
		flipY = y;
	}

	public void toShow() {
		show = true;
	}

	public void toHide() {
		show = false;
	}

	public boolean isShow() {
		return show;
	}

	public void render(SpriteBatch batch) {
		if (!show)
			return;
		long t = timer.getMillis();
		// 0 -> 1 -> 0 over one period
		float swing = 1f - Math.abs(2f * (t % period) / period - 1f);
		float s = scale + (lineScale - scale) * swing;
		int bob = type == 0 ? (int) (10 * swing) : 0;
		batch.setColor(1f, 1f, 1f, alpha + (lineAlpha - alpha) * swing);
		GdxFrame.drawTextureRegionCenter(batch, frames[(int) (t / frameMillis % frames.length)], x, y - bob, s,
				flipX, flipY);
		batch.setColor(1f, 1f, 1f, 1f);
	}
}
