/*
 * Holds one pet's card data, copied from GdxFrame's global pet arrays. It draws that data as a
 * selectable list card and writes level-ups, feeding and the fighting pet back to those arrays.
 * setInfo must run before draw, toLvUp or toEat, because they rely on petType, lv and maxExp,
 * which it fills. toLvUp calls setInfo again so the cached fields match the new level.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Map;
import java.util.TreeMap;

public class PetInfoCard extends Interface {
	/**
	 * Set to true on each successful toLvUp; nothing in this class clears it.
	 */
	public static boolean addShengjiTX = false;
	boolean isHaved = false;
	boolean isFight = false;
	/**
	 * Experience cap per level, indexed by lv: a level-0 pet caps at 200, a level-5 pet at 10000.
	 */
	public static final int[] MAXEXPNUM ={200, 800, 1800, 3600, 6000,10000};
	String name;
	int petType;
	int lv;
	int exp;
	int maxExp;
	String describe;
	String character;
	String skill_name;
	String fight_power;
	String skill_describe;
	String pskill_describe;
	TextureRegion head;
	boolean isSelect;
	TextureRegion kuang;
	public final static String PETNAMES[] = {
		"林夏","周宇腾","沈浩然","叶青文","丁佩"
	};
	public final String SKILL[] = {
		"防微杜渐",
		"无中生有",
		"点石成金",
		"潜移默化",
		"烟消云散"
	};	
	public final String PSKILL_DESCRIBE[] = {
		"对红色方块有加分加成",
		"对蓝色方块有加分加成",
		"对绿色方块有加分加成",
		"对黄色方块有加分加成",
		"对紫色方块有加分加成"
	};	
	public final String DESCRIBE[] = {
		"剧中的女主，对于看日出有着莫名的执着，喜欢周宇腾。",
		"剧中的男主，数学老师，异常喜爱修剪多肉植物。",
		"学校里的樱木花道，备受女生推崇的校草。",
		"周宇腾的前女友，广大男性心中的最佳女神。",
		"傲于同龄人的曼妙身姿，相貌、气质出众，公认的校花"
	};
	/**
	 * Five rows, one per pet type, each with six columns, the same shape as FIGHTPOWER.
	 */
	public final static int[][] MAX_PROBABILITY = {
		{26,26,16,14,12,10},
		{25,23,16,14,12,10},
		{22,20,16,14,12,10},
		{26,22,16,14,12,10},
		{24,22,16,14,12,10}
	};
	
	public final static String[] SKILL_DESCRIBE_RED = {
		"爆炸释放出强大冲击波，摧毁2X2区域的方块。（使用技能获取 5点亲密度）",
		"爆炸释放出强大冲击波，摧毁2X2区域的方块。（使用技能获取10点亲密度）",
		"爆炸释放出强大冲击波，摧毁3X3区域的方块。（使用技能获取15点亲密度）",
		"爆炸释放出强大冲击波，摧毁3X3区域的方块。（使用技能获取20点亲密度）",
		"爆炸释放出强大冲击波，摧毁4X4区域的方块。（使用技能获取25点亲密度）",
		"爆炸释放出强大冲击波，摧毁5X5区域的方块。（使用技能获取25点亲密度）"
		};
	public final static String[] SKILL_DESCRIBE_BLUE = {
		"立即获得（000-150）的分数奖励。（使用技能获取 5点亲密度）",
		"立即获得（100-300）的分数奖励。（使用技能获取10点亲密度）",
		"立即获得（200-400）的分数奖励。（使用技能获取15点亲密度）",
		"立即获得（300-500）的分数奖励。（使用技能获取20点亲密度）",
		"立即获得（500-1300）的分数奖励。（使用技能获取25点亲密度）",
		"立即获得（800-1700）的分数奖励。（使用技能获取25点亲密度）"
		};
	public final static String[] SKILL_DESCRIBE_GREEN = {
		"可以随机使得一个星星的周围变成和它相同颜色。（使用技能获取 5点亲密度）",
		"可以随机使得二个星星的周围变成和它相同颜色。（使用技能获取10点亲密度）",
		"可以随机使得三个星星的周围变成和它相同颜色。（使用技能获取15点亲密度）",
		"可以随机使得四个星星的周围变成和它相同颜色。（使用技能获取20点亲密度）",
		"可以随机使得五个星星的周围变成和它相同颜色。（使用技能获取25点亲密度）",
		"可以随机使得六个星星的周围变成和它相同颜色。（使用技能获取25点亲密度）"
		};
	public final static String[] SKILL_DESCRIBE_YELLOW = {
		"强大的电力会随机消除2个2种颜色的星星。（使用技能获取 5点亲密度）",
		"强大的电力会随机消除3个2种颜色的星星。（使用技能获取10点亲密度）",
		"强大的电力会随机消除3个3种颜色的星星。（使用技能获取15点亲密度）",
		"强大的电力会随机消除4个3种颜色的星星。（使用技能获取20点亲密度）",
		"强大的电力会随机消除4个4种颜色的星星。（使用技能获取25点亲密度）",
		"强大的电力会随机消除5个4种颜色的星星。（使用技能获取25点亲密度）"
		};
	public final static String[] SKILL_DESCRIBE_PURPLE = {
		"随机使某种颜色的星星变为另一种颜色（5个）。（使用技能获取 5点亲密度）",
		"随机使某种颜色的星星变为另一种颜色（8个）。（使用技能获取10点亲密度）",
		"随机使某种颜色的星星变为另一种颜色（16个）。（使用技能获取15点亲密度）",
		"随机使某种颜色的星星变为另一种颜色（13个）。（使用技能获取20点亲密度）",
		"随机使某种颜色的星星变为另一种颜色（19个）。（使用技能获取25点亲密度）",
		"随机使某种颜色的星星变为另一种颜色（MAX）。（使用技能获取25点亲密度）"
		};
	/**
	 * Row order follows petType, so type 0 gets the red texts and type 4 the purple ones; the
	 * inner index is lv.
	 */
	public final static String[][] SKILL_DESCRIBE = {
		SKILL_DESCRIBE_RED,
		SKILL_DESCRIBE_BLUE,
		SKILL_DESCRIBE_GREEN,
		SKILL_DESCRIBE_YELLOW,
		SKILL_DESCRIBE_PURPLE
	};
	public final String CHARACTER[] = {
		"热情，活力四射，神经大条，却有着明确的决断力和目标。",
		"头脑清醒，原则性极强，有些保守和传统。",
		"热血、狂傲、热情、爱炫耀、固执。",
		"高傲、精明、独立、又有掩饰不住的脆弱",
		"傲娇、自信、直率、用攻击性掩藏脆弱。"
	};
	/**
	 * Indexed [petType][lv]. For example, type 2 at lv 1 yields "380".
	 */
	public final String FIGHTPOWER[][] = {
		{"92","104","525","612","1845","3880"},
		{"127","284","439","694","1534","2640"},
		{"184","380","517","741","1467","2594"},
		{"98","241","516","986","1837","3321"},
		{"84","125","487","656","2017","2954"}
	};
	/**
	 * Reads level, exp, ownership and fight state from GdxFrame for petType, then picks every text
	 * by that type and level. lv must be 0 to 5 because it indexes six-entry tables. For example,
	 * petType 1 at lv 2 gives maxExp 1800 and fight_power "439".
	 */
	public void setInfo(int petType){
		this.petType = petType;
		name = PETNAMES[petType];
		lv = GdxFrame.petLv[petType];	
		exp = GdxFrame.petExp[petType];
		System.out.println("000000000000000lv"+lv);
		maxExp = MAXEXPNUM[lv];
		isHaved = GdxFrame.petHave[petType];
		isFight = GdxFrame.petFight[petType];
		// Owned pets show the colored "tx" icon; others show the "htx" icon from a separate atlas.
		if(isHaved) {
			head =GdxFrame.getTextureRegion(GdxFrame.TA_HEADICON,"tx"+petType);
		}
		else {
			head =GdxFrame.getTextureRegion(GdxFrame.TA_HEADICON_H,"htx"+petType);
		}
		describe = DESCRIBE[petType];
		skill_name = SKILL[petType];
		fight_power = FIGHTPOWER[petType][lv];
		skill_describe = SKILL_DESCRIBE[petType][lv];
		// The passive line is the color text followed by PetPartner.PASSIVEPROBABILITY[lv] and a
		// percent sign.
		pskill_describe =PSKILL_DESCRIBE[petType]+PetPartner.PASSIVEPROBABILITY[lv]+"%";
		character = CHARACTER[petType];
	}
	@Override
	public void draw(SpriteBatch batch) {
		GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_UI_BLUE, "kuang04_b"), x, y, 1);
		// The selection frame is drawn at 0.99 scale on top of the base frame.
		if(isSelect){
			GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_UI_GREEN, "kuang04_a"), x, y, 0.99f);
		}
		if(isHaved){
			// Six empty heart slots sit 36 px apart from x-163, and lv+1 of them are filled. So lv
			// 0 shows one heart and lv 5 fills all six.
			for(int i = 0; i<6; i++){
				GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_UI_GRAY, "xin_di"),x-163+i*36,y+25,0.6f);
			}
			for(int i = 0; i<lv+1; i++){
				GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_UI_PURPLE, "xin"),x-163+i*36, y+25,0.6f);
			}
			GdxFrame.drawPngStringTL(batch, name, 1.0f, 0xfdca00ff, x-180, y-35, 0);
			// Re-read every frame, because toFight on another card can clear this pet's flag.
			isFight = GdxFrame.petFight[petType];
			// The status label shows "can evolve" first (full exp and below the top level), then
			// "fighting", then "owned".
			if(exp==maxExp&&lv!=GdxFrame.MAX_PETLEVEL-1){
				GdxFrame.drawPngStringTL(batch, "可进化", 1.1f, 0xfd4600ff, x+115, y-30, 1);
			}
			else if(isFight){
				GdxFrame.drawPngStringTL(batch, "战斗中", 1.1f, 0xfd4600ff, x+115, y-30, 1);
			}else{
				GdxFrame.drawPngStringTL(batch, "已获得", 1.1f, 0xfd4600ff, x+115, y-30, 1);
			}
		}
		else{
			for(int i = 0; i<6; i++){
				GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_UI_GRAY, "xin_di"),x-163+i*36,y+25,0.6f);
			}
			GdxFrame.drawPngStringTL(batch, name, 1.0f, 0xbbbbbbff, x-180, y-35, 0);
			GdxFrame.drawPngStringTL(batch, "尚未获得", 1.1f, 0xbbbbbbff, x+115, y-30, 1);
		}
		// The head icon is drawn last, so it sits over the frame.
		GdxFrame.drawTextureRegionCenter(batch, head, x-248, y-3, 1);
	}
	/**
	 * Clears every fight flag before setting this pet's, so at most one pet is marked fighting. It
	 * also records the pet in selectPetType.
	 */
	public void toFight(){
		for(int i = 0; i<GdxFrame.petFight.length; i++){
			GdxFrame.petFight[i] = false;
		}
		GdxFrame.petFight[petType] = true;
		GdxFrame.selectPetType = petType;
	}
	/**
	 * Spends item 0 in the amount PetInterface.item0_needNum[lv]. It then raises the level, resets
	 * exp to 0, reloads fields through setInfo, starts the level-up animation, marks task 22 and
	 * sends an analytics event with the new level counted from 1. For example, a new lv of 1 is
	 * sent as "2". With too few items it changes nothing and returns false.
	 */
	public boolean toLvUp() {
		boolean ok = false;
		if(GdxFrame.itemNum[0]>=PetInterface.item0_needNum[lv]){
			ok = true;
			GdxFrame.useItem(0,PetInterface.item0_needNum[lv]);
			GdxFrame.petLv[petType] += 1;
			GdxFrame.petExp[petType] = 0;
			setInfo(petType);
			addShengjiTX=true;
			GdxFrame.AniFace_ShengJi.setAniSt("shengji",null);
			GdxFrame.D_taskFinished[22] = true;
			Map<String, Object> map = new TreeMap<String, Object>();
			map.put("CWleiXing", ""+petType);
			map.put("CWdengJi", ""+(GdxFrame.petLv[petType]+1));
			TalkingDataGA.onEvent("CWshengJi", map);
			showDetaileAni = true;
		}
		return ok;
	}
	public void toEat(int addExp) {
		// Exp is clamped at maxExp. For example, with maxExp 200, exp 150 plus 100 stores 200.
		exp += addExp;
		if(exp>=maxExp) exp = maxExp;
		GdxFrame.petExp[petType] = exp;
		// The level-up tutorial is requested only once exp is full, and only while it is not
		// already shown and TUPindex is 0.
		if(GdxFrame.showTeachUpPet==false&&GdxFrame.TUPindex==0){
			if(GdxFrame.petExp[petType]==maxExp){
				GdxFrame.showTeachUpPet = true;
			}
		}
	}
	
	public void resSelect(){
		isSelect = false;
	}
	/**
	 * Set true by toLvUp; this class never resets it.
	 */
	boolean showDetaileAni = false;
	/**
	 * Card size used by the touchUp hit box, which is centered on x and y.
	 */
	private int imgWidth=633;
	private int imgHeight=135;
	@Override
	public boolean touchUp(int x, int y) {
		// While the card is not selected, touches inside its box are consumed and never reach the
		// base handler. The box height is 120, not imgHeight.
		if(Assistant.insideRect(x, y, this.x - imgWidth/2, this.y - imgHeight/2, imgWidth, 120)){
			if(isSelect==false) return true;
			return super.touchUp(x, y);
		}
		else return super.touchUp(x, y);
	}
	/**
	 * Forwards directly to the base handler, with no selection check.
	 */
	@Override
	public boolean touchDown(int x, int y) {
		return super.touchDown(x, y);
	}
	@Override
	public boolean touchDragged(int x, int y) {
		return super.touchDragged(x, y);
	}
}
