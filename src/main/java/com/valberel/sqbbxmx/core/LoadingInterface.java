/*
 * Shows a loading screen: a centred background texture with an animated Spine skeleton drawn over
 * it. The constructor reads the skeleton's atlas and JSON straight from internal files rather than
 * through the asset manager. It sets the pose to loop "happy1" on track 0. render expects the
 * caller's SpriteBatch to be begun and the PolygonSpriteBatch not begun, and it returns with the
 * SpriteBatch begun again.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;

public class LoadingInterface {

	SkeletonRenderer renderer=new SkeletonRenderer();
	SkeletonRendererDebug debugRenderer=new SkeletonRendererDebug();
	AnimationState state;
	Skeleton skeleton;
	TextureAtlas atlas;
	
	public LoadingInterface(){	
		debugRenderer.setBoundingBoxes(false);
		debugRenderer.setRegionAttachments(false);
		
			// Scale 1.4 enlarges the skeleton's bones and attachments as they are read, and (360,
			// 490) places its root in world units.
			atlas = new TextureAtlas(Gdx.files.internal("pets/2/skeleton.atlas"));
			SkeletonJson json = new SkeletonJson(atlas);
			json.setScale(1.4f);
			SkeletonData skeletonData = json.readSkeletonData(Gdx.files.internal("pets/2/skeleton.json"));
			skeleton = new Skeleton(skeletonData);
			skeleton.setPosition(360, 490);
			AnimationStateData stateData = new AnimationStateData(skeletonData);
			
			state = new AnimationState(stateData);
			state.setAnimation(0, "happy1", true);
			state.setTimeScale(1f);
			
	}
	public void render(PolygonSpriteBatch polyBath,Matrix4 m,SpriteBatch batch){
		GdxFrame.drawTextureCenter(batch, GdxFrame.getTexturePng("bjg"), 360, 640);
		// The two batches must not be drawing at the same time, so the sprite batch is ended
		// before the polygon batch begins.
		batch.end();
		polyBath.begin();
		polyBath.setTransformMatrix(m);
		// The animation is advanced by the frame time, applied to the bones, and only then turned
		// into world transforms, so the draw call sees the current frame.
		state.update(Gdx.graphics.getDeltaTime());
		
		state.apply(skeleton);
		skeleton.updateWorldTransform();
		renderer.draw(polyBath, skeleton);
		polyBath.end();
		batch.begin();
		
	}
}
