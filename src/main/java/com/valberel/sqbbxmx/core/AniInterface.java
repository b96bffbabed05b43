package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;

/**
 * A panel played from the skeleton "<name>/skeleton.json" at (x, y) in skeleton space (y pointing
 * up). Its buttons are bounding boxes, found the way TeachInterface finds them; the listener is
 * told whenever one of its animations ends, and isType tells which one that was.
 */
public class AniInterface {
	private final String name;
	private final AniInterfaceStateListener listener;
	SkeletonRenderer renderer;
	SkeletonBounds bounds;
	Skeleton skeleton;
	AnimationState state;
	String aniEndMark;
	String d_box_name;

	/** The last argument is true at every caller and changes nothing here. */
	public AniInterface(String name, int x, int y, AniInterfaceStateListener listener, boolean visible) {
		this.name = name;
		this.listener = listener;
		renderer = new SkeletonRenderer();
		bounds = new SkeletonBounds();
		SkeletonData skeletonData = GdxFrame.assetManager.get(name + "/skeleton.json");
		skeleton = new Skeleton(skeletonData);
		skeleton.setPosition(x, y);
		state = new AnimationState(new AnimationStateData(skeletonData));
		state.addListener(new AnimationState.AnimationStateAdapter() {
			public void end(TrackEntry entry) {
				aniEndMark = entry + "";
				AniInterface.this.listener.end(AniInterface.this);
			}
		});
	}

	/**
	 * Plays st once; a non-null next_loopst then loops, otherwise the track ends with st.
	 */
	public void setAniSt(String st, String next_loopst) {
		TrackEntry e = state.setAnimation(0, st, false);
		if (next_loopst != null)
			state.addAnimation(0, next_loopst, true, 0);
		else e.setTrackEnd(e.getAnimationEnd());
	}

	public void setSkin(String skin) {
		skeleton.setSkin(skin);
		skeleton.setSlotsToSetupPose();
	}

	/** Whether this is the panel name and ani is the animation that just ended. */
	public boolean isType(String name, String ani) {
		return this.name.equals(name) && ani.equals(aniEndMark);
	}

	/**
	 * The caller's batch is ended while the polygon batch draws and begun again before returning.
	 */
	public void render(PolygonSpriteBatch p_batch, Matrix4 matrix4, SpriteBatch batch) {
		batch.end();
		p_batch.begin();
		p_batch.setTransformMatrix(matrix4);
		state.update(Gdx.graphics.getDeltaTime());
		state.apply(skeleton);
		skeleton.updateWorldTransform();
		renderer.draw(p_batch, skeleton);
		p_batch.end();
		batch.begin();
	}

	private String boxAt(int x, int y) {
		bounds.update(skeleton, true);
		BoundingBoxAttachment box = bounds.containsPoint(x, 1280 - y);
		return box == null ? null : box.getName();
	}

	/**
	 * The box under the finger, or null. The box plays its own animation, when it has one, and
	 * then idle loops.
	 */
	public String touchDownBox(int x, int y, String idle) {
		d_box_name = boxAt(x, y);
		if (d_box_name != null && skeleton.getData().findAnimation(d_box_name) != null)
			setAniSt(d_box_name, idle);
		return d_box_name;
	}

	/** The box's name when released on the box that was pressed, else null. */
	public String touchUpBox(int x, int y) {
		String box = boxAt(x, y);
		return box != null && box.equals(d_box_name) ? box : null;
	}
}
