package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Draws an Animation each frame with its current values, and is told when it has run its last
 * task.
 */
public interface AnimationListener {
	void renderAnimation(Animation obj, int x, int y, float scale, float alpha, boolean hide, int tag,
			SpriteBatch batch);

	void end(Animation obj);
}
