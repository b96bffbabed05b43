/*
 * Runs the game's tutorial overlay with a Spine skeleton: its animations show each prompt, and its
 * bounding boxes act as buttons. Two flows share animation track 0. The main tutorial advances the
 * step counter st through Show() calls from the game and through button releases in touchUp().
 * Side prompts, keyed by index, start in toShow() and end either in update(), when a one-shot
 * animation finishes, or on a button release. Each frame, render() advances the animation and then
 * checks for finished animations; a button counts only when touchDown() and touchUp() hit the same
 * box.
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
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Map;
import java.util.TreeMap;

public class TeachInterface extends Interface{

	/**
	 * Read by callers through isShow(); toShow() refuses to start a side prompt while it is true.
	 */
	private boolean show = false;
	/**
	 * Main tutorial step; Show(a) acts only when a equals this value, and touchUp() and update()
	 * move it forward.
	 */
	int st = 0;
	GdxFrame frame;
	
	SkeletonRenderer renderer;
	SkeletonRendererDebug debugRenderer;
	SkeletonBounds bounds;
	Skeleton skeleton;
	float x,y;
	TextureAtlas atlas;
	AnimationState state;
	String u_box_name,d_box_name;
	/**
	 * Side prompt number from toShow(); 5 matches no case in update() or touchUp(), so it marks
	 * the prompt as done.
	 */
	int index;
	/**
	 * Holds the string form of the last track entry that ended; isAniEnd() compares it with
	 * animation names. It is overwritten by later ends, never cleared.
	 */
	String aniEndMark,aniStartMark;
	public TeachInterface(GdxFrame frame) {
		this.frame = frame;
		
		renderer = new SkeletonRenderer();
		debugRenderer = new SkeletonRendererDebug();
		debugRenderer.setBoundingBoxes(false);
		debugRenderer.setRegionAttachments(false);
		bounds = new SkeletonBounds();
		
		// The skeleton data must already be loaded into the shared asset manager before this runs.
		SkeletonData skeletonData = GdxFrame.assetManager.get("lead/skeleton.json");
		skeleton = new Skeleton(skeletonData);
		skeleton.setPosition(0, 0);
		
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		state = new AnimationState(stateData);
		state.setTimeScale(1f);

		state.addListener(new AnimationState.AnimationStateAdapter() {
			public void event(TrackEntry entry, Event event) {
				System.out.println(entry.getTrackIndex() + " event: " + entry + ", " + event.getData().getName() + ", " + event.getInt());
			}
			public void complete(TrackEntry entry) {
			}
			public void start(TrackEntry entry) {
				System.out.println(entry.getTrackIndex() + " start: " + entry);
				aniStartMark = entry+"";
			}
			public void end(TrackEntry entry) {
				System.out.println(entry.getTrackIndex() + " end: " + entry);
				aniEndMark = ""+entry;
				
				System.out.println("aniEndMark==="+aniEndMark);
			}
		});
		
	}
	
	/**
	 * Starts side prompt a unless one is showing or teachEnd1[a] is set. Prompts 0, 2 and 3 play
	 * once and finish in update(); 1 and 4 loop their idle until cf_jh or cf_wj is released.
	 */
	public void toShow(int a){
		
		if(show)
			return;
		// index is stored before the finished check, so a finished prompt still replaces the
		// current index.
		index = a;	

		if(GdxFrame.teachEnd1[a])
			return;
		switch(a){
		case 0:
			setAniSt("cf_ddyx",null);
			break;
		case 1:
			setAniSt("cf_jh_jingzhi", "cf_jh_jingzhi");
			break;
			
		case 2:
			setAniSt("cf_jineng",null);
			break;
		case 3:
			setAniSt("cf_qh",null);
			break;
		case 4:
			setAniSt("cf_wj_jingzhi","cf_wj_jingzhi");
			break;
		}
		show = true;
	}
	
	/**
	 * Called with the game's current step number; calls whose number differs from st are ignored,
	 * so each step is shown once and in order.
	 */
	public void Show(int a){
		
		if(GdxFrame.teachEnd0)
			return;
		if(a !=st)
			return;
		switch(a){
		// Step 0 only advances to 1 without showing anything.
		case 0:
			st = 1;
			show = false;
			break;
		case 1:
			setAniSt("02_jingzhi", "02_jingzhi");
			st = 2;
			show = true;
			break;
		case 4:
			setAniSt("05_jingzhi", "05_jingzhi");
			st = 5;
			show = true;
			break;
		case 6:
			setAniSt("06_jingzhi", "06_jingzhi");			
			show = true;
			break;
		// Step 7 plays once and keeps st at 7; update() moves st to 8 when 07_jingzhi ends, and
		// then Show(8) can proceed.
		case 7:
			setAniSt("07_jingzhi", null);
			show = true;
			break;
		case 8:
			setAniSt("10_jingzhi", "10_jingzhi");
			st = 10;
			show = true;
			break;
		case 11:
			setAniSt("12_jingzhi", "12_jingzhi");
			st = 12;
			show = true;
			break;
		}
		
	}
	
	public boolean isShow(){
		return show;
	}
	public boolean isAniEnd(String st){
        	if(aniEndMark !=null && (aniEndMark.equals(st))) 
        		return true;
        	return false;		
	}
	/**
	 * Plays st once on track 0, replacing what is there. With a follow-up, that animation is
	 * queued to loop afterwards. Without one, the track end is capped at the animation's end so
	 * the entry stops after one play; update() waits for the resulting end mark.
	 */
	public void setAniSt(String st, String next_loopst){
		TrackEntry e = state.setAnimation(0, st, false);
		if(next_loopst != null)
		state.addAnimation(0, next_loopst, true, 0);
		else e.setTrackEnd(e.getAnimationEnd());		
	}

	/**
	 * Expects batch to be drawing on entry. It is ended before the polygon batch begins and
	 * restarted at the end, so the caller gets it back still drawing.
	 */
	public void render(PolygonSpriteBatch p_batch,Matrix4 matrix,SpriteBatch batch) {	
		System.out.println();
		GdxFrame.drawTexture(batch, GdxFrame.mask, 0, 0);;
		
		batch.end();
		
		p_batch.begin();
		p_batch.setTransformMatrix(matrix);
		// Advance, pose and transform come before update(), so an end recorded during this frame's
		// update is seen in the same frame.
		state.update(Gdx.graphics.getDeltaTime());
		state.apply(skeleton);
		skeleton.updateWorldTransform();
		update();
		
		renderer.draw(p_batch, skeleton);
		
		p_batch.end();
		
		batch.begin();
	}
	/**
	 * Closes prompts whose one-shot animation has finished, then checks the side prompt separately
	 * from the main step.
	 */
	void update(){
			switch(st){
			case 7:
				if(isAniEnd("07_jingzhi")){
					show = false;
					st = 8;
				}
				break;
			}
			switch(index){
			case 0:
				if(isAniEnd("cf_ddyx")){
					show = false;
					GdxFrame.teachEnd1[0] = true;
					index = 5;
					// show is cleared just above, so this call passes toShow()'s guard and chains
					// prompt 0 straight into prompt 3.
					toShow(3);
				}
				break;
			
			case 2:
				if(isAniEnd("cf_jineng")){
					show = false;
					GdxFrame.teachEnd1[2] = true;
					index = 5;
				}
				break;
			case 3:
				if(isAniEnd("cf_qh")){
					show = false;
					GdxFrame.teachEnd1[3] = true;
					index = 5;
				}
				break;
			}
	}
	/**
	 * Returns the released box's name only if it matches the box pressed in touchDownBox(). For
	 * example, pressing 03_button_lx and releasing over 03_button_zyt returns null.
	 */
	public String touchUpBox(int x,int y){
		String bn =null;
		bounds.update(skeleton, true);    
		// screen y grows downward, skeleton y grows upward
		BoundingBoxAttachment box = bounds.containsPoint(x,1280-y);
		System.out.println("box============"+box);
		if(box != null){
			u_box_name = box.getName();
			System.out.println("u_box_name============"+u_box_name);
			// Bounding boxes are rebuilt from the current pose on each call, so hits follow the
			// animated buttons.
			if(d_box_name !=null && u_box_name.equals(d_box_name))			
				bn=u_box_name;
		}
		return bn;
	}
	public String touchDownBox(int x,int y){
		String bn =null;
		bounds.update(skeleton, true);
		BoundingBoxAttachment box = bounds.containsPoint(x,1280-y);
		System.out.println("box==="+box);
		// Cleared first, so a press outside every box cannot pair with a stale name on release.
		d_box_name = null;
		if(box != null){
			d_box_name = box.getName();
			System.out.println("d_box_name==="+d_box_name);
			bn=d_box_name;
		}
		return bn;
	}
	
	@Override
	public boolean touchDown(int x, int y) {
		String str;
		if((str = touchDownBox(x,y)) !=null){

			System.out.println("touchDownstate==========="+st);
			// Button names carry a two-character step prefix and "button" at characters 3 to 8.
			// For example, 05_button_lxw plays its press animation and then loops 05_jingzhi.
			if(str.length() > 8 && str.substring(3,9).equalsIgnoreCase("button")){
				// Step 3 returns to an idle that depends on the button: the plain choices go back
				// to 03_jingzhi, and the confirm buttons keep the chosen pet's idle.
				if(str.substring(0,2).equalsIgnoreCase("03")){
					if(str.equals("03_button_lx"))			
						setAniSt(str, "03_jingzhi");
					else if(str.equals("03_button_zyt"))	
						setAniSt(str, "03_jingzhi");						
					else if(str.equals("03_button_lx_qd"))
						setAniSt(str, "03_jingzhi_lx");					
					else if(str.equals("03_button_zyt_qd"))
						setAniSt(str, "03_jingzhi_zyt");						
				}
				else
					setAniSt(str, str.substring(0,2)+"_jingzhi");
			}
			if(str.equals("cf_jh"))
				setAniSt(str, "cf_jh_jingzhi");
		}
		// Returns false in every path.
		return false;
	}

	@Override
	public boolean touchUp(int x, int y) {
		String str;
		if((str = touchUpBox(x,y)) != null){	
			// Main steps are checked first, then the side prompt, so one release can affect both.
			switch(st){
			case 2:
				if(str.equals("02_button_cww")){
					frame.openPet();
					setAniSt("03_jingzhi", "03_jingzhi");
					st = 3;
				}
				break;
			case 3:
				if(str.equals("03_button_lx")){				
					setAniSt("03_jingzhi_lx", "03_jingzhi_lx");
				}
				if(str.equals("03_button_zyt")){				
					setAniSt("03_jingzhi_zyt", "03_jingzhi_zyt");
				}							
				// Confirming a pet marks it owned and fighting, selects it and logs the analytics
				// event with type 1. 03_button_zyt_qd does the same with index 1 and type 2.
				if(str.equals("03_button_lx_qd")){	
					setAniSt("04_jingzhi", "04_jingzhi");
					st = 4;
					GdxFrame.petHave[0] = true;
					GdxFrame.petFight[0] = true;
					GdxFrame.selectPetType = 0;
					GdxFrame.TPChoice = 0;
					frame.petInterface.setPetInfo();	
					Map<String,Object> ms = new TreeMap<String,Object>();
					ms.put("CWleiXing", "1");
					TalkingDataGA.onEvent("JXxuanZe",ms);
				}
				if(str.equals("03_button_zyt_qd")){	
					GdxFrame.petHave[1] = true;
					GdxFrame.petFight[1] = true;
					GdxFrame.selectPetType = 1;
					GdxFrame.TPChoice = 1;
					frame.petInterface.setPetInfo();	
					setAniSt("04_jingzhi", "04_jingzhi");
					st = 4;
					Map<String,Object> ms = new TreeMap<String,Object>();
					ms.put("CWleiXing", "2");
					TalkingDataGA.onEvent("JXxuanZe",ms);
				}			
				break;
			case 4:
				// Hides the overlay and opens the film for the chosen pet; st stays 4 until
				// Show(4) moves it to 5.
				if(str.equals("04_button_ckxq")){	
					frame.petInterface.show_detaile = true;
					show = false;
					frame.openFilm(GdxFrame.TPChoice,0);
				}
				break;
			case 5:
				if(str.equals("05_button_lxw")){
					st = 6;
					frame.AniFace_Mode.setAniSt("open", "jingzhi");
					frame.AniFace_Mode.setSkin("2");
					
					GdxFrame.showPlayMode = true;
					show = false;
				}
				break;
			case 6:
				if(str.equals("06_button_xyx")){
					frame.AniFace_Mode.setAniSt("close", null);
					GdxFrame.showPlayMode_info = false;
					GdxFrame.showPlayMode = false;
					st = 7;
					frame.openGame(GdxFrame.STATE_GAME);
					show = false;
				}
				break;
			case 10:
				if(str.equals("10_cww")){
					frame.openPet();
					setAniSt("11_jingzhi", "11_jingzhi");
					st = 11;
				}
				break;
			case 11:
				if(str.equals("11_button_wy")){
					GdxFrame.showFoodChoice = true;
					show = false;
				}
				break;
			case 12:
				if(str.equals("12_button_rww")){
					frame.openTaskInterface();
					setAniSt("13_djjx",null);
					st = 13;
				}
				break;
			// The last step sets teachEnd0, which stops all later Show() calls, and saves.
			case 13:
				if(str.equals("13_djjx")){
					show = false;
					GdxFrame.teachEnd0 = true;
					frame.openXinShou(41);
					frame.save();
				}
				break;
			}
			// Side prompts 1 and 4 finish here on release of their box, since their looping idle
			// never produces an end mark.
			switch(index){
			case 1:
				if(str.equals("cf_jh")){
					frame.openPet();
					show = false;
					GdxFrame.teachEnd1[1] = true;
					index = 5;
				}
				break;	
			case 4:
				if(str.equals("cf_wj")){
					show = false;
					GdxFrame.teachEnd1[4] = true;
					index = 5;
				}
				break;
			}
		}
		return false;
	}

}
