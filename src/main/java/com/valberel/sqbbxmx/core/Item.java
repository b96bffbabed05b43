/*
 * Represents an inventory entry that is either a prop or a leveled gift. Props, including the
 * star, have state -1 and an image chosen by type alone. Gifts have a color type from 0 to 4, a
 * level state from 0 to 2 and an experience value. setToPostion and setLiziToPostion start timed
 * linear movements that draw advances each frame. Both share one timer, the start and target
 * fields and rate. save writes type, state and num as three ints, and load reads them back,
 * choosing the constructor by whether state is -1.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Item {

	/**
	 * Codes 0-4 are gift colors, which index foodName and PetInfoCard.PETNAMES. Codes 5-11 are
	 * props, indexed as type - TYPE_ITEM0. Code 12 is the star.
	 */
	public static final byte TYPE_RED = 0;
	public static final byte TYPE_BLUE = 1;
	public static final byte TYPE_GREEN = 2;
	public static final byte TYPE_YELLOW = 3;
	public static final byte TYPE_PURPLE = 4;

	public static final byte TYPE_ITEM0 = 5;
	public static final byte TYPE_ITEM1 = 6;
	public static final byte TYPE_ITEM2 = 7;
	public static final byte TYPE_ITEM3 = 8;
	public static final byte TYPE_ITEM4 = 9;
	public static final byte TYPE_ITEM5 = 10;
	public static final byte TYPE_ITEM6 = 11;
	public static final byte TYPE_STAR = 12;

	/**
	 * Values for moveSt. Only ST_1 changes drawing, setting scale to 1 - rate after each frame's
	 * drawing.
	 */
	public static final byte ST_0 = 0;
	public static final byte ST_1 = 1;
	public static final byte ST_2 = 2;

	// 倒计时
	private BasicTimer timer;

	// 物品所在的类型
	int type;

	/**
	 * Stack count, stored by save and load, and drawn as "x" + num when isShowBg is set.
	 */
	int num;

	// 等级
	int state;

	float x;
	float y;
	float scale;

	int moveSt;

	boolean isMoving;
	float toscale;
	float lastscale;
	float tox;
	float toy;
	float lastx;
	float lasty;

	/**
	 * Progress of the current movement from 0 to 1, shared by both kinds of movement.
	 */
	float rate;
	long millis;

	TextureRegion img;

	int exp;

	String name;
	String info;
	boolean isSelect;

	/**
	 * Experience per gift level: states 0, 1 and 2 give 1, 3 and 15.
	 */
	public static final int[] GETEXP = { 1, 3, 15 };

	public static String[][] foodName = { { "珍珠奶茶", "小猫", "日出照片" }, { "作业", "教课资料", "多肉植物" }, { "吉他", "高档吉他", "定制吉他" },
			{ "鲜花", "时间胶囊", "结婚戒指" }, { "日记", "英语日记", "钻石项链" } };

	public static String[] itemName = { "么么哒", "复活药", "小木槌", "重洗", "技能药", "能量石", "四叶草" };
	public static String[] itemInfo = { "能让你和Ta的感情进阶\n的珍贵物品。", "重新调战当前关卡，\n高分必备。", "砸碎指定的一个方块。", "重新排列颜色方块，\n提高消除概率。", "释放当前宠物的强力技能,\n炫酷爆炸拽!",
			"在本局游戏中，分数获得\n增加40%（无尽模式专属）", "在本局游戏中，技能点数获\n得增加30%（无尽模式专属）" };

	int liziX;
	int liziY;

	boolean beEat;

	boolean liziIsMoving;

	ParticleEffect particleEffect;

	boolean liziStop = false;

	boolean isShowBg;

	/**
	 * Prop constructor. State stays -1, which load, drawInfo and drawName use to tell props from
	 * gifts. TYPE_ITEM2 (7) picks region "item2", while TYPE_STAR takes its region from another
	 * atlas.
	 */
	public Item(int type) {
		this.type = type;
		state = -1;
		if (type != TYPE_STAR) {
			img = GdxFrame.getTextureRegion(GdxFrame.TA_ITEMS, "item" + (type - TYPE_ITEM0));

		} else
			img = GdxFrame.getTextureRegion(GdxFrame.TA_UI_PURPLE, "zs");

		scale = 1f;

		timer = new BasicTimer();
	}

	/**
	 * Gift constructor. The region name joins type and state, so type 2 with state 1 gives "lw21".
	 * State must be 0-2 to index GETEXP.
	 */
	public Item(int type, int state) {
		this.type = type;
		this.state = state;

		img = GdxFrame.getTextureRegion(GdxFrame.TA_ITEMS, "lw" + this.type + this.state);
		scale = 1f;

		exp = GETEXP[state];

		timer = new BasicTimer();
	}

	public void setPostion(float a, float b) {
		x = a;
		y = b;
	}

	public void addLiZi() {

	}

	/**
	 * A new particle effect is created and registered on every call. The target, start point and
	 * timer are set only when no particle movement is running, and these fields are shared with
	 * setToPostion.
	 */
	public void setLiziToPostion(float aim_x, float aim_y, long time) {
		// 加载粒子特效
		particleEffect = new ParticleEffect(GdxFrame.assetManager.get("lizi.p", ParticleEffect.class));
		particleEffect.start();
		GdxFrame.particleList.add(particleEffect);

		if (!liziIsMoving) {

			tox = aim_x;
			toy = aim_y;
			lastx = x;
			lasty = y;
			millis = time;

			timer.setMillis(0);
			timer.reset();
			timer.start();
			rate = 0;
			liziIsMoving = true;

		}
	}

	/**
	 * Starts a linear move and scale from the current values that lasts time milliseconds. Calls
	 * made while a move is running are ignored.
	 */
	public void setToPostion(float aim_x, float aim_y, long time, float ascale) {
		if (!isMoving) {
			tox = aim_x;
			toy = aim_y;
			toscale = ascale;
			lastx = x;
			lasty = y;
			lastscale = scale;
			millis = time;

			timer.setMillis(0);
			timer.reset();
			timer.start();
			rate = 0;
			isMoving = true;
		}
	}

	/**
	 * True only once rate has been clamped to exactly 1, which happens when the full duration has
	 * passed.
	 */
	public boolean liziIsStop() {
		if (liziIsMoving && rate == 1f)
			return true;
		return false;
	}

	public boolean isStop() {
		if (isMoving && rate == 1f)
			return true;
		return false;
	}

	public void setScale(float f) {
		scale = f;
	}

	public void draw(SpriteBatch batch) {
		if (isMoving) {
			// Rate is elapsed time over duration, capped at 1. With millis 500 and 250 elapsed,
			// rate is 0.5 and x sits halfway from lastx to tox, truncated to a whole number.
			rate = Math.min(1f, (float) (timer.getMillis() / (double) millis));
			x = (int) (lastx + (tox - lastx) * rate);
			y = (int) (lasty + (toy - lasty) * rate);
			scale = lastscale + (toscale - lastscale) * rate;
			GdxFrame.drawTextureRegionCenter(batch, img, x, y, scale);
			switch (moveSt) {
			case ST_1:
				setScale(1f - rate);
				break;
			}
		}

		if (liziIsMoving) {
			rate = Math.min(1f, (float) (timer.getMillis() / (double) millis));
			liziX = (int) (lastx + (tox - lastx) * rate);
			liziY = (int) (lasty + (toy - lasty) * rate);

			// Y is mirrored against 1280 for the particle, so liziY 200 places it at 1080.
			particleEffect.setPosition(liziX, 1280 - liziY);

			// While the particle travels, the item image is hidden; it is drawn at the target once
			// the particle arrives.
			if (liziIsStop()) {
				x = tox;
				y = toy;
				GdxFrame.drawTextureRegionCenter(batch, img, x, y, scale);
			}

			switch (moveSt) {
			case ST_1:
				setScale(1f - rate);
				break;
			}

		} else {
			// This branch runs whenever no particle movement is active, including during a plain
			// move, so a moving item is drawn again here at its updated position. Selected items
			// get a highlight frame underneath.
			if (isSelect)
				GdxFrame.drawTextureRegionCenter(batch, GdxFrame.getTextureRegion(GdxFrame.TA_UI_GREEN, "kuang_gx"), x, y, scale);
			GdxFrame.drawTextureRegionCenter(batch, img, x, y, scale);
			// 绘制道具的数量
			if (isShowBg) {
				GdxFrame.drawPngStringCenter(batch, "x" + num, scale, -1, (int) x + 30, (int) y + 20, 3);
			}

		}
	}

	// 与当前宠物同类型时经验翻倍
	public int getExp() {
		// For example, a state 2 gift gives 15, or 30 when its type matches the selected pet's
		// type.
		if (GdxFrame.selectCard.petType == this.type)
			return (2*GETEXP[state]);
		else
			return GETEXP[state];

	}

	public void drawIcon(SpriteBatch batch, float a, float b) {
		GdxFrame.drawTextureRegionCenter(batch, img, a, b, scale);
	}

	public boolean isSelect(int px, int py) {
		// The hit box is 100x100 and centered on the item, whatever the image's size and scale.
		return Assistant.insideRect(px, py, (int) (x - 50), (int) (y - 50), 100, 100);
	}

	/**
	 * Reads type, state and num in the order save writes them. State -1 selects the prop
	 * constructor, and loaded items always show their count.
	 */
	public static Item load(DataInputStream in) throws IOException {

		int type = in.readInt();
		int state = in.readInt();
		int num = in.readInt();
		Item item;
		if (state == -1) {
			item = new Item(type);
			System.out.println("type===" + type);
			System.out.println("state===" + state);
			System.out.println("加载道具！！！！！");
		} else {
			item = new Item(type, state);
			System.out.println("type===" + type);
			System.out.println("state===" + state);
			System.out.println("加载食物！！！！！");
		}

		item.num = num;

		item.isShowBg = true;

		return item;
	}

	/**
	 * Writes type, state and num as ints, the layout load expects; the type check only picks the
	 * log message.
	 */
	public void save(DataOutputStream out) throws IOException {

		out.writeInt(type);
		if (type >= TYPE_ITEM0){
			System.out.println("存储的是道具!!");
		}else{
			System.out.println("存储的是食物!!");
		}
		out.writeInt(state);
		out.writeInt(num);
	}

	/**
	 * Props show fixed text looked up by type - TYPE_ITEM0. Gifts show their base experience and
	 * the doubled value for the matching pet, the same amounts getExp returns.
	 */
	public void drawInfo(SpriteBatch batch, int x, int y, float k, int color) {
		if (state == -1) {
			GdxFrame.drawPngStringML(batch, itemInfo[type - TYPE_ITEM0], k, color, x, y, 1);
		} else {
			GdxFrame.drawPngStringML(batch, "赠送获得" + GETEXP[state] + "点亲密度\n赠送" + PetInfoCard.PETNAMES[type] + "获得" + 2 * GETEXP[state] + "点亲密度",
					k, color, x, y, 1);
		}
	}

	/**
	 * The name field is overwritten on every call before drawing.
	 */
	public void drawName(SpriteBatch batch, int x, int y, float k, int color) {
		if (state == -1) {
			name = itemName[type - TYPE_ITEM0];
		} else {
			name = foodName[type][state];
		}
		GdxFrame.drawPngStringTL(batch, name, k, color, x, y, 1);
	}
}
