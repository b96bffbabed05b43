/*
 * Represents one task row, either daily or achievement, as its text, reward and claim button,
 * drawn at a set position. The type picks which static text and reward tables, and which GdxFrame
 * flag arrays, the id indexes. setInfo copies the finished and claimed flags from GdxFrame into
 * the row, and setPosition places the row and its button. draw and the touch methods then work
 * from those cached flags. A claim writes back to GdxFrame, adds the reward to GdxFrame.star,
 * sends analytics events and re-reads the flags.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Map;
import java.util.TreeMap;

public class TaskInfo
{
	public static final int DAILY = 0;
	public static final int ACHIEVE = 1;
	
	/**
	 * Either DAILY or ACHIEVE; any other value makes setInfo, draw and touchUp skip their
	 * type-specific work.
	 */
	private int type;
	private int id;
	/**
	 * Cached copies of the GdxFrame flags for this id; they only change when setInfo runs, so it
	 * must be called after GdxFrame's arrays change.
	 */
	boolean haveGet;
	boolean isFinished;
	ImageButton b_lingqu;
	
	/**
	 * Centre of the row; the claim button sits at x+180, y+25.
	 */
	int x;
	int y;
	
	/**
	 * Rows of D_TaskInfo (title, description) and entries of D_TaskAward line up by id, so both
	 * must keep 28 entries in the same order.
	 */
	final public static int D_TaskMaxNum = 28;
	final private static String D_TaskInfo[][] =
		{
			{"雕我不高兴家", "使用一次小木槌。"},
			{"重洗", "使用一次重洗。"},
			{"走捷径", "使用一次技能药。"},
			{"坚持下去", "使用一次复活药。"},
			
			{"一起努力", "经历冒险，为角色增加100点亲密度。"},
			{"闯关达人", "闯关模式中，连闯10关。"},
			
			{"友情的证明", "给林夏赠送一次礼物。"},
			{"友情的证明", "给周宇腾赠送一次礼物。"},
			{"友情的证明", "给沈浩然赠送一次礼物。"},
			{"友情的证明", "给叶青文赠送一次礼物。"},
			{"友情的证明", "给丁佩赠送一次礼物。"},
			
			{"停不下来", "在无尽模式中，释放5次技能。"},
			{"获得夸奖", "获得一次1500及以上的剩余奖励。"},
			{"神算子", "获得一次1800及以上的剩余奖励。"},
			{"获得夸奖", "获得5次“好”及以上称赞。"},
			{"我最棒~", "获得10次“好”及以上称赞。"},
			{"无尽的分", "在无尽模式中，累计获得10000分。"},
			{"无尽的分 ", "在无尽模式中，累计获得100000分。"},
			{"购物", "消耗10颗钻石。"},
			{"购物", "消耗30颗钻石。"},
			{"补给", "通过购买，为背包补充一件道具。"},
			{"买买买！", "消耗100颗钻石。"},
			{"情投意合", "使用么么哒提高一次亲密度上限。"},
			{"逼不得已", "花费钻石释放一次技能。"},
			{"为了胜利", "闯关模式，花费钻石使用一次道具。"},
			{"一劳永逸", "无尽模式，花费钻石使用一次道具。"},
			{"再接再厉", "使用3次复活药。"},
			{"坚持不懈", "使用10次复活药 。"},
		};
	/**
	 * Reward added to GdxFrame.star when the daily task with the same index is claimed, e.g. id 5
	 * gives 30.
	 */
	final private static int[] D_TaskAward = 
		{10, 10, 10, 10,
		 10, 30,
		 10, 10, 10, 10, 10,
		 5, 5, 20, 5, 15, 5, 15, 5, 15, 5,
		 50, 50, 5, 5, 10, 10, 50};
	
	/**
	 * Same pairing as the daily tables: 12 titles and descriptions, with line breaks embedded in
	 * the descriptions, matched by index to A_TaskAward.
	 */
	final public static int A_TaskMaxNum = 12;
	final private static String A_TaskInfo[][] =
		{
			{"起始之风", "闯关模式下闯到20\n关。"},
			{"我是大师", "闯关模式下闯到100\n关。"},
			{"还有谁?", "闯关模式下闯到500\n关。"},
			{"世界之巅", "闯关模式下闯到\n1000关。"},
			
			{"步步为营", "无尽模式获得\n50000分。"},
			{"挑战极限", "无尽模式获得\n300000分。"},
			{"超越自我", "无尽模式获得\n1000000分。"},
			{"广交好友", "解锁五个角色."},
			{"知己", "与一个角色的亲密度达到\n6阶"},
			{"人气王", "与五个角色的亲密度全部\n达到6阶"},
			{"为了胜利 ", "累计花费1000颗钻\n石。"},
			{"壕做友?", "累计花费5000颗钻\n石。"},
		};
	/**
	 * For example, A_TaskAward[3] = 1000 is added on claiming achievement id 3.
	 */
	final private static int[] A_TaskAward =
		{20, 100, 300, 1000,
		 50, 300, 500,
		 100, 300, 700,
		 200, 1000};
	
	public TaskInfo(int type, int id)
	{
		this.type = type;
		this.id = id;
		
		// The button is built once here and only moved by setPosition, so a row keeps the same
		// button across refreshes.
		b_lingqu = new ImageButton(GdxFrame.TA_UI_ORANGE, "icon_di_orang", GdxFrame.TA_UI_RED, new String[] {"icon_word_klq1"});
		b_lingqu.setContainerScale(0.5f, 0.6f);
	}
	
	public void setInfo()
	{
		switch (type)
		{
			case DAILY:
				haveGet = GdxFrame.D_taskHaveGet[id];
				isFinished = GdxFrame.D_taskFinished[id];
				break;
			case ACHIEVE:
				haveGet = GdxFrame.A_taskHaveGet[id];
				isFinished = GdxFrame.A_taskFinished[id];
				break;
		}
	}
	
	public void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
		// Keep in step with the x+180, y+25 offsets that draw uses for the two status icons shown
		// in the same spot.
		b_lingqu.setPostion(x + 180, y + 25);
	}
	
	public void draw(SpriteBatch batch)
	{
		GdxFrame.drawTextureRegionCenter(batch,
				GdxFrame.getTextureRegion(GdxFrame.TA_UI_BLUE, "kuang04_b"), x, y, 1);
		GdxFrame.drawTextureRegionCenter(batch,
				GdxFrame.getTextureRegion(GdxFrame.TA_UI_GREEN, "kuang_di_c"), x-215, y, 1);
		GdxFrame.drawTextureRegionCenter(batch,
				GdxFrame.getTextureRegion(GdxFrame.TA_UI_PURPLE, "zs"), x-215, y, 1.1f);
		GdxFrame.drawTextureRegionCenter(batch,
				GdxFrame.getTextureRegion(GdxFrame.TA_UI_NAVY_BLUE, "kuang08"), x-35, y+30, 1);
		GdxFrame.drawTextureRegionCenter(batch,
				GdxFrame.getTextureRegion(GdxFrame.TA_UI_GRAY, "word_jlzs"), x-35, y+30, 1);
		
		// Three states share the button spot: unfinished shows one icon, finished but unclaimed
		// shows the claim button, and claimed shows another icon.
		if (isFinished)
		{
			if (haveGet)
				GdxFrame.drawTextureRegionCenter(batch,
						GdxFrame.getTextureRegion(GdxFrame.TA_UI_GREEN, "tb_ylq"), x+180, y+25, 1);
			else
				b_lingqu.drawImageButton(batch);
		}
		else
			GdxFrame.drawTextureRegionCenter(batch,
					GdxFrame.getTextureRegion(GdxFrame.TA_UI_RED, "tb_wdc"), x+180, y+25, 1);
		
		switch (type)
		{
			case DAILY:
				GdxFrame.drawPngStringTL(batch, D_TaskInfo[id][0], 1.1f, 0x00ff00ff, x-160, y-45, 0);
				// Daily descriptions are drawn with two extra arguments, while achievement
				// descriptions use drawPngStringML and rely on their embedded line breaks.
				GdxFrame.drawPngStringTL(batch, D_TaskInfo[id][1], 0.72f, 0xfdca00ff, x+15, y-50, 0, 10, 24);
				GdxFrame.drawPngStringCenter(batch, "" + D_TaskAward[id], 1.09f, 0xfdca00ff, x-35, y, 0);
				break;
			case ACHIEVE:
				GdxFrame.drawPngStringTL(batch, A_TaskInfo[id][0], 1.1f, 0x00ff00ff, x-160, y-45, 0);
				GdxFrame.drawPngStringML(batch, A_TaskInfo[id][1], 0.72f, 0xfdca00ff, x+15, y-50, 0);
				GdxFrame.drawPngStringCenter(batch, "" + A_TaskAward[id], 1.09f, 0xfdca00ff, x-35, y, 0);
				break;
		}
	}
	
	public boolean touchDown(int x, int y)
	{
		// Only a finished, unclaimed row forwards the press to its button, and the method always
		// returns false.
		if (isFinished&&!haveGet)
			b_lingqu.touchDown(x, y);
		
		return false;
	}
	
	public boolean touchUp(int x, int y)
	{
		// Returns true only when the button registers a release while the task is finished and
		// unclaimed, that is, when a reward was granted.
		boolean result = true;
		
		if (isFinished&&!haveGet&&b_lingqu.touchUp(x, y))
		{
			Map<String,Object> rewardMap = new TreeMap<String,Object>();
			Map<String,Object> currencyMap = new TreeMap<String,Object>();
			
			switch (type)
			{
				case DAILY:
					// The claimed flag is written to GdxFrame first; the local haveGet stays false
					// until setInfo runs below.
					GdxFrame.D_taskHaveGet[id] = true;
					GdxFrame.star += D_TaskAward[id];
					// Reports the reward amount with a source tag of the type name plus the id,
					// then sends two events: which task was completed, and how many reward units
					// were granted.
					TDGAVirtualCurrency.onReward(D_TaskAward[id], "riChang" + id);
					rewardMap.put("RWleiXing", "riChang");
					rewardMap.put("RWbianHao", "" + id);
					TalkingDataGA.onEvent("RWwanCheng", rewardMap);
					currencyMap.put("shuLiang", String.valueOf(D_TaskAward[id]));
					currencyMap.put("yuanYin", "riChang");
					TalkingDataGA.onEvent("huozengZS", currencyMap);
					break;
				case ACHIEVE:
					GdxFrame.A_taskHaveGet[id] = true;
					GdxFrame.star += A_TaskAward[id];
					TDGAVirtualCurrency.onReward(A_TaskAward[id], "chengJiu" + id);
					rewardMap.put("RWleiXing", "chengJiu");
					rewardMap.put("RWbianHao", "" + id);
					TalkingDataGA.onEvent("RWwanCheng", rewardMap);
					currencyMap.put("shuLiang", String.valueOf(A_TaskAward[id]));
					currencyMap.put("yuanYin", "chengJiu");
					TalkingDataGA.onEvent("huozengZS", currencyMap);
					break;
			}
			
			// Re-reading the flags sets haveGet, which hides the claim button; without this the
			// row would keep accepting claims and add the reward again.
			setInfo();
		}
		else
			result = false;
		
		return result;
	}
}
