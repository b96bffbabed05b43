/*
 * Runs the pet screen: a column of five pet cards, a detail panel that slides in from the right,
 * and buttons to feed, level up, set as fighter or buy the selected pet. setPetInfo, called
 * through reset, fills every card and picks selectCard from the shared selectPetType, so it has to
 * run before drawing. Each draw call advances the slide offset ani_x and lays out the cards and
 * the detail panel from it. Touches are ignored while the panel slides. touchDown arms buttons and
 * touchUp acts on the one released, keeping GdxFrame.selectCard in step and saving through frame
 * after buying, levelling up, opening food choice or setting a fighter.
 */
package com.valberel.sqbbxmx.core;

import static com.valberel.sqbbxmx.core.GdxFrame.*;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Map;
import java.util.TreeMap;

public class PetInterface extends Interface {

	/**
	 * Star cost of a pet; touchUp buys only when star is at least this value and then passes it to
	 * consumeStar.
	 */
	public final static int PETCONSUME = 150;
	/**
	 * Target count shown on the level-up button, indexed by the selected card's lv; at lv 2 the
	 * label reads itemNum[0] over 5.
	 */
	public final static int[] item0_needNum = { 1, 3, 5, 7, 9 };

	/**
	 * Static, so it is shared across instances; the constructor replaces it with five fresh cards,
	 * each later filled by setInfo with its own index.
	 */
	static PetInfoCard[] cards;

	/**
	 * Card whose details and buttons are shown; every assignment is mirrored into
	 * GdxFrame.selectCard.
	 */
	PetInfoCard selectCard;
	// 经验条动画当前显示的经验值；
	float aniExp;

	GdxFrame frame;

	ImageButton b_toeat, b_lvup, b_fight, b_buy, b_close, b_showDetaile,
			b_closeDetaile;

	public PetInterface(GdxFrame frame) {
		super();
		this.frame = frame;
		cards = new PetInfoCard[5];
		for (int i = 0; i < cards.length; i++) {
			cards[i] = new PetInfoCard();
		}

		b_toeat = new ImageButton(TA_UI_GREEN, new String[] { "icon_di_green",
				"icon_word_sl" });
		b_toeat.setPostion(180, 1208);
		// Buttons share spots in pairs (feed/level-up, fight/buy, show/close details); draw and
		// touchDown pick at most one of each pair, so paired buttons never overlap.
		b_lvup = new ImageButton(TA_UI_GREEN, "icon_di_green", TA_UI_ELSE,
				new String[] { "icon_word_sj" });
		b_lvup.setPostion(180, 1208);
		b_fight = new ImageButton(TA_UI_BLUE, "icon_di_blue", TA_UI_NAVY_BLUE,
				new String[] { "icon_word_yz" });
		b_fight.setPostion(540, 1208);
		b_buy = new ImageButton(TA_UI_BLUE, "icon_di_blue", TA_UI_ELSE,
				new String[] { "word_gm" });
		b_buy.setPostion(540, 1208);
		b_close = new ImageButton(TA_UI_RED, new String[] { "icon_close" });
		b_close.setPostion(670, 45);

		b_showDetaile = new ImageButton(TA_UI_ORANGE, "icon_di_orang", TA_UI_RED,
				new String[] { "icon_word_ckxq" });
		b_showDetaile.setPostion(495, 330);
		b_showDetaile.setContainerScale(0.7F, 0.7F);

		b_closeDetaile = new ImageButton(TA_UI_BLUE, "icon_di_blue", TA_UI_NAVY_BLUE,
				new String[] { "icon_word_sqxq" });
		b_closeDetaile.setPostion(495, 330);
		b_closeDetaile.setContainerScale(0.7F, 0.7F);

		for (int i = 0; i < cards.length; i++) {
			cards[i] = new PetInfoCard();
		}
		
		// Glow over the show-details button; draw starts it when the card's showDetaileAni flag is
		// set, and it is hidden when details open or another card is chosen.
		detaileAni = new SimpleAnimation(TA_UI_ORANGE, "guang_icon", 495, 330);
		detaileAni.addAni(3, 15);
		detaileAni.setInfo(1, 1);
	}
	SimpleAnimation detaileAni;

	/**
	 * Rebuilds all cards, clears their selection and reselects cards[selectPetType]; aniExp jumps
	 * straight to that card's exp so the bar does not animate from the previous pet.
	 */
	public void setPetInfo() {
		for (int i = 0; i < cards.length; i++) {
			cards[i].setInfo(i);
			cards[i].resSelect();
		}
		System.out.println("selectPetType==========" + selectPetType);
		selectCard = cards[selectPetType];
		GdxFrame.selectCard = selectCard;
		aniExp = selectCard.exp;
		cards[selectPetType].isSelect = true;
	}

	public void updateAniExp(int exp) {
		// Moves aniExp toward exp by at most 5 per call, so the bar fills gradually: from 12
		// toward 30 it reads 17, 22, 27, then 30.
		float sp = Math.min(Math.abs(aniExp - exp), 5f);
		if (aniExp > exp)
			aniExp -= sp;
		else
			aniExp += sp;
	}

	boolean show_detaile = false;

	/**
	 * Closes the detail panel at once by putting ani_x back to 0 instead of sliding, then reloads
	 * the cards.
	 */
	public void reset() {
		show_detaile = false;
		ani_x = 0;
		setPetInfo();
	}

	/**
	 * Steps ani_x by 60 per frame between 0 (list shown) and -1440 (details shown), so a slide
	 * takes 24 frames; both limits are multiples of 60, so the offset lands exactly on them, as
	 * isMoving requires.
	 */
	public void updateAniX() {
		if (show_detaile) {
			if (ani_x > -1440) {
				ani_x -= 60;
			}
		} else {
			if (ani_x < 0)
				ani_x += 60;
		}
	}

	public boolean isMoving() {
		return ani_x != -1440 && ani_x != 0;
	}

	int ani_x;
	float alpha = 1f;

	public void draw_detaile(SpriteBatch batch) {
		// 背景；
		int x = ani_x + 1440;
		 
		// Here x is the local ani_x + 1440, so the panel sits at 1800 when ani_x is 0 and reaches
		// 360 when ani_x is -1440.
		drawTextureRegionCenter(batch, getTextureRegion(TA_UI_BLUE, "kuang03"),
				x + 360, y + 820, 1f);
		drawTextureRegionCenter(batch, selectCard.head, x + 105, y + 553, 1f);
		// 基本信息；
		if (selectCard != null) {
			drawPngStringTL(batch, selectCard.describe, 1.0F,
					0xFD4600FF, x + 210, y + 503, 1, 12, 40);
			drawPngStringTL(batch, "性格：", 1.1F, 0xFDCA00FF, x + 65, y + 665
					+ 15, 0);
			drawPngStringTL(batch, selectCard.character, 1.0F,
					0x5A3006FF, x + 170, y + 665 + 15,
					1, 13, 40);
			drawPngStringTL(batch, "技能：", 1.1F, 0xFDCA00FF, x + 65, y + 820
					+ 15, 0);
			drawPngStringTL(batch, selectCard.skill_name, 1.1f, 0xFDCA00FF, x
					+ 170, y + 820 + 15, 0);
			drawPngStringTL(batch, "天赋：", 1.1F, 0xFDCA00FF, x + 65, y + 1020
					+ 15, 0);
			drawPngStringTL(batch, selectCard.skill_describe, 1.1F, 0x5A3006FF, x + 170, y
					+ 865 + 15, 1, 13, 40);
			drawPngStringTL(batch, selectCard.pskill_describe, 1.0F, 0x5A3006FF, x + 170, y
					+ 1020 + 15, 1, 13, 40);
		}
	}

	@Override
	public void draw(SpriteBatch batch) {
		drawTexture(batch, mask, 0, 0);
		drawTextureRegionCenter(batch,
				getTextureRegion(TA_UI_GREEN, "di_cw01"), 170, 255, 1f);
		drawTextureRegionCenter(batch,
				getTextureRegion(TA_UI_ORANGE, "di_cw02"), 425, 74, 1f);
		drawTextureRegionCenter(batch,
				getTextureRegion(TA_UI_BLUE, "di_cw03"), 498, 285, 1f);
		drawTextureRegionCenter(batch,
				getTextureRegion(TA_UI_BLUE, "di_cw04"), 498, 236, 1f);
		drawTextureRegionCenter(batch,
				getTextureRegion(TA_UI_NAVY_BLUE, "di_cw05"), 496, 437, 1f);

		drawTextureRegionCenter(batch,
				getTextureRegion(TA_UI_ORANGE, "di_cwqmd"), 498, 398, 1f);

		// Advances the slide before anything is placed, so the list and the detail panel drawn
		// this frame use the same offset.
		updateAniX();
		// 宠物信息；
		drawTextureRegionCenter(batch,
				getTextureRegion(TA_UI_BLUE, "kuang02"), x + 360 - ani_x, y + 820,
				1f);

		for (int i = 0; i < cards.length; i++) {
			// Cards are stacked 128 px apart from y 562 and move right as ani_x falls, leaving the
			// screen while the details slide in.
			cards[i].setPostion(360 - ani_x - 2, i * 128 + 562);
			cards[i].draw(batch);
		}

		draw_detaile(batch);

		// Six empty star slots; the owned-pet branch below overlays lv + 1 filled stars, so lv 0
		// shows one.
		for (int i = 0; i < 6; i++)
			drawTextureRegionCenter(batch,
					getTextureRegion(TA_UI_GRAY, "xin_di"), x + 360 + i * 54,
					y + 150, 0.9f);
		// 选中的宠物信息；
		if (selectCard != null) {
			drawPngStringTL(batch, "技能:" + selectCard.skill_name, 0.9F, 0x5A3006FF,
					x + 380, y + 205, 1);
			drawPngStringTL(batch, "战斗力:" + selectCard.fight_power, 0.9F,
					0x5A3006FF, x + 380, y + 240, 1);
			if (selectCard.isHaved) {
				for (int i = 0; i < selectCard.lv + 1; i++)
					drawTextureRegionCenter(batch,
							getTextureRegion(TA_UI_PURPLE, "xin"), x + 360 + i
									* 54, y + 150, 0.9f);
				// Exp and level are re-read from the shared petExp and petLv arrays every frame,
				// so changes to those arrays show without reselecting the card.
				selectCard.exp = petExp[selectCard.petType];
				selectCard.lv = petLv[selectCard.petType];
				updateAniExp(selectCard.exp);
				int maxExp = selectCard.maxExp;
				// Bar width scales aniExp to 297 px: 60 out of a maxExp of 120 draws 148 px after
				// truncation.
				drawTexture(batch, getTexturePng("jdt01"), x + 348,
						y + 429,
						0,
						0,
						(int) (aniExp * 1f / maxExp * 297),
						19);
				drawPngStringCenter(batch, (int) aniExp + "/" + maxExp, 0.8F,
						-1, x + 510, y + 416, 0);
				if (isCanLvUp()) {
					// Label shows the owned count over the need for the current lv, in default
					// color when at least one is owned and in the alternate color when none is.
					b_lvup.setText(itemNum[0] + "/" + item0_needNum[selectCard.lv],
							itemNum[0] > 0 ? -1 : 0xFD4600FF, -55, -5);
					b_lvup.drawImageButton(batch);
				} else if (selectCard.exp != selectCard.maxExp) {
					b_toeat.drawImageButton(batch);
				}
			}

			if (selectCard.isHaved && !selectCard.isFight) {
				b_fight.drawImageButton(batch);
			} else if (!selectCard.isHaved) {
				b_buy.drawImageButton(batch);
			}
			drawPngStringCenter(batch, selectCard.name, 1.2F, -1, x + 420,
					y + 45, 0);
			if (selectCard.showDetaileAni && !detaileAni.isShow()) {
				detaileAni.toShow();
			}
			if (show_detaile) {
				b_closeDetaile.drawImageButton(batch);
			} else {
				b_showDetaile.drawImageButton(batch);
				detaileAni.render(batch);
			}
		}

		b_close.drawImageButton(batch);
	}

	boolean isShowAddExpFX;
	int toEatExp;

	/**
	 * True only for a full exp bar below level MAX_PETLEVEL - 1; a null selectCard gives false.
	 */
	boolean isCanLvUp() {
		if (selectCard != null
				&& selectCard.exp == selectCard.maxExp
				&& selectCard.lv != MAX_PETLEVEL - 1) {
			return true;
		} else {
			return false;
		}
	}

	boolean isCanEat() {
		if (selectCard != null && selectCard.exp < selectCard.maxExp)
			return true;
		else
			return false;
	}

	boolean isCanTouchCard(int x, int y) {
		return Assistant.insideRect(x, y, 0, 555, 720, 600);
	}

	@Override
	public boolean touchDown(int x, int y) {
		// Touches during a slide are dropped so no button can be armed mid-animation; touchUp does
		// the same.
		if (isMoving()) {
			return false;
		}
		b_close.touchDown(x, y);
		// Cards are hit-tested only while the list is showing, since they are off-screen when
		// details are open.
		if (!show_detaile)
			// 检查点击的是哪个卡片；
			for (int i = 0; i < cards.length; i++) {
				cards[i].touchDown(x, y);
			}

		if (selectCard != null) {
			if (selectCard.isHaved) {
				if (isCanLvUp()) {
					b_lvup.touchDown(x, y);
				} else if (isCanEat()) {
					b_toeat.touchDown(x, y);
				}
			}

			if (selectCard.isHaved) {
				b_fight.touchDown(x, y);
			} else if (!selectCard.isHaved) {
				b_buy.touchDown(x, y);
			}

			if (show_detaile) {
				b_closeDetaile.touchDown(x, y);
			} else {
				b_showDetaile.touchDown(x, y);
			}
		}

		return super.touchDown(x, y);
	}

	public void toEat(int addExp) {
		// 宠物的食物吃进去了，根据吃掉的食物点，计算获得的经验；
		if (selectCard != null) {
			// Stores addExp and flags the gain effect at full alpha before handing the exp to the
			// card.
			toEatExp = addExp;
			alpha = 1f;
			isShowAddExpFX = true;
			selectCard.toEat(addExp);
		}
	}

	@Override
	public boolean touchUp(int x, int y) {
		if (isMoving()) {
			return false;
		}
		// 退出界面；
		if (b_close.touchUp(x, y)) {
			// Closing returns the pet to the game, clears showPetInterface and restarts
			// u_mode_time; a tutorial at step 4 or 11 is shown again at that step.
			frame.getPet().backGame();
			frame.updateHavePetIcon();
			showPetInterface = false;
			u_mode_time.start();
			switch (frame.teachInterface.st) {
			case 4:
				frame.teachInterface.Show(4);
				break;
			case 11:
				frame.teachInterface.Show(11);
				break;
			}
			return false;
		}

		if (selectCard != null) {
			if (selectCard.isHaved) {
				if (isCanLvUp()) {
					if (b_lvup.touchUp(x, y)) {
						System.out.println("进化通道！！！！！！");
						// A false toLvUp opens openJinHuaShi(10) when libaoPermit allows
						// JINHUASHI, otherwise the shop; true opens the film for the card's type
						// and lv.
						if (!selectCard.toLvUp()) {
							if (libaoPermit[LiBao.JINHUASHI]) {
								frame.openJinHuaShi(10);
							} else {
								frame.openShop();
							}
						} else {
							frame.openFilm(selectCard.petType, selectCard.lv);
						}
						frame.save();
						return false;
					}
				} else if (isCanEat()) {
					if (b_toeat.touchUp(x, y)) {
						// Opening food choice preselects the first entry of allfoodlist and copies
						// its type, state and num into showObjIon; an empty list leaves
						// selectedFood unchanged.
						showFoodChoice = true;
						frame.petfood_aniExp = selectCard.exp;
						reset_bs_AniX();
						System.out.println("allfoodlist.size========="
								+ allfoodlist.size());
						if (allfoodlist.size() > 0) {
							Item food = allfoodlist.get(0);
							food.isSelect = true;
							showObjIon = new Item(food.type, food.state);
							showObjIon.num = food.num;
							selectedFood = food;
						}
						frame.save();
						return false;
					}
				}
			}
			if (selectCard.isHaved) {
				if (b_fight.touchUp(x, y)) {
					if (!selectCard.isFight) {
						petIsFight = true;
						selectCard.toFight();
						// setPetInfo rebuilds every card and reselects cards[selectPetType], and
						// the event below reads that card, sending its type and lv + 1.
						this.setPetInfo();
						frame.save();
						
						Map<String, Object> map = new TreeMap<String, Object>();
						map.put("CWleiXing", selectCard.petType + "");
						map.put("CWdengJi", (selectCard.lv+1)+"");
						TalkingDataGA.onEvent("CWchuZhan", map);
							
						return false;
					}
				}
			} else if (!selectCard.isHaved) {
				if (b_buy.touchUp(x, y)) {
					// With at least 150 stars, ownership is set on both the card and petHave,
					// stars are charged, the card is reloaded, openShiWu(43) may open, the game is
					// saved, then the level-0 film plays and the purchase is logged; with fewer
					// stars openTuiSong(16) opens and handling continues.
					if (star >= PETCONSUME) {
						selectCard.isHaved = true;
						petHave[selectCard.petType] = true;
						consumeStar(PETCONSUME);
						selectCard.setInfo(selectCard.petType);
						if (libaoPermit[LiBao.SHIWU]) {
							frame.openShiWu(43);
						}
						frame.save();
						frame.openFilm(selectCard.petType, 0);
						TDGAItem.onPurchase("CW" + selectCard.petType, 1,
								PETCONSUME);
						
						return false;
					} else {
						frame.openTuiSong(16);
					}
				}
			}

			if (show_detaile) {
				if (b_closeDetaile.touchUp(x, y)) {
					show_detaile = false;
				}
			} else {
				if (b_showDetaile.touchUp(x, y)) {
					show_detaile = true;
					// Opening details clears the card's glow flag so draw will not restart
					// detaileAni.
					if (selectCard.showDetaileAni) {
						selectCard.showDetaileAni = false;
						detaileAni.toHide();
					}
				}
			}
		}

		if (!show_detaile) {
			// 检查点击的是哪个卡片；
			for (int i = 0; i < cards.length; i++) {
				// A released card becomes the only selected one; aniExp jumps to its exp and the
				// glow is hidden.
				if (cards[i].touchUp(x, y)) {
					for (int j = 0; j < cards.length; j++) {
						cards[j].resSelect();
					}
					cards[i].isSelect = true;
					selectCard = cards[i];
					GdxFrame.selectCard = cards[i];
					aniExp = selectCard.exp;
					detaileAni.toHide();
				}
			}
		}

		return super.touchUp(x, y);
	}
}
