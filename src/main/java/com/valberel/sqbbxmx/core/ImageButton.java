/*
 * Draws a tappable button from a background region centered at (x, y), plus optional child regions
 * at per-child offsets and a text label. touchDown inside the region's bounds marks it selected,
 * which makes the drawn container, children and text 1.1 times larger. touchUp returns whether the
 * release hit the button and always clears the selection. Hidden buttons ignore touches and draw
 * nothing. The two constructors differ only in where the background region comes from.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ImageButton {

	/**
	 * Multiplier applied to the container, the children and the text while the button is pressed.
	 */
	public static final float SELECED_SCALE = 1.1f;

	private int width;
	private int height;

	TextureRegion imgb_Container;
	TextureRegion[] imgb_childs;
	String text;

	/**
	 * Per-child offsets from the button center. They start as zeros, and arrays passed to
	 * setChildsOffset need at least as many entries as imgb_childs.
	 */
	int[] offsetx;
	int[] offsety;

	int x, y;
	boolean isSelect;
	float scaleX = 1f;
	float scaleY = 1f;

	int textOffsetx;
	int textOffsety;

	int textColor;

	boolean isShow;

	/**
	 * The background comes from bg_atlas, and every name in s becomes a child from atlas. With no
	 * names, imgb_childs stays null and only the container and text are drawn.
	 */
	public ImageButton(TextureAtlas bg_atlas, String bgname, TextureAtlas atlas, String... s) {
		text = "";
		imgb_Container = bg_atlas.findRegion(bgname);
		width = imgb_Container.getRegionWidth();
		height = imgb_Container.getRegionHeight();
		if (s.length > 0) {
			imgb_childs = new TextureRegion[s.length];
			offsetx = new int[s.length];
			offsety = new int[s.length];
			for (int i = 0; i < imgb_childs.length; i++) {
				imgb_childs[i] = atlas.findRegion(s[i]);
			}
		}

		isShow = true;
	}

	/**
	 * Here s[0] is the background and the remaining names are children from the same atlas, so s
	 * needs at least one name.
	 */
	public ImageButton(TextureAtlas atlas, String... s) {
		text = "";
		imgb_Container = atlas.findRegion(s[0]);
		width = imgb_Container.getRegionWidth();
		height = imgb_Container.getRegionHeight();
		if (s.length > 1) {
			imgb_childs = new TextureRegion[s.length - 1];
			offsetx  = new int[s.length - 1];
			offsety = new int[s.length - 1];
			for (int i = 0; i < imgb_childs.length; i++) {
				imgb_childs[i] = atlas.findRegion(s[i + 1]);
			}
		}
		isShow = true;
	}

	public void setContainerScale(float a, float b) {
		scaleX = a;
		scaleY = b;
	}

	public void setText(String str, int color, int xx, int yy) {
		text = str;
		textColor = color;
		textOffsetx = xx;
		textOffsety = yy;
	}

	public void setPostion(float a, float b) {
		x = (int) a;
		y = (int) b;
	}

	public void setChildsOffset(int[] xx, int[] yy) {
		offsetx = xx;
		offsety = yy;
	}

	/**
	 * The selection is cleared wherever the release lands, so dragging off the button leaves it
	 * unpressed. The method returns true only for a release inside the bounds.
	 */
	public boolean touchUp(int px, int py) {
		if (!isShow)
			return false;
		// The hit area is the unscaled region centered on (x, y). A 200x80 region at (360,640)
		// covers 260-460 by 600-680, ignoring scaleX, scaleY and SELECED_SCALE.
		if (Assistant.insideRect(px, py, x - width / 2, y - height / 2, width, height)) {
			isSelect = false;
			return true;
		}
		isSelect = false;
		return false;
	}

	public void setShow(boolean isshow) {
		isShow = isshow;
	}

	public boolean touchDown(int px, int py) {
		if (!isShow)
			return false;
		if (Assistant.insideRect(px, py, x - width / 2, y - height / 2, width, height)) {
			isSelect = true;
			return true;
		}
		isSelect = false;
		return false;
	}

	/**
	 * Swapping the region also resizes the hit area to match it.
	 */
	public void set_bg(TextureRegion tr) {
		imgb_Container = tr;
		width = tr.getRegionWidth();
		height = tr.getRegionHeight();
	}

	public void drawImageButton(SpriteBatch batch) {
		if (!isShow)
			return;
		GdxFrame.drawTextureRegionCenter2(batch, imgb_Container, x, y, scaleX * (isSelect ? SELECED_SCALE : 1f), scaleY
				* (isSelect ? SELECED_SCALE : 1f), false);
		if (imgb_childs != null) {
			for (int i = 0; i < imgb_childs.length; i++) {
				GdxFrame.drawTextureRegionCenter(batch, imgb_childs[i], x + offsetx[i], y + offsety[i], isSelect ? SELECED_SCALE
						: 1f, false);
			}
		}

		// Text starts as "", so the label call runs unless setText was given null. The label is
		// placed at y + textOffsety - 5.
		if (text != null) {
			
			GdxFrame.drawPngStringCenter(batch, text, isSelect ? SELECED_SCALE : 1f, textColor, x + textOffsetx, y + textOffsety
					- 5, 1);
		}
	}

	/**
	 * Matches drawImageButton except that true is passed as the last flag for the container;
	 * children are drawn with false, as in the normal draw.
	 */
	public void drawImageButtonFlip(SpriteBatch batch) {
		if (!isShow)
			return;
		GdxFrame.drawTextureRegionCenter2(batch, imgb_Container, x, y, scaleX * (isSelect ? SELECED_SCALE : 1f), scaleY
				* (isSelect ? SELECED_SCALE : 1f), true);
		if (imgb_childs != null) {
			for (int i = 0; i < imgb_childs.length; i++) {
				GdxFrame.drawTextureRegionCenter(batch, imgb_childs[i], x + offsetx[i], y + offsety[i], isSelect ? SELECED_SCALE
						: 1f, false);
			}
		}
		if (text != null) {
			GdxFrame.drawPngStringCenter(batch, text, isSelect ? SELECED_SCALE : 1f, textColor, x + textOffsetx, y + textOffsety
					- 5, 1);
		}
	}
}
