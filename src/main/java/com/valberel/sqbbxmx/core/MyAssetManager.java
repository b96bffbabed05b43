/*
 * Queues and releases game assets in numbered stages on top of libGDX's AssetManager. The
 * constructor adds a loader so Spine JSON can load as SkeletonData. loading(stage) only queues
 * files; they become available once the caller drives update or finishLoading. Stages 1 and 3
 * break out of the switch into a shared tail block, while 0, 4, 5 and any other value return
 * early. unLoading uses its own numbering: stage 2 releases what loading(1) started, and stages 0,
 * 4 and 5 release only part of, or the same set as, their loading stages.
 */
package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonDataLoader;

public class MyAssetManager extends AssetManager {

	public MyAssetManager(){
		// Without this loader, any load call with SkeletonData.class would have nothing to load
		// it. Paths are resolved as internal files.
		setLoader(SkeletonData.class, new SkeletonDataLoader(new InternalFileHandleResolver()));
	}
	public void loading(int stage){	
		int i;
		switch(stage){
		case 0:			
			load("logo0.png", Texture.class);
			load("bjg.png", Texture.class);
			// Queues music/m_0.mp3 and music/m_1.mp3.
			for(i=0;i<2;i++){
				load("music/m_"+i+".mp3", Music.class);
			}
			return;
		case 1:
			load("mainmenu/skeleton.json",SkeletonData.class);
			load("menu.atlas",TextureAtlas.class);
			load("bj.png",Texture.class);
			// Queues data/font0.fnt through data/font3.fnt.
			for(i=0;i<4;i++){
				load("data/font"+i+".fnt",BitmapFont.class);
			}
			load("headicon.atlas", TextureAtlas.class);
			load("headicon_h.atlas", TextureAtlas.class);
			load("items.atlas",TextureAtlas.class);
			load("film.atlas", TextureAtlas.class);
			load("ui_blue.atlas", TextureAtlas.class);
			load("ui_navy_blue.atlas", TextureAtlas.class);
			load("ui_else.atlas", TextureAtlas.class);
			load("ui_gray.atlas", TextureAtlas.class);
			load("ui_green.atlas", TextureAtlas.class);
			load("ui_orange.atlas", TextureAtlas.class);
			load("ui_purple.atlas", TextureAtlas.class);
			load("ui_red.atlas", TextureAtlas.class);
			// Queues pets/0 through pets/4. LoadingInterface reads pets/2 again through its own
			// atlas rather than from here.
			for(i=0;i<5;i++){
				load("pets/"+i+"/skeleton.json",SkeletonData.class);
			}
			// break, unlike return, lets stage 1 go on into the shared block after the switch.
			break;
		case 3:
			break;
		case 4:
			load("bj02.png",Texture.class);
			load("bigmap/skeleton.json", SkeletonData.class);
			load("qiandao/skeleton.json", SkeletonData.class);
			return;
		case 5:
			load("fail/skeleton.json", SkeletonData.class);
			load("gift/skeleton.json", SkeletonData.class);
			load("shibai/skeleton.json", SkeletonData.class);
			load("sign/skeleton.json", SkeletonData.class);
			load("stop/skeleton.json", SkeletonData.class);
			// Queues 17 sound files, sounds/0.mp3 through sounds/16.mp3.
			for(i=0;i<17;i++){
				load("sounds/"+i+".mp3", Sound.class);
			}
			load("scoreLizi/lizi.p", ParticleEffect.class);
			for(i=0;i<5;i++){
				// The folder and file share the index, for example skillLizi/3/3.p.
				load("skillLizi/"+i+"/"+i+".p", ParticleEffect.class);
			}
			// Queues 0.p through 4.p from the root folder.
			for(i=0;i<5;i++){
				load(i+".p", ParticleEffect.class);
			}
			load("lizi.p", ParticleEffect.class);
			load("smash.p", ParticleEffect.class);
			load("skillicon.atlas", TextureAtlas.class);
			load("block.atlas", TextureAtlas.class);
			load("skill.atlas", TextureAtlas.class);
			load("jnk.png", Texture.class);
			load("kuang_xx.png", Texture.class);
			load("bj01.jpg", Texture.class);
			return;
		default:
			return;
		}
		// Stages 1 and 3 both end up loading these
		load("bag_pic/skeleton.json",SkeletonData.class); 
		load("confirm/skeleton.json",SkeletonData.class);
		load("lead/skeleton.json", SkeletonData.class);
		load("shengji/skeleton.json", SkeletonData.class);
		load("tuisong/skeleton.json", SkeletonData.class);
		load("shop/skeleton.json", SkeletonData.class);
		load("mode/skeleton.json", SkeletonData.class);
		load("libao/skeleton.json", SkeletonData.class);
		for(i=0;i<5;i++){
			// i+1 gives jdt01.png through jdt05.png.
			load("jdt0"+(i+1)+".png", Texture.class);
		}
		load("caoping.jpg", Texture.class);
		load("jia.jpg", Texture.class);
		load("jiaoshi.jpg", Texture.class);
		load("jichang.jpg", Texture.class);
		load("jiedao.jpg", Texture.class);
		load("xiaomen.jpg", Texture.class);
		load("yongchi.jpg", Texture.class);
	}
	/**
	 * Each name passed to unload here should have been queued or loaded by the matching loading
	 * stage first.
	 */
	public void unLoading(int stage){	
		switch(stage){
		case 0:
			// Only the logo is released, so bjg.png and the music from loading(0) stay loaded.
			unload("logo0.png");
			break;
		case 2:
			unload("mainmenu/skeleton.json");
			unload("menu.atlas");
			unload("bj.png");
			break;
		case 4:
			unload("bj02.png");
			unload("bigmap/skeleton.json");
			unload("qiandao/skeleton.json");
			break;
		case 5:
			// Releases the same files that loading(5) queued.
			unload("fail/skeleton.json");
			unload("gift/skeleton.json");
			unload("shibai/skeleton.json");
			unload("sign/skeleton.json");
			unload("stop/skeleton.json");
			for(int i=0;i<17;i++){
				unload("sounds/"+i+".mp3");
			}
			unload("scoreLizi/lizi.p");
			for(int i=0;i<5;i++){
				unload("skillLizi/"+i+"/"+i+".p");
			}
			for(int i=0;i<5;i++){
				unload(i+".p");
			}
			unload("lizi.p");
			unload("smash.p");
			unload("block.atlas");
			unload("skill.atlas");
			unload("skillicon.atlas");
			unload("jnk.png");
			unload("kuang_xx.png");
			unload("bj01.jpg");
			break;
		default:
			break;
		}
	}
	
}
