/*
 * A pet drawn with a Spine skeleton, run by a small state machine that picks the animation on
 * track 0. The constructor loads the skeleton for the given type and adds a listener that records
 * the last started and ended entry as text. Each render call advances and draws the animation,
 * then update() moves between states by timer, by the recorded end mark or by the static flags
 * GdxFrame.showPetInterface and GdxFrame.petIsFight. touchDown and touchUp hit-test the pet's
 * bounding box named "pet". A press counts only if touchUp follows a touchDown on it.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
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

public class Pets {
	/**
	 * State codes kept in st. update() handles STILL, POSE, LOSE, SHOW and TOFIGHT. ST_SKILL has
	 * no case there, so the pet stays in it until setSt is called again.
	 */
	public static final int ST_STILL = 0;
	public static final int ST_SKILL = 1;
	public static final int ST_SHOW = 2;
	public static final int ST_TOFIGHT = 3;

	public static final int ST_POSE = 4;
	public static final int ST_LOSE = 5;
	int type;
	
	private int st;

	public static final int SKILLNUM = 20;

	public static final int TYPE_RED = 0;
	public static final int TYPE_BLUE = 1;
	public static final int TYPE_GREEN = 2;
	public static final int TYPE_YELLOW = 3;
	public static final int TYPE_PURPLE = 4;
	public static final int TYPE_NULL = 5;

	float x;
	float y;
	/**
	 * Set true once the lose animation has ended. Nothing in this class sets it back to false.
	 */
	boolean lose = false;
	/**
	 * Set by touchDown and read by touchUp, so a release counts only after a press on the "pet"
	 * box.
	 */
	boolean isTouchDown = false;
	BasicTimer poseTimer = new BasicTimer();
	BasicTimer skillTimer = new BasicTimer();

	SkeletonRenderer renderer;
	SkeletonRendererDebug debugRenderer;

	Skeleton skeleton;
	private SkeletonBounds bounds;
	AnimationState state;

	String aniStartMark;
	String aniEndMark;

	int probability;

	public Pets(int type) {

		this.type = type;
		renderer = new SkeletonRenderer();
		debugRenderer = new SkeletonRendererDebug();
		debugRenderer.setBoundingBoxes(false);
		debugRenderer.setRegionAttachments(false);
		// The asset path is built from the type, e.g. type 2 gives "pets/2/skeleton.json". The
		// asset must already be loaded in GdxFrame.assetManager before construction.
		SkeletonData skeletonData = GdxFrame.assetManager.get("pets/" + type + "/skeleton.json");
		skeleton = new Skeleton(skeletonData);

		// This has to come after the skeleton exists, because setPostion moves it.
		setPostion(360, 370);
		bounds = new SkeletonBounds();
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		state = new AnimationState(stateData);
		state.setTimeScale(1);
		state.addListener(new AnimationState.AnimationStateAdapter() {
			public void event(TrackEntry entry, Event event) {
			}

			public void complete(TrackEntry entry) {
			}

			public void start(TrackEntry entry) {
				System.out.println(entry.getTrackIndex() + " start: " + entry);
				// The mark holds the current entry as text, and isAniStart and isAniEnd compare it
				// with animation names.
				aniStartMark = entry + "";

			}

			public void end(TrackEntry entry) {
				System.out.println(entry.getTrackIndex() + " end: " + entry);
				aniEndMark = entry + "";
				System.out.println("aniEndMark===" + aniEndMark);
			}
		});

		// Enters the idle state, which also starts poseTimer from zero.
		setSt(ST_STILL);
	}

	public boolean isAniEnd(String st) {
		if (aniEndMark != null && aniEndMark.equals(st))
			return true;
		return false;
	}

	public boolean isAniStart(String st) {
		if (aniStartMark != null && aniStartMark.equals(st))
			return true;
		return false;
	}

	public void setPetAniSt(String st, String next_loopst) {
		// Plays st once on track 0. A loop animation, if given, is queued to follow it with delay
		// 0. Without one, the track end is set to the animation's end so the entry really ends and
		// fires the end listener. Otherwise it would hold its last frame and isAniEnd would never
		// see it finish.
		TrackEntry e = state.setAnimation(0, st, false);
		if (next_loopst != null)
			state.addAnimation(0, next_loopst, true, 0);
		else e.setTrackEnd(e.getAnimationEnd());
	}

	public void setPetAniSt(String st, boolean loop) {
		state.setAnimation(0, st, loop);
	}

	public void setSt(int st) {
		// STILL and SHOW share the looping "still" animation. SKILL and TOFIGHT share "happy2".
		// POSE and LOSE play once and end.
		switch (st) {
		case ST_STILL:
		case ST_SHOW:
			setPetAniSt("still", true);
			// Restarting the pose timer at zero gives five seconds of idle before update()
			// switches to the pose.
			poseTimer.setMillis(0);
			poseTimer.reset();
			poseTimer.start();
			break;
		case ST_SKILL:
		case ST_TOFIGHT:
			setPetAniSt("happy2", null);
			break;
		case ST_POSE:
			setPetAniSt("happy1", null);
			break;
		case ST_LOSE:
			setPetAniSt("lose", null);
			break;

		default:
			break;
		}

		this.st = st;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setPostion(float x, float y) {
		this.x = x;
		this.y = y;

		// The skeleton's y axis is flipped against a height of 1280, e.g. y = 370 puts the
		// skeleton at 910.
		skeleton.setPosition(this.x, 1280 - this.y);
	} 

	public void toShow(float x, float y) {
		setSt(ST_SHOW);
		setPostion(x, y);
	}

	public void backGame() {
		setSt(ST_STILL);
		setPostion(360, 370);
	}

	public boolean isStop() {
		return st == ST_STILL;
	}

	public void render(PolygonSpriteBatch batch) {

		// The animation advances by the frame's delta time, then is applied, and world transforms
		// are computed before drawing. Drawing without updateWorldTransform would use stale bone
		// positions.
		state.update(Gdx.graphics.getDeltaTime());
		state.apply(skeleton);
		skeleton.updateWorldTransform();
		renderer.draw(batch, skeleton);

		// The state machine runs after drawing, so a state change shows on the next frame.
		update();

	}

	void update() {
		switch (st) {
		case ST_STILL:
			if (poseTimer.getMillis() >= 5000)
				setSt(ST_POSE);
			break;
		case ST_POSE:
			// This depends on setPetAniSt setting a track end, so that "happy1" fires end and
			// leaves its name in aniEndMark.
			if (isAniEnd("happy1")) {
				if (GdxFrame.showPetInterface)
					setSt(ST_SHOW);
				else
					setSt(ST_STILL);
			}
			break;
		case ST_LOSE:
			if (isAniEnd("lose")) {
				setSt(ST_STILL);
				lose = true;
			}
			break;
		case ST_SHOW:
			// A fight request moves the pet to (360, 640) and starts skillTimer. TOFIGHT then
			// holds for over 2000 ms before it clears the flag and returns to SHOW.
			if (GdxFrame.petIsFight) {
				setPostion(360, 640);
				skillTimer.setMillis(0);
				skillTimer.reset();
				skillTimer.start();
				setSt(ST_TOFIGHT);
				break;
			}
			// While showing, the position is set again each frame to the spot beside the pet
			// interface.
			setPostion(170, 375);

			if (poseTimer.getMillis() >= 5000)
				setSt(ST_POSE);
			break;
		case ST_TOFIGHT: 
			System.out.println(skillTimer.getMillis());
			if (skillTimer.getMillis() > 2000) {
				GdxFrame.petIsFight = false;
				setSt(ST_SHOW);
			}
			break;
		default:
			break;
		}

	}

	public boolean touchDown(int x, int y) {
		bounds.update(skeleton, true);
		// The touch y is flipped the same way as in setPostion, so screen and skeleton coordinates
		// match.
		BoundingBoxAttachment box = bounds.containsPoint(x, 1280 - y);
		System.out.println("box===" + box);
		if (box != null) {

			// Only a box named "pet" sets the flag. A hit on another box leaves it as it was, and
			// a miss clears it.
			if (box.getName().equals("pet"))
				isTouchDown = true;

		} else
			isTouchDown = false;
		return isTouchDown;
	}

	public boolean touchUp(int x, int y) {
		bounds.update(skeleton, true);
		BoundingBoxAttachment box = bounds.containsPoint(x, 1280 - y);
		System.out.println("box===" + box);
		if (box != null) {
			// The release must land on the "pet" box after a recorded press.
			if (isTouchDown && box.getName().equals("pet"))
				return true;
		}

		return false;
	}
}
