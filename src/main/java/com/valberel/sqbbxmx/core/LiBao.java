/*
 * Turns a gift-pack type into reward items. getList looks up the pack's flag in
 * GdxFrame.libaoPermit, appends that pack's Item entries to the shared addlist and clears the
 * flag. Every case except CHAOZHI adds items only while the flag is still set. The CHONGWU pack
 * also unlocks pet slot 3 in GdxFrame.petHave and refreshes PetInterface.cards[3]. create must run
 * first, because it builds the list.
 */
package com.valberel.sqbbxmx.core;

import java.util.ArrayList;

public class LiBao {
	public static final int CHONGWU = 0;
	public static final int JINHUASHI = 1;
	public static final int XINSHOU = 2;
	public static final int SHIWU = 3;
	public static final int CHAOZHI = 4;
	public static final int JINHUASHI2 = 5;
	public static final int JINHUASHI3 = 6;
	/**
	 * getList appends to this list and returns it each time, so items from earlier calls stay
	 * until create replaces it.
	 */
	ArrayList<Item> addlist;
	int addstar=0;
	
	/**
	 * Must be called before getList, or the first add throws a NullPointerException.
	 */
	public void create(){
		addlist=new ArrayList<Item>();
	}
	public ArrayList<Item> getList(int type){
		boolean permit= GdxFrame.libaoPermit[type];
		switch (type) {
		case CHONGWU:
			if(permit){
				GdxFrame.petHave[3]=true;
				PetInterface.cards[3].setInfo(3);
				Item it;
				it=new Item(3,2);
				it.num=20;
				addlist.add(it);
				// Clearing the flag makes each pack one-time: a second call with the same type
				// adds nothing.
				GdxFrame.libaoPermit[type]=false;
			}
			break;
		case JINHUASHI:
			if(permit){
				Item it;
				it=new Item(5);
				it.num=2;
				addlist.add(it);
				GdxFrame.libaoPermit[type]=false;
			}
			break;
		case JINHUASHI2:
			if(permit){
				Item it;
				it=new Item(5);
				it.num=1;
				addlist.add(it);
				GdxFrame.libaoPermit[type]=false;
			}
			break;
		case JINHUASHI3:
			if(permit){
				Item it;
				it=new Item(5);
				it.num=2;
				addlist.add(it);
				GdxFrame.libaoPermit[type]=false;
			}
			break;
		case XINSHOU:
			if(permit){
				Item it;
				it=new Item(6);
				it.num=1;
				addlist.add(it);
				it=new Item(11);
				it.num=1;
				addlist.add(it);
				it=new Item(0,0);
				it.num=1;
				addlist.add(it);
				it=new Item(1,0);
				it.num=1;
				addlist.add(it);
				it=new Item(3,0);
				it.num=1;
				addlist.add(it);
				it=new Item(12);
				it.num=20;
				addlist.add(it);
				GdxFrame.libaoPermit[type]=false;
			}
			break;
		case SHIWU:
			Item it;
			if(permit){
				// Adds Item(0,1) through Item(4,1) at 4 each, then one Item(12) at 30, so addlist
				// grows by 6 entries.
				for(int i=0;i<5;i++){
					it=new Item(i,1);
					it.num=4;
					addlist.add(it);
				}
				it=new Item(12);
				it.num=30;
				addlist.add(it);
				GdxFrame.libaoPermit[type]=false;
				System.out.println("addlist==="+addlist.size());
			}
			break;
		// Never reads permit, so each call adds Item(5), Item(6) at 1 each and Item(12) at 100 (3
		// entries), and clears the flag anyway.
		case CHAOZHI:
			Item i;
			for(int j=5;j<7;j++){
				i=new Item(j);
				i.num=1;
				addlist.add(i);
			}
			i=new Item(12);
			i.num=100;
			addlist.add(i);
			GdxFrame.libaoPermit[type]=false;
			break;
		default:
			break;
		}
		return addlist;
	}
}
