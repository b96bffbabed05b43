package com.valberel.sqbbxmx.core;

import android.app.Activity;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.tendcloud.tenddata.TDGAItem;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class GdxFrame extends ApplicationAdapter implements InputProcessor,
		AniInterfaceStateListener, AnimationListener {

	private int state;
	boolean isCastSkill;

	private int level;
	private boolean showTip;
	private boolean showAward;

	private Block[][] map;
	private SpriteBatch batch;
	private ArrayList<Animation> aniList;
	private Pets[] allPet;
	SimpleAnimation finger2;

	public int petX, petY;
	ArrayList<Block> y_killBlockList;
	ArrayList<Block> g_killBlockList;

	private boolean soundEnabled = true;
	public static Block block_R;
	public static Texture mask;

	static BasicTimer u_mode_time;
	public static final int[] BLUEMINSCORE;
	public static final int[] BLUEMAXSCORE;
	public static final int[] REDSKILL;
	public static final int[][] YELLOWSKILL;
	public static final int[] GREENSKILL;

	static int star = 0;

	static Activity activity;
	public static int selectPetType;
	public static int[] petLv = new int[5];
	public static int[] petExp = new int[5];
	public static int[] itemNum = new int[7];
	public static boolean[] libaoPermit = new boolean[7];
	public static boolean[] D_taskFinished = new boolean[28];
	public static int D_task_item4Num = 0;

	int skillSt;
	int movex0;
	int movex1;
	ArrayList<LiZiParticleEffect> skillParticleEffectList;
	LiZiParticleEffect blue_liziEffect;
	int blueSkillScore;
	public static TextureAtlas TA_SKILL;

	BasicTimer skillTime;
	SimpleAnimation ring;

	int skillExpIndex;
	int skillExp;
	static int TUPindex;

	static boolean showTeachUpPet;
	public static final String[] itemName;
	public static int[] SKILLADD;

	public int getBlockCount() {
		int count = 0;
		for (int i = 0; i < 10; i++)
			for (int j = 0; j < 10; j++)
				if (map[i][j] != null)
					count++;

		return count;
	}

	/**
	 * Score target for the current level, with separate tables for state 8. Outside state 8, level
	 * 8 gives 9*2500-5000 = 17500, level 12 gives 13*3000-11000 = 28000, and level 50 gives
	 * 51*4000-51000 = 153000. In state 8, level 10 gives 11*3500-11000 = 27500 and level 26 gives
	 * 27*4000-24000 = 84000.
	 */
	public int getCondition() {

		int con = 1000;
		if (state != 8) {
			switch (level) {
				case 0:
					break;
				case 1:
					con = 2500;
					break;
				case 2:
					con = 4000;
					break;
				case 3:
					con = 6500;
					break;
				case 4:
					con = 8500;
					break;
				case 5:
					con = 10500;
					break;
				case 6:
					con = 12500;
					break;
				case 7:
					con = 15000;
					break;
				default:
					if (level + 1 > 50)
						con = (level + 1) * 4000 - 149000 + 98000;
					else if (level + 1 > 30)
						con = (level + 1) * 3500 - 81500 + 55500;
					else if (level + 1 > 12)
						con = (level + 1) * 3000 - 25000 + 14000;
					else
						con = (level + 1) * 2500 - 5000;
					break;
			}
		} else {
			switch (level) {
				case 0:
					break;
				case 1:
					con = 2500;
					break;
				case 2:
					con = 5000;
					break;
				case 3:
					con = 7000;
					break;
				case 4:
					con = 9500;
					break;
				case 5:
					con = 12000;
					break;
				case 6:
					con = 15000;
					break;
				case 7:
					con = 18000;
					break;
				case 8:
					con = 21000;
					break;
				case 9:
					con = 24000;
					break;
				default:
					if (level + 1 > 26)
						con = (level + 1) * 4000 - 24000;
					else
						con = (level + 1) * 3500 - 11000;
					break;
			}
		}

		return con;
	}

	/**
	 * Gives the same results as getCondition() for levels 0 and above, and returns 0 for level -1.
	 */
	public int getCondition(int level, int state) {

		int con = 0;
		if (state != 8) {
			switch (level) {
				case -1:
					break;
				case 0:
					con = 1000;
					break;
				case 1:
					con = 2500;
					break;
				case 2:
					con = 4000;
					break;
				case 3:
					con = 6500;
					break;
				case 4:
					con = 8500;
					break;
				case 5:
					con = 10500;
					break;
				case 6:
					con = 12500;
					break;
				case 7:
					con = 15000;
					break;
				default:
					if (level + 1 > 50)
						con = (level + 1) * 4000 - 51000;
					else if (level + 1 > 30)
						con = (level + 1) * 3500 - 26000;
					else if (level + 1 > 12)
						con = (level + 1) * 3000 - 11000;
					else
						con = (level + 1) * 2500 - 5000;
					break;
			}
		} else {
			switch (level) {
				case -1:
					break;
				case 0:
					con = 1000;
					break;
				case 1:
					con = 2500;
					break;
				case 2:
					con = 5000;
					break;
				case 3:
					con = 7000;
					break;
				case 4:
					con = 9500;
					break;
				case 5:
					con = 12000;
					break;
				case 6:
					con = 15000;
					break;
				case 7:
					con = 18000;
					break;
				case 8:
					con = 21000;
					break;
				case 9:
					con = 24000;
					break;
				default:
					if (level + 1 > 26)
						con = (level + 1) * 4000 - 24000;
					else
						con = (level + 1) * 3500 - 11000;
					break;
			}
		}

		return con;
	}

	/**
	 * The grid is indexed map[row][col] with row 9 at the bottom, and a Block's move(dx, dy) takes
	 * a column offset first and a row offset second.
	 */
	public void repairMap() {

		// let blocks fall down into empty cells below them
		for (int i = 0; i < 10; i++) {
			// Row 9 cannot fall, and rows are scanned bottom-up so the cells below are already
			// settled; count stops at the first block underneath.
			for (int j = 8; j >= 0; j--) {
				if (map[j][i] != null) {
					int count = 0;

					for (int k = j + 1; k < 10; k++) {
						if (map[k][i] == null)
							count++;
						else
							break;
					}

					if (count > 0) {
						map[j + count][i] = map[j][i];
						map[j][i].move(0, count);
						map[j][i] = null;
					}
				}
			}
		}

		// shift columns left over empty columns
		int count = 0;
		// Runs after gravity, so a column counts as empty only when all 10 cells are null; count
		// is the number of empty columns seen so far, and each block shifts left by that many.
		for (int i = 0; i < 10; i++) {
			int countBlank = 0;
			for (int j = 0; j < 10; j++) {
				if (map[j][i] == null)
					countBlank++;
				else if (count > 0) {
					map[j][i - count] = map[j][i];
					map[j][i].move(-count, 0);
					map[j][i] = null;
				}
			}

			if (countBlank == 10)
				count++;
		}
		// Outside state 8, a board with no adjacent matching pair ends the level and shows the
		// award.
		if ((state != 8) && isGameOver()) {
			getBlockCount();
			showTip = false;
			showAward = true;
			Animation ani = new Animation(9, 0, 0, 1.0f, 0.0f,
					true, this);
			ani.addTask(AnimationTask.delay(1000, 1.0f, 50, false, 0));
			aniList.add(ani);
			playSound(2);
		}
	}

	/**
	 * Checking only the up and left neighbours covers every adjacent pair once. An empty board
	 * also returns true.
	 */
	public boolean isGameOver() {
		for (int i = 0; i < 10; i++)
			for (int j = 0; j < 10; j++) {
				if (map[j][i] != null) {
					if ((j > 0) && (map[j - 1][i] != null)
							&& (map[j][i].getId() == map[j - 1][i].getId()))
						return false;

					else if ((i > 0) && (map[j][i - 1] != null)
							&& (map[j][i].getId() == map[j][i - 1].getId()))
						return false;
				}
			}

		return true;
	}

	public boolean isMoving() {

		for (int i = 0; i < 10; i++)
			for (int j = 0; j < 10; j++)
				if (map[j][i] != null) {
					if (map[j][i].isMoving())
						return true;
				}

		return false;
	}

	public boolean isHaveBlock() {

		for (int i = 0; i < 10; i++)
			for (int j = 0; j < 10; j++)
				if (map[j][i] != null) {
					return true;
				}

		return false;
	}

	/**
	 * Flood fill that returns the size of the orthogonally connected group with this id. The
	 * marked flag stops a block being counted twice, and it stays set after the call returns.
	 * Blocks are selected only when the group has at least 2 blocks, so a lone start block is
	 * never selected.
	 */
	public int searchSameIdBlock(int id, int col, int row, boolean start) {
		if ((row >= 0) && (col >= 0) && (row < 10) && (col < 10)
				&& map[row][col] != null && !map[row][col].isMarked()
				&& map[row][col].getId() == id) {
			map[row][col].setMarked(true);
			int count = 1;

			count += searchSameIdBlock(id, col - 1, row, false);
			count += searchSameIdBlock(id, col + 1, row, false);
			count += searchSameIdBlock(id, col, row - 1, false);
			count += searchSameIdBlock(id, col, row + 1, false);

			if (!start || count > 1)
				map[row][col].setSelected(true, true);

			return count;
		} else
			return 0;
	}

	/**
	 * The retry loop ends only because isHaveBlock() found at least one block; with n blocks it
	 * takes about 100/n tries on average.
	 */
	public Block getRandBlock() {
		if (!isHaveBlock())// 当没有方块时返回空
			return null;

		int curRow = Assistant.getRandomInt(0, 9);
		int curCol = Assistant.getRandomInt(0, 9);
		Block curMapBlock = map[curRow][curCol];
		while (curMapBlock == null) {
			curRow = Assistant.getRandomInt(0, 9);
			curCol = Assistant.getRandomInt(0, 9);
			curMapBlock = map[curRow][curCol];
		}
		return curMapBlock;
	}

	public void killBlock(Block block) {
		if (block != null) {
			addBlockKillFX(block);
			// The block's own row and column must match its map slot, or the wrong cell is
			// cleared.
			map[block.getRow()][block.getCol()] = null;
		}
	}

	public void toCastPetSkill() {
		if (!isCastSkill) {
			// The skill is paid for in this order: a full charge (skillExp 100), then one item 4,
			// then 20 stars. If none of these is available, a purchase screen picked by state and
			// libaoPermit[4] is opened instead.
			if (skillExp != 100 && itemNum[4] == 0 && star < skillStar()) {
				if (state == 6)
					if (libaoPermit[4])
						openChaoZhi(13);
					else
						openTuiSong(35);
				else if (libaoPermit[4])
					openChaoZhi(18);
				else
					openTuiSong(39);
				System.out.println("star < Pets.SKILLNUM");
			} else {
				skillSt = 0;
				movex0 = -1200;
				movex1 = 1200;

				isCastSkill = true;

				int selectPetExp = petExp[selectPetType];
				int selectPetLv = petLv[selectPetType];
				// Experience is capped at the level maximum; for example 90 + 20 with a maximum of
				// 100 gives 100. updatePetSkill compares against this exact cap.
				petExp[selectPetType] = (selectPetExp + SKILLADD[selectPetLv] < PetInfoCard.MAXEXPNUM[selectPetLv]) ? (selectPetExp + SKILLADD[selectPetLv])
						: PetInfoCard.MAXEXPNUM[selectPetLv];
				D_task_item4Num++;

				if (skillExp == 100) {
					skillExp = 0;
					skillExpIndex = 0;
					ring.toHide();
					finger2.toHide();
				} else if (itemNum[4] > 0) {
					useItem(4, 1);
					GdxFrame.D_taskFinished[2] = true;
				} else {
					int skillStar = skillStar();
					if (star >= skillStar) {
						consumeStar(skillStar);
						GdxFrame.D_taskFinished[23] = true;
						System.out.println("star > skillStar");
						TDGAItem.onPurchase(itemName[4], 1, skillStar);
					}
				}
			}
		}
	}

	public int skillStar() {
		return 20;
	}

	/**
	 * Called once the pet's "happy2" animation ends. The timer restart starts the 500 ms wait
	 * checked in updatePetSkill.
	 */
	public void castPetSkill() {
		skillParticleEffectList.clear();

		System.out.println("castPetSkill!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		int[] type = new int[5];
		type[0] = 1;
		type[1] = 2;
		type[2] = 4;
		type[4] = 3;
		int usetype[] = new int[2];
		usetype[0] = type[Assistant.getRandomInt(0, type.length - 1)];
		usetype[1] = type[Assistant.getRandomInt(0, type.length - 1)];
		// The array holds at least two distinct values, so this loop ends.
		while (usetype[0] == usetype[1])
			usetype[1] = type[Assistant.getRandomInt(0, type.length - 1)];

		switch (selectPetType) {
			case 3: {
				// Stops early once the board is empty.
				for (int i = 0; i < YELLOWSKILL[1][petLv[selectPetType]] && isHaveBlock(); i++) {
					yellowSkill();
				}
			}
			break;
			case 2: {
				g_killBlockList.clear();
				for (int i = 0; i < GREENSKILL[petLv[selectPetType]]; i++) {
					greenSkill_LiZi();
				}
			}
			break;
			case 4:
				purpleSkill();
				break;
			default:
				break;
		}
		skillTime.setMillis(0);
		skillTime.reset();
		skillTime.start();

	}

	void updatePetSkill() {
		// Finishes only pets 2, 3 and 4 after their 500 ms wait; pet 3 also waits for its kill
		// list to drain. In state 8, completionMap runs before repairMap for pets 2 and 4, but
		// after it for pet 3.
		if (isCastSkill && skillSt == 6) {
			switch (selectPetType) {
				case 2: {
					if (skillTime.getMillis() > 500) {
						if (state == 8) {
							completionMap();
						}
						repairMap();
						isCastSkill = false;
					}
				}
				break;
				case 3: {
					if (skillTime.getMillis() > 500 && y_killBlockList.size() == 0) {
						repairMap();
						if (state == 8) {
							completionMap();
						}
						isCastSkill = false;
					}
				}
				break;
				case 4: {
					if (skillTime.getMillis() > 500) {
						if (state == 8) {
							completionMap();

						}
						repairMap();
						isCastSkill = false;
					}
				}
				break;
				default:
					break;
			}
			// The level-up hint is shown once, when experience sits exactly at the cap, and the
			// mode timer pauses while it shows.
			if (!showTeachUpPet && TUPindex == 0
					&& petExp[selectPetType] == PetInfoCard.MAXEXPNUM[petLv[selectPetType]]) {
				showTeachUpPet = true;
				u_mode_time.pause();
			}
		}
	}

	public void renderBluePetSkill() {
	}

	public void renderPetSkill() {
		if (isCastSkill) {
			int sp = 80;

			// Steps: 0 slides both banners toward x=360 at 80 px a frame (1560 px, 20 frames), 2
			// holds them for 1000 ms, 3 slides them out, 4 and 5 wait for the pet, and 6 is
			// handled by updatePetSkill. Pet 0 is never moved past step 4 here.
			if (skillSt < 4) {
				drawTexture(batch, mask, 0, 0);
			}

			drawTextureCenter(batch, getTexturePng("jnk"), movex0, 640);
			drawTextureRegionCenter(batch, getTextureRegion(TA_SKILL, "jn"
					+ selectPetType), movex1, 640);

			Pets pet = allPet[selectPetType];

			switch (skillSt) {
				case 0:
					movex0 += sp;
					if (movex0 > 360)
						movex0 = 360;
					movex1 -= sp;
					if (movex1 < 360)
						movex1 = 360;

					if (movex0 == 360 && movex1 == 360) {
						skillSt = 2;
						skillTime.setMillis(0);
						skillTime.reset();
						skillTime.start();
					}
					break;
				case 2:
					if (skillTime.getMillis() > 1000) {
						skillSt = 3;
					}
					break;
				case 3:
					movex0 -= sp;
					if (movex0 < -1200) {
						movex0 = -1200;
						skillSt = 4;
					}
					movex1 += sp;
					// Both banners travel the same distance, so they leave on the same frame, and
					// the skill effect is started exactly once.
					if (movex1 > 1200) {
						movex1 = 1200;
						skillSt = 4;

						switch (selectPetType) {
							case 0:
								redSkill(getRandBlock());
								break;
							case 1: {
								playSound(12);
								Animation ani = new Animation(13,
										360, 600, 0.5f, 1.0f, false, this);
								ani.addTask(AnimationTask.scale(2.0f, 1.0f,
										900, 0));
								ani.addTask(AnimationTask.delay(100, 1.0f, 50,
										false, 0));
								aniList.add(ani);
								blueSkillScore = Assistant.getRandomInt(BLUEMINSCORE[petLv[selectPetType]],
										BLUEMAXSCORE[petLv[selectPetType]]);
								blue_liziEffect.timerStar();
								skillParticleEffectList.add(blue_liziEffect);
							}
							break;
							case 2:
								playSound(13);
								break;
							case 3:
								playSound(14);
								break;
							case 4:
								playSound(15);
								break;
							default:
								break;
						}

						if (selectPetType != 0)
							pet.setSt(1);
					}
					break;
				case 4:
					if (selectPetType != 0)
						skillSt = 5;
					break;
				case 5:
					if (pet.isAniEnd("happy2")) {
						System.out.println("pet.isAniEnd=========skill");
						castPetSkill();

						if (pet.type == 0) {
							LiZiParticleEffect effect = new LiZiParticleEffect(
									petX, petY, 0);
							// The particle target is offset by 36 px per REDSKILL step; for
							// example, a value of 2 gives +72 px in x and 0 net px in y.
							int distance = REDSKILL[petLv[selectPetType]] * 36;
							effect.setLiziToPostion(block_R.getX() + distance,
									block_R.getY() - distance + 72, 500);
							skillParticleEffectList.add(effect);
						} else if (pet.type != 1) {
							u_mode_time.start();
						}

						pet.setSt(0);

						skillSt = 6;
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Reads the sound flag from the private file "R_". Any failure, such as the file not existing
	 * yet, keeps the current value, which starts as true.
	 */
	public void load0() {

		FileInputStream fis = null;
		DataInputStream dis = null;
		try {
			fis = activity.openFileInput("R_");
			dis = new DataInputStream(fis);
			soundEnabled = dis.readBoolean();
		} catch (Exception e) {
		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
