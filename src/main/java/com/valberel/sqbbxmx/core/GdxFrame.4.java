package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.tendcloud.tenddata.TDGAMission;
import java.util.ArrayList;

/**
 * Main game frame: it draws the play screen, the pet screen and the pet-feeding panel, and it
 * tracks score, level, skill charge and item counts. State 6 and state 8 select two play modes,
 * and state 8 runs against a 30-second clock.
 */
public class GdxFrame extends ApplicationAdapter implements InputProcessor,AniInterfaceStateListener,AnimationListener {

	public static Block block_R, block_P;
	static BasicTimer u_mode_time;
	private PolygonSpriteBatch p_batch;
	private SpriteBatch batch;
	private Matrix4 matrix4;
	private Pets[] allPet;
	static ArrayList<PetPartner> havePetIcon;
	public static Texture mask;
	public static int selectPetType;

	/* UI按钮 */
	ImageButton uib_shop, uib_itemjh, uib_itemcz, uib_itembl, uib_itemxy, uib_pet, uib_job, uib_bag, b_pause;
	ImageButton cfoodb_buy, cfoodb_close, cfoodb_left, cfoodb_right, cfoodb_toEat;

	/* ui图文贴片集 */
	public static TextureAtlas TA_UI_BLUE, TA_UI_ORANGE, TA_UI_NAVY_BLUE, TA_UI_GRAY, TA_HEADICON, TA_UI_PURPLE, TA_UI_GREEN;
	ArrayList<LiZiParticleEffect> pScoreParticleEffectList, scoreParticleEffectList, skillParticleEffectList;
	ArrayList<Block> r_killBlockList, y_killBlockList, p_killBlockList;
	static ArrayList<ParticleEffect> particleList;

	/* 特效动画 */
	private ArrayList<Animation> aniList;
	private ArrayList<Skill> skillList;
	public static AwardAni awardAni;
	public static AniInterface AniFace_ShengJi;
	AniInterface AniFace_Sign;
	SimpleAnimation finger, finger2, ring, ringPet;

	/**
	 * Each entry is the score held by the scoreParticleEffectList entry at the same index.
	 * PetPartnerScore is paired with pScoreParticleEffectList in the same way, so add and clear
	 * both lists together.
	 */
	private ArrayList<Integer> blockScore;
	private ArrayList<Integer> PetPartnerScore;
	private int blockScore_index;
	private int PetPartnerScore_index;

	public static boolean showPetInterface = false;
	public static boolean showFoodChioce = false;

	/**
	 * There is one slot per pet, indexed by pet type 0..4.
	 */
	public static int[] petLv = new int[5];
	public static int[] petExp = new int[5];
	PetInterface petInterface;
	private boolean showSign;
	static boolean petIsFight;
	public static boolean[] petFight = new boolean[5];

	static ArrayList<Item> allfoodlist;
	static PetInfoCard selectCard = null;
	static Item selectedFood;
	static Item showObjIon;

	ImageButton[] petSkillb;

	/* 页面动画变量参数 */
	static int bag_shop_aniX = 0;
	static boolean show_next = false;

	private int score;
	private int tmpScore;
	private int addScore;
	static int star = 0;

	int aniSkillExp;
	int skillExp;
	int soundID;
	int yellowBlockNum;

	boolean isCastSkill;

	/* ************玩家信息****************** */
	public static int D_task_level = 0;


	public static int[] itemNum = new int[7];
	/**
	 * The top reachable level index is MAX_PETLEVEL - 1, which is 5.
	 */
	public static int MAX_PETLEVEL = 6;

	AniInterface AniFace_Mode;
	private int level;
	private int state;
	private int maxMode1Level;
	private int maxMode2Level;

	private boolean ITEM_BOMB = false;
	private boolean ITEM_LUCKY = false;

	boolean havePetCanLv;
	private boolean showFail;
	boolean isFail;
	public boolean blocked;

	/**
	 * level is zero-based and shown as level + 1. After the increment it equals the number of the
	 * level just cleared: leaving level 0 reports level 1 as completed and level 2 as begun.
	 */
	public void toNextRank() {
		score = tmpScore;
		level++;

		if (state == 6) {
			D_task_level++;
			if (level > maxMode1Level) {
				// 【设置关卡最大值logo】======================================
				maxMode1Level = level;
			}
			TDGAMission.onCompleted("CG" + reNameLevel(level));
			TDGAMission.onBegin("CG" + reNameLevel(level + 1));
		} else {
			if (level > maxMode2Level) {
				// 【设置关卡最大值logo】======================================
				maxMode2Level = level;
			}
			TDGAMission.onCompleted("WJ" + reNameLevel(level));
			TDGAMission.onBegin("WJ" + reNameLevel(level + 1));
		}
		initMap();
		save();
	}

	/**
	 * Each finished skill adds 10 charge. Effects fire only when the charge lands exactly on 100.
	 */
	public void renderSkill() {
		/* 画大招 */
		for (int i = 0; i < skillList.size(); i++) {
			Skill skill = skillList.get(i);
			skill.renderItems(batch);
			if (skill.isStop()) {
				skillExp += 10;
				System.out.println("777777777skillExp====" + skillExp);
				if (skillExp == 100) {
					Animation ani = new Animation(16, 0, 0, 1.0f, 1.0f, false, this);
					ani.addTask(AnimationTask.delay(9000L, 1.0f, 50L, false, 0));
					aniList.add(ani);

					ring.toShow();

					finger2.toShow();
					// This does not restart sound 16 if it is already the current sound.
					if (soundID != 16) {
						playSound(16);
					}
				}
				skillList.remove(i);
				save();

			}
		}
	}

	/**
	 * t is in whole seconds, so the fail check first passes at 31000 ms.
	 */
	public void updateTimeMode() {
		if (state == 8) {
			if (!u_mode_time.paused()) {
				long t = u_mode_time.getMillis() / 1000;
				if (t > 30 && tmpScore < getCondition()) {
					u_mode_time.pause();
					// Once failed, this returns before the cleanup, so the lists are only cleared
					// on the first pass.
					if (!isFail) {
						showFail();
					}else{
						return;
					}
					// Pending score is dropped. Both score lists are cleared with their effect
					// lists so the index pairing starts fresh.
					addScore = 0;
					for (int i = 0; i < particleList.size(); i++) {
						particleList.get(i).dispose();
					}
					for (int i = 0; i < skillParticleEffectList.size(); i++) {
						skillParticleEffectList.get(i).dispose();
					}
					for (int i = 0; i < scoreParticleEffectList.size(); i++) {
						scoreParticleEffectList.get(i).dispose();
					}
					for (int i = 0; i < pScoreParticleEffectList.size(); i++) {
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
				}
			}
		}
	}

	private void renderPlayMode() {
		AniFace_Mode.render(p_batch, matrix4, batch);

	}

	private void drawGameUi(SpriteBatch batch) {
		drawTexture(batch, getTextureJpg("bj01"), 0, 0);
		if (havePetIcon != null) {
			for (int i = 0; i < havePetIcon.size(); i++) {
				havePetIcon.get(i).draw(batch);
			}
		}
		Pets pet0 = allPet[selectPetType];
		if (!showPetInterface) {
			if (petFight[selectPetType]) {
				petRender();
			}
		}

		if (!showSign && !showPetInterface) {
			// The sign appears once the selected pet's exp equals its maximum and then stays
			// shown.
			if (petExp[selectPetType] == PetInfoCard.MAXEXPNUM[selectPetType]) {
				AniFace_Sign.setAniSt("animation", null);
				showSign = true;
			}
		}
		if (showSign) {
			AniFace_Sign.render(p_batch, matrix4, batch);
		}

		drawTextureRegionTL(batch, getTextureRegion(TA_UI_NAVY_BLUE, "kuang05"), 276, 1193);
		updateSkillAniExp(skillExp);

		drawTextureRegionTL(batch, getTextureRegion(TA_UI_NAVY_BLUE, "kuang_jdt03"), 0, 352);
		// The bar is full at charge 100: 100 * 10 * 501 / 1000 = 501 px.
		drawTexture(batch, getTexturePng("jdt03"), 109, 421, 0, 0, (int) (aniSkillExp * 10 * 501.0f / 1000.0f), 24);

		if (state == 8) {
			drawTextureRegionTL(batch, getTextureRegion(TA_UI_NAVY_BLUE, "kuang_jdt04"), 45, 325);
			// Clamping t keeps the width at 0 or above. At t = 15 the width is 235 - 117 = 118 px.
			long t = u_mode_time.getMillis() / 1000;
			if (t > 30) {
				t = 30;
			}
			drawTexture(batch, getTexturePng("jdt04"), 80, 336, 0, 0, 235 - (int) (235l * t / 30l), 45);
			drawTextureRegionCenter(batch, getTextureRegion(TA_UI_PURPLE, "wj_sj"), 50, 355);
		}

		drawTextureRegionTL(batch, getTextureRegion(TA_UI_GREEN, "icon_guanqiadi"), 104, 7, 1);
		drawTextureRegionTL(batch, getTextureRegion(TA_UI_ORANGE, "icon_guanqia"), 95, 3, 1);

		drawTextureRegionTL(batch, getTextureRegion(TA_UI_GRAY, "jdt_di"), 216, 6, 1);
		drawTextureRegionTL(batch, getTextureRegion(TA_UI_BLUE, "icon_zuanshidi"), 541, 6, 1);

		drawTextureRegionCenter(batch, getTextureRegion(TA_UI_PURPLE, "zs"), 572, 30);

		b_pause.drawImageButton(batch);
		uib_job.drawImageButton(batch);
		uib_pet.drawImageButton(batch);
		if (!awardAni.endReward) {
			uib_bag.drawImageButton(batch);
		}
		uib_shop.drawImageButton(batch);
		if (state == 6) {
			uib_itemjh.drawImageButton(batch);
			uib_itemcz.drawImageButton(batch);
			if (itemNum[2] > 0) {
				drawPngStringCenter(batch, "" + itemNum[2], 1, -1, 580, 145, 3);
			} else {
				// A price is shown instead of a count only when none are owned.
				int price = 10;
				drawTextureRegionCenter(batch, getTextureRegion(TA_UI_PURPLE, "zs"), 515, 102, 0.7f);
				drawPngStringCenter(batch, "" + price, 0.8f, -1, 540, 85, 0);
			}
			if (itemNum[3] > 0) {
				drawPngStringCenter(batch, "" + itemNum[3], 1.1f, -1, 680, 145, 3);
			} else {
				int price = 10;
				drawTextureRegionCenter(batch, getTextureRegion(TA_UI_PURPLE, "zs"), 615, 102, 0.7f);
				drawPngStringCenter(batch, "" + price, 0.8f, -1, 640, 85, 0);
			}
		} else {
			// The bomb and lucky buttons are hidden while their item is active.
			if (!ITEM_BOMB) {
				uib_itembl.drawImageButton(batch);
				if (itemNum[5] > 0) {
					drawPngStringCenter(batch, "" + itemNum[5], 1, -1, 580, 145, 3);
				} else {
					int price = 50;

					drawTextureRegionCenter(batch, getTextureRegion(TA_UI_PURPLE, "zs"), 515, 102, 0.7f);
					drawPngStringCenter(batch, "" + price, 0.8f, -1, 540, 85, 0);
				}
			}
			if (!ITEM_LUCKY) {
				uib_itemxy.drawImageButton(batch);
				if (itemNum[6] > 0) {
					drawPngStringCenter(batch, "" + itemNum[6], 1.1f, -1, 680, 145, 3);
				} else {
					int price = 50;
					drawTextureRegionCenter(batch, getTextureRegion(TA_UI_PURPLE, "zs"), 615, 102, 0.7f);
					drawPngStringCenter(batch, "" + price, 0.8f, -1, 640, 85, 0);
				}
			}
		}

		if (petFight[selectPetType]) {
			petSkillb[pet0.type].drawImageButton(batch);
			// The skill item count or its price is hidden once the charge is full.
			if (skillExp != 100) {
				if (itemNum[4] > 0) {
					drawPngStringCenter(batch, "" + itemNum[4], 1, -1, 695, 405, 3);
				} else {
					int price = skillStar();
					drawTextureRegionCenter(batch, getTextureRegion(TA_UI_PURPLE, "zs"), 620, 367, 0.7f);
					drawPngStringCenter(batch, "" + price, 0.8f, -1, 650, 350, 0);
				}
			}
		}
		drawPngStringCenter(batch, "" + (level + 1), 1, -1, 155, 11, 1);

		int tempLevel = level > 0 ? level - 1 : level;
		// The bar spans from the previous level's target to the current target, scaled to 304 px.
		// With targets 100 and 300 and a score of 200, the width is 100 * 304 / 200 = 152.
		int linescore = tmpScore - getCondition(level - 1, state);
		int maxscoreline = getCondition() - getCondition(level - 1, state);
		if (linescore > maxscoreline) {
			linescore = maxscoreline;
		}
		int w = (int) (linescore * 304.0f / maxscoreline);

		drawTexture(batch, getTexturePng("jdt05"), 220, 15, 0, 0, w, 50);

		drawPngStringCenter(batch, tmpScore + "/" + getCondition(), 0.8f, -1, 360, 14, 0);

		drawPngStringCenter(batch, "" + star, 1, -1, 640, 12, 1);
		// Stopped effects stay in the list so that index i still matches PetPartnerScore. Clearing
		// liziIsMoving makes each score count only once.
		for (int i = 0; i < pScoreParticleEffectList.size(); i++) {// 宠物能量粒子效果
			LiZiParticleEffect effect = pScoreParticleEffectList.get(i);
			if (effect.liziIsMoving) {
				effect.draw(batch);
				if (effect.liziIsStop()) {
					effect.liziIsMoving = false;
					effect.dispose();
					addScore += PetPartnerScore.get(i);
				}
			}
		}
		for (int i = 0; i < scoreParticleEffectList.size(); i++) {// 普通分数粒子效果
			LiZiParticleEffect effect = scoreParticleEffectList.get(i);
			if (effect.liziIsMoving) {
				effect.draw(batch);
				if (effect.liziIsStop()) {
					effect.liziIsMoving = false;
					effect.dispose();
					addScore += blockScore.get(i);
				}
			}
		}

		// Moving effects belong to pet types 0 and 3, and non-moving ones (types 2 and 4) expire
		// after 1000 ms.
		for (int i = 0; i < skillParticleEffectList.size(); i++) {// 技能粒子效果
			LiZiParticleEffect effect = skillParticleEffectList.get(i);
			effect.draw(batch);
			if (effect.liziIsMoving) {
				if (effect.liziIsStop()) {
					switch (selectPetType) {
					case 0:// 【角色-大招爆炸】
						if (effect.getTime() >= 700) {
							if (soundID != 11) {
								playSound(11);
							}
						}
						// The blast scores n * n * 5 for n blocks, so 4 blocks give 80. The clock
						// resumes afterwards.
						if (effect.getTime() >= 1200) {
							System.out.println("liZiParticleEffectList.size======" + skillParticleEffectList.size());
							for (int j = 0; j < r_killBlockList.size(); j++) {
								System.out.println("r_killBlockList.get(j)======" + j);
								killBlock(r_killBlockList.get(j));
							}
							addScore(block_R.getId(), r_killBlockList.size() * r_killBlockList.size() * 5, block_R.getX(), block_R.getY(), false);
							block_R = null;
							repairMap();
							// Only the timed mode refills the map after the blast.
							if (state == 8) {
								completionMap();
							}
							effect.dispose();
							skillParticleEffectList.remove(i);
							isCastSkill = false;
							u_mode_time.start();
						}
						break;

					case 3:// 【角色-黄色块消除】
						// y_killBlockList is index-paired with skillParticleEffectList, so both
						// drop entry i together.
						Block killBlock = y_killBlockList.get(i);
						effect.dispose();
						skillParticleEffectList.remove(i);
						// The combined yellow score is awarded once, after the last effect, at
						// that block's position.
						if (skillParticleEffectList.size() == 0) {
							System.out.println("00000000000000000SOUND_YELLOW");
							soundStop(14);
							addScore(killBlock.getId(), yellowBlockNum * yellowBlockNum * 5, killBlock.getX(), killBlock.getY(), false);
							yellowBlockNum = 0;
						}
						killBlock(killBlock);
						y_killBlockList.remove(i);
						break;
					}

				}
			} else {
				if (effect.getTime() >= 1000) {
					effect.dispose();
					skillParticleEffectList.remove(i);
					System.out.println("111111111111111111111111111111110");
					switch (selectPetType) {
					case 2:// 【角色-绿色块消除】
						if (skillParticleEffectList.size() == 0) {
							System.out.println("00000000000000000SOUND_GREEN");
							soundStop(13);
							greenSkill_change();
						}
						break;
					case 4:// 【角色-紫色块消除】

						// p_killBlockList is index-paired with the effect removed just above.
						p_killBlockList.get(i).setId(block_P.getId());
						System.out.println("ID======" + p_killBlockList.get(i).getId());
						p_killBlockList.remove(i);
						if (skillParticleEffectList.size() == 0) {
							System.out.println("0000000000000000000SOUND_PURPLE");
							soundStop(15);
						}
						break;
					}
				}
			}
		}
		if (havePetCanLv) {
			ringPet.toShow();
		}
		ring.render(batch);
		ringPet.render(batch);
		finger.render(batch);
		finger2.render(batch);
	}

	/**
	 * This stops at the first pet with full exp below the top level. If every pet has full exp and
	 * is at the top level, the flag keeps its old value.
	 */
	public void havePetCanLv() {
		for (int i = 0; i < petExp.length; i++) {
			Pets pets = allPet[i];
			if (petExp[i] == PetInfoCard.MAXEXPNUM[i]) {
				if (petLv[i] != MAX_PETLEVEL - 1) {
					havePetCanLv = true;
					return;
				}
			} else {
				havePetCanLv = false;
			}
		}
	}

	/**
	 * The SpriteBatch must end before the PolygonSpriteBatch begins and must be restarted for the
	 * drawing that follows.
	 */
	void petRender() {
		batch.end();
		p_batch.begin();
		p_batch.setTransformMatrix(matrix4);
		allPet[selectPetType].render(p_batch);
		// Resetting lose makes state 4 be entered only once per loss.
		if (allPet[selectPetType].lose) {
			allPet[selectPetType].lose = false;
			blocked = false;
			setState(4);
		}
		p_batch.end();
		batch.begin();
	}

	void petInterfaceRender(int type) {
		batch.end();
		p_batch.begin();
		p_batch.setTransformMatrix(matrix4);
		allPet[type].render(p_batch);
		p_batch.end();
		batch.begin();
	}

	void renderPetInterface(SpriteBatch batch) {
		if (petInterface != null) {
			petInterface.draw(batch);
			if (petInterface.selectCard != null) {
				if (petIsFight) {
					drawTexture(batch, mask, 0, 0);
					petRender();
				} else {
					petInterfaceRender(petInterface.selectCard.petType);
				}
			}
			if (PetInfoCard.addShengjiTX) {
				AniFace_ShengJi.render(p_batch, matrix4, batch);
			}
			if (showFoodChioce) {
				update_bs_AniX();
				renderPetFoodChioce();
			}
		}

	}

	private void draw_petFood() {
		for (int i = 0; i < 16; i++) {
			// There are two pages of 8 slots in a 4 x 2 grid of 128 px, and the second page sits
			// 720 px to the right. For example, i = 9 gives x = 128 + 165 + 720 = 1013 and y =
			// 605.
			int x = (i % 4) * 128 + 165 + bag_shop_aniX + (i / 8) * 720;
			int y = 605 + ((i % 8) / 4) * 128;
			// Slots outside this range are skipped. Slots past the food list draw only their
			// frame.
			if (x > -180 && x < 900) {
				drawTextureRegionCenter(batch, getTextureRegion(TA_UI_ORANGE, "kuang_di_b"), x, y);
				if (i < allfoodlist.size()) {
					Item food = allfoodlist.get(i);
					food.setPostion(x, y);
					food.draw(batch);
				}
			}
		}
	}

	int petfood_aniExp;

	public void update_pf_AniExp(final int exp) {
		// This moves at most 5 per call toward exp, so 20 -> 32 goes 25, 30, 32.
		float sp = Math.min(Math.abs(petfood_aniExp - exp), 5);
		if (petfood_aniExp > exp) {
			petfood_aniExp -= sp;
		} else {
			petfood_aniExp += sp;
		}
	}

	int needNum;
	int getFoodExp;

	private void renderPetFoodChioce() {// 宠物饲喂界面

		drawTexture(batch, mask, 0, 0);
		drawTextureRegionCenter(batch, getTextureRegion(TA_UI_BLUE, "di_cwjs"), 360, 640);
		draw_petFood();
		drawTextureRegionCenter(batch, getTextureRegion(TA_UI_ORANGE, "kuang_di_b"), 145, 470);
		drawTextureRegionCenter(batch, getTextureRegion(TA_UI_GREEN, "kuang_gx"), 145, 470);
		drawTextureRegionCenter(batch, getTextureRegion(TA_HEADICON, "tx" + selectCard.petType), 575, 470);
		drawTextureRegionCenter(batch, getTextureRegion(TA_UI_NAVY_BLUE, "kuang_jdt02"), 360, 500);
		int exp = selectCard.exp;
		int maxExp = selectCard.maxExp;
		update_pf_AniExp(exp);
		drawTexture(batch, getTexturePng("jdt02"), 218, 488, 0, 0, (int) (petfood_aniExp * 1.0f / maxExp * 286), 27);
		drawPngStringCenter(batch, petfood_aniExp + "/" + maxExp, 0.80f, -1, 356, 480, 0);
		if (selectedFood != null) {
			if (showObjIon != null) {
				showObjIon.isShowBg = false;
				showObjIon.setPostion(145, 470);
				showObjIon.draw(batch);

			}
			int disExp = petInterface.selectCard.maxExp - petInterface.selectCard.exp;
			needNum = getMyInt(disExp, selectedFood.getExp());
			// The count is capped by the number of that food owned.
			if (needNum > selectedFood.num) {
				needNum = selectedFood.num;
			}

			drawPngStringCenter(batch, "x" + needNum, 1, -1, 175, 490, 3);
			getFoodExp = selectedFood.getExp() * needNum;
			// The shown exp never exceeds what the pet still needs.
			if (disExp < getFoodExp) {
				getFoodExp = disExp;
			}
			drawPngStringCenter(batch, "可获得经验:", 0.9f, 0xfdca00ff, 285, 430, 1);

			drawPngStringCenter(batch, getFoodExp + "", 1.1f, 0xfd4600ff, 430, 425, 1);

		}
		if (show_next) {
			drawTextureRegionCenter(batch, getTextureRegion(TA_UI_GRAY, "icon_jt_b"), 640, 670, 1);
			cfoodb_left.drawImageButtonFlip(batch);
		} else {
			cfoodb_right.drawImageButton(batch);
			drawTextureRegionCenter(batch, getTextureRegion(TA_UI_GRAY, "icon_jt_b"), 80, 670, 1, true, false);
		}
		cfoodb_close.drawImageButton(batch);
		cfoodb_toEat.drawImageButton(batch);
		cfoodb_buy.drawImageButton(batch);

	}

	/**
	 * It moves 60 px per frame, so 12 frames cover the 720 px page.
	 */
	public void update_bs_AniX() {
		if (show_next) {
			if (bag_shop_aniX > -720) {
				System.out.println("ani_x---------------------");
				bag_shop_aniX -= 60;
			}
		} else {
			if (bag_shop_aniX < 0) {
				System.out.println("ani_x+++++++++++++++++++++");
				bag_shop_aniX += 60;
			}
		}
	}

	public static void reset_bs_AniX() {
		bag_shop_aniX = 0;
		show_next = false;
	}

	public boolean bs_isMoving() {
		// This relies on steps of 60 landing exactly on 0 and -720. A step that does not divide
		// 720 would never settle.
		return bag_shop_aniX != -720 && bag_shop_aniX != 0;
	}

}
