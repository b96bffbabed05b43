package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Base of the game's panels: a position in screen coordinates (y pointing down), a draw call and
 * the touch calls. The base consumes no touch; subclasses override what they handle.
 */
public class Interface {
	int x, y;

	public void setPostion(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void draw(SpriteBatch batch) {
	}

	public boolean touchDown(int x, int y) {
		return false;
	}

	public boolean touchUp(int x, int y) {
		return false;
	}

	public boolean touchDragged(int x, int y) {
		return false;
	}
}
