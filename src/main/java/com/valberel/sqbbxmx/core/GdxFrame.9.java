package com.valberel.sqbbxmx.core;

import android.graphics.Bitmap;
import android.text.format.Time;
import android.util.Log;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tendcloud.tenddata.TDGAMission;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class GdxFrame extends ApplicationAdapter implements InputProcessor,AniInterfaceStateListener,AnimationListener {
	public static MyAssetManager assetManager;

	private int state;
	private boolean ITEM_BOMB = false;
	static BasicTimer u_mode_time;
	private boolean ITEM_LUCKY = false;
	private int xinshouTime = 0;

	
	int gameState;

	public void haveTaskCanLq(){
		// Stops at the first task that is finished but not yet claimed, so the flag ends true if
		// any listed task can be claimed. With an empty id list the flag keeps its old value. Ids
		// must be below 28 to fit the task arrays.
		for (int i = 0; i < D_taskInfoId.length; i++) {
			int id = D_taskInfoId[i];
			if(!D_taskHaveGet[id] && D_taskFinished[id]){
				haveTaskCanLq = true;
				break;
			}else{
				haveTaskCanLq = false;
			}
		}
	}
	
	public int getState() {
		return state;
	}

	/**
	 * Pads to three digits for the mission names: 7 becomes "007" and 42 becomes "042". Four or
	 * more digits stay as they are.
	 */
	public String reNameLevel(int lv){
		String str = String.valueOf(lv);
		
		switch(str.length()){
		case 1:
			str = "00" + str;
			break;
		case 2:
			str = "0" + str;
			break;
		}
		return str;
	}
	
	public void setState(int state) {
		// This switch runs before this.state is updated, so its calls still see the previous
		// state.
		switch (state) {
		case 0:
			logoTimer.reset();
			logoTimer.start();
			assetManager.loading(0);
			break;
		case 1:
			load0();
			assetManager.loading(1);
			playMusic(1, true);
			break;
		case 2:
			Log.d("soundEnabled", "soundEnabled" + soundEnabled);
			Log.d("soundEnabled", "soundEnabled" + soundEnabled);
			playMusic(0, true);
			break;
		case 4:
			assetManager.loading(4);
			assetManager.finishLoading();
			loadingRes(4);

			switch (teachInterface.st) {
			case 0:
				teachInterface.Show(0);
				break;
			case 8:
				teachInterface.Show(8);
				break;

			}

			sysTime.setToNow();
			int year = sysTime.year;
			// Time.month counts from 0, hence the +1.
			int month = sysTime.month + 1;
			int monthday = sysTime.monthDay;
			// date key in the form yyyyMMdd
			int s = year * 10000 + month * 100 + monthday;
			System.out.println("lastDay====================" + lastDay);
			// lastDay starts at 0, so the first entry to state 4 always runs the daily reset.
			if (lastDay != s) {
				lastDay = s;
				taskInterface.resDailyTask();
				D_task_petExp = 0;
				D_task_level = 0;
				D_task_praise = 0;
				D_task_item4Num = 0;
				D_task_item1Num = 0;
				D_task_star = 0;
				D_task_Score = 0;
				// day is 1-based because it indexes qianDaoPermit[day-1]. It moves forward only
				// while below 7 and only when the current day's flag is false.
				if(day<7 &&!qianDaoPermit[day-1]){
					day += 1;
				}
				qd_permition = true;
			}
			System.out.println("s====================" + s);
			if(qd_permition&&qianDaoPermit[day-1]){// 签到面板
				openQianDao();
			}else{
				if (teachEnd0) {
					if (libaoPermit[2]) {
						openXinShou(42);
					} else {
						openTuiSong(50);
					}
				} else {
					teachInterface.Show(1);
				}
			}
			playMusic(0, true);
			aniList.clear();
			// Effects are disposed before the list is cleared so their resources are released
			// before the references are dropped.
			for(int k=0;k<particleList.size();k++){
				particleList.get(k).dispose();
			}
			ring.toHide();
			finger2.toHide();
			particleList.clear();


			antTimer.reset();
			antTimer.start();

			break;
		case 5:
			assetManager.loading(5);
			playMusic(1, true);
			break;
		case 6:
			if (xinshouTime < 2) {
				xinshouTime++;
			}
			showSign = false;
			playMusic(0, true);
			skillExpIndex = 0;
			skillExp = 0;
			level = 0;
			score = 0;
			starConsume = 0;
			interchangeConsume = 0;
			smashConsume = 0;
			isLoaded = false;
			ring.toHide();
			finger2.toHide();
			initMap();
			if(teachInterface.st == 7){
				teachInterface.Show(7);
			}
			// level was just set to 0, so the first mission begins as "CG001".
			TDGAMission.onBegin("CG"+reNameLevel(level+1));

			break;
		case 7:
			showSign = false;
			playMusic(0, true);
			state = 6;
			load();
			if (xinshouTime < 2) {
				xinshouTime++;
			}
			if(skillExp == 100){
				ring.toShow();
				finger2.toShow();
			}
			if (tmpScore >= getCondition()) {
				win();
			}
			break;
		case 8:
			if (xinshouTime < 2) {
				xinshouTime++;
			}
			u_mode_time.setMillis(0);
			u_mode_time.reset();

			showSign = false;
			playMusic(0, true);
			skillExpIndex = 0;
			skillExp = 0;
			level = 0;
			score = 0;
			starConsume = 0;
			ITEM_BOMB = false;
			ITEM_LUCKY = false;
			ring.toHide();
			finger2.toHide();
			
			// Must run after level and score are zeroed and before initMap, because initMap copies
			// score into tmpScore.
			loadLastMode2Data();
			initMap();
			TDGAMission.onBegin("WJ"+reNameLevel(level+1));
			break;
		default:
			break;
		}
		this.state = state;

		// Only a fresh start (6 or 8) records gameState. Entering 7 does not change it.
		switch (this.state) {
		case 8:
		case 6:
			gameState = this.state;
			
			updateHavePetIcon();
			break;

		}

	}
	
	public void saveLastMode1Data(){
		Log.d("save"," saveLastMode1Data");
		lastSkillExp = skillExp;
		lastSkillExpIndex = skillExpIndex;
		lastScore = score;
		lastAddScore = addScore;
		lastLevel = level;
		lastTmpScore = tmpScore;
		
		// Each Block is copied into a new instance so later changes to map do not alter the
		// snapshot. The loop sizes come from lastMap, so map must be at least as large.
		for (int i = 0; i < lastMap.length; i++) {
			for (int j = 0; j < lastMap[i].length; j++) {
				Block block = map[i][j];
				if (block == null) {
					lastMap[i][j] = null;
				} else {
					lastMap[i][j] = new Block(block.getId(), block.getCol(),
							block.getRow(), block.getOffsetY());
				}
			}
		}
	}
	
	public void loadLastMode2Data(){
		if(maxMode2Level > 0){
			// Resumes at the last multiple of 4 reached: maxMode2Level 10 gives level 8, score
			// getCondition(7, 8) and mission "WJ009". Values below 4 leave level at 0.
			int lv = maxMode2Level - maxMode2Level % 4;
			if(lv > 0){
				level = lv;
				score = getCondition(lv - 1, 8);
			}
		}
	}

	public static void drawTexture(SpriteBatch batch, Texture texture, float x,
			float y) {
		// Screen height is fixed at 1280 and callers pass y measured down from the top, so y is
		// flipped for libGDX's bottom-up axis: a 100-high texture at y=0 is drawn at 1180.
		batch.draw(texture, x, 1280.0F - y - texture.getHeight());
	}

	public static void drawTextureCenter(SpriteBatch batch, Texture texture,
			float x, float y) {
		batch.draw(texture, x - texture.getWidth() / 2, 1280.0F
				- y - texture.getHeight() / 2);
	}

	public static void drawRotateTextureRegion(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y, int originX,
			int originY, boolean mirror, int rotate) {
		int w = textureRegion.getRegionWidth();
		int h = textureRegion.getRegionHeight();
		// Mirroring uses a negative x scale and moves x left by w, and the rotation is negated so
		// the mirrored sprite turns the other way. originY becomes h - originY because the batch's
		// y axis points up.
		batch.draw(textureRegion, mirror ? x - w : x, 1280.0F - y
				- h, originX, h - originY, w, h, mirror ? -1 : 1, 1, mirror ? rotate*-1 : rotate);
	}

	public static void drawTexture(SpriteBatch batch, Texture texture, float x,
			float y, int srcx, int srcy, int srcw, int srch) {
		batch.draw(texture, x, 1280.0F - y - texture.getHeight(),
				srcx, srcy, srcw, srch);
	}

	public static void drawTextureRegion(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y, float scale,
			boolean center, boolean mirror) {
		if (scale == 1 && !mirror) {
			batch.draw(textureRegion, (center ? -textureRegion.getRegionWidth() / 2
					: 0)
					+ x, 1280.0F - y
					- textureRegion.getRegionHeight());
		} else {
			int w = textureRegion.getRegionWidth();
			int h = textureRegion.getRegionHeight();
			float newW = w * scale * (mirror ? -1 : 1);
			float newH = h * scale;

			// Shifts by half the size change so the scaled image stays centred on the unscaled
			// box. When mirrored newW is negative: w=100, scale 1 gives newW=-100 and an x shift
			// of +100, so the flipped image still covers x..x+100.
			batch.draw(textureRegion, (center ? -w / 2 : 0) + x - (newW - w)
					/ 2, 1280.0F - y
					- textureRegion.getRegionHeight() - (newH - h) / 2, newW,
					newH);
		}
	}

	public static void drawTextureRegionTL(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y, float scale) {
		drawTextureRegion(batch, textureRegion, x, y, scale, false, false);
	}

	public static void drawTextureRegionTL(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y) {
		drawTextureRegion(batch, textureRegion, x, y, 1f, false, false);
	}

	public static void drawTextureRegionCenter2(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y, float scalex,float scaley,
			boolean mirror) {
		if (scalex == 1 && !mirror && scaley == 1) {
			batch.draw(textureRegion, x - textureRegion.getRegionWidth() / 2,
					1280.0F - y
							- textureRegion.getRegionHeight() / 2);
		} else {
			int w = textureRegion.getRegionWidth();
			int h = textureRegion.getRegionHeight();
			float newW = w * scalex * (mirror ? -1 : 1);
			float newH = h * scaley;

			batch.draw(textureRegion,
					(x - w / 2 )-(newW - w)
							/ 2, 1280.0F - y - h / 2
							-((newH - h)/ 2), newW, newH);
		}
	}

	public static void drawTextureRegionCenter(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y, float scale,
			boolean mirror) {
		if (scale == 1 && !mirror) {
			batch.draw(textureRegion, x - textureRegion.getRegionWidth() / 2,
					1280.0F - y
							- textureRegion.getRegionHeight() / 2);
		} else {
			int w = textureRegion.getRegionWidth();
			int h = textureRegion.getRegionHeight();
			float newW = w * scale * (mirror ? -1 : 1);
			float newH = h * scale;

			batch.draw(textureRegion,
					(x - w / 2 )-(newW - w)
							/ 2, 1280.0F - y - h / 2
							-((newH - h)/ 2), newW, newH);
		}
	}
	public static void drawTextureRegionCenter(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y, float scale,
			boolean X, boolean Y) {
			int w = textureRegion.getRegionWidth();
			int h = textureRegion.getRegionHeight();
			// Either flag negates that axis's size, so X and Y mirror the region about its centre
			// independently.
			float newW = w * scale * (X ? -1 : 1);
			float newH = h * scale * (Y ? -1 : 1);

			batch.draw(textureRegion,
					(x - w / 2 )-(newW - w)
							/ 2, 1280.0F - y - h / 2
							-((newH - h)/ 2), newW, newH);
		
	}

	public static void drawTextureRegionCenter(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y, float scale) {
		drawTextureRegionCenter(batch, textureRegion, x, y, scale, false);
	}

	public static void drawTextureRegionCenter(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y) {
		drawTextureRegionCenter(batch, textureRegion, x, y, 1f, false);
	}

	public static void drawTextureNumber(SpriteBatch batch,
			TextureRegion[] img_num, float x, float y, long number,
			float scale, boolean center) {
		int digit = Assistant.getDigit(number);

		// Centring assumes every digit is as wide as the image for 0: 3 digits of 20px start 30px
		// left of x.
		int offset = center ? -img_num[0].getRegionWidth() * digit / 2 : 0;
		int w = 0;
		for (int k = 0; k < digit; k++) {
			int n = (int) (number / Math.pow(10, digit - k - 1) % 10);
			// Digit k is placed at k times the previous digit's width, so spacing is only even
			// when all digit images share one width. For 305 the digits drawn are 3, 0, 5.
			drawTextureRegion(batch, img_num[n], w * k + (offset + x), y, scale,
					false, false);

			w = img_num[n].getRegionWidth();
		}
	}

	public static byte[] bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	private static BitmapFont[] bitmapfont;

	private void initFont() {
		// Loads data/font0 to data/font3, so index in the drawPng methods must be 0..3. This must
		// run before any of them are called.
		bitmapfont = new BitmapFont[4];
		for (int i = 0; i < bitmapfont.length; i++) {
			bitmapfont[i] = new BitmapFont(Gdx.files.internal("data/font" + i
					+ ".fnt"), Gdx.files.internal("data/font" + i + ".png"),
					false);
		}

	}

	public static void drawPngStringCenter(SpriteBatch batch, String s,
			float scale, int color, int x, int y, int index) {
		// The fonts are static and shared, so every draw call sets its own scale and colour
		// instead of relying on what the last caller left. The colour int is read as RGBA8888.
		bitmapfont[index].setScale(scale);
		bitmapfont[index].setColor(new Color(color));
		float w = bitmapfont[index].getBounds(s).width;
		float h = bitmapfont[index].getBounds(s).height;

		bitmapfont[index].draw(batch, s, x - w / 2, 1280 - y
				- h / 2);
	}
	public static void drawPngStringCenter(SpriteBatch batch, String s,
			float scale, int x, int y, int color, float alpha, int index) {
		bitmapfont[index].setScale(scale);
		Color color_fb = new Color(color);
		color_fb.a = alpha;
		bitmapfont[index].setColor(color_fb);
		float w = bitmapfont[index].getBounds(s).width;
		float h = bitmapfont[index].getBounds(s).height;

		bitmapfont[index].draw(batch, s, x - w / 2, 1280 - y
				- h / 2);
	}

	public static void drawPngStringTL(SpriteBatch batch, String s,
			float scale, int color, int x, int y, int index) {
		bitmapfont[index].setScale(scale);
		bitmapfont[index].setColor(new Color(color));
		bitmapfont[index].draw(batch, s, x, 1280 - y);
	}

	public static void drawPngStringML(SpriteBatch batch, String s,
			float scale, int color, int x, int y, int index) {
		bitmapfont[index].setScale(scale);
		bitmapfont[index].setColor(new Color(color));
		bitmapfont[index].drawMultiLine(batch, s, x, 1280 - y);
	}

	public static void drawPngStringTL(SpriteBatch batch, String s,
			float scale, int color, int x, int y, int index, int length,
			int offsetY) {
		bitmapfont[index].setScale(scale);
		bitmapfont[index].setColor(new Color(color));
		// Splits s into chunks of length characters, with line i drawn offsetY lower than line
		// i-1. 25 chars with length 10 gives 3 lines: 0-10, 10-20, 20-25. An empty string draws
		// nothing, and length must be above 0.
		int line = (int) Math.ceil((double) s.length() / length);
		for (int i = 0; i < line; i++) {
			if (i < line - 1) {
				bitmapfont[index].draw(batch, s, x, 1280
						- (i * offsetY + y), i * length, (i + 1) * length);
			} else {
				bitmapfont[index].draw(batch, s, x, 1280
						- (i * offsetY + y), i * length, s.length());
			}
		}
	}

	public static void drawDialog(SpriteBatch batch, String s, float scale,
			int color, int x, int y, int index, int length, int offsetY) {
		bitmapfont[index].setScale(scale);
		bitmapfont[index].setColor(new Color(color));

		// The first line is indented by 64*scale and holds two fewer characters, so later chunks
		// start 2 earlier. 20 chars with length 10 count as 22, giving 3 lines: 0-8, 8-18, 18-20.
		int len = s.length() + 2;
		int line = (int) Math.ceil((double) len / length);

		if (line == 1) {
			bitmapfont[index].draw(batch, s, x + 64 * scale,
					1280 - y, 0, s.length());
		} else {
			for (int i = 0; i < line; i++) {
				if (i == 0) {
					System.out.println("11111111");
					bitmapfont[index].draw(batch, s, x + 64 * scale,
							1280 - y, 0, length - 2);
				} else {
					if (i < line - 1) {
						bitmapfont[index].draw(batch, s, x, 1280
								- (i * offsetY + y), i * length - 2,
								(i + 1) * length - 2);
					} else {
						bitmapfont[index].draw(batch, s, x, 1280
								- (i * offsetY + y), i * length - 2, s.length());
					}
				}
			}
		}
	}

	public static Texture getTexturePng(String imgName) {
		Texture img = assetManager.get(imgName + ".png");
		return img;
	}

	public static Texture getTextureJpg(String imgName) {
		Texture img = assetManager.get(imgName + ".jpg");
		return img;
	}

	public static TextureRegion getTextureRegion(TextureAtlas regionName,
			String imgName) {
		TextureRegion img = regionName.findRegion(imgName);
		return img;
	}

	public void initMap() {
		isFail = false;
		mapLoading = true;
	
		u_mode_time.setMillis(0);
		u_mode_time.reset();
		// tmpScore starts from score, which the callers set before this runs.
		tmpScore = score;
		showTip = false;
		hideBlock = false;
		hideCount = false;
		showAward = false;
		account = false;
		itemIndex = 0;
		awardIndex = 0;
		predictedCount = 0;
		addScore = 0;

		// All effect lists are disposed first and cleared afterwards, so nothing from the previous
		// board keeps drawing.
		for (int i = 0; i < particleList.size(); i++) {
			System.out.println("pppppppppppppppppp");
			particleList.get(i).dispose();
		}

		for (int i = 0; i < skillParticleEffectList.size(); i++) {
			System.out.println("llllllllllllllllllll");
			skillParticleEffectList.get(i).dispose();
		}
		for (int i = 0; i < scoreParticleEffectList.size(); i++) {
			System.out.println("llllllllllllllllllll");
			scoreParticleEffectList.get(i).dispose();
		}
		for (int i = 0; i < pScoreParticleEffectList.size(); i++) {
			System.out.println("llllllllllllllllllll");
			pScoreParticleEffectList.get(i).dispose();
		}
		aniList.clear();
		particleList.clear();
		skillParticleEffectList.clear();
		scoreParticleEffectList.clear();
		pScoreParticleEffectList.clear();

		blockScore.clear();
		PetPartnerScore.clear();
		blockScore_index = 0;
		PetPartnerScore_index = 0;


		resetMap();

		Animation ani = new Animation(6, 1220,
				640, 1, 0, true, this);

		ani.addTask(AnimationTask.delay(800, 1f, 0, true,
				0));
		ani.addTask(AnimationTask.move(360,
				640, 1f, 200, 0));

		ani.addTask(AnimationTask
				.delay(1500, 1f, 0, false, 0));
		ani.addTask(AnimationTask.move(-1000, 640, 1f,
				200, 0));
		aniList.add(ani);

	}

	public void resetMap() {
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {

				// Each row starts 102 higher than the next plus up to 30 of jitter, so the board
				// enters from above: row 9 starts near -102 and row 0 near -1020.
				map[row][col] = new Block(Assistant.getRandomInt(0, 4), col,
						row, offsetY, (row - 10) * 102
								+ Assistant.getRandomInt(-30, 0));

			}
		}

	}

	public void completionMap() {
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				if (map[row][col] == null) {
					// The extra 1000 puts refill blocks close to their slots, so row 9 starts near
					// 898 instead of falling from -102.
					map[row][col] = new Block(Assistant.getRandomInt(0, 4),
							col, row, offsetY, (row - 10) * 102
									+ Assistant.getRandomInt(-30, 0) + 1000);
				}
			}
		}
	}

	public void addBlockKillFX(Block block) {
		// The effect file is named by block id, so id 3 loads "3.p", and that asset must already
		// be loaded. The position is offset 36 into the block and flipped to bottom-up y.
		ParticleEffect particleEffect = new ParticleEffect(
				assetManager.get(block.getId() + ".p", ParticleEffect.class));

		particleEffect.setPosition(block.getX() + 36,
				1280 - (block.getY() + 36));
		particleEffect.start();
		particleList.add(particleEffect);
		playSound(0);
	}

	public int detonateSelected() {
		predictedCount = 0;
		int count = 0;
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				if (map[row][col] != null) {
					if (map[row][col].isSelected()) {
						killBlock(map[row][col]);
						count++;
					}
				}
			}
		}
		// The map is repaired once, after every selected block has been killed.
		repairMap();
		return count;
	}

	public void clearSelected() {
		predictedCount = 0;
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				if (map[row][col] != null) {
					map[row][col].setSelected(false, false);
				}
			}
		}
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {


		// Returning true marks drags as handled even though nothing is done with them.
		return true;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	/**
	 * Sign-in day, 1-based.
	 */
	public static int day ;
	boolean[] qianDaoPermit;
	/**
	 * Indexed by the task ids held in D_taskInfoId, so every id must be below 28.
	 */
	public static boolean[] D_taskHaveGet = new boolean[28];
	public static boolean[] D_taskFinished = new boolean[28];
	public static int[] D_taskInfoId = new int[5];
	public static int D_task_petExp = 0;
	public static int D_task_level = 0;
	public static int D_task_praise = 0;
	public static int D_task_item4Num = 0;
	public static int D_task_item1Num = 0;
	public static int D_task_star = 0;
	public static int D_task_Score = 0;
	public static boolean teachEnd0 = false;
	public  static boolean qd_permition ;
	TeachInterface teachInterface;
	public static boolean[] libaoPermit = new boolean[7];
	TaskInterface taskInterface;
	Time sysTime;
	private CountdownTimer antTimer;
	private boolean isLoaded;
	private int offsetY;
	private int score;
	private int tmpScore;
	private int addScore;
	private int lastScore;
	private int lastAddScore;
	private int lastTmpScore;
	private int level;
	private int lastLevel;
	private CountdownTimer logoTimer;
	private Block[][] map;
	private Block lastMap[][];
	private boolean showTip;
	private boolean hideBlock;
	private boolean account;
	private int starConsume;
	private int interchangeConsume;
	private int smashConsume;
	private boolean showAward;
	private boolean hideCount;
	/**
	 * Date key in the form yyyyMMdd of the last daily reset.
	 */
	int lastDay;
	int skillExp;// 变身栏
	int lastSkillExp;
	int skillExpIndex;
	int lastSkillExpIndex;
	private int predictedCount;
	private ArrayList<Integer> PetPartnerScore;
	private ArrayList<Integer> blockScore;
	private int blockScore_index;
	private int PetPartnerScore_index;
	private ArrayList<Animation> aniList;
	private int awardIndex;
	private int itemIndex;
	boolean mapLoading;
	private boolean soundEnabled = true;
	private boolean showSign;
	
	private int maxMode2Level;
	boolean haveTaskCanLq;
	
	
	boolean isFail;
	//-------------------------------------------粒子
	 SimpleAnimation ring;
	 SimpleAnimation finger2;

	static ArrayList<ParticleEffect> particleList;
	ArrayList<LiZiParticleEffect> skillParticleEffectList;
	ArrayList<LiZiParticleEffect> scoreParticleEffectList;
	ArrayList<LiZiParticleEffect> pScoreParticleEffectList;

}
