package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One 72x72 cell of the board. Its cell is (col, row); on screen it sits at (col*72,
 * offsetY + row*72), y pointing down. After a move, or when it is made above the board, it slides
 * into its cell.
 */
public class Block {
	public static final int SIZE = 72;
	/** Sliding speed in pixels per second. */
	private static final float SPEED = 1800f;

	private int id;
	private int col, row;
	private final int offsetY;
	private float drawX, drawY;
	private boolean selected, marked;

	public Block(int id, int col, int row, int offsetY) {
		this.id = id;
		this.col = col;
		this.row = row;
		this.offsetY = offsetY;
		drawX = getX();
		drawY = getY();
	}

	public Block(int id, int col, int row, int offsetY, int startY) {
		this(id, col, row, offsetY);
		drawY = startY;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCol() {
		return col;
	}

	public int getRow() {
		return row;
	}

	public int getX() {
		return col * SIZE;
	}

	public int getY() {
		return offsetY + row * SIZE;
	}

	public int getOffsetY() {
		return offsetY;
	}

	/** Takes the cell dCol columns and dRow rows away and slides there. */
	public void move(int dCol, int dRow) {
		col += dCol;
		row += dRow;
	}

	public boolean isMoving() {
		return drawX != getX() || drawY != getY();
	}

	/** Whether the screen point (x, y) lies in this block's cell. */
	public boolean touch(int x, int y) {
		return Assistant.insideRect(x, y, getX(), getY(), SIZE, SIZE);
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected, boolean marked) {
		this.selected = selected;
		this.marked = marked;
	}

	public boolean isMarked() {
		return marked;
	}

	public void setMarked(boolean marked) {
		this.marked = marked;
	}

	private static float approach(float from, float to, float step) {
		return from < to ? Math.min(to, from + step) : Math.max(to, from - step);
	}

	/** Draws blocks[id]; a selected block is drawn smaller and darker. */
	public void render(SpriteBatch batch, TextureRegion[] blocks) {
		float step = SPEED * Math.min(Gdx.graphics.getDeltaTime(), 0.1f);
		drawX = approach(drawX, getX(), step);
		drawY = approach(drawY, getY(), step);
		if (selected) {
			batch.setColor(0.6f, 0.6f, 0.6f, 1f);
			GdxFrame.drawTextureRegion(batch, blocks[id], drawX, drawY, 0.8f, false, false);
			batch.setColor(1f, 1f, 1f, 1f);
		} else {
			GdxFrame.drawTextureRegion(batch, blocks[id], drawX, drawY, 1f, false, false);
		}
	}

	public static Block load(DataInputStream in, int offsetY) throws IOException {
		return new Block(in.readInt(), in.readInt(), in.readInt(), offsetY);
	}

	public void save(DataOutputStream out) throws IOException {
		out.writeInt(id);
		out.writeInt(col);
		out.writeInt(row);
	}
}
