/*
 * A shop panel drawn and animated with one Spine skeleton. st tracks which of five pages is open,
 * or the closing state. A touch is matched to a named bounding box. touchDown plays a press
 * animation on an "iconN" box, and touchUp acts only when the release hits the same box as the
 * press. On release, navigation names play a transition animation and switch st. Icons on the
 * recharge page call frame.setPayPoint and frame.pay. Icons on item and gift pages spend
 * GdxFrame.star, add an Item to shoplist and report the purchase through TDGAItem, or else call
 * frame.openTuiSong. Each render switches from the caller's SpriteBatch to a PolygonSpriteBatch
 * and back, and update() hides the shop once a close animation has ended.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.tendcloud.tenddata.TDGAItem;

import java.util.ArrayList;

public class ShopInterface extends Interface {
	/**
	 * Page codes kept in st. ST_CLOSE means a close animation was started and update() is waiting
	 * for it to end.
	 */
	public static final int ST_BEIJING = 0;
	public static final int ST_CHONGZHI = 1;
	public static final int ST_DAOJU1 = 2;
	public static final int ST_DAOJU2 = 3;
	public static final int ST_LIWU = 4;
	public static final int ST_CLOSE = 5;
	private int ani;
	private int st;
	String d_box_name;
	String u_box_name;
	String aniStartMark;
	String aniEndMark;
	SkeletonRenderer renderer;
	SkeletonRendererDebug debugRenderer;

	SkeletonBounds bounds;
	Skeleton skeleton;
	TextureAtlas atlas;
	AnimationState state;
	/**
	 * Costs and item types share an index. DAOJU1 icons use entries 0 to 4, and DAOJU2 icons are
	 * shifted by 5, so icon1 and icon2 there map to the last two entries.
	 */
	private int[] DAOJU_STAR = { 100, 10, 10, 10, 10, 30, 30 };
	private int[] DAOJU_INDEX = { 5, 6, 7, 8, 9, 10, 11 };

	/**
	 * The food type for each gift icon, indexed by icon id minus 1. Every food costs SHIWU_STAR.
	 */
	private int[] SHIWU_INDEX = { 1, 2, 4, 3, 0 };
	private int SHIWU_STAR = 10;
	/**
	 * Items bought here are collected in this list; nothing in this class removes them.
	 */
	public ArrayList<Item> shoplist;
	float x, y;
	GdxFrame frame;
	public ShopInterface(GdxFrame frame) {
		this.frame = frame;

		shoplist = new ArrayList<Item>();
		renderer = new SkeletonRenderer();
		debugRenderer = new SkeletonRendererDebug();
		debugRenderer.setBoundingBoxes(false);
		debugRenderer.setRegionAttachments(false);

		bounds = new SkeletonBounds();

		SkeletonData skeletonData = GdxFrame.assetManager.get("shop/skeleton.json");
		skeleton = new Skeleton(skeletonData);
		skeleton.setPosition(0, 0);

		AnimationStateData stateData = new AnimationStateData(skeletonData);
		state = new AnimationState(stateData);
		state.setTimeScale(1);
		state.addListener(new AnimationState.AnimationStateAdapter() {
			public void event(TrackEntry entry, Event event) {
				System.out.println(entry.getTrackIndex() + " event: " + entry + ", "
						+ event.getData().getName() + ", " + event.getInt());
			}

			public void complete(TrackEntry entry) {
			}

			public void start(TrackEntry entry) {
				System.out.println(entry.getTrackIndex() + " start: " + entry);
				aniStartMark = entry + "";

			}

			public void end(TrackEntry entry) {
				System.out.println(entry.getTrackIndex() + " end: " + entry);
				aniEndMark = entry + "";
				System.out.println("aniEndMark===" + aniEndMark);
			}
		});

	}

	public int getState() {

		return st;
	}

	public boolean isAniEnd(String st) {
		if (aniEndMark != null && aniEndMark.equals(st))
			return true;
		return false;
	}

	public boolean closeAni() {
		// Matches any end mark whose first five characters are "close", so each of the close_*
		// animations counts. The length check keeps substring from throwing on shorter names.
		if (aniEndMark != null && aniEndMark.length() >= 5 && aniEndMark.substring(0, 5).equals("close"))
			return true;
		return false;
	}

	public void open() {
		st = ST_BEIJING;
		setAniSt("open", null);
	}

	public void close() {
		// Each page plays its own close animation. If st is already ST_CLOSE, no case matches and
		// no animation starts.
		switch (st) {
		case ST_BEIJING:
			setAniSt("close_bj", null);
			break;
		case ST_CHONGZHI:
			setAniSt("close_cz", null);
			break;
		case ST_DAOJU1:
			setAniSt("close_dj1", null);
			break;
		case ST_DAOJU2:
			setAniSt("close_dj2", null);
			break;
		case ST_LIWU:
			setAniSt("close_lw", null);
			break;

		}
		st = ST_CLOSE;
	}

	public boolean isAniStart(String st) {
		if (aniStartMark != null && aniStartMark.equals(st))
			return true;
		return false;
	}

	public void setAniSt(String st, String next_loopst) {
		// Same pattern as the pet: one play on track 0, and either a queued loop or a track end so
		// the end listener fires and closeAni can see it.
		TrackEntry e = state.setAnimation(0, st, false);
		if (next_loopst != null)
			state.addAnimation(0, next_loopst, true, 0);
		else e.setTrackEnd(e.getAnimationEnd());
	}

	public void render(PolygonSpriteBatch p_batch, Matrix4 matrix4, SpriteBatch batch) {
		// The caller's SpriteBatch is ended so only one batch draws at a time. It is begun again
		// at the end so the caller can keep drawing.
		batch.end();
		p_batch.begin();
		p_batch.setTransformMatrix(matrix4);

		state.update(Gdx.graphics.getDeltaTime());
		state.apply(skeleton);
		skeleton.updateWorldTransform();
		// Unlike the pet, update() runs before drawing. The frame that ends the close animation
		// still draws the skeleton, and showShop is cleared in the same frame.
		update();
		renderer.draw(p_batch, skeleton);

		p_batch.end();
		batch.begin();

	}

	void update() {
		// Once closing has finished, the shop is hidden by clearing showShop on GdxFrame.me.
		// u_mode_time is restarted only when neither the bag nor the pet interface is showing.
		// This repeats each frame as long as the shop is still rendered.
		if (st == ST_CLOSE && closeAni()) {
			if (!GdxFrame.showBag && !GdxFrame.showPetInterface)
				GdxFrame.u_mode_time.start();
			GdxFrame.me.showShop = false;
		}
	}

	public String touchUpBox(int tx, int ty) {
		bounds.update(skeleton, true);
		// The touch y is flipped against a height of 1280 to match the skeleton's coordinates.
		BoundingBoxAttachment box = bounds.containsPoint(tx, 1280 - ty);
		System.out.println("box============" + box);
		if (box != null) {
			u_box_name = box.getName();
			System.out.println("u_box_name============" + u_box_name);
			// A name is returned only when release and press hit the same box. A press outside
			// every box clears d_box_name.
			if (d_box_name != null && u_box_name.equals(d_box_name)) {
				return u_box_name;
			}
		}

		return null;
	}

	public String touchDownBox(int tx, int ty) {
		bounds.update(skeleton, true);
		BoundingBoxAttachment box = bounds.containsPoint(tx, 1280 - ty);
		System.out.println("box===" + box);
		// The press name is cleared before the hit test, so a press that hits no box cannot pair
		// with a later release.
		d_box_name = null;
		if (box != null) {
			d_box_name = box.getName();
			System.out.println("d_box_name===" + d_box_name);
			return d_box_name;
		}

		return null;

	}

	public boolean touchDown(int x, int y) {
		String str = touchDownBox(x, y);
		if (str != null) {
			System.out.println("touchDownstate===========" + st);
			switch (st) {
			case ST_CHONGZHI:
				// Only five-character "iconN" boxes react on press, and only on pages other than
				// ST_BEIJING. The name plus the page's suffix names the animation, e.g. "icon2" on
				// ST_LIWU plays "icon2_lw".
				if (str.length() == 5 && str.substring(0, 4).equals("icon")) {
					setAniSt(str + "_cz", null);
					return true;
				}

				break;
			case ST_DAOJU1:
				if (str.length() == 5 && str.substring(0, 4).equals("icon")) {
					setAniSt(str + "_dj1", null);
					return true;
				}
				break;
			case ST_DAOJU2:
				if (str.length() == 5 && str.substring(0, 4).equals("icon")) {
					setAniSt(str + "_dj2", null);
					return true;
				}
				break;
			case ST_LIWU:
				if (str.length() == 5 && str.substring(0, 4).equals("icon")) {
					setAniSt(str + "_lw", null);
					return true;
				}
				break;

			}

		}
		return false;
	}

	public boolean touchUp(int x, int y) {
		System.out.println("touchUpstate===========" + st);
		String str = touchUpBox(x, y);
		if (str != null) {
			switch (st) {
			// Navigation boxes are checked first for the current page. A name that matches none of
			// them falls through to the icon handling below.
			case ST_BEIJING:
				if (str.equals("button_close_bj")) {
					close();
					return true;
				}
				if (str.equals("cz")) {
					setAniSt("bj_cz", null);
					st = ST_CHONGZHI;
					return true;
				}
				if (str.equals("dj")) {
					setAniSt("bj_dj1", null);
					st = ST_DAOJU1;
					return true;
				}
				if (str.equals("lw")) {
					setAniSt("bj_lw", null);
					st = ST_LIWU;
					return true;
				}

				break;
			case ST_CHONGZHI:
				if (str.equals("button_close_cz")) {
					close();
					return true;
				}
				if (str.equals("dj")) {
					setAniSt("cz_dj1", null);
					st = ST_DAOJU1;
					return true;
				}
				if (str.equals("lw")) {
					setAniSt("cz_lw", null);
					st = ST_LIWU;
					return true;
				}
				break;
			case ST_DAOJU1:
				if (str.equals("button_close_dj1")) {
					close();
					return true;
				}
				if (str.equals("cz")) {
					setAniSt("dj1_cz", null);
					st = ST_CHONGZHI;
					return true;
				}
				if (str.equals("lw")) {
					setAniSt("dj1_lw", null);
					st = ST_LIWU;
					return true;
				}
				if (str.equals("jt_y1")) {
					setAniSt("dj1_dj2", null);
					st = ST_DAOJU2;
					return true;
				}

				break;
			case ST_DAOJU2:
				if (str.equals("button_close_dj2")) {
					close();
					return true;
				}
				if (str.equals("cz")) {
					setAniSt("dj1_cz", null);
					st = ST_CHONGZHI;
					return true;
				}
				if (str.equals("lw")) {
					setAniSt("dj1_lw", null);
					st = ST_LIWU;
					return true;
				}
				if (str.equals("jt_z1")) {
					setAniSt("dj2_dj1", null);
					st = ST_DAOJU1;
					return true;
				}
				break;
			case ST_LIWU:
				if (str.equals("button_close_lw")) {
					close();
					return true;
				}
				if (str.equals("cz")) {
					setAniSt("lw_cz", null);
					st = ST_CHONGZHI;
					return true;
				}
				if (str.equals("dj")) {
					setAniSt("lw_dj1", null);
					st = ST_DAOJU1;
					return true;
				}
				break;

			}

			if (str.length() == 5 && str.substring(0, 4).equals("icon")) {
				// The id is the last character of the five-character name, e.g. "icon3" gives 3.
				int id = Integer.parseInt(str.substring(str.length() - 1));

				switch (st) {
				case ST_CHONGZHI:
					// Recharge icons 1 to 5 each set the pay point and pay with the same number.
					// Any other id is consumed without action.
					switch (id) {
					case 1:
						frame.setPayPoint(1);
						frame.pay(1);
					
						return true;
					case 2:
						frame.setPayPoint(2);
						frame.pay(2);
						
						return true;
					case 3:
						frame.setPayPoint(3);
						frame.pay(3);
					
						return true;
					case 4:
						frame.setPayPoint(4);
						frame.pay(4);
						return true;
					case 5:
						frame.setPayPoint(5);
						frame.pay(5);
					
						return true;
					default:
						return true;
					}

				case ST_DAOJU1:
					// Example: "icon3" on ST_DAOJU1 needs 10 stars (DAOJU_STAR[2]). It adds an
					// Item of type 7 (DAOJU_INDEX[2]) and reports it under itemName[2].
					if (GdxFrame.star >= DAOJU_STAR[id - 1]) {
						GdxFrame.consumeStar(DAOJU_STAR[id - 1]);
						GdxFrame.D_task_star += DAOJU_STAR[id - 1];
						Item additem = new Item(DAOJU_INDEX[id - 1]);
						additem.isShowBg = true;
						additem.num = 1;
						shoplist.add(additem);
						// Entry 20 of GdxFrame.D_taskFinished is marked on every item purchase,
						// but not for gift purchases.
						GdxFrame.D_taskFinished[20] = true;
						// 游戏中星星消费
						TDGAItem.onPurchase(GdxFrame.itemName[additem.type - 5], 1, DAOJU_STAR[id - 1]);
					} else {
						// Without enough stars, openTuiSong gets 20 plus the zero-based icon
						// index, e.g. icon3 gives 22.
						frame.openTuiSong(20 + id - 1);
					}

					return true;
				case ST_DAOJU2:
					// Example: "icon2" here costs DAOJU_STAR[6] = 30 and adds type DAOJU_INDEX[6]
					// = 11. A shortfall calls openTuiSong(26).
					if (GdxFrame.star >= DAOJU_STAR[id - 1 + 5]) {
						GdxFrame.consumeStar(DAOJU_STAR[id - 1 + 5]);
						GdxFrame.D_task_star += DAOJU_STAR[id - 1 + 5];
						Item additem = new Item(DAOJU_INDEX[id - 1 + 5]);
						additem.isShowBg = true;
						additem.num = 1;
						shoplist.add(additem);
						GdxFrame.D_taskFinished[20] = true;
						// 游戏中星星消费
						TDGAItem.onPurchase(GdxFrame.itemName[additem.type - 5], 1, DAOJU_STAR[id - 1 + 5]);
					} else {
						frame.openTuiSong(20 + id - 1 + 5);
					}
					return true;
				case ST_LIWU:

					if (GdxFrame.star >= SHIWU_STAR) {
						GdxFrame.consumeStar(SHIWU_STAR);
						GdxFrame.D_task_star += SHIWU_STAR;
						// Gifts are built with the two-argument Item constructor, e.g. "icon1"
						// gives food type SHIWU_INDEX[0] = 1.
						Item addfood = new Item(SHIWU_INDEX[id - 1], 2);
						addfood.isShowBg = true;
						addfood.num = 1;
						shoplist.add(addfood);
						// 游戏中星星消费
						TDGAItem.onPurchase("SW" + addfood.type, 1, SHIWU_STAR);
					} else {
						// Gift shortfalls continue the numbering after the seven item slots, e.g.
						// icon1 gives 27.
						frame.openTuiSong(20 + 7 + id - 1);
					}

					return true;
				default:
					return true;
				}

			}

		}
		return false;
	}

}
