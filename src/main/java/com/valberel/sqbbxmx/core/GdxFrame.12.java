package com.valberel.sqbbxmx.core;

import android.app.Activity;
import android.util.Log;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.torvomex.payment.UnitedPay;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TalkingDataGA;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class GdxFrame extends ApplicationAdapter implements InputProcessor,AniInterfaceStateListener,AnimationListener {

	static Activity activity;

	private int state;
	private int level;
	private Block[][] map;
	public boolean blocked;
	private boolean showConfirmBox;
	private int maxMode1Level=0;
	private int maxMode2Score=0;
	
	private boolean showPopMenu;

	// mode select
	public static boolean showPlayMode = false;
	public static boolean showPlayMode_info = false;
	
	// bag
	public static boolean showBag = false;
	public static ArrayList<Item> allbaglist;

	// pet
	PetInterface petInterface;
	public static boolean showPetInterface = false;

	/****************** task ****************************/
	public static boolean showTaskInterface=false;
	public static int[] petLv = new int[5];
    public static boolean[] petHave = new boolean[5];
    static PetPartner[] petPartner;
    public static int[] D_taskInfoId={0,0,0,0,0};
 	public static boolean[] D_taskFinished=new boolean[28];
 	public static boolean[] A_taskFinished=new boolean[12];
 	public static int D_task_petExp=0;
 	public static int D_task_level=0;
 	public static int D_task_praise=0;
 	public static int D_task_item4Num=0;
 	public static int D_task_item1Num=0;
 	public static int D_task_star=0;
 	public static int D_task_Score=0;
 	public static int  A_task_star=0;

	/****************** pet ****************************/
	static ArrayList<PetPartner> havePetIcon;
	public static int selectPetType;
	public static boolean teachEnd0=false;
	public static boolean[] libaoPermit=new boolean[7];
	public static int MAX_PETLEVEL=6;
	private Pets[] allPet;
	public int petX;
	public int petY;
	boolean havePetCanLv;
	static boolean permit00;
	static boolean showTeachUpPet;
	//redSkill
	public static final int[] REDSKILL;
	//yellowSkill
	public static final int[][] YELLOWSKILL;
	//purpleSkill
	public final int[] PURPLRSKILL;

	//blueSkill
	int blueSkillScore;
	private CountdownTimer antTimer;

	//loading
	boolean mapLoading;

	static BasicTimer u_mode_time;

	private boolean hideCount;
	private boolean hideBlock;
	private boolean account;
	private int tmpScore;
	boolean isFail;
	private ArrayList<Animation> aniList;
	TeachInterface teachInterface;

	public static int day;
	public static boolean qd_permition;
	public static boolean addWeishiTX;
	public static boolean start;
	private int time = 0;
	
	//通信
	int providerCode;
	private boolean enable;
	int payPoint; // 付费点标识
	
	@Override
	public void end(AniInterface name) {
		System.out.println("name=="+name);
		if (name != null ) {
			System.out.println("11111111111111111");
			if (name.isType("qiandao", "dakai")) {
				// open
				System.out.println("Show");
			} else if (name.isType("qiandao", "close")) {
				// close
				this.qd_permition = false;
				this.showQianDao = false;

			} else if (name.isType("shengji", "shengji")) {
				PetInfoCard.addShengjiTX = false;
				this.havePetCanLv = false;

			} else if (name.isType("weishi", "weishi")) {
				this.addWeishiTX = false;

			} else if (name.isType("libao", "close")) {

				// XinShou, JinHuaShi, ChongWu and ShiWu all share AniFace_LiBao, so one close
				// event clears only the first flag that is set, in this order.
				if (this.showXinShou) {
					this.showXinShou = false;
				} else if (this.showJinHuaShi) {
					this.showJinHuaShi = false;
				} else if (this.showChongWu) {
					this.showChongWu = false;
					permit00 = false;
				} else if (this.showShiWu) {
					this.showShiWu = false;
				}
			} else if (name.isType("fail", "close")) {
				this.showFail = false;
			} else if (name.isType("shibai", "open")) {
				// open
				System.out.println("Show");
				this.showShiBai_info = true;
			} else if (name.isType("shibai", "close")) {
				// close
				this.showShiBai = false;
				if (this.showShiBai_ani) {
					allPet[selectPetType].setSt(5);
					this.blocked = true;

				}
			
			} else if (name.isType("tuisong", "close")) {
				if (this.showTuiSong) {
					this.showTuiSong = false;
					// The shop, pet and item screens pause u_mode_time. The timer resumes here
					// only if none of those overlays is still open.
					if ((!showShop) && (!showBag)
							&& (!showPetInterface) && (!showTaskInterface)) {
						if (isFail) {
							teachInterface.toShow(4);
							showFail();
						} else {
							u_mode_time.start();
						}

					}

				}
				// showTS is checked on its own, so one close event can end both this popup and the
				// TS popup.
				if (this.showTS) {
					this.showTS = false;
					toNextRank();
				}

			} else if (name.isType("gift", "close")) {
				this.showChaoZhi = false;

				if (isFail) {

					teachInterface.toShow(4);
					showFail();

				} else {

					teachInterface.toShow(4);
					u_mode_time.start();

				}

			} else if (name.isType("stop", "close")) {
				this.showPopMenu = false;

			} else if (name.isType("mode", "open")) {
				teachInterface.Show(6);
				this.showPlayMode_info = true;

			} else if (name.isType("mode", "close")) {
				this.showPlayMode = false;

			} else if (name.isType("confirm", "close")) {
				this.showConfirmBox = false;

			}

		}
	}

	@Override
	public boolean keyUp(int arg0) {
		return false;
	}
	
	ArrayList<Block> g_killBlockList;
	ArrayList<Block> r_killBlockList;
	ArrayList<Block> y_killBlockList;
    ArrayList<LiZiParticleEffect> skillParticleEffectList;
	ArrayList<Block> p_killBlockList;
	public static Block block_P;
	public static Block block_R;


	public void updateHavePetIcon() {
		havePetIcon.clear();
		int index = 0;
		for (int i = 0; i < petHave.length; i++) {
			System.out.println("petHave.length====="+petHave.length);
			if (petHave[i]) {
				havePetIcon.add(petPartner[i]);
				if (i == selectPetType) {
					petPartner[selectPetType].setInfo(true);
				} else {
					// Pets other than the selected one go on a 2-column grid with a 75-pixel step.
					// Index 0 is at (45,115), 1 at (120,115) and 2 at (45,190). The selected pet
					// gets no grid slot.
					int x = index % 2 * 75 + 45;
					int y = index / 2 * 75 + 115;
					petPartner[i].setPosition(x, y);
					petPartner[i].setInfo(false);
					index++;

				}
			}
		}
		System.out.println("index=========="+index);
		System.out.println("state=========="+state);
		// The teaching prompt appears only in state 6 and only if at least one owned pet is not
		// selected.
		if (state == 6 && index > 0) {
			teachInterface.toShow(0);
		}
	}

	// green Skill
	public void greenSkill_change() {
		// Each entry recolours its four orthogonal neighbours to its own current id. An earlier
		// entry may already have recoloured a later one, so the list order changes the result.
		for (int i = 0; i < g_killBlockList.size(); i++) {
			Block block_G = g_killBlockList.get(i);
			int row = block_G.getRow();
			int col = block_G.getCol();
			int tempType = block_G.getId();
			if ((row > 0) && (map[row - 1][col] != null)) {
				map[row - 1][col].setId(tempType);
			}
			if ((col > 0) && (map[row][col - 1] != null)) {
				map[row][col - 1].setId(tempType);
			}
			if ((row < map.length - 1) && (map[row + 1][col] != null)) {
				map[row + 1][col].setId(tempType);
			}
			if ((col < map[row].length - 1) && (map[row][col + 1] != null)) {
				map[row][col + 1].setId(tempType);
			}
		}
	}

	public void greenSkill_LiZi() {
		Block block_G = getRandBlock();
		g_killBlockList.add(block_G);
		LiZiParticleEffect effect = new LiZiParticleEffect(
				block_G.getX() + 36, block_G.getY() + 36, 2);
		effect.timerStar();
        skillParticleEffectList.add(effect);
	}

	// yellow Skill
	int yellowBlockNum;

	public void yellowSkill() {
		ArrayList<Block> yellowBlockList = new ArrayList<Block>();
		Block yellowBlock = getRandBlock();
		int tempType = yellowBlock.getId();
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				if ((map[row][col] != null)
						&& (map[row][col].getId() == tempType)) {
					yellowBlockList.add(map[row][col]);
				}
			}
		}
		int num = yellowBlockList.size();
		if (num > YELLOWSKILL[0][petLv[selectPetType]]) {
			num = YELLOWSKILL[0][petLv[selectPetType]];
		}
		yellowBlockNum+=num;
		for (int i = 0; i < num; i++) {
			// The index is drawn with replacement, so the same block can be added to
			// y_killBlockList more than once. The pick count is capped by YELLOWSKILL[0] at the
			// pet's level.
			Block killBlock = yellowBlockList.get(Assistant.getRandomInt(0,yellowBlockList.size() - 1));
			this.y_killBlockList.add(killBlock);
			LiZiParticleEffect effect = new LiZiParticleEffect(petX, petY, 3);
			effect.setLiziToPostion(killBlock.getX(), killBlock.getY(), 500);
			skillParticleEffectList.add(effect);
		}
	}
	
	// purple Skill
	public void purpleSkill() {
		this.p_killBlockList.clear();
		ArrayList<Block> list = new ArrayList<Block>();
		block_P = getRandBlock();
		Block block2 = getRandBlock();
		int colorNum = getMapColorNum();
		// Keeps drawing until block2 has a different colour from block_P. When only one colour is
		// left on the map, a same-colour pick is accepted, because no other colour exists to draw.
		while(((colorNum != 1))&((block2.getId() == block_P.getId()))){
			block2 = getRandBlock();
		}
		System.out.println("block2.Id====="+block2.getId());
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				if ((map[row][col] != null)
						&& (map[row][col].getId() == block2.getId())) {
					list.add(map[row][col]);
				}
			}
		}
		for(int i=0;i<list.size();i++){
			System.out.println("list.ID==="+list.get(i).getId());
		}
		int num=PURPLRSKILL[petLv[selectPetType]];
		// Picks without replacement up to PURPLRSKILL[level]. It stops early once every block of
		// block2's colour has been taken.
		for(int i=0;i<num;){
			if (list.size()>0) {
				int rand = Assistant.getRandomInt(0, list.size()-1);
				this.p_killBlockList.add(list.get(rand));
				LiZiParticleEffect effect = new LiZiParticleEffect(
						list.get(rand).getX() + 36,
						list.get(rand).getY() + 36, 4);
				effect.timerStar();
				skillParticleEffectList.add(effect);
				System.out.println("Block.ID==="+list.get(rand).getId());
				list.remove(rand);
				i++;
				
			}else {
				break;
			}
		}
	}
	
	// red Skill
	public void redSkill(Block block) {
		this.r_killBlockList.clear();
		int row = block.getRow();
		int col = block.getCol();
		int num = REDSKILL[petLv[selectPetType]];
		System.out.println("row + i============="+row);
		System.out.println("col+ j============="+col);
		// Covers a num x num square running upward (row - i) and rightward (col + j) from the
		// block, the block itself included. With num 2 at row 5, col 3, it covers rows 5 and 4 and
		// cols 3 and 4. Cells off the 10x10 grid are skipped.
		for (int i = 0; i < num; i++) {
			System.out.println("i==========="+i);
			for (int j = 0; j < num; j++) {
				System.out.println("j==========="+j);
				System.out.println("row + i========="+(row + i));
				System.out.println("col+ j========="+(col + j));
				if ((row - i >= 0) && (row - i < 10) && (col + j >= 0) && (col + j < 10)
						&& (this.map[row - i][col + j] != null)) {
					this.r_killBlockList.add(this.map[row - i][col + j]);
					this.map[row - i][col + j].setSelected(true, false);
				}
			}
		}
		// block_R is a new Block built from the clicked block's id, column, row and offsetY, not
		// the grid instance.
		block_R = new Block(block.getId(), block.getCol(),
				block.getRow(), block.getOffsetY());
	}

	public void clearMap() {
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				if (this.map[row][col] != null) {
					this.map[row][col].setSelected(false, false);
				}
			}
		}
	}



	// integer division rounded up
	public int getMyInt(int a, int b) {
		// Ceiling division. For 7/2 the double 3.5 is above the int 3, so 4 is returned; 6/2
		// returns 3. For -7/2, -3.5 is below -3, so -3 is returned. If b is 0, the int division a
		// / b throws ArithmeticException.
		double i = (double) (a) / b;
		if (i > (a / b)) {
			return a / b + 1;
		} else {
			return a / b;
		}
	}

	public int getMapColorNum() {
		int n = 0;
		int[] color = new int[5];
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				if (map[row][col] != null) {
					int id = map[row][col].getId();
					// Block ids must be in 0..4, or this index throws. The result counts distinct
					// colours, from 0 to 5.
					color[id]++;
				}
			}
		}
		for (int i = 0; i < color.length; i++) {
			if (color[i] != 0) {
				n++;
			}
		}
		return n;

	}
	
	int aniSkillExp;
	
	public void updateSkillAniExp(int exp) {
		// Moves aniSkillExp toward exp by at most 2 per call. Going from 10 to 15 takes 12, 14,
		// then 15.
		float sp = Math.min(Math.abs(this.aniSkillExp - exp), 2);
		if (this.aniSkillExp > exp) {
			this.aniSkillExp = (int) (this.aniSkillExp - sp);
		} else {
			this.aniSkillExp = (int) (this.aniSkillExp + sp);
		}
	}

	// item
	public static final String[] itemName;

	public static void useItem(int type, int num) {
		for (int i = 0; i < allbaglist.size(); i++) {
			Item Obj = allbaglist.get(i);
			// Bag items store type + 5, so item type 0 matches Item.type 5.
			if (Obj.type == (type + 5)) {
				Obj.num = Obj.num - num;
			}
			if (Obj.num == 0) {
				allbaglist.remove(Obj);
			}
		}
		// The analytics item name is itemName[type] with the type number appended.
		TDGAItem.onUse(itemName[type] + type, num);
	}

	public boolean blockIsTop(Block block) {
		if (block.getRow() == 0
				|| map[block.getRow() - 1][block.getCol()] == null) {
			return true;
		} else {
			return false;
		}
	}

	public boolean blockIsRight(Block block) {
		// Assumes 10 columns, with 9 as the last.
		if (block.getCol() == 9
				|| map[block.getRow()][block.getCol() + 1] == null) {
			return true;
		} else {
			return false;
		}
	}

	public void updatetask() {
		// Only tasks whose ids are in D_taskInfoId are checked. Flags are only ever set to true
		// here, never cleared.
		for (int i = 0; i < this.D_taskInfoId.length; i++) {
			switch (D_taskInfoId[i]) {
			case 4:
				if (D_task_petExp >= 100) {
					D_taskFinished[4] = true;
				}
				break;
			case 5:
				if (D_task_level >= 10) {
					D_taskFinished[5] = true;
				}
				break;
			case 11:
				if (D_task_item4Num >= 5) {
					D_taskFinished[11] = true;
				}
				break;
			case 14:
				if (D_task_praise >= 5) {
					D_taskFinished[14] = true;
				}
				break;
			case 15:
				if (D_task_praise >= 10) {
					D_taskFinished[15] = true;
				}
				break;
			case 16:
				if (D_task_Score >= 10000) {
					D_taskFinished[16] = true;
				}
				break;
			case 17:
				if (D_task_Score >= 24000) {
					D_taskFinished[17] = true;
				}
				break;
			case 18:
				if (D_task_star >= 10) {
					D_taskFinished[18] = true;
				}
				break;
			case 19:
				if (D_task_star >= 30) {
					D_taskFinished[19] = true;
				}
				break;
			case 21:
				if (D_task_star >= 100) {
					D_taskFinished[21] = true;
				}
				break;
			case 26:
				if (D_task_item1Num >= 3) {
					D_taskFinished[26] = true;
				}
				break;
			case 27:
				if (D_task_item1Num >= 10) {
					D_taskFinished[27] = true;
				}
				break;
			}
		}
		if (maxMode1Level >= 19) {
			A_taskFinished[0] = true;
		}
		if (maxMode1Level >= 99) {
			A_taskFinished[1] = true;
		}
		if (maxMode1Level >= 499) {
			A_taskFinished[2] = true;
		}
		if (maxMode1Level >= 999) {
			A_taskFinished[3] = true;
		}
		if (maxMode2Score >= 50000) {
			A_taskFinished[4] = true;
		}
		if (maxMode2Score >= 300000) {
			A_taskFinished[5] = true;
		}
		if (maxMode2Score >= 1000000) {
			A_taskFinished[6] = true;
		}
		int num = 0;
		int lv = 0;
		for (int i = 0; i < petHave.length; i++) {
			if (petHave[i]) {
				num++;
				if (petLv[i] == MAX_PETLEVEL) {
					// Set as soon as any one owned pet is at MAX_PETLEVEL. Index 9 needs all five
					// pets owned and at max level.
					A_taskFinished[8] = true;
					lv++;
				}
			}
		}
		if (num == 5) {
			A_taskFinished[7] = true;
			if (lv == 5) {
				A_taskFinished[9] = true;
			}
		}
		if (A_task_star >= 1000) {
			A_taskFinished[10] = true;
		}
		if (A_task_star >= 5000) {
			A_taskFinished[11] = true;
		}
	}

	public String getLiBaoSkin() {
		String str = "";
		// enable is written by the thread started in isEnable(). Until that thread has finished,
		// this returns "2".
		if (enable) {
			str = "1";
		} else {
			str = "2";
		}
		return str;

	}

	public void setPayPoint(int pot) {
		this.payPoint = pot;
	}

	AniInterface AniFace_LiBao;
	AniInterface AniFace_TuiSong;
	AniInterface AniFace_ChaoZhi;
	AniInterface AniFace_QianDao;
	private boolean showQianDao;
	private boolean showShiBai;
	private boolean showShiBai_info;
	private boolean showShiBai_ani;
	private boolean showXinShou;
	private boolean showChongWu;
	private boolean showJinHuaShi;
	private boolean showShiWu;
	private boolean showChaoZhi;
	boolean showTS;
	private boolean showTuiSong;
	private boolean showFail;

	public void openQianDao() {
		// The skin name is day - 1, so day 1 uses skin "0".
		AniFace_QianDao.setSkin("" + (day - 1));
		AniFace_QianDao.setAniSt("open", "jingzhi");
		this.showQianDao = true;

	}

	public void openJinHuaShi(int pot) {

		AniFace_LiBao.setSkin("sjlb" + getLiBaoSkin());
		AniFace_LiBao.setAniSt("open", "jingzhi");
		this.showJinHuaShi = true;
		setPayPoint(pot);
	}

	public void openTuiSong(int pot) {
		u_mode_time.pause();
		AniFace_TuiSong.setSkin(getLiBaoSkin());
		AniFace_TuiSong.setAniSt("open", "jingzhi");
		this.showTuiSong = true;
		setPayPoint(pot);
	}

	public void openChaoZhi(int pot) {
		u_mode_time.pause();
		AniFace_ChaoZhi.setSkin(getLiBaoSkin());
		AniFace_ChaoZhi.setAniSt("open", "jingzhi");
		this.showChaoZhi = true;
		setPayPoint(pot);
	}

	public void openXinShou(int pot) {
		AniFace_LiBao.setSkin("xslb" + getLiBaoSkin());
		AniFace_LiBao.setAniSt("open", "jingzhi");
		this.showXinShou = true;
		setPayPoint(pot);
	}

	public void openChongWu(int pot) {
		AniFace_LiBao.setSkin("jslb" + getLiBaoSkin());
		AniFace_LiBao.setAniSt("open", "jingzhi");
		this.showChongWu = true;
		setPayPoint(pot);
	}

	public void openShiWu(int pot) {
		AniFace_LiBao.setSkin("lwlb" + getLiBaoSkin());
		AniFace_LiBao.setAniSt("open", "jingzhi");
		this.showShiWu = true;
		setPayPoint(pot);
	}
	ShopInterface shopInterface;
	public void openShop() {
		System.out.println("1111111111111111111111");
        // Provider 2 uses skin "2". Every other code, unknown ones included, uses "1".
        switch (providerCode) {
        case 1:
           shopInterface.skeleton.setSkin("1");
    		
        	break;
        case 2:
        	shopInterface.skeleton.setSkin("2");
        	break;
        case 3:
        	shopInterface.skeleton.setSkin("1");
        	break;
    	default:
    		shopInterface.skeleton.setSkin("1");
        	break;
        }
		u_mode_time.pause();
		Map<String, Object> map = new TreeMap<String, Object>();
		map.put("dakai", "shangCheng");
		TalkingDataGA.onEvent("daKaiShangCheng", map);
			// The ShiWu gift opens on top of the shop when libaoPermit[3] is set.
			if (libaoPermit[3] == true) {
				openShiWu(8);
			}
			
		time++;
		shopInterface.open();
		this.showShop = true;
	}
	
	
	boolean showShop;
	public void openPet() {
		for (int i = 0; i < allPet.length; i++) {
			allPet[i].toShow(170.0F, 375.0F);
		}
		u_mode_time.pause();
		Map<String, Object> map = new TreeMap<String, Object>();
		map.put("daKai", "CW");
		TalkingDataGA.onEvent("daKaiCW", map);
		// The ChongWu gift is offered only after the first tutorial, while pet 3 is not owned, the
		// permit is set and the pet-upgrade teaching is not showing.
		if (teachEnd0 && !petHave[3] && libaoPermit[0] && !showTeachUpPet) {
			openChongWu(9);
		}
		this.showPetInterface = true;
		petInterface.reset();
	}

	@Override
	public void end(Animation obj) {
		System.out.println("obj.id==="+obj.id);
		// The finished animation is removed first, so the handlers below can add follow-up
		// animations to aniList.
		aniList.remove(obj);
		switch (obj.id) {
		case 0:
				System.out.println("22222222222222222222222222222222");
				if (state == 8) {
					// In state 8 only the animation with index 0 ends the round. Elsewhere TS
					// opens when the bottom-left cell map[9][0] is empty.
					if (obj.index == 0) {
						end();
					}
				} else {
					if (map[9][0] == null) {
						openTS();
					}
				}
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			this.D_task_praise++;
			break;
		case 5:
			this.setState(4);
			break;
		case 6:
			u_mode_time.start();
			if (tmpScore >= getCondition()) {
				win();
			} else if (state == 8) {
				// Offers run on level cadence. In state 8, ChaoZhi opens on levels 4, 9, 14 and so
				// on. Otherwise TuiSong opens on levels 7, 15, 23 and so on.
				if (libaoPermit[4] && (level % 5) == 4) {
					openChaoZhi(48);
				}
				
			} else {
				if (level % 8 == 7) {
					openTuiSong(51);
				}
			}
			// Loading and input blocking are cleared even when a popup was just opened above.
			mapLoading = false;
			blocked = false;
			break;
		case 8:
			// Ends the score-count chain: 8 banks addScore, then 11 scales the counter and calls
			// end().
			tmpScore += addScore;
			this.addScore = 0;
			Animation ani8 = new Animation(11, 0, 0, 1f, 0f, true, this);
			ani8.addTask(AnimationTask.scale(1.5f, 1f, 100, 0));
			ani8.addTask(AnimationTask.scale(1f, 1f, 100, 0));
			aniList.add(ani8);
			break;
		case 9:
			this.hideBlock = false;
			// Chain 9 to 10: after a one-second delay, animation 10 restarts the countdown and
			// turns score accounting on.
			Animation ani9 = new Animation(10, 0, 0, 1f, 0f, true, this);
			ani9.addTask(AnimationTask.delay(1000, 1f, 50, false, 0));
			aniList.add(ani9);
			break;
		case 10:
			antTimer.reset();
			antTimer.start();
			this.hideCount = false;
			this.account = true;
			break;
		case 11:
			end();
			break;
		case 13:

			Animation ani = new Animation(14, 360, 600, 2f, 1f, false, this);
			ani.addTask(AnimationTask.scale(2.5f, 1f, 300, 0));
			ani.addTask(AnimationTask.delay(200, 1f, 0, false, 0));
			ani.addTask(AnimationTask.moveAndScale(360, 50, 0.7f, 1f, 500, 0));
			aniList.add(ani);
			break;
		case 14:
			// The blue skill score is banked only when animation 14, the second step after 13,
			// ends. The timer resumes here.
			addScore += blueSkillScore;
			isCastSkill = false;
			u_mode_time.start();
			break;


		}
	}

	// checks in the background whether the payment service tag is enabled
	public void isEnable() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The query runs off the render thread. Its result only reaches enable, which
				// getLiBaoSkin() reads.
				GdxFrame.this.enable = UnitedPay.serviceTagEnabled(GdxFrame.activity, "lsyqxxxb_150_YYH_20160120_word");
				Log.d("netEnable", "" + GdxFrame.this.enable);
			}
		}).start();
	}

	private int addScore;
	boolean isCastSkill;
}
