/*
 * Plays a scripted scene loaded from a text asset. The constructor builds a nearly opaque black
 * full-screen mask, reads every script line into orders and runs the first one. Each line is
 * "code%argument": code 0 changes the background, and codes 1 and 2 fill the two dialog slots.
 * render fades the background through the shared alpha and lock fields. Each touch-up on the
 * screen while unlocked runs the next line. Once every line has run, a touch-up clears
 * GdxFrame.showFilm.
 */
package com.valberel.sqbbxmx.core;

import android.app.Activity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Film {
	/**
	 * Order codes, read from the first %-separated field of a script line; readOrder switches on
	 * them.
	 */
	private static final int ORDER_BG = 0;
	private static final int ORDER_DIALOG1 = 1;
	private static final int ORDER_DIALOG2 = 2;

	/**
	 * Indexed by the argument of a background order, so "0%3" passes bgName[3] to
	 * GdxFrame.getTextureJpg.
	 */
	private static final String[] bgName = { "caoping", "jichang", "jia", "jiaoshi", "jiedao", "xiaomen", "yongchi" };

	/**
	 * Position of the next script line to run; readOrder advances it by one after each order,
	 * whatever its code.
	 */
	private int index = 0;

	/**
	 * While true, touches are not consumed and no order runs; it is cleared only when alpha
	 * reaches 1 at the end of a fade-in.
	 */
	private boolean lock = true;
	/**
	 * Background fade value, changed by 0.05 per frame, so a full fade takes about 20 frames.
	 */
	private float alpha = 0f;

	ArrayList<String> orders = new ArrayList<String>();

	private Texture currentBg;
	private Texture nextBg;

	private Dialog currentDialog1;
	private Dialog currentDialog2;

	private Texture film_mask;

	public Film(Activity activity, int type, int index) {
		// 740x1300 black pixels at 0.95 opacity, drawn first each frame beneath the scene.
		Pixmap pix = new Pixmap(740, 1300, Pixmap.Format.RGBA8888);
		pix.setColor(new Color(0, 0, 0, 0.95f));
		pix.fillRectangle(0, 0, 740, 1300);
		film_mask = new Texture(pix);
		pix.dispose();

		// Type and index are joined with no separator, so type 1 and index 2 read "film/12.txt".
		readTxtFile(activity, "film/" + type + index + ".txt");
		// 播放本场景的指令
		readOrder();

	}

	public void render(SpriteBatch batch) {

		GdxFrame.drawTexture(batch, film_mask, 0, 0);

		// Fade-out: once alpha drops below 0, the queued background becomes current and both
		// dialogs are cleared before the fade-in starts.
		if (lock) {
			if (nextBg != null) {
				alpha -= 0.05;
				if (alpha < 0) {
					currentBg = nextBg;
					nextBg = null;

					currentDialog1 = null;
					currentDialog2 = null;
					alpha = 0;
				}
			}
		}

		// Fade-in runs whenever no background is queued; reaching 1 unlocks input.
		if (alpha < 1f && nextBg == null) {
			alpha += 0.05;

			if (alpha >= 1f) {
				lock = false;
				alpha = 1f;
			}
		}

		if (currentBg != null) {

			batch.setColor(1, 1, 1, alpha);

			GdxFrame.drawTextureCenter(batch, currentBg, 360, 640);

			GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_UI_BLUE, "gt"), 360, 295, 1,
					false, false);
			GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_UI_BLUE, "gt"), 360, 985, 1,
					false, true);
		}

		if (currentDialog1 != null)
			currentDialog1.render(batch);
		if (currentDialog2 != null)
			currentDialog2.render(batch);

		// Resets the tint so that later drawing does not inherit the fade alpha.
		batch.setColor(1, 1, 1, 1);
	}

	public boolean touchDown(int x, int y) {
		if (Assistant.insideRect(x, y, 0, 0, GdxFrame.SCREEN_ORIGINAL_WIDTH,
				GdxFrame.SCREEN_ORIGINAL_HEIGHT)) {

			if (!lock)
				return true;

			return false;
		}
		return false;
	}

	public boolean touchUp(int x, int y) {
		if (Assistant.insideRect(x, y, 0, 0, GdxFrame.SCREEN_ORIGINAL_WIDTH,
				GdxFrame.SCREEN_ORIGINAL_HEIGHT)) {

			if (index >= orders.size())
				GdxFrame.showFilm = false;

			if (!lock) {
				if (index < orders.size()) {
					readOrder();
				}
				return true;
			}

			return false;

		}
		return false;
	}

	public void readOrder() {
		String[] order = orders.get(index).split("%");
		System.out.println(order[0] + "qqqqqqqqqqqqqqqqqq");
		switch (Integer.valueOf(order[0])) {
		case ORDER_BG:

			// The first background appears at once. Later ones are queued in nextBg and lock input
			// until render completes the swap.
			if (currentBg != null) {
				lock = true;
				nextBg = GdxFrame.getTextureJpg(bgName[Integer.valueOf(order[1])]);
			} else
				currentBg = GdxFrame.getTextureJpg(bgName[Integer.valueOf(order[1])]);

			break;
		case ORDER_DIALOG1: {
			// The argument holds three @-separated fields, as in "1%2@a@b": the first is parsed as
			// an int, and the boolean passed to Dialog tells the two slots apart.
			String[] dialog1 = order[1].split("@");
			currentDialog1 = new Dialog(true, Integer.valueOf(dialog1[0]), dialog1[1], dialog1[2]);
			break;
		}
		case ORDER_DIALOG2: {
			String[] dialog2 = order[1].split("@");
			currentDialog2 = new Dialog(false, Integer.valueOf(dialog2[0]), dialog2[1], dialog2[2]);
			break;
		}
		}
		index++;
	}

	/**
	 * Appends each line of the asset to orders as it is read. Any exception is printed and leaves
	 * orders holding the lines read so far.
	 */
	public void readTxtFile(Activity activity, String filePath) {
		try {
			String encoding = "GBK";

			InputStream is = null;
			boolean closeFlag = false;
			try {
				is = Assistant.getResourceAsStreamFromAssets(activity, filePath);
				closeFlag = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Script files are decoded as GBK, one order per line.
			InputStreamReader read = new InputStreamReader(is, encoding);// 考虑到编码格式
			BufferedReader bufferedReader = new BufferedReader(read);
			String lineTxt = null;
			while ((lineTxt = bufferedReader.readLine()) != null) {
				orders.add(lineTxt);
			}
			read.close();

			if (closeFlag) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}

		} catch (Exception e) {
			System.out.println("读取文件内容出错");
			e.printStackTrace();
		}
	}
}
