package com.valberel.sqbbxmx.core;

import android.app.Activity;
import android.text.format.Time;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.tendcloud.tenddata.TDGAAccount;
import java.util.ArrayList;

public class GdxFrame extends ApplicationAdapter implements InputProcessor, AniInterfaceStateListener, AnimationListener{

	/**
	 * Most groups below number their entries from 0 upward, because several are used as array
	 * indices. SOUND_* values index sounds, so they must stay within its length.
	 */
	public static final int 
		COL = 10, 
		ROW = 10,
		SMASH_CONSUME = 10,
		INTERCHANGE_CONSUME = 10,
		STAR_CONSUME = 10,
		BOMB_CONSUME = 50,
		LUCKY_CONSUME = 50,
		
		ITEM_NONE = 0,
		ITEM_SMASH = ITEM_NONE+1,
		
		// Indices into sounds
		SOUND_BROKEN = 0,
		SOUND_BUTTON = SOUND_BROKEN+1,
		SOUND_CLEAR = SOUND_BUTTON+1,
		SOUND_INTERCHANGE = SOUND_CLEAR+1,
		SOUND_LOST = SOUND_INTERCHANGE+1,
		SOUND_SMASH = SOUND_LOST+1,
		SOUND_SELECTED = SOUND_SMASH+1,
		SOUND_WIN = SOUND_SELECTED+1,
		SOUND_GOOD = SOUND_WIN+1,
		SOUND_NICE = SOUND_GOOD+1,
		SOUND_RED1 = SOUND_NICE+1,
		SOUND_RED2 = SOUND_RED1+1,
		SOUND_BLUE = SOUND_RED2+1,
		SOUND_GREEN = 13,
		SOUND_YELLOW = 14,
		SOUND_PURPLE = 15,
		SOUND_SKILLEXP = 16,
		
		MUSIC_GAME = 0,
		MUSIC_LOADING = MUSIC_GAME+1,
		
		STATE_LOGO = 0,
		STATE_LOADING0 = STATE_LOGO+1,
		STATE_MAIN_MENU = STATE_LOADING0+1,
		STATE_GAME_START = 2,
		STATE_LOADING1 = 3,
		STATE_BIGMAP = 4,
		STATE_LOADING2 = 5,
		STATE_GAME = 6,
		STATE_GAME_CONTINUE = 7,
		
		ANI_WIN = 0,
		ANI_GOOD = 1, 
		ANI_NICE = 2,
		ANI_GREAT = 3,
		ANI_PERFECT = 4,
		ANI_LOST = 5,
		ANI_START = 6,
		ANI_ADD_SCORE = 7,
		ANI_ADD_AWARD = 8,
		ANI_BLOCK_TWINKLE = 9,
		ANI_COUNT_TWINKLE = 10,
		ANI_SCORE_SCALE = 11,
		ANI_ENDREWARD = 12,
		ANI_BLUESKILL = 13,
		ANI_BLUESKILLSCORE = 14,
		ANI_PETPARTNERSCORE = 15,
		ANI_TEACHPETSKILL = 16,
		
		CONFIRM_NEWGAME = 0,
		CONFIRM_EXIT = CONFIRM_NEWGAME+1,
		
		TYPE_ITEM0 = 0,
		TYPE_ITEM1 = TYPE_ITEM0+1,
		TYPE_ITEM2 = TYPE_ITEM1+1,
		TYPE_ITEM3 = TYPE_ITEM2+1,
		TYPE_ITEM4 = TYPE_ITEM3+1,
		TYPE_ITEM5 = TYPE_ITEM4+1,
		TYPE_ITEM6 = TYPE_ITEM5+1,
		
		SCREEN_ORIGINAL_WIDTH = 720,
		SCREEN_ORIGINAL_HEIGHT = 1280,
		
		UNLIMITEDMODE = 8,
		FEE_ID_NONE = 0,
		FEE_ID_1 = 1, 
		FEE_ID_2 = 2,
		FEE_ID_3 = 3,
		FEE_ID_4 = 4,
		FEE_ID_5 = 5,
		FEE_ID_6 = 6,
		FEE_ID_7 = 7,
		FEE_ID_8 = 8,
		FEE_ID_9 = 9,
		FEE_ID_10 = 10;
	
	public static int TPChoice;
	public static final String LOGO = "logo0.png";
	private static final String RECORD_NAME = "R_";
	
	/**
	 * Index 0 is the empty string, so the three names sit at indices 1 to 3.
	 */
	private final String[] providerName={"","yiDong","dianXin","lianTong"};
	/**
	 * Ten codes here and ten in payCode_CMCC, the same count as the non-zero FEE_ID_1 to FEE_ID_10
	 * constants. Keep both arrays the same length.
	 */
	private final String[] payCode_CTCC = new String[]{"TOOL1","TOOL2","TOOL3","TOOL4","TOOL5","TOOL6","TOOL7","TOOL8","TOOL9","TOOL10"};
	private final String[] payCode_CMCC = new String[]{"001","002","003","004","005","006","007","008","009","010"};
	/**
	 * This is the same array object as payCode_CMCC, not a copy. Writing an element through either
	 * name changes both.
	 */
	private final String[] payCode_CUCC = payCode_CMCC;

	public static boolean showPetInterface = false;
	public static boolean showPlayMode = false;
	public static boolean showPlayMode_info = false;
	public static boolean showFoodChioce = false;
	public static boolean showBag = false;
	public static boolean showTaskInterface = false;
	
	public static int selectPetType;
	public static MyAssetManager assetManager;
	private Pets[] allPet;
	static Item selectedFood;
	/**
	 * The values follow award[i] = 2000 - 20*i*i. For example, i=3 gives 2000 - 180 = 1820, and
	 * i=9 gives 380.
	 */
	private static final int[] award = {2000,1980,1920,1820,1680,1500,1280,1020,720,380};
	static int star=0;
	private Music[] music;
	/**
	 * The length 17 is SOUND_SKILLEXP + 1. A new SOUND_* index needs this size raised, or storing
	 * it throws ArrayIndexOutOfBoundsException.
	 */
	private Sound[] sounds = new Sound[17];
	private float widthScaling;
	private float heightScaling;
	private int state;
	int musicID;
	int soundID;
	int providerCode;
	private int index_confirmBox;
	private CountdownTimer logoTimer;
	private CountdownTimer netTimer;
	private Texture img_logo;
	/**
	 * Six block images; an index of 6 or more throws.
	 */
	private TextureRegion[] img_block=new TextureRegion[6];
	private SpriteBatch batch;
	private PolygonSpriteBatch p_batch;
	private CountdownTimer antTimer;
	BasicTimer skillTime;
	
	ArrayList<LiZiParticleEffect> pScoreParticleEffectList;
	ArrayList<LiZiParticleEffect> skillParticleEffectList;
	ArrayList<LiZiParticleEffect> scoreParticleEffectList;
	LiZiParticleEffect blue_liziEffect;
	private ArrayList<Integer> PetPartnerScore;
	private ArrayList<Integer> blockScore;
	private ArrayList<Animation> aniList;
	private ArrayList<Skill> skillList;
	private Block[][] lastMap;
	private int lastScore;
	private int tmpScore;
	private int lastTmpScore;
	private int lastAddScore;
	private int lastLevel;
	private int bombConsume;
	private int luckyConsume;
	static int bag_shop_aniX;
	private boolean ITEM_BOMB=false;
	private boolean ITEM_LUCKY=false;
	private boolean enable;
	private boolean showConfirmBox;
	private boolean isLoaded;
	private boolean twinkle;
	private boolean hideBlock;
	private boolean hideCount;
	private boolean showPopMenu;
	private boolean showAward;
	private boolean account;
	private Block[][] map;
	static BasicTimer u_mode_time;
	private final int U_MODE_MAXTIME = 30;
	ImageButton b_pause;
	ImageButton menub_start; 
	ImageButton menub_soundOpen; 
	ImageButton menub_soundClose;
	ImageButton menub_about;
	ImageButton puib_soundopen;
	ImageButton puib_soundclose;
	ImageButton puib_contrl_one;
	ImageButton puib_contrl_two;
	ImageButton puib_menu;
	ImageButton puib_close;
	ImageButton modeb_newgame; 
	ImageButton modeb_contine; 
	ImageButton modeb_mode2;
	ImageButton modeb_close;
	ImageButton newgameb_yes;
	ImageButton newgameb_no;
	ImageButton bagb_buy;
	ImageButton bagb_close;
	ImageButton bagb_left;
	ImageButton bagb_right;
	ImageButton cfoodb_buy;
	ImageButton cfoodb_close;
	ImageButton cfoodb_left;
	ImageButton cfoodb_right;
	ImageButton cfoodb_toEat;
	ImageButton uib_itembl;
	ImageButton uib_itemcz;
	ImageButton uib_itemxy;
	ImageButton uib_itemjh;
	ImageButton uib_job;
	ImageButton uib_pet;
	ImageButton[] petSkillb;
	ImageButton[] shopb_recharge;
	ImageButton[] shopb_itemBuy;
	ImageButton[] shopb_foodBuy;
	ImageButton[] shopb_label;
	ImageButton shopb_close;
	ImageButton mapb_qiandao;
	ImageButton uib_bag;
	ImageButton uib_shop;
	ImageButton lb_xinshou;
	ImageButton tsb_yes;
	ImageButton tsb_close;
	ImageButton fuhuob_yes;
	ImageButton fuhuob_no;
	private ArrayList<Item> endrewardlist;
	private int maxMode1Level;
	private int maxMode2Level;
	
	private int maxMode2Score;
	private int level;
	private int score;
	private int predictedCount;
	private int offsetY;
	private int itemCol,itemRow;
	int movex0, movex1;
	private int smashConsume, interchangeConsume, starConsume;
	private int smashAniIndex;
	private int addScore;
	private int awardIndex;
	int aniSkillExp;
	int blueSkillScore;
	public boolean blocked;
	private int feeId;
	private int time = 0;
	private int xinshouTime = 0;
	int payPoint;
	
	public boolean isPaying = false;
	private boolean soundEnabled = true;
	private boolean isDoubleContrl = false;
	private boolean lastSound=false;
	private PayListener payListener;
	Time sysTime;
	
	Item selectedObj;
	static Item showObjIon;
	int needNum;
	private String uuid;
	public static boolean addWeishiTX=false;
	private TDGAAccount tdAccount;
	private boolean showQianDao=false;
	private boolean showShiBai=false;
	private boolean showShiBai_info=false;
	private boolean showShiBai_ani=false;
	private boolean showXinShou=false;
	private boolean showChongWu=false;
	private boolean showJinHuaShi=false;
	private boolean showShiWu=false;
	private boolean showChaoZhi=false;
	private boolean showTuiSong=false;
	private boolean showSign=false;
	private boolean showFail=false;
	boolean showShop=false;
	public static boolean qd_permition=false;
	int jiaoxueIndex=0;
	MainMenu mainmenu;
	private int itemIndex=0;
	public static ArrayList<Item> allbaglist;
	static ArrayList<Item> allfoodlist;
	public static Block block_P;
	public static Block block_R;
	
	/**
	 * Seven names, the same count as itemNum, libaoPermit and TYPE_ITEM0 to TYPE_ITEM6. Add or
	 * remove entries in all of them together.
	 */
	public static final String[] itemName = {"meMeDa","fuHuoYao","fenSuiChui","chongXi","chongWuJi","baoLieWan","xingYunCao"};
	static ArrayList<ParticleEffect> particleList;
	public static final int[] GETDIAMONDNUM = {20,50,100,300,500};
	public static final int[] GIVEDIAMONDNUM = {10,30,150};
	public static final String[] DIAMONDINFO = new String[0];
	public static final String[] LOVEFOODSINFO = new String[] {"火腿","蛋糕","包菜","香蕉","葡萄"};
	static ArrayList<PetPartner> havePetIcon;
	static boolean petIsFight = false;
	static PetInfoCard selectCard;
	public static int 
		D_taskInfoId[] = new int[5],
		D_task_petExp = 0,
		D_task_level = 0,
		D_task_praise = 0,
		D_task_item4Num = 0,
		D_task_item1Num = 0,
		D_task_star = 0,
		D_task_Score = 0,
		A_task_star = 0;
	
	/**
	 * The daily task arrays hold 28 flags and the A_ arrays hold 12. Finished and HaveGet arrays
	 * of the same prefix must keep equal lengths.
	 */
	public static boolean 
		D_taskFinished[] = new boolean[28],
		D_taskHaveGet[] = new boolean[28],
		A_taskFinished[] = new boolean[12],
		A_taskHaveGet[] = new boolean[12];
	
	public static int[] itemNum = new int[7];
	public static boolean teachEnd0 = false;
	public static boolean[] teachEnd1 = new boolean[5];
	public static boolean[] libaoPermit = new boolean[7];
	public static int MAX_PETLEVEL = 6;
	public static int shopID = -1;
	
	SimpleAnimation finger,finger2,ring,ringPet;
	
	/**
	 * Each per-level skill table here has six entries, one per level up to MAX_PETLEVEL.
	 * BLUEMINSCORE[i] and BLUEMAXSCORE[i] form a pair; at index 0 the range is 0 to 150.
	 */
	public static final int[] BLUEMINSCORE = {0, 100, 200, 300, 500, 800};
	public static final int[] BLUEMAXSCORE = {150, 300, 400, 500, 1300, 1700};
	public static final int[] REDSKILL = {2, 2, 3, 3, 4, 5};
	public static final int[][] YELLOWSKILL = {{2,3,3,4,4,5},{2,2,3,3,4,4}};
	public static final int[] GREENSKILL = {1, 2, 3, 4, 5, 6};
	/**
	 * The per-pet arrays hold five slots, the same count as LOVEFOODSINFO.
	 */
	public static int[] petLv = new int[5];
	public static int[] petExp = new int[5];
	public static boolean[] petHave = new boolean[5];
	public static boolean[] petFight = new boolean[5];
	static public boolean  start=false;
	private boolean showTip;
	public static int day = 1;
	static boolean permit00 = true;
	/**
	 * There are seven rows, one per entry of qianDaoPermit. Row i of qianDaoType and row i of
	 * qianDaoNum must have the same length. For example, row 1 pairs types {6,7,8,9} with counts
	 * {1,1,1,1}.
	 */
	static int[][] qianDaoType = {{12}, {6, 7, 8, 9}, {12}, {0, 1, 2, 3, 4}, {12}, {10, 11}, {12}};
	/**
	 * Only row 3 is non-empty, and its five entries line up with the five types in qianDaoType[3].
	 */
	static int[][] qianDaoState = {new int[0], new int[0], new int[0], {2, 2, 2, 2, 2}, new int[0], new int[0], new int[0]};
	static int[][] qianDaoNum = {{20}, {1, 1, 1, 1}, {30}, {1, 1, 1, 1, 1}, {50}, {1, 1}, {100}};
	public static int[] SKILLADD = {5, 10, 15, 20, 25, 25};
	static boolean showTeachUpPet = false;
	static int TUPindex = 0;
	public static boolean showFilm = false;
	int lastDay;
	public int petX = 360;
	public int petY = 370;
	public static Texture w_mask;
	public static Texture mask;
	private Matrix4 matrix4;
	Item endRewardFood1;
	Item endRewardFood2;
	boolean[] qianDaoPermit = {false,false,false,false,false,false,false};
	/**
	 * Six entries, like the other per-level skill tables.
	 */
	public final int[] PURPLRSKILL = {5, 7, 10, 14, 19, 100};
	boolean permit20 = true;
	int lastSkillExp;
	int lastSkillExpIndex;
	static PetPartner[] petPartner;
	int foodToX,foodToY;
	/**
	 * Nine rows, each holding one or two lines of text to show together.
	 */
	String[][] jiaoxue = 
		{
			{"欢迎来到宠物星星世界"},
			{"请点击历险屋开始奇幻冒险吧"},
			{"闯关模式：没有时间限制，","只要达到目标分数即可过关"},
			{"宠物可以释放逆天技能帮您更加轻松过关，","选择自己喜爱的一个吧"},
			{"恭喜获得试用宠物 喷火龙或者鬼斯"},
			{"消除星星可以获得食物，","增加宠物经验值。"},
			{"消除星星有几率获得宠物技能，","快点击释放吧。"},
			{"释放一次不过瘾？只需要少量","钻石就可以直接释放技能。"},
			{"试用宠物没有精力了，奖励获得","一个新宠物，好好培养吧~"}
		};
	int petfood_aniExp;
	int getFoodExp;
	
	ShopInterface shopInterface;
	PetInterface petInterface;
	TaskInterface taskInterface;
	TeachInterface teachInterface;
	LoadingInterface loadingInterface;
	int loadingIndex;
	ArrayList<Item> qianDaoItem;
	BasicTimer qianDaoTimer;
	boolean qianDaoLingQu  = false;
	int lastPetX;
	int lastPetY;
	int skillExp = 0;
	private final int maxSkillExp = 100;
	int skillExpIndex = 0;
	int yellowBlockNum = 0;
	/**
	 * Six entries, matching the six-entry per-level tables above.
	 */
	private int [] fail = {30,100,200,400,600,600};
	boolean[] showTeachPetSkill = new boolean[5];
	boolean canUnloading2 = false;
	boolean unloading1=false;
	boolean unloading2=false;
	boolean isFail = false;
	boolean showTS = false;
	private int blockScore_index = 0;
	private int PetPartnerScore_index = 0;
	LiBao libao;
	boolean mapLoading = false;
	int gameIndex;
	int gameState;
	public static TextureAtlas TA_BLOCK;
	public static TextureAtlas TA_MENU;
	public static TextureAtlas TA_ITEMS;
	public static TextureAtlas TA_SKILL;
	public static TextureAtlas TA_FILM;
	public static TextureAtlas TA_UI_ELSE;
	public static TextureAtlas TA_UI_PURPLE;
	public static TextureAtlas TA_UI_GREEN;
	public static TextureAtlas TA_UI_BLUE;
	public static TextureAtlas TA_UI_GRAY;
	public static TextureAtlas TA_UI_NAVY_BLUE;
	public static TextureAtlas TA_UI_ORANGE;
	public static TextureAtlas TA_UI_RED;
	public static TextureAtlas TA_HEADICON;
	public static TextureAtlas TA_HEADICON_H;
	public static TextureAtlas TA_SKILLICON;
	
	ArrayList<Block> r_killBlockList ;
	ArrayList<Block> p_killBlockList ;
	ArrayList<Block> y_killBlockList ;
	ArrayList<Block> g_killBlockList ;

	boolean isCastSkill;
	int skillSt;
	static FileHandle effectFileTemp;
	
	boolean havePetCanLv = false;
	boolean haveTaskCanLq = false;
	
	private static BitmapFont[] bitmapfont;
	public Film currentFilm;
	public static int vipExp;
	public static int TSindex = 0;
	public static boolean show_next = false;
	
	AniInterface AniFace_Sign;
	AniInterface AniFace_QianDao;
	AniInterface AniFace_LiBao;
	AniInterface AniFace_ShiBai;
	AniInterface AniFace_ConfirmBox;
	AniInterface AniFace_Fail;
	AniInterface AniFace_Stop;
	AniInterface AniFace_Mode;
	AniInterface AniFace_BigMap;
	AniInterface AniFace_ChaoZhi;
	AniInterface AniFace_TuiSong;
	public static AniInterface AniFace_ShengJi;
	
	BasicTimer gameTimer;
	static Activity activity;
	public static GdxFrame me;
	public static AwardAni awardAni;
	
	/**
	 * Five amounts per carrier; the CTCC list differs from CMCC only in the last two.
	 */
	private int[] CHONGZHI_CMCC = {20, 62, 108, 220, 350};
	private int[] CHONGZHI_CTCC = {20, 62, 108, 170, 250};
	/**
	 * This shares the CHONGZHI_CMCC array object, so a change through either field shows in both.
	 */
	private int[] CHONGZHI_CUCC = CHONGZHI_CMCC;
	
	/**
	 * The constructor only stores the activity and this instance in static fields. A second
	 * instance replaces both, and every static access then reaches the newer one.
	 */
	public GdxFrame(Activity activity) {
		
		GdxFrame.activity = activity;
		me = this;
		
	}
	
}
