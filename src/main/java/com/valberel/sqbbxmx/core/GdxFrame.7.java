package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.tendcloud.tenddata.TDGAItem;
import java.util.ArrayList;

/**
 * Main game frame; it also acts as its own input processor and as listener for the interface and
 * animation callbacks it creates.
 */
public class GdxFrame extends ApplicationAdapter implements InputProcessor, AniInterfaceStateListener, AnimationListener{
	private float heightScaling;
	public static MyAssetManager assetManager;
	private int state;	//游戏状态
	private boolean isLoaded;
	public static int day;
	private int smashConsume;
	public static int selectPetType;	//已选择宠物类型
	private int itemIndex;
	public static boolean showPetInterface = false;
	public static boolean showPlayMode = false;
	public static boolean showFoodChioce = false;
	public static boolean showBag = false;
	public static boolean showTaskInterface = false;
	public static boolean[]petFight = new boolean[5];	//宠物出战与否
	public static boolean[]D_taskFinished = new boolean[28];//每日任务完成状况数组
	public static int[]itemNum = new int[7];//道具个数
	public static boolean teachEnd0 = false;
	public static boolean[]libaoPermit = new boolean[7];		//礼包发放权限
	public static AwardAni awardAni; //奖励动画对象
	static BasicTimer u_mode_time;
	ImageButton uib_itemcz, uib_itemjh, uib_itembl, uib_itemxy, uib_pet, uib_job, 
			uib_shop, uib_bag;
	ShopInterface shopInterface;
	PetInterface petInterface;
	static ArrayList<ParticleEffect> particleList;
	static boolean petIsFight;
	private Block[][]map;
	private int predictedCount;
	private boolean showTip;
	public static Block block_R;
	boolean isCastSkill;
	ImageButton[]petSkillb;
	TaskInterface taskInterface;
	private float widthScaling;
	public boolean blocked;
	private boolean ITEM_BOMB = false;
	private boolean ITEM_LUCKY = false;
	private int addScore;
	static boolean showTeachUpPet;
	static int TUPindex;
	public static boolean showFilm;
	public Film currentFilm;
	TeachInterface teachInterface;
	static int TSindex;			//推送变量编号
	private boolean soundEnabled = true;
	private boolean isDoubleContrl = false; //两次点击才消除
	private boolean showQianDao;		//是否显示签到
	private boolean showShiBai;
	private boolean showXinShou;	//是否显示新手礼包
	private boolean showChongWu;	//是否显示宠物
	private boolean showAward;
	private boolean showJinHuaShi;	//是否显示进化石
	private boolean showShiWu;
	private boolean showChaoZhi;
	private boolean showTuiSong;
	private boolean showFail;
	private boolean showConfirmBox;
	private boolean showPopMenu;
	AniInterface AniFace_BigMap;
	ImageButton b_pause;
	AniInterface AniFace_ConfirmBox;
	public static final String[] itemName;
	static boolean show_next;
	AniInterface AniFace_ChaoZhi;
	AniInterface AniFace_Fail;
	AniInterface AniFace_LiBao;
	AniInterface AniFace_Mode;
	AniInterface AniFace_QianDao;
	AniInterface AniFace_ShiBai;
	AniInterface AniFace_Stop;
	AniInterface AniFace_TuiSong;
	private boolean account;
	private Pets[] allPet;
	private ArrayList<Animation> aniList;
	ImageButton bagb_buy;
	ImageButton bagb_close;
	ImageButton bagb_left;
	ImageButton bagb_right;
	ImageButton cfoodb_buy;
	ImageButton cfoodb_close;
	ImageButton cfoodb_left;
	ImageButton cfoodb_right;
	ImageButton cfoodb_toEat;
	private int itemCol;
	private int itemRow;
	ImageButton lb_xinshou;
	ImageButton mapb_qiandao;
	ImageButton menub_soundClose;
	ImageButton menub_soundOpen;
	ImageButton menub_start;
	int skillSt;
	boolean showShop;
	boolean[] qianDaoPermit;
	boolean showTS;
	boolean mapLoading;
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Screen pixels are divided by the scaling factors to get layout coordinates, e.g. screenX
		// 540 with widthScaling 0.75 gives x 720.
		int x = (int) (screenX/widthScaling);
		int y = (int) (screenY/heightScaling);
		System.out.println("x===="+x+",y==="+y);
		//触屏时对不同游戏状态(菜单，选关，玩游戏,加载数据)
		if (state == 2) {						//菜单
			menub_start.touchDown(x, y);
			if (!soundEnabled) {
				menub_soundClose.touchDown(x, y);
			}else{
				menub_soundOpen.touchDown(x, y);
			}
		} else if (state >= 4) {
			if(showFilm){
				currentFilm.touchDown(x, y);
			}else if (showConfirmBox) {
				AniFace_ConfirmBox.touchDownBox(x, y, "jingzhi");
			}else if(showTeachUpPet){
				// During the pet upgrade tutorial only the button for the current step (0 or 3)
				// responds; other steps swallow the touch.
				switch (TUPindex) {
				case 0:
					//点宠物按钮
					if(showFoodChioce){
						cfoodb_close.touchDown(x, y);
					}else{
						uib_pet.touchDown(x, y);
					}
					break;
				case 3:
					petInterface.b_lvup.touchDown(x, y);
					break;
				default:
					break;
				}
			}else if(teachInterface.isShow()){
				teachInterface.touchDown(x, y);
			}else if (showJinHuaShi) {
				AniFace_LiBao.touchDownBox(x, y, "jingzhi");
			}else if(showChaoZhi){
				AniFace_ChaoZhi.touchDownBox(x, y, "jingzhi");
			}else if (showTS) {
				switch (TSindex) {
				case 1:
						AniFace_TuiSong.touchDownBox(x, y, "jingzhi");
					break;
				default:
					break;
				}
			}else if (showTuiSong) {
				AniFace_TuiSong.touchDownBox(x, y, "jingzhi");
			}else if(!awardAni.show){								//奖励动画未打开
				if (showShiWu) {
					AniFace_LiBao.touchDownBox(x, y, "jingzhi");
				}else if(showTaskInterface){
					taskInterface.touchDown(x, y);
				}else if (showShop) {
					shopInterface.touchDown(x, y);
				}else if(showBag){
					bagb_close.touchDown(x, y);
					bagb_buy.touchDown(x, y);
					if (show_next) {
						bagb_left.touchDown(x, y);
					}else {
						bagb_right.touchDown(x, y);
					}
				}else if(showChongWu){
					AniFace_LiBao.touchDownBox(x, y, "jingzhi");
				}else if (!petIsFight) {				//未出战
					if (showPetInterface) {			//显示宠物
						if(!showFoodChioce){
							petInterface.touchDown(x, y);
						}else{
							if (show_next) {
								cfoodb_left.touchDown(x, y);
							}else {
								cfoodb_right.touchDown(x, y);
							}
							cfoodb_close.touchDown(x, y);
							cfoodb_toEat.touchDown(x, y);
							cfoodb_buy.touchDown(x, y);
						}
					}else{
					stateSwitch:
					switch (state) {
					case 4:
						if (showQianDao) {
							AniFace_QianDao.touchDownBox(x, y, "jingzhi");
						}else if(showXinShou){
							AniFace_LiBao.touchDownBox(x, y, "jingzhi");
						}else if (showPlayMode) {
							AniFace_Mode.touchDownBox(x, y, "jingzhi");
						}else if(teachEnd0&&libaoPermit[2]&&!showXinShou&&lb_xinshou.touchDown(x, y)){
							break;
						}else if(qianDaoPermit[day-1]&&mapb_qiandao.touchDown(x, y)){
							break;
						}else {
							AniFace_BigMap.touchDownBox(x, y, "tree");
						}
						break;

					case 6:
					case 8:
					{
						System.out.println("isCastSkill==========="+isCastSkill);
						if(!mapLoading&&!blocked){
							if(showShiBai){
								AniFace_ShiBai.touchDownBox(x, y, "jingzhi");
								break;
							}
							if (showFail) {
								AniFace_Fail.touchDownBox(x, y, "jingzhi");
							}else if(showPopMenu){
								AniFace_Stop.touchDownBox(x, y, "jingzhi");
							}else if(showAward||isCastSkill&&selectPetType!=0){
							}else{
								uib_job.touchDown(x, y);
								b_pause.touchDown(x, y);
								// The bag button stays live only until the star reward has been
								// settled.
								if(!awardAni.endReward) {		//未结算完星星
									uib_bag.touchDown(x, y);
								}
								uib_pet.touchDown(x, y);
								uib_shop.touchDown(x, y);
								// State 8 shows a different item pair; bomb and lucky each take no
								// tap once their flag is set.
								if(state!=8){
									uib_itemcz.touchDown(x, y);
									uib_itemjh.touchDown(x, y);
								}else{
									//检查道具使用权限
									if (!ITEM_BOMB) {
										uib_itembl.touchDown(x, y);
									}
									if (!ITEM_LUCKY) {
										uib_itemxy.touchDown(x, y);
									}
								}
								//若选择宠物且已出战
								if(petFight[selectPetType])
									petSkillb[selectPetType].touchDown(x, y);
								allPet[selectPetType].touchDown(x, y);
								//点击地图
								if (selectPetType==0&&isCastSkill) {
									if (block_R != null && skillSt == 4) {
										for(int index = 0,r;index<10;index++){
											r = index;
											for(int c=0;c<10;c++){
					 							if(map[r][c]!=null){
					 								if(map[r][c].touch(x, y)){
					 									if (map[r][c].isSelected()) {
					 										allPet[selectPetType].setSt(1);
															skillSt = 5;
															playSound(10);
														} else {
															clearMap();
															redSkill(map[r][c]);
															System.out.println("getBlockG1!!!!!");
					 									}
					 								}
					 							}
					 						}
										}
									}
								}else if(!isMoving()&&!account){						//无动画时可触屏
			 						for(int index = 0,r;index<10;index++){
			 							r = index;
			 							for(int c=0;c<10;c++){
			 								if(map[r][c]!=null){
			 									if(map[r][c].touch(x, y)){
			 										int blockX = map[r][c].getX();
			 										int blockY = map[r][c].getY();
			 										// Item 1 needs two taps on the same cell: the first
			 										// only records row and column, a tap elsewhere
			 										// re-arms on that cell.
			 										if(itemIndex == 1){			//道具1时
			 											if(itemRow == r&&itemCol==c){
			 												itemIndex = 0;
			 												// An owned item 2 is used first; with none left, 10
			 												// stars are charged and logged as a purchase of one
			 												// item at 10.0.
			 												if(itemNum[2] != 0){//使用道具
			 													useItem(2,1);
			 													D_taskFinished[0] = true;
			 												}else{
			 													consumeStar(10);
			 													smashConsume++;
			 													D_taskFinished[0] = true;
			 													D_taskFinished[24] = true;
			 													TDGAItem.onPurchase(itemName[2], 1, 10.0);
			 												}
			 												ParticleEffect particleEffect = new ParticleEffect(assetManager.get(map[r][c].getId()+".p",ParticleEffect.class));
			 												// Particle y is flipped against the 1280-high layout
			 												// and both axes are shifted by 36, e.g. block y 100
			 												// gives 1280-136 = 1144.
			 												particleEffect.setPosition(map[r][c].getX()+36,
			 														1280-(map[r][c].getY()+36));
			 												particleEffect.start();
			 												particleList.add(particleEffect);
			 												// The cell is emptied before repairMap so the board
			 												// is rebuilt without it.
			 												map[r][c] = null;
			 												u_mode_time.start();
			 												playSound(5);
			 												repairMap();
			 												if(state==6){
			 													isLoaded = true;
			 												}
			 												save();
			 												// Leaving the whole switch skips the clearSelected
			 												// at the end, so a hit keeps the current selection
			 												// state.
			 												break stateSwitch;
			 											}
			 											itemRow = r;
			 											itemCol = c;
			 											break stateSwitch;
			 										}else{
			 											// In double-tap mode the first tap only marks the
			 											// group; a second tap on a marked block detonates
			 											// it.
			 											if (isDoubleContrl) {
			 												if(map[r][c].isSelected()){
			 													// The id is read before detonation so the score uses
			 													// the tapped block's type.
			 													int blockID = map[r][c].getId();
			 													int count = detonateSelected();
																if (count > 1) {
																	// Score grows with the square of the group size,
																	// e.g. 4 blocks give 4*4*5 = 80.
																	addScore(blockID,
																			count * count * 5,blockX, blockY-36,false);
																}
																// Groups of 6, 9, 12 and 15 or more get praise
																// animations levels 1 to 4; only the smallest level
																// uses sound 8, the rest sound 9.
																if (count >= 15) {
																	Animation roar = new Animation(4,360,640,10,0,false,this);
																	roar.addTask(AnimationTask.scale(1,1,100,0));
																	roar.addTask(AnimationTask.delay(1000,1,50,false,0));
																	roar.addTask(AnimationTask.delay(1000,0,0,false,0));
																	aniList.add(roar);
																	playSound(9);
																} else if (count >= 12) {
																	Animation roar = new Animation(3,360,640,10,0,false,this);
																	roar.addTask(AnimationTask.scale(1,1,100,0));
																	roar.addTask(AnimationTask.delay(1000,1,50,false,0));
																	roar.addTask(AnimationTask.delay(1000,0,0,false,0));
																	aniList.add(roar);
																	playSound(9);
																} else if (count >= 9) {
																	Animation roar = new Animation(2,360,640,10,0,false,this);roar.addTask(AnimationTask.scale(1,1,100,0));
																	roar.addTask(AnimationTask.delay(1000,1,50,false,0));
																	roar.addTask(AnimationTask.delay(1000,0,0,false,0));
																	aniList.add(roar);
																	playSound(9);
																} else if (count >= 6) {
																	Animation roar = new Animation(1,360,640,10,0,false,this);roar.addTask(AnimationTask.scale(1,1,100,0));
																	roar.addTask(AnimationTask.delay(1000,1,50,false,0));
																	roar.addTask(AnimationTask.delay(1000,0,0,false,0));
																	aniList.add(roar);
																	playSound(8);
																}
															}else{
																clearSelected();
																int count = searchSameIdBlock(map[r][c].getId(),c,r,true);
																if (count > 1) {
																	showTip = false;
																	predictedCount = count;
																	playSound(6);
																}
															}
			 											}else{
			 												// In single-tap mode the group is marked and
			 												// detonated by the same tap.
			 												clearSelected();
			 												int count = searchSameIdBlock(map[r][c].getId(),c,r,true);
			 												int blockID = map[r][c].getId();
			 												if (count > 1) {
																showTip = false;
																predictedCount = count;
																playSound(6);
															}
			 												count = detonateSelected();
															if (count > 1) {
																addScore(blockID,
																		count * count * 5,blockX, blockY-36,false);
															}
			 												if (count >= 15) {
																Animation roar = new Animation(4,360,640,10,0,false,this);
																roar.addTask(AnimationTask.scale(1,1,100,0));
																roar.addTask(AnimationTask.delay(1000,1,50,false,0));
																roar.addTask(AnimationTask.delay(1000,0,0,false,0));
																aniList.add(roar);
																playSound(9);
															} else if (count >= 12) {
																Animation roar = new Animation(3,360,640,10,0,false,this);
																roar.addTask(AnimationTask.scale(1,1,100,0));
																roar.addTask(AnimationTask.delay(1000,1,50,false,0));
																roar.addTask(AnimationTask.delay(1000,0,0,false,0));
																aniList.add(roar);
																playSound(9);
															} else if (count >= 9) {
																Animation roar = new Animation(2,360,640,10,0,false,this);roar.addTask(AnimationTask.scale(1,1,100,0));
																roar.addTask(AnimationTask.delay(1000,1,50,false,0));
																roar.addTask(AnimationTask.delay(1000,0,0,false,0));
																aniList.add(roar);
																playSound(9);
															} else if (count >= 6) {
																Animation roar = new Animation(1,360,640,10,0,false,this);roar.addTask(AnimationTask.scale(1,1,100,0));
																roar.addTask(AnimationTask.delay(1000,1,50,false,0));
																roar.addTask(AnimationTask.delay(1000,0,0,false,0));
																aniList.add(roar);
																playSound(8);
															}
			 											}
			 											// In state 8 the board is filled again before it is
			 											// repaired; in state 6 isLoaded is set after the
			 											// move.
			 											if(state==8)
			 												completionMap();
			 											repairMap();
			 											if(state==6)
			 												isLoaded = true;
			 											save();
			 											break stateSwitch;
			 										}
			 									}
			 								}
			 							}
			 						}
			 						// A tap that hits no block drops any pending selection.
			 						clearSelected();
								}	
							}
						}
						break;
					}
					default:
						break;
					}
					}
				}
			}
		}
		// Every touch is reported as consumed.
		return true;
	}



}
