package com.valberel.sqbbxmx.core;

import android.app.Activity;
import android.util.Log;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Game application that is also the input processor and animation listener; it holds progress in
 * static and instance fields and stores it in the private file "R_".
 */
public class GdxFrame extends ApplicationAdapter implements InputProcessor, AniInterfaceStateListener,AnimationListener {
	public static int TPChoice;
	public static TextureAtlas TA_UI_BLUE;// 图集
	public static TextureAtlas TA_UI_ORANGE;
	public static TextureAtlas TA_UI_GREEN;
	public static TextureAtlas TA_UI_NAVY_BLUE;
	public static TextureAtlas TA_UI_PURPLE;
	public static TextureAtlas TA_UI_ELSE;

	public static boolean teachEnd0 = false;// 教学0是否看完
	/**
	 * The array lengths here and below fix the layout of the save file. Changing one shifts every
	 * later value, so existing saves would be read out of step.
	 */
	public static boolean[] teachEnd1 = new boolean[5];// 教学1-5是否已经看完

	static Activity activity;// 创建文件存储需要
	private int starConsume;// 给1颗星的消耗
	private int interchangeConsume;// 换子的消耗
	private boolean isLoaded;// 进入时isLoad的读取模式不同

	private boolean soundEnabled = true;

	static int star = 0;
	public static final int[] BLUEMAXSCORE;
	private ArrayList<Integer> PetPartnerScore;
	private int addScore;
	private ArrayList<Integer> blockScore;
	int blueSkillScore;
	int gameState;
	private boolean hideBlock;
	private boolean hideCount;
	private int lastAddScore;
	private int lastLevel;
	private Block[][] lastMap;
	private int lastScore;
	int lastSkillExp;
	int lastSkillExpIndex;
	private int lastTmpScore;
	private int level;
	private Block[][] map;
	private int maxMode1Level;
	private int maxMode2Level;
	private int maxMode2Score;
	private int offsetY;
	private int score;
	private int smashConsume;
	private int state;
	private int tmpScore;
	private int xinshouTime = 0;

	/**
	 * Reads "R_" in exactly the order save() writes it, so any field added, removed or reordered
	 * must change both methods together. Any failure, including a missing file, is silently
	 * dropped: fields read before it keep their new values and the rest keep their old ones.
	 */
	public void load() {
		DataInputStream di = null;
		FileInputStream fi = null;
		try {
			fi = activity.openFileInput("R_");
			di = new DataInputStream(fi);
			soundEnabled = di.readBoolean();// 声
			teachEnd0 = di.readBoolean();
			TPChoice = di.readInt();
			TUPindex=di.readInt();
			maxMode2Score = di.readInt();
			maxMode2Level = di.readInt();
			lastDay = di.readInt();
			day = di.readInt();
			xinshouTime = di.readInt();
			gameState = di.readInt();
			star = di.readInt();
			starConsume = di.readInt();
			interchangeConsume = di.readInt();
			smashConsume = di.readInt();
			isLoaded = di.readBoolean();
			// A save that held a game in progress implies the first tutorial was already seen.
			if (isLoaded) {
				teachEnd0 = true;
			}
			vipExp =di.readInt();

			// 载入各种信息
			for (int i = 0; i < teachEnd1.length; i++) {
				teachEnd1[i] = di.readBoolean();
			}
			for (int i = 0; i < libaoPermit.length; i++) {
				libaoPermit[i] = di.readBoolean();
			}
			for (int i = 0; i < qianDaoPermit.length; i++) {
				qianDaoPermit[i] = di.readBoolean();
			}
			// 宠物
			for (int i = 0; i < petHave.length; i++) {
				petHave[i]=di.readBoolean();
			}
			for (int i = 0; i < petLv.length; i++) {
				petLv[i] = di.readInt();
			}
			for (int i = 0; i < petExp.length; i++) {
				petExp[i] = di.readInt();
			}
			// If several flags are set, the last index wins; if none is set, selectPetType keeps
			// its previous value.
			for (int i = 0; i < petFight.length; i++) {
				petFight[i] = di.readBoolean();
				if (petFight[i]) {
					selectPetType = i;
				}
			}
			// 每日天任务信息
			for (int i = 0; i < D_taskInfoId.length; i++) {
				D_taskInfoId[i] = di.readInt();
			}
			for (int i = 0; i < D_taskFinished.length; i++) {
				D_taskFinished[i] = di.readBoolean();
			}
			for (int i = 0; i < D_taskHaveGet.length; i++) {
				D_taskHaveGet[i] = di.readBoolean();
			}
			for (int i = 0; i < A_taskFinished.length; i++) {
				A_taskFinished[i] = di.readBoolean();
			}
			for (int i = 0; i < A_taskHaveGet.length; i++) {
				A_taskHaveGet[i] = di.readBoolean();
			}
			D_task_petExp = di.readInt();
			D_task_level = di.readInt();
			D_task_praise = di.readInt();
			D_task_item4Num =di.readInt();
			D_task_item1Num = di.readInt();
			D_task_star=di.readInt();
			D_task_Score=di.readInt();
			A_task_star = di.readInt();
			// 读取道具背包
			int baglen = di.readInt();
			// This count comes from save(), so exactly that many Item records follow.
			System.out.println("道具长度===" + baglen);
			// Both lists are emptied before refilling, so loading twice does not duplicate items.
			allbaglist.clear();
			allfoodlist.clear();

			for (int i = 0; i < baglen; i++) {// 放入背包
				System.out.println("读取了!!！！");
				addObjToList(Item.load(di));// 读取道具并放入背包中
			}
			// 载入模式1的最大关卡
			maxMode1Level = di.readInt();

			// The board block exists only when isLoaded was written true, and it is not read while
			// state is 8.
			if (state != 8&& isLoaded) {
				// 载入当前游戏数据
				Log.d("load", " loadMode");
				skillExp = di.readInt();
				skillExpIndex = di.readInt();
				tmpScore = di.readInt();
				addScore = di.readInt();
				level = di.readInt();
				score = di.readInt();
				// Fixed 10x10 grid, read row by row. Each cell starts with a presence flag, and
				// only present cells carry Block data.
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < 10; j++) {
						boolean result = di.readBoolean();
						if (result) {
							// 载入块
							map[i][j] = Block.load(di, offsetY);
						} else {
							map[i][j] = null;
						}
					}
				}
				// Copies the board just read into the last* snapshot, which is what save() writes
				// back.
				saveLastMode1Data();
			}
		} catch (Exception e) {
			// 打开错误或者存储失败的处理方式
		} finally {
			if (di != null) {
				try {
					di.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fi != null) {
				try {
					fi.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
	public static int[] petLv = new int[5];// 第几阶
	public static int[] petExp = new int[5];
	public static boolean[] petHave = new boolean[5];
	public static boolean[] petFight = new boolean[5];
	public static int selectPetType;// 选中的宠物种类
	public static int[] D_taskInfoId = new int[5];// 每日任务种类序号
	public static boolean[] D_taskFinished = new boolean[28];
	public static boolean[] D_taskHaveGet = new boolean[28];
	public static boolean[] A_taskFinished = new boolean[12];
	public static boolean[] A_taskHaveGet = new boolean[12];

	public static int D_task_petExp = 0;
	public static int D_task_level = 0;
	public static int D_task_praise = 0;
	public static int D_task_item4Num = 0;
	public static int D_task_item1Num = 0;
	public static int D_task_star=0;
	public static int D_task_Score=0;


	public static int A_task_star=0;

	public static ArrayList<Item> allbaglist;
	static ArrayList<Item> allfoodlist;




	/**
	 * Rewrites "R_" in full, in the same order load() reads it.
	 */
	public void save() {
		FileOutputStream fos = null;
		DataOutputStream dos = null;
		try {
			fos = activity.openFileOutput("R_",Activity.MODE_PRIVATE);
			dos = new DataOutputStream(fos);
			dos.writeBoolean(soundEnabled);// 声
			dos.writeBoolean(teachEnd0);
			dos.writeInt(TPChoice);
			dos.writeInt(TUPindex);
			dos.writeInt(maxMode2Score);
			dos.writeInt(maxMode2Level);
			dos.writeInt(lastDay);
			dos.writeInt(day);
			dos.writeInt(xinshouTime);
			dos.writeInt(gameState);
			dos.writeInt(star);
			dos.writeInt(starConsume);
			dos.writeInt(interchangeConsume);
			dos.writeInt(smashConsume);
			dos.writeBoolean(isLoaded);
			dos.writeInt(vipExp);

			// 保存各种信息
			for (int i = 0; i < teachEnd1.length; i++) {
				dos.writeBoolean(teachEnd1[i]);
			}
			for (int i = 0; i < libaoPermit.length; i++) {
				dos.writeBoolean(libaoPermit[i]);
			}
			for (int i = 0; i < qianDaoPermit.length; i++) {
				dos.writeBoolean(qianDaoPermit[i]);
			}
			// 宠物
			for (int i = 0; i < petHave.length; i++) {
				dos.writeBoolean(petHave[i]);
			}
			for (int i = 0; i < petLv.length; i++) {
				dos.writeInt(petLv[i]);
			}
			for (int i = 0; i < petExp.length; i++) {
				dos.writeInt(petExp[i]);
			}
			for (int i = 0; i < petFight.length; i++) {
				dos.writeBoolean(petFight[i]);
			}
			// 每日任务信息
			for (int i = 0; i < D_taskInfoId.length; i++) {
				dos.writeInt(D_taskInfoId[i]);
			}
			for (int i = 0; i < D_taskFinished.length; i++) {
				dos.writeBoolean(D_taskFinished[i]);
			}
			for (int i = 0; i < D_taskHaveGet.length; i++) {
				dos.writeBoolean(D_taskHaveGet[i]);
			}
			for (int i = 0; i < A_taskFinished.length; i++) {
				dos.writeBoolean(A_taskFinished[i]);
			}
			for (int i = 0; i < A_taskHaveGet.length; i++) {
				dos.writeBoolean(A_taskHaveGet[i]);
			}
			dos.writeInt(D_task_petExp);
			dos.writeInt(D_task_level);
			dos.writeInt(D_task_praise);
			dos.writeInt(D_task_item4Num);
			dos.writeInt(D_task_item1Num);
			dos.writeInt(D_task_star);
			dos.writeInt(D_task_Score);
			dos.writeInt(A_task_star);
			// 保存道具背包
			dos.writeInt(allbaglist.size());
			System.out.println("allbaglist" + allbaglist.size());
			for (int i = 0; i < allbaglist.size(); i++) {
				Item item = allbaglist.get(i);
				item.save(dos);

			}
			// 模式1游戏中时，先记录当前盘面
			if (state == 6) {
				// While a mode 1 game is running, refresh the snapshot from the live board first,
				// because only the last* values are written below.
				saveLastMode1Data();
			}
			dos.writeInt(maxMode1Level);

			if (isLoaded) {
				Log.d("save", " saveMode");

				dos.writeInt(lastSkillExp);
				dos.writeInt(lastSkillExpIndex);
				dos.writeInt(lastTmpScore);
				dos.writeInt(lastAddScore);
				dos.writeInt(lastLevel);
				dos.writeInt(lastScore);

				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < 10; j++) {
						if (lastMap[i][j] == null) {
							dos.writeBoolean(false);
						} else {
							dos.writeBoolean(true);
							lastMap[i][j].save(dos);
						}
					}
				}

			}

			dos.flush();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the DataOutputStream also closes fos; the separate close covers the case
			// where the wrapper was never created.
			if (dos != null) {
				try {
					dos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}






	static int TUPindex;

	public static int vipExp;


	public static int day;
	int lastDay ;

	boolean[] qianDaoPermit;
	// 模式1：途中存储的值
	int skillExp;
	int skillExpIndex;


	public static boolean[] libaoPermit=new boolean[7];



	public void playButtonSound(){
		playSound(1);
	}

	@Override
	public void renderAnimation(Animation obj, int x, int y, float scale,
			float alpha, boolean hide, int tag, SpriteBatch batch) {

		// This alpha applies to every texture drawn in this call; it is reset to opaque at the end
		// so later draws are not faded.
		batch.setColor(1, 1, 1, alpha);
		switch (obj.id) {
		// Ids 1 to 4 get the frame even when hidden; only the icon drawn on top honours hide.
		case 1:
		case 2:
		case 3:
		case 4:
			drawTextureRegionCenter(batch,
					getTextureRegion(TA_UI_NAVY_BLUE, "kuang06"), x, y, 1);
			break;
		default:
			break;
		}
		switch (obj.id) {
		case 0:
			drawTextureRegionCenter(batch, getTextureRegion(TA_UI_ELSE, "winfx"),
					x, y, scale);
			break;
		case 1:
			if (!hide) {
				drawTextureRegionCenter(batch,
						getTextureRegion(TA_UI_ORANGE, "0002"), x, y);
			}
			break;
		case 2:
			if (!hide) {
				drawTextureRegionCenter(batch,
						getTextureRegion(TA_UI_GREEN, "0004"), x, y, scale);
			}
			break;
		case 3:
			if (!hide) {
				drawTextureRegionCenter(batch,
						getTextureRegion(TA_UI_BLUE, "0003"), x, y, scale);
			}
			break;
		case 4:
			if (!hide) {
				drawTextureRegionCenter(batch,
						getTextureRegion(TA_UI_PURPLE, "0001"), x, y, scale);
			}
			break;

		case 6:
			drawTextureRegionCenter(batch,
					getTextureRegion(TA_UI_BLUE, "di_zt"), x, y, 1.0f);// 关卡底层

			switch(this.state)
			{
			case 6:
				drawPngStringCenter(batch, "关卡:",
                        1.0f, 0x5a3006ff, x, y - 75, 1);
				// level is zero-based, so level 0 shows as 1.
				drawPngStringCenter(batch, " " + (level + 1), 1.0f, 0x5a3006ff,
						x, y - 35 - 5, 1);

				drawPngStringCenter(batch, "目标:", 1.0f, 0x5a3006ff, x, y,
						1);
				drawPngStringCenter(batch, " " + getCondition(), 1.0f,
						0x5a3006ff, x, y + 35, 1);
				batch.setColor(1, 1, 1, 1);
				break;
			case 8:
				// True for level 4, 8, 12 and so on, but not for 0. These levels also show the
				// save-updated note, with the goal text shifted up.
				if(level % 4 == 0&&level>0)
				{
					drawPngStringCenter(batch, "目标:", 1.0f, 0x5a3006ff, x, y - 70,
							1);
					drawPngStringCenter(batch, " " + getCondition(), 1.0f,
							0x5a3006ff, x, y - 35, 1);

					drawPngStringCenter(batch, "存档更新~", 1.2f,
							0xfdca00ff, x+0, y+20,1);
					batch.setColor(1, 1, 1, 1);

				}else
				{
					drawPngStringCenter(batch, "目标:", 1.0f, 0x5a3006ff, x, y - 40,
							1);
					drawPngStringCenter(batch, " " + getCondition(), 1.0f,
							0x5a3006ff, x, y, 1);
					batch.setColor(1, 1, 1, 1);

				}
				break;
			default:
				batch.setColor(1, 1,1, 1);
				break;
			}

			break;
		case 7:
		case 8:
			// obj.index must be a valid index into blockScore.
			drawPngStringCenter(
					batch,
					"" + String.valueOf(blockScore.get(obj.index)),
					scale,
					x,
					y,
					-1,
					alpha,
					3);
			break;
		case 9:
			// Cases 9 and 10 draw nothing; they only hand the hide flag to other drawing code.
			hideBlock = hide;
			break;
		case 10:
			hideCount = hide;
			break;
		case 13:
			// Shows a fresh random value each frame, from 0 up to the cap for the selected pet's
			// level; petLv must be a valid index into BLUEMAXSCORE.
			drawPngStringCenter(batch, "" + Assistant.getRandomInt(0, BLUEMAXSCORE[petLv[selectPetType]]),
					scale, -1, x, y, 2);
			break;
		case 14:
			drawPngStringCenter(batch, "" + blueSkillScore,
					scale, -1, x, y, 2);
			break;
		case 15:
			drawPngStringCenter(
					batch,
					"" + String.valueOf(PetPartnerScore.get(obj.index)),
					scale,
					x, y, -1,
					alpha,
					3);
			break;
		case 16:
			drawTextureRegionCenter(batch,
					getTextureRegion(TA_UI_ELSE, "ppkuang03"), 455, 400,1.0f);
			// Indexed by pet type, then by that pet's level.
			drawPngStringTL(batch, PetInfoCard.SKILL_DESCRIBE[selectPetType][petLv[selectPetType]], 0.85f, 0x5a3006ff,
					325,335,1,9,28);
			break;

		default:
			break;
		}
		batch.setColor(1, 1, 1, 1);
	}


}
