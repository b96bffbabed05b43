/*
 * A skill icon taken from the skill atlas by type, drawn centred at (x, y) with a scale of at
 * least 0.5. setToPostion starts a timed straight-line move. Each renderItems call draws first and
 * then advances the position by elapsed time over the set duration. With moveSt 1, the icon also
 * shrinks as it moves.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Skill {
	public static final int TYPE_SKILL0 = 0;
	public static final int TYPE_SKILL1 = 1;
	public static final int TYPE_SKILL2 = 2;
	public static final int TYPE_SKILL3 = 3;
	public static final int TYPE_SKILL4 = 4;
	TextureRegion img;
	int num;
	float x, y;
	int type;
	float scale;
	boolean isMoving;
	float tox, toy;
	int moveSt;
	float lastx, lasty;
	long millis;
	float rate;
	private BasicTimer timer;

	public Skill(int type) {
		this.type = type;
		img = GdxFrame.getTextureRegion(GdxFrame.TA_SKILLICON, "skillicon" + this.type);
		timer = new BasicTimer();
		scale = 1;
	}

	public void setPostion(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * A new target is ignored while isMoving is true. The start point is taken from the current
	 * position, and the timer restarts from zero.
	 */
	public void setToPostion(float x, float y, long millis) {
		if (!isMoving) {
			tox = x;
			toy = y;
			lastx = this.x;
			lasty = this.y;
			this.millis = millis;
			timer.setMillis(0);
			timer.reset();
			timer.start();
			rate = 0;
			isMoving = true;
		}

	}

	public boolean isStop() {
		// True once a move has reached its target, which is when rate hits 1.
		if (isMoving && rate == 1)
			return true;
		return false;

	}

	public void setScale(float scale) {
		this.scale = scale;
		// Scale never goes below 0.5, so with moveSt 1 the icon stops shrinking halfway through
		// the move.
		if (this.scale < 0.5f)
			this.scale = 0.5f;
	}

	public void renderItems(SpriteBatch batch) {

		GdxFrame.drawTextureRegionCenter(batch, img, x, y, scale);
		if (isMoving) {
			// Progress is elapsed time over duration, capped at 1. Example: 250 ms of a 1000 ms
			// move gives 0.25, so x moving from 100 to 300 becomes 150.
			rate = Math.min(1, (float) (timer.getMillis() / (double) millis));
			// The position is truncated to whole pixels, and it is drawn on the next call because
			// drawing comes first.
			x = (int) (lastx + (tox - lastx) * rate);
			y = (int) (lasty + (toy - lasty) * rate);
			switch (moveSt) {
			case 1:
				setScale(1 - rate);
				break;

			default:
				break;
			}

		}
	}

}
