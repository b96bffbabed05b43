package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;

public class AwardAni extends Interface implements AniInterfaceStateListener{
	public static final byte TYPE_NORMAL = 0;
	public static final byte TYPE_GAME = 1;
	public static final byte TYPE_UGAME = 2;
	boolean show = false;
	ArrayList<Item> addlist; 
	boolean start = false;
	GdxFrame frame;
	BasicTimer timer;
	private Sprite bg;
	AniInterface bag;
AwardAni(GdxFrame gdxFrame) {

		frame =gdxFrame;
		timer = new BasicTimer();
		bg = GdxFrame.TA_UI_BLUE.createSprite("guang_bj");
		bg.setOrigin(bg.getWidth()/2,bg.getHeight()/2);
		bg.setPosition((720.0f - bg.getWidth())/2,
				(1280.0f - bg.getHeight())/2);
		 bag =new AniInterface("bag_pic",650,170,AwardAni.this,true);
}
boolean endReward;
public void toShow(ArrayList<Item> list,int type  ){
	this.type = type;
	if(type!=TYPE_NORMAL) endReward=true;
	else {endReward = false;}
	
	show = true;
	addlist = list ;
	timer.setMillis(0);
	timer.reset();
	timer.start();
	for(int i =0;i<addlist.size();i++){
		int x;
		int y;
		if((addlist.size()-1)/5 !=0) {
			 x = 360+i%5*120-240;
		 y =640+i/5*120-60*((addlist.size()-1)/5);}
		else{
			 x = 360+i%5*120-60*((addlist.size()-1)%5);
			 y =640;
		}
		addlist.get(i).isShowBg = true;
		 addlist.get(i).setPostion(x, y);
	}
	start = true;
}
private int type;
	public void render(SpriteBatch batcher,PolygonSpriteBatch p_batch,Matrix4 m4 ) {
		if(show){bg.rotate(1);
	    GdxFrame.drawTexture(batcher, GdxFrame.mask, 0, 0);
		bg.draw(batcher);
		switch(type){
		case TYPE_NORMAL:
			GdxFrame.drawPngStringCenter(batcher, "恭喜获得:",1.5f, 0xFFFF00FF, 360,440, 1);						
			break;
		case TYPE_GAME:
			GdxFrame.drawPngStringCenter(batcher, "闯关奖励:",1.5f, 0xFFFF00FF, 360,440, 1);						
			break;
		case TYPE_UGAME:
			GdxFrame.drawPngStringCenter(batcher, "无尽奖励:",1.5f, 0xFFFF00FF, 360,440, 1);						
			break;
		}
		bag.render(p_batch, m4, batcher);
		
		};
	if (addlist!=null){
		for(int i=0;i<addlist.size();i++){
				addlist.get(i).draw(batcher);
		}
	if(addlist.size()>0){
			if(timer.getMillis()>1500&&start){
			addlist.get(0).setToPostion(650, 1100, 400, 0.5f);
			start = false;
		
		};
		if(addlist.get(0).isStop()){
			Item i;
			if(addlist.get(0).state==-1){
				i = new Item(addlist.get(0).type);
			}
			else i = new Item(addlist.get(0).type,addlist.get(0).state);
			i.num =addlist.get(0).num;
			i.isShowBg = true;
	GdxFrame.addObjToList(i);
			addlist.set(0, null);
			addlist.remove(0);
			
			System.out.println("7777777777777777");
			bag.setAniSt("get", null);
			return ;
		}}}
}
	@Override
	public void end(AniInterface aniInterface) {
		if(aniInterface!=null){
		if(aniInterface.isType("bag_pic", "get")){
			 if(addlist.size()==0&&timer.getMillis()>1500){

				frame.teachInterface.Show(1);
				show = false;
				timer.setMillis(0);;
				timer.reset();
				frame.save();
				if(endReward) {
					if(type==AwardAni.TYPE_GAME)
					frame.openTS();
					else frame.toNextRank();
					
					endReward =false;
				}
				if(GdxFrame.showTeachUpPet&&GdxFrame.showPetInterface)GdxFrame.TUPindex++;
			 }
			 if(addlist.size()>0){
				 addlist.get(0).setToPostion(650, 1100, 400, 0.5f);
			 }
			 System.out.println("666666666666666666666666");
		}}
	}
}
