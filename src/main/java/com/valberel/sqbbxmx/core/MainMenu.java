/*
 * Plays the main-menu Spine animation. The skeleton data is only fetched from
 * GdxFrame.assetManager here, not loaded, so "mainmenu/skeleton.json" must already be loaded
 * there. MyAssetManager.loading(1) queues that path.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;

public class MainMenu {

	SkeletonRenderer renderer=new SkeletonRenderer();
	SkeletonRendererDebug debugRenderer=new SkeletonRendererDebug();
	AnimationState state;
	Skeleton skeleton;
	TextureAtlas atlas;
	int isAni;

	public MainMenu(){	
		SkeletonData skeletonData = GdxFrame.assetManager.get("mainmenu/skeleton.json");
		skeleton = new Skeleton(skeletonData);
		skeleton.setPosition(0, 0);
		AnimationStateData stateData= new AnimationStateData(skeletonData);
		state = new AnimationState(stateData);
		state.setTimeScale(1f);
		// Track 0 plays "lsyqxxxb" once, while "dh" is queued on track 1 with zero delay and then
		// loops.
		state.setAnimation(0, "lsyqxxxb", false);
		state.addAnimation(1, "dh", true, 0);
		
	}
	/**
	 * The caller must already have begun polyBath, because this only draws into it.
	 */
	public void render(PolygonSpriteBatch polyBath){
	
		state.update(Gdx.graphics.getDeltaTime());
		
		state.apply(skeleton);
		skeleton.updateWorldTransform();
		renderer.draw(polyBath, skeleton);
		
	}
	
}
