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
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.tendcloud.tenddata.TDGAAccount;
import java.util.ArrayList;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.torvomex.payment.UnitedPay;
import com.tendcloud.tenddata.TalkingDataGA;
import android.util.Log;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import java.util.TreeMap;
import com.badlogic.gdx.Input.Keys;
import java.util.Map;
import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import com.lylib.OBilling;
import com.unicom.dcLoader.Utils;
import com.valberel.sqbbxmx.main.AndroidLauncher;
import java.util.HashMap;
import java.util.UUID;

public class GdxFrame extends ApplicationAdapter implements InputProcessor, AniInterfaceStateListener, AnimationListener{

	/**
	 * Fixed design values. The *_CONSUME values are diamond prices, 10 for smash, interchange and
	 * relive and 50 for bomb and lucky, which the methods below also pass as literals. SOUND_*
	 * index the 17-entry sounds array loaded from sounds/0.mp3 to sounds/16.mp3, and MUSIC_* index
	 * music loaded from music/m_0 and m_1. STATE_* and UNLIMITEDMODE are the values that state
	 * takes, with STATE_MAIN_MENU and STATE_GAME_START sharing the value 2. ANI_* are Animation
	 * ids that renderAnimation and end(Animation) switch on.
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
	
	/**
	 * Pet type handed out as the trial pet. It is saved and loaded with the record, and on a first
	 * run, with teachEnd0 false, loadingRes(3) clears that pet's ownership, fight flag, level and
	 * experience.
	 */
	public static int TPChoice;
	public static final String LOGO = "logo0.png";
	/**
	 * Name of the private record file. load0, load and save open a file with this same name,
	 * written as a literal.
	 */
	private static final String RECORD_NAME = "R_";
	
	/**
	 * Analytics channel names indexed by providerCode. Index 0 holds an empty name, so a code of 0
	 * still has an entry when pay() reports a charge request.
	 */
	private final String[] providerName={"","yiDong","dianXin","lianTong"};
	/**
	 * Pay-point codes for provider 2. payOffLine reads entry id-1, so pay points 1 to 10 map to
	 * entries 0 to 9.
	 */
	private final String[] payCode_CTCC = new String[]{"TOOL1","TOOL2","TOOL3","TOOL4","TOOL5","TOOL6","TOOL7","TOOL8","TOOL9","TOOL10"};
	/**
	 * Pay-point codes for provider 1, indexed as id-1 in the same way.
	 */
	private final String[] payCode_CMCC = new String[]{"001","002","003","004","005","006","007","008","009","010"};
	/**
	 * Provider 3 shares the very same array object as provider 1 rather than a copy.
	 */
	private final String[] payCode_CUCC = payCode_CMCC;

	/**
	 * Overlay flags read by render, touchDown, touchUp and keyDown. They are static so that other
	 * screens, such as the pet and task interfaces, can open or close them.
	 */
	public static boolean showPetInterface = false;
	public static boolean showPlayMode = false;
	public static boolean showPlayMode_info = false;
	public static boolean showFoodChoice = false;
	public static boolean showBag = false;
	public static boolean showTaskInterface = false;
	
	/**
	 * Index of the chosen pet into allPet and the per-pet arrays. load sets it to the last pet
	 * whose petFight flag is true.
	 */
	public static int selectPetType;
	/**
	 * Shared asset manager. Assets are queued with loading(n), polled with update(), and dropped
	 * with unLoading(n) in numbered groups, and each loadingRes case reads the group that has just
	 * finished.
	 */
	public static MyAssetManager assetManager;
	private Pets[] allPet;
	/**
	 * Food chosen on the feeding panel. It is the same object held in allfoodlist and allbaglist,
	 * so lowering its num changes the bag directly.
	 */
	static Item selectedFood;
	/**
	 * End-of-level bonus indexed by the number of blocks left when no move remains. The account
	 * step in render raises awardIndex once per block it removes, so awardIndex equals the
	 * leftover count. For example, 0 left pays 2000, 3 left pay 1820 and 9 left pay 380, while 10
	 * or more pay nothing.
	 */
	private static final int[] award = {2000,1980,1920,1820,1680,1500,1280,1020,720,380};
	/**
	 * Diamond balance. consumeStar lowers it, and addObjToList raises it for items of type 12,
	 * which never enter the bag.
	 */
	static int star=0;
	private Music[] music;
	/**
	 * Seventeen slots, matching SOUND_BROKEN (0) through SOUND_SKILLEXP (16); loadingRes(5) fills
	 * them.
	 */
	private Sound[] sounds = new Sound[17];
	/**
	 * Screen pixels per design pixel, set in resize. touchDown and touchUp divide raw coordinates
	 * by these to get 720x1280 design coordinates.
	 */
	private float widthScaling;
	private float heightScaling;
	/**
	 * Current screen state. setState writes it only at its end, so the setup code that setState
	 * calls still sees the old value.
	 */
	private int state;
	/**
	 * Index of the music track last chosen. playMusic stops this track before switching to a
	 * different id.
	 */
	int musicID;
	/**
	 * Id of the last sound played. The skill code compares against it to avoid restarting
	 * SOUND_RED2 or SOUND_SKILLEXP each frame.
	 */
	int soundID;
	/**
	 * Billing provider from UnitedPay. Codes 1 to 3 choose the billing call, the diamond table and
	 * the shop skin; other codes fall to the default branches.
	 */
	int providerCode;
	private int index_confirmBox;
	/**
	 * Minimum logo time of 2000 ms; the logo state waits for both this timer and asset group 0.
	 */
	private CountdownTimer logoTimer;
	/**
	 * Five-minute timer (300000 ms). When it runs out, render calls isEnable again and restarts
	 * it.
	 */
	private CountdownTimer netTimer;
	private Texture img_logo;
	private TextureRegion[] img_block=new TextureRegion[6];
	private SpriteBatch batch;
	private PolygonSpriteBatch p_batch;
	/**
	 * 200 ms tick. It toggles twinkle and paces the end-of-level account, which setMillis changes
	 * to 50 ms once the bonus table is used up.
	 */
	private CountdownTimer antTimer;
	BasicTimer skillTime;
	
	/**
	 * Particles flying to the score bar. Each list grows in step with a score list:
	 * scoreParticleEffectList[i] pairs with blockScore[i], and pScoreParticleEffectList[i] with
	 * PetPartnerScore[i]. Entries stay in place after they land so the indices keep matching until
	 * initMap clears all of them together.
	 */
	ArrayList<LiZiParticleEffect> pScoreParticleEffectList;
	ArrayList<LiZiParticleEffect> skillParticleEffectList;
	ArrayList<LiZiParticleEffect> scoreParticleEffectList;
	/**
	 * Single reused effect for the blue pet's skill. renderPetSkill restarts its timer and adds it
	 * to skillParticleEffectList on each cast.
	 */
	LiZiParticleEffect blue_liziEffect;
	/**
	 * Pet-partner score shares. ANI_PETPARTNERSCORE reads them by its animation index, and each
	 * one is added to addScore when the matching particle lands.
	 */
	private ArrayList<Integer> PetPartnerScore;
	/**
	 * Score of each block group cleared. ANI_ADD_SCORE and ANI_ADD_AWARD display
	 * blockScore.get(index), where that index is blockScore_index at creation, and both counters
	 * start at 0 together in initMap.
	 */
	private ArrayList<Integer> blockScore;
	/**
	 * Running animations. Every game frame renders them, and end(Animation) removes each one when
	 * it finishes.
	 */
	private ArrayList<Animation> aniList;
	/**
	 * Skill pieces flying to the skill button. Each one that stops adds 10 to skillExp in
	 * renderSkill.
	 */
	private ArrayList<Skill> skillList;
	/**
	 * Copy of the mode-1 board that save writes, kept apart from map. A save made from the big map
	 * therefore still writes the board of the interrupted game rather than whatever map holds
	 * then.
	 */
	private Block[][] lastMap;
	private int lastScore;
	private int tmpScore;
	private int lastTmpScore;
	private int lastAddScore;
	private int lastLevel;
	private int bombConsume;
	private int luckyConsume;
	/**
	 * Slide offset shared by the bag and food pages: 0 shows the first page and -720 the second.
	 */
	static int bag_shop_aniX;
	/**
	 * Unlimited-mode item flags, cleared when that mode starts. A bomb multiplies scores by 1.4 in
	 * addScore; lucky adds 30 to the skill chance in addPetSkill.
	 */
	private boolean ITEM_BOMB=false;
	private boolean ITEM_LUCKY=false;
	/**
	 * Written by the background thread in isEnable. getLiBaoSkin turns it into skin "1" when true
	 * and "2" when false.
	 */
	private boolean enable;
	private boolean showConfirmBox;
	/**
	 * True while a mode-1 game is in progress and saved. It decides whether save writes the board
	 * section, whether load reads it, and which buttons the mode panel offers.
	 */
	private boolean isLoaded;
	private boolean twinkle;
	/**
	 * Toggled by ANI_BLOCK_TWINKLE so the board blinks before the end-of-level account.
	 */
	private boolean hideBlock;
	private boolean hideCount;
	private boolean showPopMenu;
	/**
	 * Set by repairMap when a mode-1 board has no move left; it shows the remaining-bonus panel
	 * and blocks board input.
	 */
	private boolean showAward;
	/**
	 * True during the end-of-level account, which removes one leftover block per antTimer tick.
	 */
	private boolean account;
	/**
	 * Board as [row][col], with row 0 at the top and null for an empty cell. Each Block also
	 * tracks its own row and column, which move() updates whenever a block is reassigned to a new
	 * cell.
	 */
	private Block[][] map;
	/**
	 * Elapsed-time timer for the unlimited mode. Overlays pause it and closing them restarts it;
	 * for mode 1 the same calls are made, but only the unlimited mode reads it.
	 */
	static BasicTimer u_mode_time;
	/**
	 * 30-second limit of the unlimited mode; updateTimeMode and drawGameUi compare against the
	 * literal 30.
	 */
	private final int U_MODE_MAXTIME = 30;
	/**
	 * Buttons placed in 720x1280 design coordinates. Each is drawn with the same design
	 * coordinates that touchDown and touchUp compute.
	 */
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
	/**
	 * One skill button per pet type. Touch code uses petSkillb[selectPetType], and drawGameUi
	 * draws petSkillb[pet0.type].
	 */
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
	/**
	 * Rewards shown after a level; end() refills it each time.
	 */
	private ArrayList<Item> endrewardlist;
	/**
	 * Highest levels reached, zero-based, in each mode. end() gives level rewards only when the
	 * current level is at or above the stored best.
	 */
	private int maxMode1Level;
	private int maxMode2Level;
	
	/**
	 * Best unlimited-mode score, raised live as tmpScore grows.
	 */
	private int maxMode2Score;
	/**
	 * Zero-based level, shown as level + 1.
	 */
	private int level;
	/**
	 * Score carried into the level. initMap copies it into tmpScore, so a relive restarts the
	 * level from the same total.
	 */
	private int score;
	/**
	 * Size of the group selected by the last tap. It is set when two or more blocks are selected
	 * and zeroed by detonateSelected and clearSelected.
	 */
	private int predictedCount;
	/**
	 * Board y offset passed to every Block: 1287 - 820 = 467, set in loadingRes(5).
	 */
	private int offsetY;
	/**
	 * Cell the smash item is aimed at; useSmash picks it and a tap on another block moves it.
	 */
	private int itemCol,itemRow;
	/**
	 * x positions of the two skill banners. They slide from ∓1200 to the centre at 360 and back
	 * out.
	 */
	int movex0, movex1;
	private int smashConsume, interchangeConsume, starConsume;
	/**
	 * Hammer angle for the smash aim, counting down from 0 to -45 and then wrapping to 0 with a
	 * particle burst.
	 */
	private int smashAniIndex;
	/**
	 * Score waiting to be shown. render moves up to 10 of it into tmpScore per frame.
	 */
	private int addScore;
	/**
	 * Count of leftover blocks removed during the account; it also indexes award.
	 */
	private int awardIndex;
	/**
	 * Displayed skill charge. It moves toward skillExp by at most 2 per frame.
	 */
	int aniSkillExp;
	/**
	 * Random score the blue pet's skill grants. ANI_BLUESKILLSCORE displays it and adds it to
	 * addScore when it ends.
	 */
	int blueSkillScore;
	/**
	 * True while a crossing of the target score is pending or being celebrated. Board and game
	 * button input is ignored while it is set.
	 */
	public boolean blocked;
	/**
	 * Pay point being charged; success() reads it to decide what to credit.
	 */
	private int feeId;
	/**
	 * Counts shop openings; openShop is the only place that changes it.
	 */
	private int time = 0;
	/**
	 * Counts game starts up to 2; saved with the record.
	 */
	private int xinshouTime = 0;
	/**
	 * Number of the screen or button that led to a purchase offer, sent as the value of the
	 * analytics event in pay().
	 */
	int payPoint;
	
	/**
	 * Guards pay() so that only one charge runs at a time; success() clears it.
	 */
	public boolean isPaying = false;
	/**
	 * Master sound switch; it is the first value in the record, which lets load0 read it alone.
	 */
	private boolean soundEnabled = true;
	/**
	 * Double-tap control: the first tap selects a group and a second tap on the selection clears
	 * it. With the flag off, one tap does both.
	 */
	private boolean isDoubleContrl = false;
	/**
	 * Sound setting held across pause(), which mutes, and resume(), which restores it.
	 */
	private boolean lastSound=false;
	private PayListener payListener;
	/**
	 * Reused clock object for the daily-reset check in setState(STATE_BIGMAP).
	 */
	Time sysTime;
	
	/**
	 * Bag item whose description the bag panel shows.
	 */
	Item selectedObj;
	/**
	 * Separate Item with the chosen food's type, state and count, drawn in the preview slot of the
	 * feeding panel.
	 */
	static Item showObjIon;
	/**
	 * Units of the chosen food that one feeding uses, set each frame by renderPetFoodChoice.
	 */
	int needNum;
	/**
	 * Random id of the current charge request, later passed to onChargeSuccess.
	 */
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
	/**
	 * Set when the date changes and cleared when the sign-in panel closes; it lets
	 * setState(STATE_BIGMAP) open that panel once a day.
	 */
	public static boolean qd_permition=false;
	int jiaoxueIndex=0;
	MainMenu mainmenu;
	/**
	 * 1 while the smash item is aiming, 0 otherwise.
	 */
	private int itemIndex=0;
	/**
	 * All owned items except diamonds. Food items, types below 5, are also in allfoodlist as the
	 * same objects.
	 */
	public static ArrayList<Item> allbaglist;
	static ArrayList<Item> allfoodlist;
	/**
	 * Colour reference blocks for the purple and red skills.
	 */
	public static Block block_P;
	public static Block block_R;
	
	/**
	 * Item names by item index 0 to 6. Index i matches bag item type i + 5 and itemNum[i].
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
	
	public static boolean 
		D_taskFinished[] = new boolean[28],
		D_taskHaveGet[] = new boolean[28],
		A_taskFinished[] = new boolean[12],
		A_taskHaveGet[] = new boolean[12];
	
	/**
	 * Count of each item type 5 to 11 in the bag, indexes 0 to 6. render rebuilds it every frame
	 * from allbaglist.
	 */
	public static int[] itemNum = new int[7];
	/**
	 * First tutorial finished; load also sets it when a saved game is in progress.
	 */
	public static boolean teachEnd0 = false;
	public static boolean[] teachEnd1 = new boolean[5];
	/**
	 * One flag per offer pack, true while that pack may still be offered.
	 */
	public static boolean[] libaoPermit = new boolean[7];
	/**
	 * Number of pet levels; the highest level index is MAX_PETLEVEL - 1, which is 5.
	 */
	public static int MAX_PETLEVEL = 6;
	public static int shopID = -1;
	
	/**
	 * Hints pointing at the skill button, shown when the charge reaches 100 and hidden when it is
	 * spent.
	 */
	SimpleAnimation finger,finger2,ring,ringPet;
	
	/**
	 * Blue skill score range per pet level. For example, level 2 draws a score from 200 to 400.
	 */
	public static final int[] BLUEMINSCORE = {0, 100, 200, 300, 500, 800};
	public static final int[] BLUEMAXSCORE = {150, 300, 400, 500, 1300, 1700};
	/**
	 * Side length of the red skill's square by pet level.
	 */
	public static final int[] REDSKILL = {2, 2, 3, 3, 4, 5};
	/**
	 * Yellow skill tables by pet level: row 0 caps the blocks taken per pick and row 1 is the
	 * number of picks.
	 */
	public static final int[][] YELLOWSKILL = {{2,3,3,4,4,5},{2,2,3,3,4,4}};
	/**
	 * Number of green seed blocks by pet level.
	 */
	public static final int[] GREENSKILL = {1, 2, 3, 4, 5, 6};
	/**
	 * Per-pet data indexed by pet type 0 to 4, saved and loaded with the record.
	 */
	public static int[] petLv = new int[5];
	public static int[] petExp = new int[5];
	public static boolean[] petHave = new boolean[5];
	public static boolean[] petFight = new boolean[5];
	public boolean  start=false;
	private boolean showTip;
	/**
	 * Sign-in day from 1 to 7; qianDaoPermit[day-1] says whether today's reward is still
	 * unclaimed.
	 */
	public static int day = 1;
	static boolean permit00 = true;
	/**
	 * Sign-in rewards per day, read in parallel by touchUp: the type, the state for food types
	 * below 5, and the amount. Only day 4 rewards food, so it alone has states; type 12 is
	 * diamonds, which addObjToList adds to star.
	 */
	static int[][] qianDaoType = {{12}, {6, 7, 8, 9}, {12}, {0, 1, 2, 3, 4}, {12}, {10, 11}, {12}};
	static int[][] qianDaoState = {new int[0], new int[0], new int[0], {2, 2, 2, 2, 2}, new int[0], new int[0], new int[0]};
	static int[][] qianDaoNum = {{20}, {1, 1, 1, 1}, {30}, {1, 1, 1, 1, 1}, {50}, {1, 1}, {100}};
	/**
	 * Pet experience gained per skill cast by pet level, capped at the level's maximum in
	 * toCastPetSkill.
	 */
	public static int[] SKILLADD = {5, 10, 15, 20, 25, 25};
	static boolean showTeachUpPet = false;
	static int TUPindex = 0;
	public static boolean showFilm = false;
	int lastDay;
	/**
	 * Point where the fighting pet stands; skill particles start from here.
	 */
	public int petX = 360;
	public int petY = 370;
	public static Texture w_mask;
	/**
	 * 70% black overlay drawn behind panels. It is built at 740x1300, a little larger than the
	 * 720x1280 design area.
	 */
	public static Texture mask;
	/**
	 * Scales design coordinates to the screen; resize sets it and both batches use it.
	 */
	private Matrix4 matrix4;
	/**
	 * End-of-level rewards: a food stack, plus an optional extra item or diamonds.
	 */
	Item endRewardFood1;
	Item endRewardFood2;
	/**
	 * Per-day sign-in flags, true while unclaimed; loadingRes(3) sets all to true and load then
	 * overwrites them.
	 */
	boolean[] qianDaoPermit = {false,false,false,false,false,false,false};
	/**
	 * Number of blocks the purple skill recolours by pet level.
	 */
	public final int[] PURPLESKILL = {5, 7, 10, 14, 19, 100};
	boolean permit20 = true;
	/**
	 * skillExp and skillExpIndex as of the last board snapshot.
	 */
	int lastSkillExp;
	int lastSkillExpIndex;
	/**
	 * One partner per pet type. updateHavePetIcon lists the owned ones in havePetIcon.
	 */
	static PetPartner[] petPartner;
	int foodToX,foodToY;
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
	/**
	 * Displayed pet experience on the feeding panel. It moves toward the real value by at most 5
	 * per frame.
	 */
	int petfood_aniExp;
	/**
	 * Experience the current feeding gives, capped at what the pet still needs.
	 */
	int getFoodExp;
	
	ShopInterface shopInterface;
	PetInterface petInterface;
	TaskInterface taskInterface;
	TeachInterface teachInterface;
	LoadingInterface loadingInterface;
	int loadingIndex;
	/**
	 * Rewards of the sign-in claim, passed to awardAni.
	 */
	ArrayList<Item> qianDaoItem;
	BasicTimer qianDaoTimer;
	boolean qianDaoLingQu  = false;
	int lastPetX;
	int lastPetY;
	/**
	 * Skill charge from 0 to 100. Ten landed skill pieces of 10 fill it, and a cast at 100 resets
	 * it.
	 */
	int skillExp = 0;
	private final int maxSkillExp = 100;
	/**
	 * Skill pieces spawned this game; addPetSkill stops spawning at 10.
	 */
	int skillExpIndex = 0;
	/**
	 * Number of yellow targets across all picks of one cast, used for the yellow skill's score.
	 */
	int yellowBlockNum = 0;
	/**
	 * Pet experience lost by pet level when the player declines to continue after a failure.
	 */
	private int [] fail = {30,100,200,400,600,600};
	boolean[] showTeachPetSkill = new boolean[5];
	/**
	 * Unloading flags for asset groups 2 and 5. Group 5 is unloaded on the first big-map frame
	 * after a game, and group 2 the first time the map shows.
	 */
	boolean canUnloading2 = false;
	boolean unloading1=false;
	boolean unloading2=false;
	/**
	 * Set by showFail. A second timeout in updateTimeMode then returns early, and closing an offer
	 * re-opens the failure panel instead of restarting the timer.
	 */
	boolean isFail = false;
	boolean showTS = false;
	/**
	 * Next index to give an animation that reads blockScore or PetPartnerScore. It advances
	 * together with each list add.
	 */
	private int blockScore_index = 0;
	private int PetPartnerScore_index = 0;
	LiBao libao;
	/**
	 * True from initMap until the level's ANI_START animation ends; board input is ignored
	 * meanwhile.
	 */
	boolean mapLoading = false;
	/**
	 * Target state that STATE_LOADING2 enters once its assets are ready.
	 */
	int gameIndex;
	/**
	 * Last game mode entered, saved; the big map uses it to choose the beginner pack's pay point.
	 */
	int gameState;
	/**
	 * Texture atlases shared with the other screens; loadingRes assigns them as their asset groups
	 * finish.
	 */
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
	
	/**
	 * Blocks each skill acts on. The yellow list runs in parallel with skillParticleEffectList, as
	 * does the purple list for its own effects.
	 */
	ArrayList<Block> r_killBlockList ;
	ArrayList<Block> p_killBlockList ;
	ArrayList<Block> y_killBlockList ;
	ArrayList<Block> g_killBlockList ;

	/**
	 * True from the start of a pet skill until its effect is scored or applied.
	 */
	boolean isCastSkill;
	/**
	 * Skill stage: 0 banners sliding in, 2 banner hold, 3 sliding out, 4 waiting (the red skill
	 * waits for the player to confirm its target), 5 waiting for the pet animation, 6 effect
	 * running.
	 */
	int skillSt;
	static FileHandle effectFileTemp;
	
	boolean havePetCanLv = false;
	boolean haveTaskCanLq = false;
	
	/**
	 * Four bitmap fonts; the last int argument of the drawPng* helpers picks one.
	 */
	private static BitmapFont[] bitmapfont;
	public Film currentFilm;
	/**
	 * Saved and loaded with the record.
	 */
	public static int vipExp;
	public static int TSindex = 0;
	/**
	 * Which bag or food page is wanted: true for the second. update_bs_AniX slides toward it.
	 */
	public static boolean show_next = false;
	
	/**
	 * Skeletal panels. Each reports button hits through touchUpBox and finished open and close
	 * animations through end(AniInterface).
	 */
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
	/**
	 * Static so that helpers and other screens reach the Android activity; me does the same for
	 * this instance.
	 */
	static Activity activity;
	public static GdxFrame me;
	public static AwardAni awardAni;
	
	/**
	 * Diamonds per pay point 1 to 5 for each provider; success() reads entry feeId-1.
	 */
	private int[] CHONGZHI_CMCC = {20, 62, 108, 220, 350};
	private int[] CHONGZHI_CTCC = {20, 62, 108, 170, 250};
	private int[] CHONGZHI_CUCC = CHONGZHI_CMCC;
	
	/**
	 * Only stores the activity and the instance. All libGDX work waits for create(), which runs on
	 * the render thread.
	 */
	public GdxFrame(Activity activity) {
		
		GdxFrame.activity = activity;
		me = this;
		
	}
	

	@Override
	public void create() {
		// The flag makes only the first create() of this instance run this setup. A new instance,
		// as for a recreated activity, runs it again, since its batches and matrix start empty.
		if(!start){
			start=true;
			// Billing and analytics are set up before any asset, and providerCode decides the
			// billing calls and shop skin later on.
			providerCode=UnitedPay.getProviderCode(activity);
			payListener=new PayListener(activity);
			tdAccount=TDGAAccount.setAccount(TalkingDataGA.getDeviceId(activity));
			tdAccount.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
			tdAccount.setGameServer("1.5");
			matrix4 = new Matrix4();
			batch = new SpriteBatch();
			p_batch = new PolygonSpriteBatch();
			assetManager = new MyAssetManager();
			// Builds the dimming overlay in code, so it is ready before any asset group loads.
			Pixmap pix = new Pixmap(740, 1300, Pixmap.Format.RGBA8888);
			pix.setColor(new Color(0, 0, 0, 0.7f));
			pix.fillRectangle(0, 0, 740, 1300);
			mask = new Texture(pix);
			pix.dispose();
			logoTimer = new CountdownTimer(2000);
			sysTime=new Time();
			
			// Starts the logo timer and queues asset group 0.
			setState(STATE_LOGO);
			System.out.println("showShop======" + showShop);
		}
	}

	
	/**
	 * Returns null before loadingRes(3) has created allPet.
	 */
	public Pets getPet() {
		return allPet[selectPetType];
	}

	/**
	 * Builds objects from one finished asset group: 1 music and loading screen, 2 menu, 3 the
	 * shared world objects and saved data, 4 the big map, 5 the game board. render calls it only
	 * after assetManager.update() reports the group loaded, and assets are then taken straight
	 * from the manager.
	 */
	@SuppressWarnings("unchecked")
	void loadingRes(int state) {
		switch (state) {
		case 1:
			loadingInterface = new LoadingInterface();
			music = new Music[2];
			for (int i = 0; i < music.length; i++) {
				// music/m_0 is MUSIC_GAME and music/m_1 is MUSIC_LOADING.
				music[i] = assetManager.get("music/m_" + i + ".mp3");
			}
			break;
		case 2:// 加载菜单
			TA_MENU = assetManager.get("menu.atlas");
			menub_start = new ImageButton(TA_MENU, "icon_ks");
			menub_start.setPostion(360, 580);
			menub_soundOpen = new ImageButton(TA_MENU, "icon_sy_a");
			menub_soundOpen.setPostion(660, 1100);
			menub_soundClose = new ImageButton(TA_MENU, "icon_sy_b");
			menub_soundClose.setPostion(660, 1100);
			mainmenu=new MainMenu();
			
		case 3:// 重置游戏
			TA_ITEMS = assetManager.get("items.atlas");
			TA_HEADICON = assetManager.get("headicon.atlas");
			TA_HEADICON_H = assetManager.get("headicon_h.atlas");
			TA_UI_BLUE = assetManager.get("ui_blue.atlas");
			TA_UI_NAVY_BLUE = assetManager.get("ui_navy_blue.atlas");
			TA_UI_ELSE = assetManager.get("ui_else.atlas");
			TA_UI_GRAY = assetManager.get("ui_gray.atlas");
			TA_UI_GREEN = assetManager.get("ui_green.atlas");
			TA_UI_ORANGE = assetManager.get("ui_orange.atlas");
			TA_UI_PURPLE = assetManager.get("ui_purple.atlas");
			TA_UI_RED = assetManager.get("ui_red.atlas");
			TA_FILM=assetManager.get("film.atlas");
			// Five pets, one per type 0 to 4, matching the per-pet arrays.
			allPet = new Pets[5];
			for (int i = 0; i < allPet.length; i++) {
				allPet[i] = new Pets(i);
			}
			qianDaoTimer = new BasicTimer();
			gameTimer = new BasicTimer();
			u_mode_time = new BasicTimer();
			skillTime = new BasicTimer();
			skillList = new ArrayList<Skill>();
			allbaglist = new ArrayList<Item>();
			allfoodlist = new ArrayList<Item>();
			endrewardlist = new ArrayList<Item>();
			skillParticleEffectList = new ArrayList<LiZiParticleEffect>();
			scoreParticleEffectList = new ArrayList<LiZiParticleEffect>();
			pScoreParticleEffectList = new ArrayList<LiZiParticleEffect>();
			y_killBlockList = new ArrayList<Block>();
			r_killBlockList = new ArrayList<Block>();
			p_killBlockList = new ArrayList<Block>();
			g_killBlockList = new ArrayList<Block>();
			aniList = new ArrayList<Animation>();
			particleList = new ArrayList<ParticleEffect>();
			antTimer = new CountdownTimer(200);
			petInterface = new PetInterface(this);
			lb_xinshou = new ImageButton(TA_UI_ELSE, "xslb");
			lb_xinshou.setPostion(100, 980);
			mapb_qiandao = new ImageButton(TA_UI_ELSE, "mrqd");
			mapb_qiandao.setPostion(100, 1140);
			cfoodb_close = new ImageButton(TA_UI_RED, "icon_close");
			cfoodb_close.setPostion(670, 390);
			cfoodb_toEat = new ImageButton(TA_UI_GREEN, "icon_di_green",
					"icon_word_sl");
			cfoodb_toEat.setPostion(200, 850);
			cfoodb_buy = new ImageButton(TA_UI_ORANGE, "icon_di_orang",
					TA_UI_RED, "icon_word_gmlw");
			cfoodb_buy.setPostion(525, 850);
			cfoodb_left = new ImageButton(TA_UI_RED, "icon_jt_a");
			cfoodb_left.setPostion(80, 670);
			cfoodb_right = new ImageButton(TA_UI_RED, "icon_jt_a");
			cfoodb_right.setPostion(640, 670);

			bagb_close = new ImageButton(TA_UI_RED, "icon_close");
			bagb_close.setPostion(670, 220);
			bagb_buy = new ImageButton(TA_UI_GREEN, "icon_di_green",
					"icon_word_bc");
			bagb_buy.setPostion(535, 950);
			bagb_buy.setContainerScale(0.6f, 0.7f);
			bagb_left = new ImageButton(TA_UI_RED, "icon_jt_a");
			bagb_left.setPostion(80, 573);
			bagb_right = new ImageButton(TA_UI_RED, "icon_jt_a");
			bagb_right.setPostion(640, 573);
			// ani
			AniFace_ShengJi=new AniInterface("shengji",180,880, this, true);
			AniFace_LiBao=new AniInterface("libao",0,0, this, true);
			AniFace_Mode=new AniInterface("mode", 0, 0, this, true);
			AniFace_TuiSong=new AniInterface("tuisong", 0, 0, this, true);
			AniFace_ConfirmBox=new AniInterface("confirm", 0, 0, this, true);
			libao = new LiBao();
			libao.create();
			// Defaults for a first run; load() below overwrites these flags when a record exists.
			for (int i = 0; i < libaoPermit.length; i++) {
				libaoPermit[i] = true;
			}
			for (int i = 0; i < qianDaoPermit.length; i++) {
				qianDaoPermit[i] = true;
			}
			String finger2ImgName[] = { "shou1", "shou2" };
			finger2 = new SimpleAnimation(TA_UI_ELSE, finger2ImgName, 640, 435,
					20);
			finger2.setInfo(0.6f, 1f);
			finger2.flip(true, false);
			ring = new SimpleAnimation(TA_UI_ORANGE, "icon_g01", 672, 405);
			ring.addAni(1, 5);
			ring.setInfo(0.3f, 1f);
			ring.setLine(1f, 0.3f);
			finger = new SimpleAnimation(TA_UI_ELSE, "shou1", 672, 405);
			finger.addAni(0, 50);
			finger.setInfo(1f, 1f);
			ringPet = new SimpleAnimation(TA_UI_ORANGE, "icon_g01", 460, 1260);
			ringPet.addAni(2, 15);
			ringPet.setInfo(1f, 0.1f);
			ringPet.setLine(1f,1f);
			awardAni=new AwardAni(this);
			qianDaoItem = new ArrayList<Item>();
			shopInterface = new ShopInterface(this);
			havePetIcon = new ArrayList<PetPartner>();
			petPartner = new PetPartner[5];
			for (int i = 0; i < petPartner.length; i++) {
				petPartner[i] = new PetPartner(i);
			}
			blockScore = new ArrayList<Integer>();
			PetPartnerScore = new ArrayList<Integer>();
			taskInterface = new TaskInterface(this);
			teachInterface = new TeachInterface(this);
			for (int i = 0; i < teachEnd1.length; i++) {
				teachEnd1[i] = false;
			}

			// The boards are allocated before load() because load reads a saved board straight
			// into map.
			map = new Block[ROW][COL];
			lastMap = new Block[ROW][COL];
			
			// Restores the record. A missing file ends load quietly, leaving the defaults set
			// above.
			load();
			
			// On a first run the trial pet is reset and one item of type 1 and state 0 is given,
			// which addObjToList merges into the bag.
			if (!teachEnd0) {
				// 第一次进入游戏
				petHave[TPChoice] = false;
				petFight[TPChoice] = false;
				petLv[TPChoice] = 0;
				petExp[TPChoice] = 0;
				selectPetType = 0;
				Item item = new Item(1, 0);
				item.num = 1;
				item.isShowBg = true;
				addObjToList(item);
			}
			// Starts the five-minute check of whether offers are enabled, and runs one check now.
			netTimer = new CountdownTimer(300000);
			netTimer.reset();
			netTimer.start();
			isEnable();
			break;
		case 4:// 炫酷特效等
			AniFace_QianDao = new AniInterface("qiandao", 0, 0, this, true);
			AniFace_BigMap = new AniInterface("bigmap", 0, 0, this, true);
			AniFace_BigMap.setSkin("1");
			AniFace_BigMap.setAniSt("tree", "tree");
			break;
		case 5:// 加载游戏
			TA_BLOCK = assetManager.get("block.atlas");
			TA_SKILL = assetManager.get("skill.atlas");
			TA_SKILLICON = assetManager.get("skillicon.atlas");
			AniFace_ChaoZhi = new AniInterface("gift", 0, 0, this, true);
			AniFace_Stop=new AniInterface("stop", 0, 0, this, true);
			AniFace_Fail=new AniInterface("fail", 0, 0, this, true);
			AniFace_Sign=new AniInterface("sign", 0, 0, this, true);
			AniFace_ShiBai=new AniInterface("shibai", 0, 0, this, true);
			for (int i = 0; i < sounds.length; i++) {
				sounds[i] = assetManager.get("sounds/" + i + ".mp3");
			}
			blue_liziEffect = new LiZiParticleEffect(360, 600, 1);
			// 467 pixels; each Block receives it as its offset.
			offsetY = 1287 - 820;
			for (int i = 0; i < img_block.length; i++) {
				img_block[i] = getTextureRegion(TA_BLOCK, "block" + i);
			}
			b_pause = new ImageButton(TA_UI_GREEN, "icon_stop");
			b_pause.setPostion(40, 35);
			uib_job = new ImageButton(TA_UI_ELSE, "icon_task");
			uib_job.setPostion(365, 1240);
			uib_pet = new ImageButton(TA_UI_ELSE, "icon_juese");
			uib_pet.setPostion(465, 1243);
			uib_bag = new ImageButton(TA_UI_ELSE, "icon_cangku");
			uib_bag.setPostion(565, 1243);
			uib_shop = new ImageButton(TA_UI_ELSE, "icon_shop");
			uib_shop.setPostion(665, 1243);
			// The smash and bomb buttons share position 555,140 and the interchange and lucky
			// buttons 655,140. drawGameUi shows one pair or the other by mode.
			uib_itemcz = new ImageButton(TA_UI_ORANGE, "icon_di_dj", TA_ITEMS,
					"item2");
			uib_itemcz.setPostion(555, 140);
			uib_itemjh = new ImageButton(TA_UI_ORANGE, "icon_di_dj", TA_ITEMS,
					"item3");
			uib_itemjh.setPostion(655, 140);
			uib_itembl = new ImageButton(TA_UI_ORANGE, "icon_di_dj", TA_ITEMS,
					"item5");
			uib_itembl.setPostion(555, 140);
			uib_itemxy = new ImageButton(TA_UI_ORANGE, "icon_di_dj", TA_ITEMS,
					"item6");
			uib_itemxy.setPostion(655, 140);
			petSkillb = new ImageButton[5];
			for (int i = 0; i < petSkillb.length; i++) {
				petSkillb[i] = new ImageButton(TA_SKILLICON, "skillicon" + i);
				petSkillb[i].setPostion(672, 405);
				petSkillb[i].setContainerScale(0.7f, 0.7f);
			}
			break;
		}
	}

	/**
	 * Unlocks every offer pack and marks the first tutorial done.
	 */
	public void test(){
		for (int i = 0; i < libaoPermit.length; i++) {
			libaoPermit[i] = true;
		}
		teachEnd0 = true;
	}

	@Override
	public void resize(int width, int height) {
		// Screen size over design size. For example, a 1080x1920 screen gives 1.5 on both axes,
		// and every draw made through matrix4 is scaled up by that much.
		widthScaling = width / 720.0f;
		heightScaling = height / 1280.0f;
		matrix4.setToScaling(widthScaling, heightScaling, 1);
		// Fonts are rebuilt on every resize and replace the previous array.
		initFont();

	}

	/**
	 * Routes through the level-loading screen, which enters index once asset group 5 is ready.
	 */
	public void openGame(int index) {
		gameIndex = index;
		setState(STATE_LOADING2);
	}

    ///////////////////////////////////////////////////////////////////////////
    // Render
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void render() {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        batch.setTransformMatrix(matrix4);

        switch (state) {
            case STATE_LOGO:
                // Loading logo
                drawTexture(batch, mask, 0, 0);

                // update() is called here and again in the condition below; each call advances
                // loading a step.
                assetManager.update();
                if (assetManager.isLoaded("logo0.png")) {
                    img_logo = assetManager.get("logo0.png", Texture.class);
                    drawTexture(batch, img_logo, (720 - img_logo
                            .getWidth()) / 2, 400);
                }

                // Waits for both the 2-second logo time and the end of loading group 0.
                if (logoTimer.getSurplusMillis() == 0
                        && assetManager.update()) {
                    loadingRes(1);
                    setState(STATE_LOADING0);
                }
                break;

            case STATE_LOADING0:
                // Loading loading res
                assetManager.update();
                drawTexture(batch, mask, 0, 0);
                loadingInterface.render(p_batch, matrix4, batch);
                drawPngStringCenter(batch, "玩命加载中:"
                        + (int) (assetManager.getProgress() * 100)
                        + "%", 1.0f, -1, 360, 850,1);

                if (assetManager.update()) {
                    // Once group 1 is ready, group 0, the logo, is dropped and the menu objects
                    // are built.
                    assetManager.unLoading(0);
                    loadingRes(2);
                    setState(STATE_MAIN_MENU);
                }
                break;

            case STATE_MAIN_MENU:
                // Main menu
                drawTexture(batch, getTexturePng("bj"), 0, 0);
                // The sprite batch is ended before the polygon batch begins, since libGDX allows
                // only one batch to be drawing at a time; it is then reopened for the buttons.
                batch.end();

                p_batch.begin();
                p_batch.setTransformMatrix(matrix4);

                mainmenu.render(p_batch);

                p_batch.end();

                batch.begin();
                menub_start.drawImageButton(batch);
                if (!soundEnabled) {
                    menub_soundClose.drawImageButton(batch);
                }
                else {
                    menub_soundOpen.drawImageButton(batch);
                }

                if (showConfirmBox) {
                    renderConfirmBox();
                }
                break;

            case STATE_LOADING1:
                // Loading loading res
                assetManager.update();
                drawTexture(batch, mask, 0, 0);
                loadingInterface.render(p_batch, matrix4, batch);

                if (assetManager.update()) {
                    loadingRes(3);
                    setState(STATE_BIGMAP);
                }
                break;

        }

        // Map and game states only, values 4 and up; the menu and the loading screens before it
        // skip this block.
        if (state > STATE_LOADING1) {
            // Every five minutes it asks again whether offers are enabled and restarts the timer.
            if (netTimer.getSurplusMillis() == 0) {
                System.out.println(netTimer.getSurplusMillis());
                isEnable();
                netTimer.reset();
                netTimer.start();
                System.out.println(netTimer.getSurplusMillis());
            }

            havePetCanLv();

            if (allbaglist != null){
                // Recounts items 5 to 11 from the bag every frame, so itemNum always matches
                // allbaglist; a type absent from the bag counts 0.
                for (int i = 0; i < itemNum.length; i++){
                    itemNum[i] = 0;
                }

                for (int i = 0; i < allbaglist.size(); i++){
                    Item Obj = allbaglist.get(i);

                    switch (Obj.type){
                        case 5:
                            itemNum[0] = Obj.num;
                            break;
                        case 6:
                            itemNum[1] = Obj.num;
                            break;
                        case 7:
                            itemNum[2] = Obj.num;
                            break;
                        case 8:
                            itemNum[3] = Obj.num;
                            break;
                        case 9:
                            itemNum[4] = Obj.num;
                            break;
                        case 10:
                            itemNum[5] = Obj.num;
                            break;
                        case 11:
                            itemNum[6] = Obj.num;
                            break;
                    }
                }
            }
            switch (state){
                case STATE_BIGMAP:
                    // Big map

                    if (!unloading2 && canUnloading2){
                        Log.d("unloading2","111111111111111111111111");
                        assetManager.unLoading(5);
                        unloading2 = true;
                    }

                    // Menu assets, group 2, are dropped the first time the map appears.
                    if (!unloading1){
                        assetManager.unLoading(2);
                        unloading1=true;
                    }

                    drawTexture(batch, getTexturePng("bj02"), 0, 0);

                    AniFace_BigMap.render(p_batch, matrix4, batch);

                    if (teachEnd0 && libaoPermit[LiBao.XINSHOU] && !showXinShou) {
                        lb_xinshou.drawImageButton(batch);
                    }

                    // The sign-in button shows while today's reward is unclaimed.
                    if (qianDaoPermit[day-1]){
                        mapb_qiandao.drawImageButton(batch);
                    }
                    if (haveTaskCanLq)
                        drawTextureRegionCenter(batch, getTextureRegion(TA_UI_RED,"zyd"), 236, 132, 1);

                    if (showPlayMode) {
                        renderPlayMode();
                        if (showPlayMode_info) {
                            drawPngStringCenter(batch, "" + (maxMode1Level + 1), 1.0f, -1, 360, 445, 1);
                            drawPngStringCenter(batch, "" + maxMode2Score, 1.0f, -1, 360, 735, 1);
                        }
                    }

                    if (showXinShou) {
                        AniFace_LiBao.render(p_batch, matrix4, batch);
                    }

                    if (showQianDao) {
                        AniFace_QianDao.render(p_batch, matrix4, batch);
                    }
                    break;

                case STATE_LOADING2:
                    // Loading loading level res
                    assetManager.update();
                    drawTexture(batch, mask, 0, 0);
                    loadingInterface.render(p_batch, matrix4, batch);

                    drawPngStringCenter(batch, "玩命加载中:"
                            + (int) (assetManager.getProgress() * 100)
                            + "%",   1.0f, -1, 360, 850, 1);

                    // When group 5 is ready, the map group 4 is dropped, the game objects are
                    // built, and the state chosen in openGame is entered.
                    if (assetManager.update()) {
                        assetManager.unLoading(4);
                        loadingRes(5);
                        switch (gameIndex) {
                            case STATE_GAME:
                                setState(STATE_GAME);
                                break;
                            case STATE_GAME_CONTINUE:
                                setState(STATE_GAME_CONTINUE);
                                break;
                            case UNLIMITEDMODE:
                                setState(UNLIMITEDMODE);
                                break;
                        }
                    }
                    break;

                case STATE_GAME: // Game mode 1
                case UNLIMITEDMODE: // Game mode 2

                    // Re-arms the level-asset unload for the next map visit.
                    if (unloading2){
                        unloading2 = false;
                    }

                    if (!canUnloading2)
                        canUnloading2 = true;

                    updateTimeMode();

                    boolean timeout = false;
                    // timeout marks the frames where antTimer ran out, which pace the end-of-level
                    // account below.
                    if (antTimer.getSurplusMillis() == 0) {
                        antTimer.reset();
                        antTimer.start();
                        timeout = true;
                        twinkle = !twinkle;
                    }

                    // Moves up to 10 points per frame from addScore to tmpScore; for example, a
                    // pending 45 shows as 10, 10, 10, 10, 5 over five frames.
                    if (addScore > 0) {
                        int tmp = tmpScore;

                        if (!blocked){
                            // If the pending score will cross the target, input is blocked and the
                            // timer paused before the count-up reaches it.
                            if (tmpScore < getCondition() && tmpScore + addScore >= getCondition()) {
                                blocked = true;
                                u_mode_time.pause();
                            }
                        }

                        tmpScore += Math.min(10, addScore);
                        addScore -= Math.min(10, addScore);

                        if (state == UNLIMITEDMODE)
                            maxMode2Score = tmpScore > maxMode2Score ? tmpScore : maxMode2Score;

                        // The frame where tmpScore actually crosses the target calls win(). Mode 1
                        // lifts the block at once, while the unlimited mode keeps it until the
                        // next level's ANI_START ends.
                        if (tmp < getCondition() && tmpScore >= getCondition()) {
                            win();
			    if(state==STATE_GAME) blocked = false;
                        }
                    }

                    drawTextureRegionTL(batch, getTextureRegion(TA_UI_GREEN,"bj02"), 0, 1094);

                    drawTexture(batch, getTexturePng("kuang_xx"), 0, 455);

                    boolean breaked;
                    int row, col;

                    // End-of-level account. Each antTimer tick removes the first leftover block in
                    // row-major order and raises awardIndex.
                    if (account) {
                        if (timeout) {
                            breaked = false;
                            for (row = 0; row < 10 && !breaked; row++) {
                                for (col = 0; col < 10 && !breaked; col++) {
                                    if (map[row][col] != null) {
                                        awardIndex++;
                                        killBlock(map[row][col]);
                                        breaked = true;
                                        // After 10 removals the bonus is already 0, so the rest
                                        // are removed every 50 ms.
                                        if (awardIndex >= award.length)
                                            antTimer.setMillis(50);
                                    }
                                }
                            }
                            // No block was left. The tick returns to 200 ms, a daily task is
                            // marked for ending with fewer than 4 or with 4 to 5 leftovers, and
                            // the bonus is scored.
                            if (!breaked) {
                                antTimer.setMillis(200);
                                if (awardIndex < 4)
                                    D_taskFinished[13] = true;
                                else if (awardIndex < 6)
                                    D_taskFinished[12] = true;

                                // The bonus is award[blocks left]; for example, 2 left adds 1920.
                                // A bonus of 0 makes addScore call end() at once; otherwise
                                // ANI_ADD_AWARD and then ANI_SCORE_SCALE run before end().
                                addScore(-1, awardIndex < award.length ?
                                                award[awardIndex] : 0,
                                        360, 610, true);
                                account = false;
                            }
                        }
                    }

                    if (!hideBlock) {
                        for (row = 0; row < 10; row++) {
                            for (col = 0; col < 10; col++) {
                                if (map[row][col] != null)
                                    map[row][col].render(batch, img_block);
                            }
                        }
                    }

                    // 砸炸
                    if (itemIndex == 1 && map[itemRow][itemCol] != null){
                        smashAniIndex--;
                        if (smashAniIndex <= -45){
                            smashAniIndex = 0;
                            ParticleEffect particleEffect = new ParticleEffect(assetManager.get("smash.p", ParticleEffect.class));
                            // Particle effects use y upward, so the block centre, 36 pixels into
                            // the block, is flipped against 1280.
                            particleEffect.setPosition(map[itemRow][itemCol].getX() + 36, 1280 - (map[itemRow][itemCol].getY() + 36));
                            particleEffect.start();
                            particleList.add(particleEffect);
                        }

                        int posx;
                        // On the right half of the board the hammer is mirrored and drawn without
                        // the 40-pixel shift.
                        if (map[itemRow][itemCol].getX() > 360)
                            posx = 0;
                        else
                            posx = 40;

                        drawTextureRegion(batch, img_block[5], map[itemRow][itemCol].getX(), map[itemRow][itemCol].getY(), 1.0f, false, false);
                        drawRotateTextureRegion(batch, getTextureRegion(TA_ITEMS,"item2"), map[itemRow][itemCol].getX() - 10 + posx,
                                map[itemRow][itemCol].getY() - 20, 50, 76, map[itemRow][itemCol].getX() > 360, smashAniIndex);
                    }

                    drawGameUi(batch);

                    // Completed particles are disposed and removed; k is stepped back so that the
                    // entry sliding into slot k is not skipped.
                    for (int k = 0; k < particleList.size(); k++){
                        particleList.get(k).draw(batch,Gdx.graphics.getDeltaTime());
                        if (particleList.get(k).isComplete()){
                            particleList.get(k).dispose();
                            particleList.remove(k);
                            k--;
                        }
                    }

                    if (showAward) {
                        int s = awardIndex < award.length ? award[awardIndex] : 0;
                        drawTextureRegionCenter(batch, getTextureRegion(TA_UI_NAVY_BLUE,"kuang06"), 360, 640, 1);
                        drawPngStringCenter(batch, "剩余奖励:" + s, 1.0f, -1, 360, 625,1);
                    }

                    // The index advances only when render returns false. A true return must leave
                    // the list shorter, or the same entry is visited again; end(Animation) is the
                    // method here that removes entries.
                    for (int i = 0; i < aniList.size();){
                        if (!aniList.get(i).render(batch))
                            i++;
                    }

                    if (showPopMenu)
                        renderPopMenu();

                    renderPetSkill();

                    updatePetSkill();

                    if (showFail){
                        AniFace_Fail.render(p_batch, matrix4, batch);
                    }

                    if (showShiBai) {
                        AniFace_ShiBai.render(p_batch, matrix4, batch);
                        drawShiBaiInfo();
                    }
                    break;
            }

            // Overlays are drawn after the state's own content in this order, so a later one
            // covers an earlier one. The film and the confirm box come last.
            if (showPetInterface) {
                renderPetInterface(batch);
            }
            if (showBag){
                update_bs_AniX();
                renderBag();
            }
            if (showTaskInterface){
                taskInterface.draw(batch);
            }
            if (showShop) {

                drawTexture(batch, mask, 0, 0);
                // Items bought in the shop are moved into the bag and saved at once, so a purchase
                // is not lost if the app closes.
                if (shopInterface.shoplist != null) {
                    for (int i = 0; i < shopInterface.shoplist.size(); i++) {
                        addObjToList(shopInterface.shoplist.get(i));
                        shopInterface.shoplist.remove(i);
                        save();  //存档，以防数据丢失
                    }
                }

                shopInterface.render(p_batch, matrix4, batch);

                drawTextureRegionTL(batch, getTextureRegion(TA_UI_GRAY,"dikuang0"), 30, 19);

                drawTextureRegionTL(batch, getTextureRegion(TA_UI_PURPLE,"zs"), 15, 14);

                drawPngStringCenter(batch, "" + star, 1.0f, 0xFDCA00FF , 120,20,0);

            }

            if (showShiWu) {
                AniFace_LiBao.render(p_batch, matrix4, batch);
            }

            if (showChongWu) {
                AniFace_LiBao.render(p_batch, matrix4, batch);
            }

            if (showJinHuaShi) {
                AniFace_LiBao.render(p_batch, matrix4, batch);
            }

            if (showChaoZhi) {
                AniFace_ChaoZhi.render(p_batch, matrix4, batch);
            }

            if (showTS){
                renderTS();
            }

            if (showTuiSong) {
                AniFace_TuiSong.render(p_batch, matrix4, batch);
            }

            // Skill pieces fly above every overlay, and the reward animation and tutorial come
            // after them.
            renderSkill();

            if (showTeachUpPet) {
                renderTeachUpPet();
            }

            awardAni.render(batch, p_batch, matrix4);

            if (teachInterface.isShow()) {
                teachInterface.render(p_batch, matrix4, batch);
            }

            if (showConfirmBox) {
                renderConfirmBox();
            }

            if (showFilm) {
                currentFilm.render(batch);
            }
        }

        batch.end();
    }

    /**
     * Pet level-up tutorial, driven by TUPindex, which touchUp advances: 0 points at the pet
     * button, 1 offers a free item, 3 points at the level-up button, 4 offers the level-up reward.
     * Step 2 draws only the dimming overlay.
     */
    public void renderTeachUpPet() {
        drawTexture(batch, mask, 0, 0);

        switch (TUPindex) {

            case 0:
            /////////////////// 大世界宠物亲密度升级教学
                if (showFoodChoice) {
                    cfoodb_close.drawImageButton(batch);
                    drawPngStringML(batch, "你的好友亲密度满啦~\n快去拜访吧~~", 1.2f, -1, 175, 640,0);

                } else {
                    uib_pet.drawImageButton(batch);
                    drawPngStringML(batch, "你的好友亲密度满啦~\n快去拜访吧~~", 1.2f, -1, 280, 1010,0);
                    drawTextureRegionCenter(batch, getTextureRegion(TA_UI_RED,"zyd"), 508, 1225, 0.5f);
                    ringPet.render(batch);
                }
                break;
            case 1:
            ////////////////////// 宠物升级教学
                drawTextureRegionCenter(batch, getTextureRegion(TA_UI_BLUE,"guang_bj"), 360, 625);
                drawPngStringML(batch, "么么哒可是关系进阶\n必不可少的哦！！", 1.2f, -1, 190, 725,0);
                drawPngStringCenter(batch, "点击领取", 1.5f, -1, 360, 865,0);
                drawPngStringCenter(batch, "么么哒", 1.4f, 0xFACA00FF, 360, 460,0);
                drawTextureRegionCenter(batch,getTextureRegion(TA_ITEMS,"item0"), 360, 625);
                break;
            case 3:
            ///////////////////// 升级提示
                drawPngStringML(batch, "点击按钮，完成进阶\n让好友变得更加亲密！", 1.2f, -1, 140, 830,0);
                petInterface.b_lvup.drawImageButton(batch);
                break;
            case 4:
            ///////////////////// 升级后表扬
                drawPngStringCenter(batch, "你们的关系变得更加亲密了~", 1.2f, -1, 360, 740,0);
                drawPngStringCenter(batch, "再奖励你两个么么哒，", 1.2f, -1, 360, 790,0);
                drawPngStringCenter(batch, "让你们的关系更加亲密吧~~~", 1.2f, -1, 360, 840,0);

                drawPngStringCenter(batch, "点击领取", 1.5f, -1, 360, 960,0);
                drawPngStringCenter(batch, "进阶奖励", 2.0f, 0xFACA00FF, 360, 390,0);
                drawTextureRegionCenter(batch, getTextureRegion(TA_UI_ELSE,"sjlb"), 360, 625);
                break;
        }
    }

    /**
     * Failure panel numbers: best and current level in mode 1, best and current score in the
     * unlimited mode.
     */
    public void drawShiBaiInfo(){
        if (showShiBai_info){
            switch (state){
                case STATE_GAME:
                    drawPngStringCenter(batch, ""+(maxMode1Level + 1), 1.0f, 0xFDCA00FF, 360, 400, 1);
                    drawPngStringCenter(batch, ""+(level + 1), 1.0f, -1, 360, 525, 2);
                    break;
                case UNLIMITEDMODE:
                    drawPngStringCenter(batch, ""+maxMode2Score, 1.0f, 0xFDCA00FF, 360, 400, 1);
                    drawPngStringCenter(batch, ""+tmpScore, 1.0f, -1, 360, 525, 2);
                    break;
            }
        }
    }

    /**
     * Double-score bonus: step 0 is a full-screen notice; step 1 shows the offer panel.
     */
    public void renderTS(){
        switch (TSindex) {

            case 0:
                drawTexture(batch, mask, 0, 0);
                drawPngStringCenter(batch,"这一关，" ,1.2f,-1,360,470,1);
                drawPngStringCenter(batch,"你获得了两倍的目标分数，",1.2f,-1,360,520,1);
                drawPngStringCenter(batch,"真棒！！！",1.3f,0xFD4600FF,360,570,1);
                drawPngStringCenter(batch,"我们将赠送你更多的钻石！！",1.2f,-1,360,620,1);
                drawPngStringCenter(batch,"点击领取" ,1.5f,0xFDCA00FF,360,680,0);
                break;
            case 1:
                AniFace_TuiSong.render(p_batch, matrix4, batch);
                break;
        }
    }

    /**
     * A score of at least twice the target shows the bonus first. For example, level 0 has a
     * target of 1000, so 2000 or more is needed.
     */
    public void openTS(){
        TSindex = 0;

        if (tmpScore >= getCondition()*2)
            showTS = true;
        else
            toNextRank();
    }

	/**
	 * Keeps the reached score, moves to the next level, and raises the mode's best level. It
	 * reports the finished and the next mission, names padded to three digits, then rebuilds the
	 * board and saves.
	 */
	public void toNextRank() {
		score = tmpScore;
		level++;

		if (state == STATE_GAME) {
			D_task_level++;
			if (level > maxMode1Level) {
				// 【设置关卡最大值logo】======================================
				maxMode1Level = level;
			}
			TDGAMission.onCompleted("CG" + reNameLevel(level));
			TDGAMission.onBegin("CG" + reNameLevel(level + 1));
		} else {
			if (level > maxMode2Level) {
				// 【设置关卡最大值logo】======================================
				maxMode2Level = level;
			}
			TDGAMission.onCompleted("WJ" + reNameLevel(level));
			TDGAMission.onBegin("WJ" + reNameLevel(level + 1));
		}
		initMap();
		save();
	}

	/**
	 * Each skill piece that has stopped adds 10 to skillExp and is removed, stepping i back. A
	 * charge of exactly 100 shows the skill tip, ring, finger hint and sound.
	 */
	public void renderSkill() {
		/* 画大招 */
		for (int i = 0; i < skillList.size(); i++) {
			Skill skill = skillList.get(i);
			skill.renderItems(batch);
			if (skill.isStop()) {
				skillExp += 10;
				System.out.println("777777777skillExp====" + skillExp);
				if (skillExp == 100) {
					Animation ani = new Animation(ANI_TEACHPETSKILL, 0, 0, 1.0f, 1.0f, false, this);
					ani.addTask(AnimationTask.delay(9000L, 1.0f, 50L, false, 0));
					aniList.add(ani);

					ring.toShow();

					finger2.toShow();
					if (soundID != SOUND_SKILLEXP) {
						playSound(SOUND_SKILLEXP);
					}
				}
				skillList.remove(i);
				i--;
				save();

			}
		}
	}

	/**
	 * In the unlimited mode, 30 seconds without reaching the target opens the failure panel once.
	 * All pending score, animations and particles are then dropped, so nothing keeps adding score
	 * behind the panel.
	 */
	public void updateTimeMode() {
		if (state == UNLIMITEDMODE) {
			if (!u_mode_time.paused()) {
				long t = u_mode_time.getMillis() / 1000;
				if (t > 30 && tmpScore < getCondition()) {
					u_mode_time.pause();
					// A second timeout after the panel has opened returns at once and clears
					// nothing.
					if (!isFail) {
						showFail();
					}else{
						return;
					}
					addScore = 0;
					for (int i = 0; i < particleList.size(); i++) {
						particleList.get(i).dispose();
					}
					for (int i = 0; i < skillParticleEffectList.size(); i++) {
						skillParticleEffectList.get(i).dispose();
					}
					for (int i = 0; i < scoreParticleEffectList.size(); i++) {
						scoreParticleEffectList.get(i).dispose();
					}
					for (int i = 0; i < pScoreParticleEffectList.size(); i++) {
						pScoreParticleEffectList.get(i).dispose();
					}
					aniList.clear();
					particleList.clear();
					skillParticleEffectList.clear();
					scoreParticleEffectList.clear();
					pScoreParticleEffectList.clear();
					blockScore.clear();
					PetPartnerScore.clear();
					blockScore_index = 0;
					PetPartnerScore_index = 0;
				}
			}
		}
	}

	private void renderPlayMode() {
		AniFace_Mode.render(p_batch, matrix4, batch);

	}

	/**
	 * Draws the game screen around the board: background, partner icons, the fighting pet, bars,
	 * buttons, prices and counts. It also lands score particles into addScore and finishes skill
	 * effects, so it drives game progress as well as drawing.
	 */
	private void drawGameUi(SpriteBatch batch) {
		drawTexture(batch, getTextureJpg("bj01"), 0, 0);
		if (havePetIcon != null) {
			for (int i = 0; i < havePetIcon.size(); i++) {
				havePetIcon.get(i).draw(batch);
			}
		}
		Pets pet0 = allPet[selectPetType];
		if (!showPetInterface) {
			if (petFight[selectPetType]) {
				petRender();
			}
		}

		if (!showSign && !showPetInterface) {
			// A pet whose experience has reached its level's maximum gets the level-up sign, once
			// until a game start clears showSign.
			if (petExp[selectPetType] == PetInfoCard.MAXEXPNUM[petLv[selectPetType]]) {
				AniFace_Sign.setAniSt("animation", null);
				showSign = true;
			}
		}
		if (showSign) {
			AniFace_Sign.render(p_batch, matrix4, batch);
		}

		drawTextureRegionTL(batch, getTextureRegion(TA_UI_NAVY_BLUE, "kuang05"), 276, 1193);
		updateSkillAniExp(skillExp);

		drawTextureRegionTL(batch, getTextureRegion(TA_UI_NAVY_BLUE, "kuang_jdt03"), 0, 352);
		// The skill bar is 501 pixels at a charge of 100. aniSkillExp * 10 * 501 / 1000 gives, for
		// example, 250 pixels at a charge of 50.
		drawTexture(batch, getTexturePng("jdt03"), 109, 421, 0, 0, (int) (aniSkillExp * 10 * 501.0f / 1000.0f), 24);

		if (state == UNLIMITEDMODE) {
			drawTextureRegionTL(batch, getTextureRegion(TA_UI_NAVY_BLUE, "kuang_jdt04"), 45, 325);
			long t = u_mode_time.getMillis() / 1000;
			if (t > 30) {
				t = 30;
			}
			// The time bar shrinks from 235 pixels over 30 seconds; at 15 seconds it is 117
			// pixels.
			drawTexture(batch, getTexturePng("jdt04"), 80, 336, 0, 0, 235 - (int) (235l * t / 30l), 45);
			drawTextureRegionCenter(batch, getTextureRegion(TA_UI_PURPLE, "wj_sj"), 50, 355);
		}

		drawTextureRegionTL(batch, getTextureRegion(TA_UI_GREEN, "icon_guanqiadi"), 104, 7, 1);
		drawTextureRegionTL(batch, getTextureRegion(TA_UI_ORANGE, "icon_guanqia"), 95, 3, 1);

		drawTextureRegionTL(batch, getTextureRegion(TA_UI_GRAY, "jdt_di"), 216, 6, 1);
		drawTextureRegionTL(batch, getTextureRegion(TA_UI_BLUE, "icon_zuanshidi"), 541, 6, 1);

		drawTextureRegionCenter(batch, getTextureRegion(TA_UI_PURPLE, "zs"), 572, 30);

		b_pause.drawImageButton(batch);
		uib_job.drawImageButton(batch);
		uib_pet.drawImageButton(batch);
		if (!awardAni.endReward) {
			uib_bag.drawImageButton(batch);
		}
		uib_shop.drawImageButton(batch);
		if (state == STATE_GAME) {
			uib_itemjh.drawImageButton(batch);
			uib_itemcz.drawImageButton(batch);
			// With the item in the bag its count is shown; otherwise its diamond price is shown
			// instead.
			if (itemNum[2] > 0) {
				drawPngStringCenter(batch, "" + itemNum[2], 1, -1, 580, 145, 3);
			} else {
				int price = 10;
				drawTextureRegionCenter(batch, getTextureRegion(TA_UI_PURPLE, "zs"), 515, 102, 0.7f);
				drawPngStringCenter(batch, "" + price, 0.8f, -1, 540, 85, 0);
			}
			if (itemNum[3] > 0) {
				drawPngStringCenter(batch, "" + itemNum[3], 1.1f, -1, 680, 145, 3);
			} else {
				int price = 10;
				drawTextureRegionCenter(batch, getTextureRegion(TA_UI_PURPLE, "zs"), 615, 102, 0.7f);
				drawPngStringCenter(batch, "" + price, 0.8f, -1, 640, 85, 0);
			}
		} else {
			if (!ITEM_BOMB) {
				uib_itembl.drawImageButton(batch);
				if (itemNum[5] > 0) {
					drawPngStringCenter(batch, "" + itemNum[5], 1, -1, 580, 145, 3);
				} else {
					int price = 50;

					drawTextureRegionCenter(batch, getTextureRegion(TA_UI_PURPLE, "zs"), 515, 102, 0.7f);
					drawPngStringCenter(batch, "" + price, 0.8f, -1, 540, 85, 0);
				}
			}
			if (!ITEM_LUCKY) {
				uib_itemxy.drawImageButton(batch);
				if (itemNum[6] > 0) {
					drawPngStringCenter(batch, "" + itemNum[6], 1.1f, -1, 680, 145, 3);
				} else {
					int price = 50;
					drawTextureRegionCenter(batch, getTextureRegion(TA_UI_PURPLE, "zs"), 615, 102, 0.7f);
					drawPngStringCenter(batch, "" + price, 0.8f, -1, 640, 85, 0);
				}
			}
		}

		if (petFight[selectPetType]) {
			petSkillb[pet0.type].drawImageButton(batch);
			// Until the charge is full, the skill button shows the item count or its diamond
			// price.
			if (skillExp != 100) {
				if (itemNum[4] > 0) {
					drawPngStringCenter(batch, "" + itemNum[4], 1, -1, 695, 405, 3);
				} else {
					int price = skillStar();
					drawTextureRegionCenter(batch, getTextureRegion(TA_UI_PURPLE, "zs"), 620, 367, 0.7f);
					drawPngStringCenter(batch, "" + price, 0.8f, -1, 650, 350, 0);
				}
			}
		}
		drawPngStringCenter(batch, "" + (level + 1), 1, -1, 155, 11, 1);

		// Progress runs from the previous level's target to this one's. For example, mode-1 level
		// 1 goes from 1000 to 2500, so a tmpScore of 1750 gives 750 / 1500 * 304 = 152 pixels.
		// Level 0 starts from 0, as getCondition(-1, state) returns 0.
		int tempLevel = level > 0 ? level - 1 : level;
		int linescore = tmpScore - getCondition(level - 1, state);
		int maxscoreline = getCondition() - getCondition(level - 1, state);
		if (linescore > maxscoreline) {
			linescore = maxscoreline;
		}
		int w = (int) (linescore * 304.0f / maxscoreline);

		drawTexture(batch, getTexturePng("jdt05"), 220, 15, 0, 0, w, 50);

		drawPngStringCenter(batch, tmpScore + "/" + getCondition(), 0.8f, -1, 360, 14, 0);

		drawPngStringCenter(batch, "" + star, 1, -1, 640, 12, 1);
		// When a pet-share particle lands, its score in the same slot of PetPartnerScore is added.
		// The effect stays in the list, stopped, so the slots keep lining up.
		for (int i = 0; i < pScoreParticleEffectList.size(); i++) {// 宠物能量粒子效果
			LiZiParticleEffect effect = pScoreParticleEffectList.get(i);
			if (effect.liziIsMoving) {
				effect.draw(batch);
				if (effect.liziIsStop()) {
					effect.liziIsMoving = false;
					effect.dispose();
					addScore += PetPartnerScore.get(i);
				}
			}
		}
		// Block score particles work the same way, paired with blockScore by index.
		for (int i = 0; i < scoreParticleEffectList.size(); i++) {// 普通分数粒子效果
			LiZiParticleEffect effect = scoreParticleEffectList.get(i);
			if (effect.liziIsMoving) {
				effect.draw(batch);
				if (effect.liziIsStop()) {
					effect.liziIsMoving = false;
					effect.dispose();
					addScore += blockScore.get(i);
				}
			}
		}

		// Skill effects by pet type. Red and yellow effects fly to targets; green and purple ones
		// stay put and end after 1000 ms, as does the blue one, which has no case of its own.
		for (int i = 0; i < skillParticleEffectList.size(); i++) {// 技能粒子效果
			LiZiParticleEffect effect = skillParticleEffectList.get(i);
			effect.draw(batch);
			if (effect.liziIsMoving) {
				if (effect.liziIsStop()) {
					switch (selectPetType) {
					case 0:// 【角色-大招爆炸】
						// Red skill: the explosion sound starts at 700 ms. At 1200 ms every block
						// in the square is removed and scored as n² * 5, so a full 3x3 square of 9
						// blocks adds 405.
						if (effect.getTime() >= 700) {
							if (soundID != SOUND_RED2) {
								playSound(SOUND_RED2);
							}
						}
						if (effect.getTime() >= 1200) {
							System.out.println("liZiParticleEffectList.size======" + skillParticleEffectList.size());
							for (int j = 0; j < r_killBlockList.size(); j++) {
								System.out.println("r_killBlockList.get(j)======" + j);
								killBlock(r_killBlockList.get(j));
							}
							addScore(block_R.getId(), r_killBlockList.size() * r_killBlockList.size() * 5, block_R.getX(), block_R.getY(), false);
							block_R = null;
							repairMap();
							if (state == UNLIMITEDMODE) {
								// The unlimited mode refills the emptied cells after the board has
								// settled.
								completionMap();
							}
							effect.dispose();
							skillParticleEffectList.remove(i);
							i--;
							isCastSkill = false;
							u_mode_time.start();
						}
						break;

					case 3:// 【角色-黄色块消除】
						// Yellow skill: each landed effect removes the block in the same slot of
						// y_killBlockList, and both entries leave their lists together. When the
						// last effect lands, all targets are scored as yellowBlockNum² * 5.
						Block killBlock = y_killBlockList.get(i);
						effect.dispose();
						skillParticleEffectList.remove(i);
						if (skillParticleEffectList.size() == 0) {
							System.out.println("00000000000000000SOUND_YELLOW");
							soundStop(SOUND_YELLOW);
							addScore(killBlock.getId(), yellowBlockNum * yellowBlockNum * 5, killBlock.getX(), killBlock.getY(), false);
							yellowBlockNum = 0;
						}
						killBlock(killBlock);
						y_killBlockList.remove(i);
						i--;
						break;
					}

				}
			} else {
				if (effect.getTime() >= 1000) {
					effect.dispose();
					skillParticleEffectList.remove(i);
					System.out.println("111111111111111111111111111111110");
					switch (selectPetType) {
					// Green skill: when the last seed effect ends, the seeds' neighbours take the
					// seed colours.
					case 2:// 【角色-绿色块消除】
						if (skillParticleEffectList.size() == 0) {
							System.out.println("00000000000000000SOUND_GREEN");
							soundStop(SOUND_GREEN);
							greenSkill_change();
						}
						break;
					case 4:// 【角色-紫色块消除】

						// Purple skill: each ended effect turns its block to block_P's colour, and
						// both parallel entries are removed.
						p_killBlockList.get(i).setId(block_P.getId());
						System.out.println("ID======" + p_killBlockList.get(i).getId());
						p_killBlockList.remove(i);
						if (skillParticleEffectList.size() == 0) {
							System.out.println("0000000000000000000SOUND_PURPLE");
							soundStop(SOUND_PURPLE);
						}
						break;
					}
					// Every removal in this branch steps i back so that the next effect is not
					// skipped.
					i--;
				}
			}
		}
		if (havePetCanLv) {
			ringPet.toShow();
		}
		ring.render(batch);
		ringPet.render(batch);
		finger.render(batch);
		finger2.render(batch);
	}

	/**
	 * Returns with the flag true at the first pet whose experience equals its level's maximum
	 * while its level is below MAX_PETLEVEL - 1. A pet still below its maximum sets the flag
	 * false.
	 */
	public void havePetCanLv() {
		for (int i = 0; i < petExp.length; i++) {
			if (petExp[i] == PetInfoCard.MAXEXPNUM[petLv[i]]) {
				if (petLv[i] != MAX_PETLEVEL - 1) {
					havePetCanLv = true;
					return;
				}
			} else {
				havePetCanLv = false;
			}
		}
	}

	/**
	 * The pet is drawn with the polygon batch, so the sprite batch is ended and later reopened.
	 * When the pet's lose flag is set, input is unblocked and play returns to the big map.
	 */
	void petRender() {
		batch.end();
		p_batch.begin();
		p_batch.setTransformMatrix(matrix4);
		allPet[selectPetType].render(p_batch);
		if (allPet[selectPetType].lose) {
			allPet[selectPetType].lose = false;
			blocked = false;
			setState(STATE_BIGMAP);
		}
		p_batch.end();
		batch.begin();
	}

	void petInterfaceRender(int type) {
		batch.end();
		p_batch.begin();
		p_batch.setTransformMatrix(matrix4);
		allPet[type].render(p_batch);
		p_batch.end();
		batch.begin();
	}

	void renderPetInterface(SpriteBatch batch) {
		if (petInterface != null) {
			petInterface.draw(batch);
			if (petInterface.selectCard != null) {
				if (petIsFight) {
					drawTexture(batch, mask, 0, 0);
					petRender();
				} else {
					petInterfaceRender(petInterface.selectCard.petType);
				}
			}
			if (PetInfoCard.addShengjiTX) {
				AniFace_ShengJi.render(p_batch, matrix4, batch);
			}
			if (showFoodChoice) {
				update_bs_AniX();
				renderPetFoodChoice();
			}
		}

	}

	/**
	 * Sixteen food slots on two pages of 4x2 that slide with bag_shop_aniX. For example, slot 9 is
	 * on page 2, column 1, at x = 128 + 165 + 720 = 1013, which is 293 once the offset reaches
	 * -720. Slots outside -180 to 900 are not drawn.
	 */
	private void draw_petFood() {
		for (int i = 0; i < 16; i++) {
			int x = (i % 4) * 128 + 165 + bag_shop_aniX + (i / 8) * 720;
			int y = 605 + ((i % 8) / 4) * 128;
			if (x > -180 && x < 900) {
				drawTextureRegionCenter(batch, getTextureRegion(TA_UI_ORANGE, "kuang_di_b"), x, y);
				if (i < allfoodlist.size()) {
					Item food = allfoodlist.get(i);
					food.setPostion(x, y);
					food.draw(batch);
				}
			}
		}
	}

	/**
	 * Steps the displayed experience toward exp by at most 5, so a jump of 23 takes five frames.
	 */
	public void update_pf_AniExp(final int exp) {
		float sp = Math.min(Math.abs(petfood_aniExp - exp), 5);
		if (petfood_aniExp > exp) {
			petfood_aniExp -= sp;
		} else {
			petfood_aniExp += sp;
		}
	}

	/**
	 * Feeding panel. needNum is how many units reach the pet's maximum, rounded up and limited to
	 * the units owned. For example, 23 missing experience with food worth 10 and 5 owned gives 3
	 * units, and getFoodExp is capped to 23.
	 */
	private void renderPetFoodChoice() {// 宠物饲喂界面

		drawTexture(batch, mask, 0, 0);
		drawTextureRegionCenter(batch, getTextureRegion(TA_UI_BLUE, "di_cwjs"), 360, 640);
		draw_petFood();
		drawTextureRegionCenter(batch, getTextureRegion(TA_UI_ORANGE, "kuang_di_b"), 145, 470);
		drawTextureRegionCenter(batch, getTextureRegion(TA_UI_GREEN, "kuang_gx"), 145, 470);
		drawTextureRegionCenter(batch, getTextureRegion(TA_HEADICON, "tx" + selectCard.petType), 575, 470);
		drawTextureRegionCenter(batch, getTextureRegion(TA_UI_NAVY_BLUE, "kuang_jdt02"), 360, 500);
		int exp = selectCard.exp;
		int maxExp = selectCard.maxExp;
		update_pf_AniExp(exp);
		drawTexture(batch, getTexturePng("jdt02"), 218, 488, 0, 0, (int) (petfood_aniExp * 1.0f / maxExp * 286), 27);
		drawPngStringCenter(batch, petfood_aniExp + "/" + maxExp, 0.80f, -1, 356, 480, 0);
		if (selectedFood != null) {
			if (showObjIon != null) {
				showObjIon.isShowBg = false;
				showObjIon.setPostion(145, 470);
				showObjIon.draw(batch);

			}
			int disExp = petInterface.selectCard.maxExp - petInterface.selectCard.exp;
			needNum = divideRoundingUp(disExp, selectedFood.getExp());
			if (needNum > selectedFood.num) {
				needNum = selectedFood.num;
			}

			drawPngStringCenter(batch, "x" + needNum, 1, -1, 175, 490, 3);
			getFoodExp = selectedFood.getExp() * needNum;
			if (disExp < getFoodExp) {
				getFoodExp = disExp;
			}
			drawPngStringCenter(batch, "可获得经验:", 0.9f, 0xfdca00ff, 285, 430, 1);

			drawPngStringCenter(batch, getFoodExp + "", 1.1f, 0xfd4600ff, 430, 425, 1);

		}
		if (show_next) {
			drawTextureRegionCenter(batch, getTextureRegion(TA_UI_GRAY, "icon_jt_b"), 640, 670, 1);
			cfoodb_left.drawImageButtonFlip(batch);
		} else {
			cfoodb_right.drawImageButton(batch);
			drawTextureRegionCenter(batch, getTextureRegion(TA_UI_GRAY, "icon_jt_b"), 80, 670, 1, true, false);
		}
		cfoodb_close.drawImageButton(batch);
		cfoodb_toEat.drawImageButton(batch);
		cfoodb_buy.drawImageButton(batch);

	}

	/**
	 * Slides 60 pixels per frame toward the wanted page, so a page change takes 12 frames to cover
	 * 720 pixels.
	 */
	public void update_bs_AniX() {
		if (show_next) {
			if (bag_shop_aniX > -720) {
				System.out.println("ani_x---------------------");
				bag_shop_aniX -= 60;
			}
		} else {
			if (bag_shop_aniX < 0) {
				System.out.println("ani_x+++++++++++++++++++++");
				bag_shop_aniX += 60;
			}
		}
	}

	public static void reset_bs_AniX() {
		bag_shop_aniX = 0;
		show_next = false;
	}

	/**
	 * True while the pages are between 0 and -720. Item taps are ignored meanwhile, because the
	 * items' positions are still changing.
	 */
	public boolean bs_isMoving() {
		return bag_shop_aniX != -720 && bag_shop_aniX != 0;
	}

    /**
     * Thirty-two bag slots on two pages of 4x4, 125 pixels apart; slot 16 starts the second page
     * 720 pixels to the right.
     */
    public void draw_bag() {

        for (int i = 0; i < 32; i++) {   //背包格子：每页16格，共两页
            int x = 172 + (i % 4) * 125 + bag_shop_aniX + (i / 16) * 720;
            int y = 385 + ((i % 16) / 4) * 125;
            if (x > -180 && x < 900) {
                drawTextureRegionCenter(batch, getTextureRegion(TA_UI_ORANGE, "kuang_di_b"), x, y);//格子底图
                if (i < GdxFrame.allbaglist.size()) {

                    Item obj = GdxFrame.allbaglist.get(i);
                    obj.setPostion(x, y);
                    obj.draw(batch);

                }

            }
        }
    }

    public void renderBag() {
        drawTexture(batch, mask, 0, 0);

        drawTextureRegionCenter(batch, getTextureRegion(TA_UI_BLUE, "di_bb"), 360, 640);  //背包的大背景
        drawTextureRegionCenter(batch, getTextureRegion(TA_UI_NAVY_BLUE, "title_ck"), 360, 240);  //仓库
        drawTextureRegionCenter(batch, getTextureRegion(TA_UI_BLUE, "kuang01"), 360, 950);

        draw_bag();
        if (selectedObj != null) {
            selectedObj.drawInfo(batch, 105, 945, 0.88f, 0x5A3006FF);
            selectedObj.drawName(batch, 105, 900, 1.3f, 0xFD4600FF); //选中的物品的文字信息
        }

        bagb_close.drawImageButton(batch);
        bagb_buy.drawImageButton(batch);

        if (show_next) {

            drawTextureRegionCenter(batch, getTextureRegion(TA_UI_GRAY, "icon_jt_b"), 640, 573, 1f);
            bagb_left.drawImageButtonFlip(batch);

        } else {
            bagb_right.drawImageButton(batch);
            drawTextureRegionCenter(batch, getTextureRegion(TA_UI_GRAY, "icon_jt_b"), 80, 573, 1f, true, false); //X轴翻转
        }
    }

    /**
     * Pauses the timer, reports the event, opens on the first page, and pre-selects the first item
     * so the description area is not empty. It also offers the food pack while that pack is
     * allowed.
     */
    public void openBag() {
        u_mode_time.pause(); //计时器暂停
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("daKai", "beiBao");
        TalkingDataGA.onEvent("daKaiBeiBao", map);
        showBag = true;
        reset_bs_AniX();
        if (allbaglist.size() > 0) {
            Item obj = allbaglist.get(0);
            obj.isSelect = true;
            selectedObj = obj;
        }

        if (libaoPermit[LiBao.SHIWU]) {
            openShiWu(45);
        }
    }

    public void openFilm(int type, int index) {
        currentFilm = new Film(activity, type, index);
        showFilm = true;
    }

    /**
     * Chooses the pause-menu skin for the four combinations of sound on or off and control mode,
     * then opens it.
     */
    public void openPopMenu() {
        u_mode_time.pause();
        if(soundEnabled){
            if(isDoubleContrl){
                AniFace_Stop.setSkin("1_sy_1_qh_1");
            } else {
                AniFace_Stop.setSkin("3_sy_1_qh_2");
            }
        } else {
            if(isDoubleContrl){
                AniFace_Stop.setSkin("2_sy_2_qh_1");
            } else {
                AniFace_Stop.setSkin("4_sy_2_qh_2");
            }
        }

        AniFace_Stop.setAniSt("open", "jingzhi");

        showPopMenu = true;
    }

    public void renderConfirmBox() {
        drawTexture(batch, mask, 0, 0);
        AniFace_ConfirmBox.render(p_batch, matrix4, batch);
    }

    public void renderPopMenu() {
        AniFace_Stop.render(p_batch, matrix4, batch);
    }

    /**
     * Plays only while sound is enabled, and records the id for the repeat checks.
     */
    public void playSound(int id) {
        if (soundEnabled) {
            sounds[id].play();
            soundID = id;
        }
    }

    public void playSound(int id, boolean isloop) {
        if (soundEnabled) {
            sounds[id].play();
            soundID = id;
            if (isloop) {
                sounds[id].loop();
            }
        }
    }

    /**
     * Stops the sound only while sound is enabled.
     */
    public void soundStop(int id) {
        if (soundEnabled) {
            System.out.println("11111111111222222222");
            sounds[id].stop();
        }
    }

    public void soundPause(int id) {
        if (!soundEnabled) {
            sounds[id].pause();
            music[id].pause();
        } else {
            sounds[id].resume();
            music[id].play();
        }
    }

    /**
     * Follows soundEnabled, so callers flip the flag first and then call this to pause or resume
     * the track.
     */
    public void musicPause(int id) {
        if (!soundEnabled) {
            music[id].pause();
        } else {
            music[id].play();
        }
    }

    /**
     * Pauses or resumes every sound and track to match soundEnabled.
     */
    public void soundPause() {
        for(int i=0;i<sounds.length;i++){
            if (!soundEnabled) {
                sounds[i].pause();
            } else {
                sounds[i].resume();
            }
        }

        for(int i=0;i<music.length;i++){
            if (!soundEnabled) {
                music[i].pause();
            } else {
                music[i].play();
            }
        }
    }

    /**
     * Switching tracks stops the old one first. musicID changes even when sound is off, so the
     * right track starts when sound comes back.
     */
    private void playMusic(int id, boolean isloop){
        if(musicID != id){
            music[musicID].stop();
            if(soundEnabled){
                music[id].play();
            }
            musicID = id;
        } else {
            if(soundEnabled){
                music[id].play();
            }
        }
        music[id].setLooping(isloop);
    }

    /**
     * Shows four staggered win banners 100 ms apart, with indexes 0 to 3. Their last delay is
     * almost endless unless the mode is unlimited or map[9][0] is empty. Since repairMap packs
     * blocks down and to the left, an empty bottom-left cell means an empty board.
     */
    public void win() {
        long millis = Long.MAX_VALUE;

        if (state == UNLIMITEDMODE || map[9][0] == null) {
            u_mode_time.pause();
            millis = 0;
        }

        Animation ani = new Animation(ANI_WIN, 360, 640, 10f, 0, false, this);
        ani.addTask(AnimationTask.scale(1f, 1f, 100, 1));
        ani.addTask(AnimationTask.delay(1000, 1f, 0, false, 1));
        ani.addTask(AnimationTask.moveAndScale(100, 350, 0.4f, 1f, 200, 0));
        ani.addTask(AnimationTask.delay(millis, 1f, 0, false, 0));
        aniList.add(ani);
        ani.setIndex(0);

        ani = new Animation(ANI_WIN, 360, 640, 10f, 0, false, this);
        ani.addTask(AnimationTask.delay(100, 1f, 0, true, 0));
        ani.addTask(AnimationTask.scale(1f, 1f, 100, 1));
        ani.addTask(AnimationTask.delay(800, 1f, 0, false, 1));
        ani.addTask(AnimationTask.moveAndScale(100, 350, 0.4f, 1f, 200, 0));
        ani.addTask(AnimationTask.delay(millis, 1f, 0, false, 0));
        aniList.add(ani);
        ani.setIndex(1);

        ani = new Animation(ANI_WIN, 360, 640, 10f, 0, false, this);
        ani.addTask(AnimationTask.delay(200, 1f, 0, true, 0));
        ani.addTask(AnimationTask.scale(1f, 1f, 100, 1));
        ani.addTask(AnimationTask.delay(600, 1f, 0, false, 1));
        ani.addTask(AnimationTask.moveAndScale(100, 350, 0.4f, 1f, 200, 0));
        ani.addTask(AnimationTask.delay(millis, 1f, 0, false, 0));
        aniList.add(ani);
        ani.setIndex(2);

        ani = new Animation(ANI_WIN, 360, 640, 10f, 0, false, this);
        ani.addTask(AnimationTask.delay(300, 1f, 0, true, 0));
        ani.addTask(AnimationTask.scale(1f, 1f, 100, 1));
        ani.addTask(AnimationTask.delay(400, 1f, 0, false, 1));
        ani.addTask(AnimationTask.moveAndScale(100, 350, 0.4f, 1f, 200, 0));
        ani.addTask(AnimationTask.delay(millis, 1f, 0, false, 0));
        aniList.add(ani);
        ani.setIndex(3);
        playSound(SOUND_WIN);
    }

    /**
     * Spends one interchange item, or 10 diamonds, and shuffles the board. The occupied cells stay
     * occupied but receive blocks drawn at random, and each block is moved by the difference
     * between its new and old cell, which animates the swap.
     */
    public void useInterchange() { //互换
        boolean canUseIt = false;

        if (itemNum[3] != 0) {
            useItem(3, 1);
            canUseIt = true;
        } else {
            if (GdxFrame.star >= 10) {
                consumeStar(10);
                GdxFrame.D_taskFinished[24] = true;
                interchangeConsume++;
                canUseIt = true;
                TDGAItem.onPurchase(itemName[3], 1, 10);
            }
        }

        if (canUseIt) {
            GdxFrame.D_taskFinished[1] = true;  //日常任务第2项完成
            ArrayList<Block> list = new ArrayList<Block>();
            for (int row = 0; row < 10; row++) {
                for (int col = 0; col < 10; col++) {
                    if (map[row][col] != null) {
                        list.add(map[row][col]);
                    }
                }
            }

            for (int row = 0; row < 10; row++) {
                for (int col = 0; col < 10; col++) {
                    if (map[row][col] != null) {
                        // Each occupied cell takes a random block from the pool and removes it, so
                        // every block is placed exactly once.
                        map[row][col] = list.remove(Assistant.getRandomInt(0, list.size() - 1));//返回一个从0到size-1的随机数
                        map[row][col].move(col - map[row][col].getCol(), row - map[row][col].getRow());
                    }
                }
            }

            u_mode_time.start();
            showTip = true;
            playSound(SOUND_INTERCHANGE);
            save();
            repairMap();
        } else {
            // With neither item nor diamonds, a purchase offer opens, using the value pack while
            // it is allowed.
            if (libaoPermit[LiBao.CHAOZHI]) {
                openChaoZhi(12);
            } else {
                openTuiSong(34);
            }
        }
    }

    /**
     * Only aims the hammer. Nothing is spent until touchDown confirms the target, where the item
     * or 10 diamonds are taken.
     */
    public void useSmash() {
        showTip = false;
        boolean canUseIt = false;

        if (itemNum[2] != 0) {
            canUseIt = true;
        } else {
            if (GdxFrame.star >= 10) {
                canUseIt = true;
            }
        }

        if (canUseIt) {
            // 随机选一个非空方块作为目标
            int index = Assistant.getRandomInt(0, getBlockCount() - 1);
            for (int row = 0; row < 10 && index >= 0; row++) {
                for (int col = 0; col < 10 && index >= 0; col++) {
                    if (map[row][col] != null) {
                        if (index == 0) {
                            itemCol = col;
                            itemRow = row;
                        }
                        index--;
                    }
                }
            }
            itemIndex = 1;
            smashAniIndex = 0;
        } else {
            if (libaoPermit[LiBao.CHAOZHI]) {
                openChaoZhi(11);
            } else {
                openTuiSong(33);
            }
        }
    }

    /**
     * Spends one relive item, or 10 diamonds, and restarts the current level from the score
     * carried into it, since initMap sets tmpScore back to score. Without either, the offer chosen
     * depends on the mode.
     */
    public void useRelive() { //复活
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        boolean canUseIt = false;
        if (itemNum[1] != 0) {
            canUseIt = true;
            useItem(1, 1);
            map.put("dengJi", "" + (level + 1));
            map.put("yuanYin", itemName[1]);
        } else {
            if (GdxFrame.star >= 10) {
                canUseIt = true;
                consumeStar(10);
                starConsume++;
                map.put("dengJi", "" + (level + 1));
                map.put("yuanYin", "ZS");
                TDGAItem.onPurchase(itemName[1], 1, 10);
            }
        }

        if (canUseIt) {
            GdxFrame.D_taskFinished[3] = true;
            GdxFrame.D_task_item1Num++;
            TalkingDataGA.onEvent("fuHuo", map);
            initMap();
            save();
        } else {
            if(state == STATE_GAME){
                if (libaoPermit[LiBao.CHAOZHI]) {
                    openChaoZhi(7);
                } else {
                    openTuiSong(36);
                }
            } else {
                if (libaoPermit[LiBao.CHAOZHI]) {
                    openChaoZhi(19);
                } else {
                    openTuiSong(40);
                }
            }
        }
    }

    /**
     * A bomb costs one item or 50 diamonds and lasts the rest of the unlimited run, raising every
     * score by 40%.
     */
    public void useBomb() {
        boolean canUseIt = false;

        if (itemNum[5] != 0) {
            canUseIt = true;
            useItem(5, 1);
        } else {
            if (GdxFrame.star >= 50) {
                canUseIt = true;
                consumeStar(50);
                GdxFrame.D_taskFinished[25] = true;
                TDGAItem.onPurchase(itemName[5], 1, 50);
            }
        }
        if (canUseIt) {
            ITEM_BOMB = true;

        } else {
            if (libaoPermit[LiBao.CHAOZHI]) {
                openChaoZhi(14);
            } else {
                openTuiSong(37);
            }
        }
    }

    /**
     * Lucky costs one item or 50 diamonds and lasts the rest of the run, adding 30 points to the
     * skill chance.
     */
    public void useLucky() {
        boolean canUseIt = false;
        if (itemNum[6] != 0) {
            canUseIt = true;
            useItem(6, 1);
        } else {
            if (GdxFrame.star >= 50) {
                canUseIt = true;
                consumeStar(50);
                GdxFrame.D_taskFinished[25] = true;
                TDGAItem.onPurchase(itemName[6], 1, 50);
            }
        }

        if (canUseIt) {
            ITEM_LUCKY = true;
        } else {
            if (libaoPermit[LiBao.CHAOZHI]) {
                openChaoZhi(15);
            } else {
                openTuiSong(38);
            }
        }
    }

    /**
     * Task progress is re-checked before the panel opens, so it shows current results.
     */
    public void openTaskInterface() {
        u_mode_time.pause();

        TreeMap<String, Object> map = new TreeMap<String, Object>();  //任务
        map.put("dakai", "RW");
        TalkingDataGA.onEvent("daKaiRW", map);

        updatetask();
        taskInterface.toShow();

        showTaskInterface = true;
    }

    /**
     * Chooses the failure skin by pet level: level 0 uses "1" and level 5 uses "6".
     */
    public void showFail() {

        switch (petLv[selectPetType]) {
            case 0:
                AniFace_Fail.setSkin("1");
                break;
            case 1:
                AniFace_Fail.setSkin("2");
                break;
            case 2:
                AniFace_Fail.setSkin("3");
                break;
            case 3:
                AniFace_Fail.setSkin("4");
                break;
            case 4:
                AniFace_Fail.setSkin("5");
                break;
            case 5:
                AniFace_Fail.setSkin("6");
                break;
            default:
                break;
        }

        AniFace_Fail.setAniSt("open", "jingzhi");
        showFail = true;
        isFail = true;
    }

    public void showShiBai() {
        // Draws one of 13 panel variants, 0 to 12, which is prefixed with the mode.
        int rand = Assistant.getRandomInt(0, 12);
        System.out.println("rand================" + rand);

        TreeMap<String, Object> map = new TreeMap<String, Object>();//数据统计
        map.put("dengJi", "" + (level + 1));
        map.put("CWleiXing", "" + selectPetType);
        map.put("CWdengJi", "" + (petLv[selectPetType] + 1));
        map.put("CWshuLiang", "" + havePetIcon.size());
        map.put("ZSshuLiang", "" + star);

        switch (state) {

            case STATE_GAME:	//闯关模式
                AniFace_ShiBai.setSkin("2_" + rand);
                TalkingDataGA.onEvent("CGshiBai", map);
                TDGAMission.onFailed("CG" + reNameLevel(level + 1), "shibai");
                break;
            case UNLIMITEDMODE:	//无尽模式
                AniFace_ShiBai.setSkin("1_" + rand);
                TalkingDataGA.onEvent("WJshiBai", map);	//无尽统计失败人数
                TDGAMission.onFailed("WJ" + reNameLevel(level + 1), "shibai");
                break;
            default:
                break;
        }
        AniFace_ShiBai.setAniSt("open", "jingzhi");
        showShiBai = true;
    }

    /**
     * Level result. Below the target, the failure panel opens. Otherwise rewards are given only
     * when this level is at or beyond the mode's best, then the bonus screen or the next level
     * follows.
     */
    public void end() {

        if (tmpScore < getCondition()) {
            showAward = false;

            showFail();  //失败剧情
        } else {
            int getnum1=0;
            int foodst = 1;

            endRewardFood2 = null;
            showAward =false;
            endrewardlist.clear();

            switch(state){
                case STATE_GAME:
                    // Food amount by tier. For example, level 60 gives 60 / 3 + 10 = 30, and level
                    // 9 gives 12. Levels at 150 and above give food of state 2, and levels below
                    // 20 give food of state 0.
                    if(level >= maxMode1Level){
                        if(level >= 150){
                            foodst =2;
                            getnum1=(level/5)+30;
                        }else if(level >= 100){
                            foodst =1;
                            getnum1=(level/4)+20;
                        } else if(level >= 50){
                            foodst =1;
                            getnum1=(level/3)+10;
                        } else if(level >= 20){
                            foodst =1;
                            getnum1=(level/2);
                        } else {
                            foodst =0;
                            getnum1=level+3;
                        }
                        // Every fifth level (4, 9, 14, and so on) also gives one random item of
                        // type 5 to 11.
                        if(level % 5 == 4){
                            endRewardFood2 = new Item(Assistant.getRandomInt(5, 11));//返回5到11的随机整数
                            endRewardFood2.num =1;
                        }
                    }
                    // getnum1 stays 0 only when the level is below the best, since every tier
                    // gives at least 3. Such a level skips the reward animation.
                    if(getnum1 !=0){
                        endRewardFood1 = new Item(Assistant.getRandomInt(0, 4), foodst);//返回0-4的随机数
                        endRewardFood1.num =getnum1;
                        endrewardlist.add(endRewardFood1);
                        if(endRewardFood2 != null){
                            endrewardlist.add(endRewardFood2);
                        }

                        awardAni.toShow(endrewardlist,AwardAni.TYPE_GAME);
                    } else {
                        openTS();
                    }
                    break;
                case UNLIMITEDMODE:
                    if(level >= maxMode2Level){
                        if(level >= 150){
                            foodst =2;
                            getnum1=(level/5)+30;
                        }else if(level >= 100){
                            foodst =1;
                            getnum1=(level/4)+20;
                        } else if(level >= 50){
                            foodst =1;
                            getnum1=(level/3)+10;
                        } else if(level >= 20){
                            foodst =1;
                            getnum1=(level/2);
                        } else {
                            foodst =0;
                            getnum1=level+3;
                        }

                        // Unlimited diamonds: 20 at level 0, then 5 * ((1 + level) / 3) at levels
                        // 2, 5, 8, and so on; for example, level 5 gives 10.
                        if(level == 0){
                            endRewardFood2 = new Item(12);
                            endRewardFood2.num =20;
                        } else if(level % 3 ==2){
                            endRewardFood2 = new Item(12);
                            endRewardFood2.num =5*((1+level)/3);
                        }
                    }
                    if(getnum1 !=0){
                        endRewardFood1 = new Item(Assistant.getRandomInt(0, 4), foodst);
                        endRewardFood1.num =getnum1;
                        endrewardlist.add(endRewardFood1);
                        if(endRewardFood2 != null){
                            endrewardlist.add(endRewardFood2);
                            TDGAVirtualCurrency.onReward(endRewardFood2.num, "guoGuan");
                            TreeMap<String, Object> map2 = new TreeMap<String, Object>();
                            map2.put("shuLiang", String.valueOf(endRewardFood2.num));
                            map2.put("yuanYin", "guoGuan");
                            TalkingDataGA.onEvent("huozengZS", map2);
                        }
                        awardAni.toShow(endrewardlist, AwardAni.TYPE_UGAME);
                    } else {
                        toNextRank();
                    }
                    break;
            }
        }

    }

    /**
     * Adds an item to the bag, merging it into an entry of the same type and state by raising num.
     * Diamonds, type 12, go to star instead. New food items, type below 5, go into both lists as
     * one shared object.
     */
    public static void addObjToList(Item addObj) { //将新获得的道具添加到背包中去
        boolean hasObj = false;
        for (int i = 0; i < allbaglist.size(); i++) {

            Item Obj = allbaglist.get(i);
            if (Obj.type == addObj.type && Obj.state == addObj.state) {
                hasObj = true;
                Obj.num += addObj.num;
                break;
            }
        }
        if (!hasObj) {
            if (addObj.type != 12) {
                allbaglist.add(addObj);
                if (addObj.type < 5) {
                    allfoodlist.add(addObj);
                }
            } else {
                GdxFrame.star += addObj.num;
            }
        }
    }

    /**
     * Also counts lifetime spending for the A_task_star achievements. Callers check the balance
     * first.
     */
    public static void consumeStar(int consume) {
        A_task_star += consume;
        GdxFrame.star -= consume;
    }

    /**
     * Rolls for a skill piece per cleared group, at the pet's chance by level. At most 10 pieces
     * spawn per game, which is just enough to fill the charge to 100. Each piece flies to the
     * skill button at 670,400 over 1000 ms.
     */
    public void addPetSkill(int x, int y) {

        // rand is 0..99, so probability acts as a percentage, and a value of 100 or more always
        // succeeds.
        int rand = Assistant.getRandomInt(0, 99);
        int probability = PetInfoCard.MAX_PROBABILITY[selectPetType][GdxFrame.petLv[selectPetType]];
        if (state == UNLIMITEDMODE && ITEM_LUCKY) {
            probability += 30;
        }
        if (rand < probability && skillExpIndex < 10) {	//十连击后不允许生成

            //生成经验
            skillExpIndex++;
            System.out.println("77777777777skillExpIndex====" + skillExpIndex);
            Skill item = new Skill(GdxFrame.selectPetType);
            item.setPostion(x, y);
            item.moveSt = 1;
            item.setToPostion(670f, 400f, 1000);
            skillList.add(item);
        }
    }

    /**
     * Queues a score without adding it. The score shows as a rising number plus a particle to the
     * score bar, and the particle's arrival adds it to addScore. Owned pet partners may take a
     * share of ordinary scores. A score of 0 or less ends the level directly.
     */
    public void addScore(int blockID, int score, int x, int y, boolean award) {
        if (!isCastSkill && !award) {
            addPetSkill(x, y);
        }
        if (score > 0) {

            System.out.println("score11111111111=======================" + score);

            if (state == UNLIMITEDMODE) {
                //道具对总分的加成
                score = (int) (ITEM_BOMB ? score * 1.4 : score);
                D_task_Score += score;
            }
            System.out.println("score22222222222=======================" + score);
            // The animation index equals the score's slot in blockScore, which renderAnimation
            // uses to show the amount.
            Animation ani = new Animation(award ? ANI_ADD_AWARD : ANI_ADD_SCORE, x + 36, y, 1.0f, 0, false, this);
            ani.setIndex(blockScore_index);
            blockScore_index++;

            ani.addTask(AnimationTask.move(x + 36, y - 30, 1.0f, 500, 0));
            ani.addTask(AnimationTask.delay(400, 1.0f, 0, false, 0));
            ani.addTask(AnimationTask.move(x + 36, y - 80, 0.0f, 500, 0));
            aniList.add(ani);


            LiZiParticleEffect effect = new LiZiParticleEffect(x, y, "scoreLizi/lizi.p");
            effect.setLiziToPostion(360, 50, 500);
            scoreParticleEffectList.add(effect);

            blockScore.add(score);


            if (!isCastSkill && !award) {
                for (int i = 0; i < havePetIcon.size(); i++) {
                    int ps = havePetIcon.get(i).addPetScore(blockID, score);
                    if (ps != 0) {
                        if (havePetIcon.get(i).isFight) {
                            havePetIcon.get(i).setPosition(petX, petY - 30);
                        }
                        Animation ani_pet = new Animation(ANI_PETPARTNERSCORE, havePetIcon.get(i).x + 30, havePetIcon.get(i).y - 50, 0.8f, 0,
                                false, this);
                        ani_pet.setIndex(PetPartnerScore_index);
                        PetPartnerScore_index++;
                        ani_pet.addTask(AnimationTask.delay(500, 1.0f, 0, false, 0));
                        aniList.add(ani_pet);


                        LiZiParticleEffect effect1 = new LiZiParticleEffect(havePetIcon.get(i).x, havePetIcon.get(i).y,
                                "scoreLizi/lizi.p");
                        effect1.setLiziToPostion(360, 50, 500);
                        pScoreParticleEffectList.add(effect1);

                        PetPartnerScore.add(ps);
                    }
                }
            }
        } else {
            this.end();
        }

    }

    /**
     * Mutes while paused and remembers the setting; the unlimited timer stops too.
     */
    @Override
    public void pause() {
        TalkingDataGA.onPause(this.activity);
        if (state > STATE_LOADING0) {
            if (state == UNLIMITEDMODE) {
                u_mode_time.pause();
            }
            lastSound = soundEnabled;
            soundEnabled = false;
            musicPause(musicID);
        }

    }

    /**
     * The unlimited timer restarts only if no bag, pet, shop or task panel is open. Music comes
     * back only if sound was on before pausing.
     */
    @Override
    public void resume() {
        TalkingDataGA.onResume(this.activity);
        if (state > STATE_LOADING0) {
            if (state == UNLIMITEDMODE && !showBag && !showPetInterface && !showShop && !showTaskInterface) {
                u_mode_time.start();
            }
            if (lastSound) {
                soundEnabled = true;
                playMusic(musicID, true);
            }
        }
    }

    /**
     * Back key. Before the menu it is left unhandled; on the menu it asks to exit. Later it closes
     * the topmost closable panel in priority order, while offer, tutorial and film overlays
     * swallow it.
     */
    @Override
    public boolean keyDown(int keycode) {
        /*
         * 返回键
		 */
        if (keycode == Keys.BACK) {
            if (state < STATE_MAIN_MENU) {
                return false;
            } else if (state == STATE_MAIN_MENU) {
                showConfirmBox(CONFIRM_EXIT);
                return true;
            }
            /**
             *返回键的 作用的优先级
             * */
            if (showShiWu) {
                return true;
            }
            if (showTuiSong) {
                return true;
            }
            if (showChongWu) {
                return true;
            }
            if (showJinHuaShi) {
                return true;
            }
            if (showTeachUpPet) {
                return true;
            }
            if (teachInterface.isShow()) {
                return true;
            }
            if (showFilm) {
                return true;
            }
            if (showConfirmBox) {
                AniFace_ConfirmBox.setAniSt("close", null);
                return true;
            }
            if (showTaskInterface) {
                showTaskInterface = false;
                u_mode_time.start();
                return true;
            }
            if (showShop) {
                shopInterface.close();
                u_mode_time.start();
                return true;
            }
            if (showPetInterface) {
                if (!showFoodChoice) {
                    showPetInterface = false;
                    u_mode_time.start();
                } else {
                    if (selectedFood != null) {
                        selectedFood.isSelect = false;
                    }
                    showFoodChoice = false;
                }
                return true;
            }
            if (showBag) {
                if (state == UNLIMITEDMODE) {
                    u_mode_time.start();
                }
                showBag = false;
                if (selectedObj != null) {
                    selectedObj.isSelect = false;
                }
                return true;
            }
            switch (state) {
                case STATE_BIGMAP:
                    if (showQianDao) {
                        return true;
                    }
                    if (showXinShou) {
                        return true;
                    }
                    if (showPlayMode) {
                        AniFace_Mode.setAniSt("close", null);
                        showPlayMode_info = false;
                        return true;
                    }
                    showConfirmBox(CONFIRM_EXIT);
                    break;
                case STATE_GAME:
                case UNLIMITEDMODE:

                    // Backing out of the final failure panel saves and returns to the map. In mode
                    // 1 the saved game is dropped and the daily level count reset.
                    if (showShiBai) {
                        AniFace_ShiBai.setAniSt("close", null);
                        showShiBai_info = false;
                        if (state == STATE_GAME) {
                            D_task_level = 0;
                            isLoaded = false;
                        }
                        save();
                        setState(STATE_BIGMAP);
                        return true;
                    }
                    if (showFail) {
                        return true;
                    }
                    if (showPopMenu) {
                        AniFace_Stop.setAniSt("close", null);
                        u_mode_time.start();
                    } else {
                        openPopMenu();
                    }
                    break;

            }
        }
        return true;
    }

    /**
     * 打开确认框
     */
    public void showConfirmBox(int index) {
        // Skin "1" asks about a new game and "2" about exiting.
        index_confirmBox = index;
        switch (index_confirmBox) {
            case CONFIRM_NEWGAME:
                AniFace_ConfirmBox.setSkin("1");
                break;
            case CONFIRM_EXIT:
                AniFace_ConfirmBox.setSkin("2");
                break;
        }
        showConfirmBox = true;
        AniFace_ConfirmBox.setAniSt("open", "jingzhi");

    }

    public boolean tt(int keycode) {
        return true;    }

    @Override
    public boolean keyTyped(char character) {
        return true;    }

    void imgButtonTouchDown(int x, int y) {
    }

    void imgButtonTouchUp(int x, int y) {
    }

	/**
	 * Presses buttons in design coordinates, following the same overlay priority as touchUp so
	 * that only the topmost layer reacts. It also handles board taps, which act on press rather
	 * than release.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		int x = (int) (screenX/widthScaling);
		int y = (int) (screenY/heightScaling);
		System.out.println("x===="+x+",y==="+y);
		//触屏时对不同游戏状态(菜单，选关，玩游戏,加载数据)
		if (state == STATE_MAIN_MENU && !showConfirmBox) {						//菜单
			menub_start.touchDown(x, y);
			if (!soundEnabled) {
				menub_soundClose.touchDown(x, y);
			}else{
				menub_soundOpen.touchDown(x, y);
			}
		} else if (state >= STATE_BIGMAP || showConfirmBox) {
			if(showFilm){
				currentFilm.touchDown(x, y);
			}else if (showConfirmBox) {
				AniFace_ConfirmBox.touchDownBox(x, y, "jingzhi");
			}else if(showTeachUpPet){
				switch (TUPindex) {
				case 0:
					//点宠物按钮
					if(showFoodChoice){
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
						if(!showFoodChoice){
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
					case STATE_BIGMAP:
						if (showQianDao) {
							AniFace_QianDao.touchDownBox(x, y, "jingzhi");
						}else if(showXinShou){
							AniFace_LiBao.touchDownBox(x, y, "jingzhi");
						}else if (showPlayMode) {
							AniFace_Mode.touchDownBox(x, y, "jingzhi");
						}else if(teachEnd0&&libaoPermit[LiBao.XINSHOU]&&!showXinShou&&lb_xinshou.touchDown(x, y)){
							break;
						}else if(qianDaoPermit[day-1]&&mapb_qiandao.touchDown(x, y)){
							break;
						}else {
							AniFace_BigMap.touchDownBox(x, y, "tree");
						}
						break;

					case STATE_GAME:
					case UNLIMITEDMODE:
					{
						System.out.println("isCastSkill==========="+isCastSkill);
						// Board and buttons ignore taps while a level starts or a target crossing
						// is pending.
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
								if(!awardAni.endReward) {		//未结算完星星
									uib_bag.touchDown(x, y);
								}
								uib_pet.touchDown(x, y);
								uib_shop.touchDown(x, y);
								if(state!=UNLIMITEDMODE){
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
										for(int r = 0;r<10;r++){
											for(int c=0;c<10;c++){
					 							if(map[r][c]!=null){
					 								if(map[r][c].touch(x, y)){
					 									if (map[r][c].isSelected()) {
					 										allPet[selectPetType].setSt(Pets.ST_SKILL);
															skillSt = 5;
															playSound(SOUND_RED1);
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
			 						for(int r = 0;r<10;r++){
			 							for(int c=0;c<10;c++){
			 								if(map[r][c]!=null){
			 									if(map[r][c].touch(x, y)){
			 										int blockX = map[r][c].getX();
			 										int blockY = map[r][c].getY();
			 										// Smash aim. A tap on the aimed block spends the
			 										// item, or 10 diamonds, and destroys it, while a tap
			 										// on another block only moves the aim.
			 										if(itemIndex == 1){			//道具1时
			 											if(itemRow == r&&itemCol==c){
			 												itemIndex = 0;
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
			 												particleEffect.setPosition(map[r][c].getX()+36,
			 														1280-(map[r][c].getY()+36));
			 												particleEffect.start();
			 												particleList.add(particleEffect);
			 												map[r][c] = null;
			 												u_mode_time.start();
			 												playSound(SOUND_SMASH);
			 												repairMap();
			 												if(state==STATE_GAME){
			 													isLoaded = true;
			 												}
			 												save();
			 												break stateSwitch;
			 											}
			 											itemRow = r;
			 											itemCol = c;
			 											break stateSwitch;
			 										}else{
			 											// Double-tap control. A tap on the selected group
			 											// clears it; any other block becomes the new
			 											// selection.
			 											if (isDoubleContrl) {
			 												if(map[r][c].isSelected()){
			 													int blockID = map[r][c].getId();
			 													int count = detonateSelected();
																if (count > 1) {
																	// Groups score count² * 5; for example, 6 blocks add
																	// 180. Praise banners start at 6, 9, 12 and 15
																	// blocks.
																	addScore(blockID,
																			count * count * 5,blockX, blockY-36,false);
																}
																if (count >= 15) {
																	Animation roar = new Animation(ANI_PERFECT,360,640,10,0,false,this);
																	roar.addTask(AnimationTask.scale(1,1,100,0));
																	roar.addTask(AnimationTask.delay(1000,1,50,false,0));
																	roar.addTask(AnimationTask.delay(1000,0,0,false,0));
																	aniList.add(roar);
																	playSound(SOUND_NICE);
																} else if (count >= 12) {
																	Animation roar = new Animation(ANI_GREAT,360,640,10,0,false,this);
																	roar.addTask(AnimationTask.scale(1,1,100,0));
																	roar.addTask(AnimationTask.delay(1000,1,50,false,0));
																	roar.addTask(AnimationTask.delay(1000,0,0,false,0));
																	aniList.add(roar);
																	playSound(SOUND_NICE);
																} else if (count >= 9) {
																	Animation roar = new Animation(ANI_NICE,360,640,10,0,false,this);roar.addTask(AnimationTask.scale(1,1,100,0));
																	roar.addTask(AnimationTask.delay(1000,1,50,false,0));
																	roar.addTask(AnimationTask.delay(1000,0,0,false,0));
																	aniList.add(roar);
																	playSound(SOUND_NICE);
																} else if (count >= 6) {
																	Animation roar = new Animation(ANI_GOOD,360,640,10,0,false,this);roar.addTask(AnimationTask.scale(1,1,100,0));
																	roar.addTask(AnimationTask.delay(1000,1,50,false,0));
																	roar.addTask(AnimationTask.delay(1000,0,0,false,0));
																	aniList.add(roar);
																	playSound(SOUND_GOOD);
																}
															}else{
																clearSelected();
																int count = searchSameIdBlock(map[r][c].getId(),c,r,true);
																if (count > 1) {
																	showTip = false;
																	predictedCount = count;
																	playSound(SOUND_SELECTED);
																}
															}
			 											}else{
			 												// Single-tap control selects and clears in one tap;
			 												// single blocks are not selected and score nothing.
			 												clearSelected();
			 												int count = searchSameIdBlock(map[r][c].getId(),c,r,true);
			 												int blockID = map[r][c].getId();
			 												if (count > 1) {
																showTip = false;
																predictedCount = count;
																playSound(SOUND_SELECTED);
															}
			 												count = detonateSelected();
															if (count > 1) {
																addScore(blockID,
																		count * count * 5,blockX, blockY-36,false);
															}
			 												if (count >= 15) {
																Animation roar = new Animation(ANI_PERFECT,360,640,10,0,false,this);
																roar.addTask(AnimationTask.scale(1,1,100,0));
																roar.addTask(AnimationTask.delay(1000,1,50,false,0));
																roar.addTask(AnimationTask.delay(1000,0,0,false,0));
																aniList.add(roar);
																playSound(SOUND_NICE);
															} else if (count >= 12) {
																Animation roar = new Animation(ANI_GREAT,360,640,10,0,false,this);
																roar.addTask(AnimationTask.scale(1,1,100,0));
																roar.addTask(AnimationTask.delay(1000,1,50,false,0));
																roar.addTask(AnimationTask.delay(1000,0,0,false,0));
																aniList.add(roar);
																playSound(SOUND_NICE);
															} else if (count >= 9) {
																Animation roar = new Animation(ANI_NICE,360,640,10,0,false,this);roar.addTask(AnimationTask.scale(1,1,100,0));
																roar.addTask(AnimationTask.delay(1000,1,50,false,0));
																roar.addTask(AnimationTask.delay(1000,0,0,false,0));
																aniList.add(roar);
																playSound(SOUND_NICE);
															} else if (count >= 6) {
																Animation roar = new Animation(ANI_GOOD,360,640,10,0,false,this);roar.addTask(AnimationTask.scale(1,1,100,0));
																roar.addTask(AnimationTask.delay(1000,1,50,false,0));
																roar.addTask(AnimationTask.delay(1000,0,0,false,0));
																aniList.add(roar);
																playSound(SOUND_GOOD);
															}
			 											}
			 											// The unlimited mode creates new blocks in empty
			 											// cells before the board settles. Mode 1 marks the
			 											// game as saved in progress, and every move saves.
			 											if(state==UNLIMITEDMODE)
			 												completionMap();
			 											repairMap();
			 											if(state==STATE_GAME)
			 												isLoaded = true;
			 											save();
			 											break stateSwitch;
			 										}
			 									}
			 								}
			 							}
			 						}
			 						// A tap on no block drops any selection.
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
		return true;
	}

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Converts raw screen pixels into the fixed design space. Every hit test below, including
        // the full-screen rectangles, uses these scaled coordinates.
        screenX=(int)(screenX/widthScaling);
        screenY=(int)(screenY/heightScaling);
        // 重点 注意执行顺序  最上层的放最上面，甭给老子玩蛋
        if(state==STATE_MAIN_MENU && !showConfirmBox) {
            // Main-menu release: start goes to the big map, and the sound buttons flip
            // soundEnabled and then apply it to the game track.
            if (menub_start.touchUp(screenX, screenY)) {
                setState(STATE_BIGMAP);
            }

            if (soundEnabled) {
                if (menub_soundClose.touchUp(screenX, screenY)) {
                    soundEnabled = false;
                    musicPause(MUSIC_GAME);
                }
            } else {
                if (menub_soundOpen.touchUp(screenX, screenY)) {
                    soundEnabled = true;
                    musicPause(MUSIC_GAME);
                }
            }
        }else if(state>=STATE_BIGMAP || showConfirmBox){
            if (showFilm){
                currentFilm.touchUp(screenX, screenY);
            }else if(showConfirmBox){
                // Confirm box. A new game drops the saved game's mission and loads mode 1; exit
                // saves and ends the process.
                String str=AniFace_ConfirmBox.touchUpBox(screenX, screenY);
                if(str!=null) {
                    switch (index_confirmBox) {
                        case CONFIRM_NEWGAME:
                            if (str.equals("button_qd")) {
                                AniFace_ConfirmBox.setAniSt("close", null);
                                AniFace_Mode.setAniSt("close", null);
                                showPlayMode_info=false;
                                showPlayMode=false;
                                showConfirmBox=false;

                                TDGAMission.onFailed("CG"+reNameLevel(level+1), "xinYouXi");

                                openGame(STATE_GAME);
                                save();
                            } else if(str.equals("button_qx"))
                                AniFace_ConfirmBox.setAniSt("close",null);
                            break;
                        case CONFIRM_EXIT:
                            if(str.equals("button_qd")) {
                                AniFace_ConfirmBox.setAniSt("close",null);
                                save();
                                showConfirmBox=false;
                                exit();
                            }else if(str.equals("button_qx"))
                                AniFace_ConfirmBox.setAniSt("close",null);
                            break;
                    }
                }
            }else if(showTeachUpPet) {
            // Tutorial steps advance only through the expected button or a tap anywhere on the
            // screen.
            switch (TUPindex) {
                case 0:
                    if (showFoodChoice){
                        if (cfoodb_close.touchUp(screenX, screenY)) {
                            if (selectedFood != null)
                                selectedFood.isSelect = false;
                            showFoodChoice = false;
                            TUPindex++;
                        }
                        return true;
                    }
                    if (uib_pet.touchUp(screenX, screenY)) {
                        openPet();
                        TUPindex++;
                    }


                    break;
                case 1:
                    if(Assistant.insideRect(screenX,screenY,0,0,SCREEN_ORIGINAL_WIDTH,SCREEN_ORIGINAL_HEIGHT)&&libaoPermit[LiBao.JINHUASHI2]){
                        awardAni.toShow(libao.getList(LiBao.JINHUASHI2),AwardAni.TYPE_NORMAL);
                        TUPindex++;
                    }
                    break;
                case 3:
                    if (petInterface.b_lvup.touchUp(screenX, screenY)) {
                        System.out.println("进化通道！！！！！！");
                        selectCard.toLvUp();
                        TUPindex++;
                    }
                    break;
                case 4:
                    if(Assistant.insideRect(screenX,screenY,0,0,SCREEN_ORIGINAL_WIDTH,SCREEN_ORIGINAL_HEIGHT)) {
                        if(libaoPermit[LiBao.JINHUASHI3]){
                            awardAni.toShow(libao.getList(LiBao.JINHUASHI3), AwardAni.TYPE_NORMAL);
                            showTeachUpPet = false;
                            save();
                        }
                        openFilm(selectCard.petType,selectCard.lv);
                    }
                    break;
            }
        }else if(teachInterface.isShow()){
            teachInterface.touchUp(screenX, screenY);
        }else if(showJinHuaShi){
            String str=AniFace_LiBao.touchUpBox(screenX, screenY);
            if(str!=null) {
                if (str.equals("button_close")) {
                    AniFace_LiBao.setAniSt("close", null);
                }else if (str.equals("button_gm")) {
                    pay(10);
                }
            }
        }else if(showChaoZhi){
            String str=AniFace_ChaoZhi.touchUpBox(screenX, screenY);
            if(str!=null) {
                if (str.equals("button_gm")) {
                    pay(7);
                }if (str.equals("button_close")) {
                    AniFace_ChaoZhi.setAniSt("close", null);
                }
            }
        }else if(showTS){
            // Bonus notice: a tap anywhere opens the offer panel with a skin chosen by the enable
            // flag.
            switch(TSindex){
                case 0:
                    if(Assistant.insideRect(screenX,screenY,0,0,SCREEN_ORIGINAL_WIDTH,SCREEN_ORIGINAL_HEIGHT)) {
                        TSindex++;
                        String str = getLiBaoSkin();
                        if (str.equals("1"))
                            AniFace_TuiSong.setSkin("3");
                        else if (str.equals("2"))
                            AniFace_TuiSong.setSkin("4");
                        AniFace_TuiSong.setAniSt("open", "jingzhi");
                        showTuiSong = true;
                        setPayPoint(52);
                    }
                    break;
                case 1:
                    String str=AniFace_TuiSong.touchUpBox(screenX, screenY);
                    if(str!=null) {
                        if (str.equals("button_djgm")) {
                            pay(3);
                        }if (str.equals("button_close")) {
                            AniFace_TuiSong.setAniSt("close", null);
                        }
                    }
                    break;
            }
        }else if(showTuiSong){
            String str=AniFace_TuiSong.touchUpBox(screenX, screenY);
            if(str!=null) {
                if (str.equals("button_djgm")) {
                    pay(3);
                }if (str.equals("button_close")) {
                    AniFace_TuiSong.setAniSt("close", null);
                }
            }
        }else if(awardAni.show){

        } else if(showShiWu){
            String str=AniFace_LiBao.touchUpBox(screenX, screenY);
            if(str!=null) {
                if (str.equals("button_close")) {
                    AniFace_LiBao.setAniSt("close", null);
                }else if (str.equals("button_gm")) {
                    pay(8);
                }
            }
        }else if(showChongWu){
            String str=AniFace_LiBao.touchUpBox(screenX, screenY);
            if(str!=null) {
                if (str.equals("button_close")) {
                    AniFace_LiBao.setAniSt("close", null);
                }else if (str.equals("button_gm")) {
                    pay(9);
                }
            }
        }else if(showTaskInterface){
            taskInterface.touchUp(screenX, screenY);
        }else if (showShop) {
            shopInterface.touchUp(screenX, screenY);
        }else if(showBag){
            if(bagb_buy.touchUp(screenX,screenY)){
                openShop();
            }else if(bagb_close.touchUp(screenX,screenY)){
                if(state==UNLIMITEDMODE)
                    u_mode_time.start();
                showBag=false;
                if(selectedObj!=null)
                    selectedObj.isSelect=false;

            }else if(bagb_left.touchUp(screenX, screenY) ) {
                show_next = false;
            }else if(bagb_right.touchUp(screenX, screenY) ) {
                show_next = true;
            } else if(!bs_isMoving()){
                // Selects the tapped item and deselects all others. A tap on the item already
                // selected changes nothing.
                for(int i = 0; i< allbaglist.size(); i++){
                    Item item= allbaglist.get(i);
                    if(item.isSelect(screenX,screenY)){
                        if(!item.isSelect){
                            for(int j = 0; j< allbaglist.size(); j++){
                                Item tempfood= allbaglist.get(j);
                                tempfood.isSelect = false;
                            }
                            item.isSelect = true;
                            selectedObj=item;
                        }
                        return true;
                    }
                }
            }

        }else if(petIsFight) {
            // touches are ignored while a pet is fighting
        }else if(showPetInterface) {
            if(!showFoodChoice) {
                petInterface.touchUp(screenX, screenY);
                ringPet.toHide();
            }else{
                if(cfoodb_left.touchUp(screenX, screenY) ) {
                    show_next = false;
                }else if(cfoodb_right.touchUp(screenX, screenY) ) {
                    show_next = true;
                } else {
                    if(!bs_isMoving()){
                        // Selects the tapped food and builds a preview copy of it with its type,
                        // state and count.
                        for(int i = 0; i< allfoodlist.size(); i++){
                            Item food= allfoodlist.get(i);
                            if(food.isSelect(screenX,screenY)){
                                for(int j = 0; j< allfoodlist.size(); j++){
                                    Item tempfood= allfoodlist.get(j);
                                    tempfood.isSelect = false;
                                }
                                food.isSelect = true;
                                showObjIon=new Item(food.type,food.state);
                                showObjIon.num=food.num;
                                selectedFood=food;
                            }
                        }
                    }

                    if (cfoodb_close.touchUp(screenX, screenY)) {
                        if(selectedFood!=null)
                            selectedFood.isSelect=false;
                        showFoodChoice = false;
                    } else if (cfoodb_toEat.touchUp(screenX, screenY)) {
                        if(selectedFood!=null)
                        if(selectedFood.num>0) {
                            if(petInterface!=null) {

                                // Feeds the pet the capped experience computed in
                                // renderPetFoodChoice, and marks the daily task for feeding a pet
                                // its own food type.
                                petInterface.toEat(getFoodExp);

                                Map<String, Object> infoMap = new TreeMap<String, Object>();
                                infoMap.put("CWleiXing", ""+selectCard.petType);
                                TalkingDataGA.onEvent("weiYangCW", infoMap);
                                switch (selectedFood.type) {
                                    case 0:
                                        if (selectCard.petType == 0)
                                            D_taskFinished[6] = true;
                                        break;
                                    case 1:
                                        if (selectCard.petType == 1)
                                            D_taskFinished[7] = true;
                                        break;
                                    case 2:
                                        if (selectCard.petType == 2)
                                            D_taskFinished[8] = true;
                                        break;
                                    case 3:
                                        if (selectCard.petType == 3)
                                            D_taskFinished[9] = true;
                                        break;
                                    case 4:
                                        if (selectCard.petType == 4)
                                            D_taskFinished[10] = true;
                                        break;
                                }
                                // Removes the eaten units. An emptied stack leaves both lists, and
                                // the first remaining food is selected so the panel keeps a
                                // choice.
                                selectedFood.num -= needNum;
                                selectedFood.isSelect=false;
                                if (selectedFood.num == 0) {
                                    allfoodlist.remove(selectedFood);
                                    allbaglist.remove(selectedFood);
                                    selectedFood = null;
                                    showObjIon=null;
                                }
                                if (allfoodlist.size() > 0) {
                                    Item food = allfoodlist.get(0);
                                    food.isSelect = true;
                                    showObjIon=new Item(food.type,food.state);
                                    showObjIon.num=food.num;
                                    selectedFood=food;
                                }

                                save();
                            }}
                    } else if (cfoodb_buy.touchUp(screenX, screenY)) {
                        openShop();
                    }
                }}
        }else if(state==STATE_BIGMAP){
            if(showQianDao){
                System.out.println("day============"+day);
                String str=AniFace_QianDao.touchUpBox(screenX, screenY);
                if(str!=null) {
                    if (str.equals("button_close")) {
                        AniFace_QianDao.setAniSt("close", null);
                        teachInterface.Show(1);
                        System.out.println("closeQianDao");
                    } else if ((str.equals("button_zjlq"))&&qianDaoPermit[day-1]) {
                        // Builds today's reward from the sign-in tables: food with its state for
                        // types below 5, other items by type alone. Diamonds are reported to
                        // analytics.
                        for(int i=0;i<qianDaoType[day-1].length;i++){
                            Item item;
                            if(qianDaoType[day-1][i]<5)
                                item=new Item(qianDaoType[day-1][i],qianDaoState[day-1][i]);
                            else
                                item=new Item(qianDaoType[day-1][i]);
                            item.num=qianDaoNum[day-1][i];
                            qianDaoItem.add(item);
                            if(item.type==12){
                                TDGAVirtualCurrency.onReward(item.num,"qianDao");
                                Map<String, Object> infoMap = new TreeMap<String, Object>();
                                infoMap.put("shuLiang", String.valueOf(item.num));
                                infoMap.put("yuanYin", "qianDao");
                                TalkingDataGA.onEvent("huozengZS", infoMap);
                            }
                        }
                        // The claim is marked and saved at once, so it cannot be claimed twice.
                        qianDaoPermit[day-1]=false;
                        awardAni.toShow(qianDaoItem,AwardAni.TYPE_NORMAL);
                        AniFace_QianDao.setSkin(""+day);
                        AniFace_QianDao.setAniSt("close",null);
                        save();
                    }
                }
            }else if (showXinShou) {
                String str=AniFace_LiBao.touchUpBox(screenX, screenY);
                if(str!=null) {
                    if (str.equals("button_close")) {
                        AniFace_LiBao.setAniSt("close", null);
                    }else if (str.equals("button_gm")) {
                        pay(6);
                    }
                }
            } else if(showPlayMode){
                String str=AniFace_Mode.touchUpBox(screenX, screenY);
                if(str!=null) {
                    if (str.equals("button_close")) {
                        AniFace_Mode.setAniSt("close", null);
                        showPlayMode_info=false;
                    }
                    if (str.equals("button_ks")) {
                        D_task_Score=0;
                        openGame(UNLIMITEDMODE);
                        showPlayMode_info=false;showPlayMode=false;
                    }
                    if (str.equals("button_jx")&&isLoaded) {
                        openGame(STATE_GAME_CONTINUE);
                        showPlayMode_info=false;showPlayMode=false;
                    }
                    if(isLoaded) {
                        if (str.equals("button_xyx"))
                            showConfirmBox(CONFIRM_NEWGAME);
                    }else{
                        if (str.equals("button_xyx_2")) {
                            openGame(STATE_GAME);
                            showPlayMode_info=false;showPlayMode=false;
                        }
                    }
                }
            }else if(teachEnd0&&libaoPermit[LiBao.XINSHOU]&&!showXinShou&&lb_xinshou.touchUp(screenX, screenY)){
                // The beginner pack's pay point depends on the last game mode played.
                if(gameState==STATE_GAME)
                    openXinShou(6);
                else
                    openXinShou(17);
            }else if(qianDaoPermit[day-1]&&mapb_qiandao.touchUp(screenX, screenY)){
                AniFace_QianDao.setAniSt("open","jingzhi");
                AniFace_QianDao.setSkin(""+(day-1));
                showQianDao=true;
            }
            else{
                // The map returns the name of the hotspot hit: school opens the mode panel, store
                // the bag, shop the shop, task the tasks and role the pets.
                String st= AniFace_BigMap.touchUpBox(screenX, screenY);
                if(st!=null) {
                    if (st.equals("school")) {
                        if (isLoaded)
                            AniFace_Mode.setSkin("1");
                        else
                            AniFace_Mode.setSkin("2");
                        AniFace_Mode.setAniSt("open", "jingzhi");
                        showPlayMode = true;
                    } else if (st.equals("store")) {
                        //背包
                        openBag();
                    } else if (st.equals("shop")) {
                        //商店
                        openShop();
                    } else if (st.equals("task")) {
                        //任务
                        openTaskInterface();
                    } else if (st.equals("role")) {
                        //宠物
                        openPet();
                    }
                }
            }}else if (state==STATE_GAME||state==UNLIMITEDMODE){
            // A level start or a pending target crossing also blocks game panels.
            if(mapLoading||blocked)
                return true;
            if (showShiBai) {
                String str=AniFace_ShiBai.touchUpBox(screenX, screenY);
                if(str!=null) {
                    if (str.equals("button_close")) {
                        AniFace_ShiBai.setAniSt("close", null);
                        showShiBai_info = false;
                        if (state == STATE_GAME) {
                            D_task_level = 0;
                            isLoaded = false;
                        }
                        // Closing the final failure panel plays the pet's lose animation.
                        // end(AniInterface) sets the pet to lose, and petRender then returns to
                        // the map.
                        showShiBai_ani = true;
                        save();
                    } else if (str.equals("button_cxks")) {
                        AniFace_ShiBai.setAniSt("close", null);
                        showShiBai_info = false;
                        showShiBai_ani = false;
                        switch (state) {
                            case STATE_GAME:
                                D_task_level = 0;
                                setState(STATE_GAME);
                                break;
                            case UNLIMITEDMODE:
                                setState(UNLIMITEDMODE);
                                break;
                        }
                    }
                }
            } else if (showFail) {
                String str=AniFace_Fail.touchUpBox(screenX, screenY);
                if(str!=null) {
                    if (str.equals("button_jxtg")) {
                        AniFace_Fail.setAniSt("close", null);
                        useRelive();
                    }
                    if (str.equals("button_close")) {
                        itemIndex = 0;
                        AniFace_Fail.setAniSt("close", null);
                        // Declining to continue costs pet experience by level, with a floor of 0.
                        // For example, 80 at level 1 minus 100 gives 0. One purchase offer may
                        // open before the final panel.
                        petExp[selectPetType] = petExp[selectPetType] - fail[petLv[selectPetType]] >= 0 ? petExp[selectPetType] - fail[petLv[selectPetType]] : 0;

                        if(libaoPermit[LiBao.SHIWU])
                            openShiWu(44);
                        else if(!petHave[3]&&libaoPermit[LiBao.CHONGWU])
                            openChongWu(47);
                        else if(libaoPermit[LiBao.JINHUASHI])
                            openJinHuaShi(49);
                        showShiBai();
                    }
                }
            } else if(showPopMenu){
                String str=AniFace_Stop.touchUpBox(screenX, screenY);
                if(str!=null) {
                    if (str.equals("button_zcd")) {
                        AniFace_Stop.setAniSt("close",null);
                        showPopMenu=false;
                        save();
                        if(state==UNLIMITEDMODE)
                            TDGAMission.onFailed("WJ"+reNameLevel(level+1), "youXiZanTing");
                        setState(STATE_BIGMAP);
                    }
                    if (str.equals("button_sy")) {
                        if(soundEnabled) {
                            if(isDoubleContrl)
                                AniFace_Stop.setSkin("2_sy_2_qh_1");
                            else
                                AniFace_Stop.setSkin("4_sy_2_qh_2");
                            soundEnabled=false;
                            musicPause(MUSIC_GAME);save();
                        }else {
                            if(isDoubleContrl)
                                AniFace_Stop.setSkin("1_sy_1_qh_1");
                            else
                                AniFace_Stop.setSkin("3_sy_1_qh_2");
                            soundEnabled=true;
                            musicPause(MUSIC_GAME);save();
                        }
                    }
                    if(str.equals("button_qh")) {
                        if(isDoubleContrl){
                            if(soundEnabled)
                                AniFace_Stop.setSkin("3_sy_1_qh_2");
                            else
                                AniFace_Stop.setSkin("4_sy_2_qh_2");
                            isDoubleContrl=false;
                        }else {
                            if(soundEnabled)
                                AniFace_Stop.setSkin("1_sy_1_qh_1");
                            else
                                AniFace_Stop.setSkin("2_sy_2_qh_1");
                            isDoubleContrl=true;
                        }
                    }
                    if (str.equals("button_close")) {
                        AniFace_Stop.setAniSt("close",null);
                        u_mode_time.start();
                    }
                    }
            } else if(showAward){


            }else if(isCastSkill&&selectPetType!=0){
            } else {
                if (!awardAni.endReward){
                    if(uib_bag.touchUp(screenX , screenY) ){
                        openBag();
                    }
                }
                //任务
                if(uib_job.touchUp(screenX, screenY)){
                    u_mode_time.pause();
                    openTaskInterface();
                }
                // 暂停
                if(b_pause.touchUp(screenX , screenY) ){
                    openPopMenu();
                }
                //pet
                if(uib_pet.touchUp(screenX , screenY) ){
                    openPet();
                }
                // 商店
                if (uib_shop.touchUp(screenX, screenY)) {
                    u_mode_time.pause();
                    openShop();
                }

                if(state!=UNLIMITEDMODE){
                    //道具 粉碎
                    if (uib_itemcz.touchUp(screenX, screenY)) {
                        // A second press on the smash button cancels the aim.
                        if(itemIndex==1){
                            itemIndex=0;
                            return true;
                        }
                        u_mode_time.pause();
                        clearSelected();
                        useSmash();
                        return true;
                    }
                    //道具 交换
                    if (uib_itemjh.touchUp(screenX, screenY)) {
                        u_mode_time.pause();
                        clearSelected();
                        itemIndex=0;
                        useInterchange();
                        return true;
                    }
                }else {
                    //道具 炸弹
                    if (!ITEM_BOMB&&uib_itembl.touchUp(screenX, screenY)) {
                        useBomb();
                        return true;
                    }
                    //道具 幸运
                    if (!ITEM_LUCKY&&uib_itemxy.touchUp(screenX, screenY)) {
                        useLucky();
                        return true;
                    }
                }
                //pet 技能
                if (petFight[selectPetType] && petSkillb[selectPetType].touchUp(screenX, screenY)) {
                    u_mode_time.pause();
                    toCastPetSkill();
                    return true;
                }
                //pet button
                if (allPet[selectPetType].touchUp(screenX, screenY)) {
                    openPet();
                }
            }
        }
        }


        return true;
    }

	/**
	 * True as soon as one of today's tasks is finished and not yet claimed.
	 */
	public void haveTaskCanLq(){
		for (int i = 0; i < D_taskInfoId.length; i++) {
			int id = D_taskInfoId[i];
			if(!D_taskHaveGet[id] && D_taskFinished[id]){
				haveTaskCanLq = true;
				break;
			}else{
				haveTaskCanLq = false;
			}
		}
	}

	public int getState() {
		return state;
	}

	/**
	 * Pads a level number to three digits for the mission names: 7 gives "007" and 42 gives "042",
	 * while 1234 is left as it is.
	 */
	public String reNameLevel(int lv){
		String str = String.valueOf(lv);
		
		switch(str.length()){
		case 1:
			str = "00" + str;
			break;
		case 2:
			str = "0" + str;
			break;
		}
		return str;
	}

	/**
	 * Runs the setup for the new state, then stores it. The map state loads its assets
	 * synchronously, runs the daily reset, and opens the sign-in or an offer. The game states
	 * reset or restore the board.
	 */
	public void setState(int state) {
		switch (state) {
		case STATE_LOGO:
			logoTimer.reset();
			logoTimer.start();
			assetManager.loading(0);
			break;
		case STATE_LOADING0:
			load0();
			assetManager.loading(1);
			playMusic(MUSIC_LOADING, true);
			break;
		case STATE_MAIN_MENU:
			Log.d("soundEnabled", "soundEnabled" + soundEnabled);
			Log.d("soundEnabled", "soundEnabled" + soundEnabled);
			playMusic(MUSIC_GAME, true);
			break;
		case STATE_BIGMAP:
			assetManager.loading(4);
			assetManager.finishLoading();
			loadingRes(4);

			// Tutorial steps 0 and 8 resume on the map.
			switch (teachInterface.st) {
			case 0:
				teachInterface.Show(0);
				break;
			case 8:
				teachInterface.Show(8);
				break;

			}

			sysTime.setToNow();
			int year = sysTime.year;
			int month = sysTime.month + 1;
			int monthday = sysTime.monthDay;
			// date key in the form yyyyMMdd
			int s = year * 10000 + month * 100 + monthday;
			System.out.println("lastDay====================" + lastDay);
			// A new day resets the daily tasks and counters. The sign-in day moves on only if the
			// previous day was claimed, up to day 7.
			if (lastDay != s) {
				lastDay = s;
				taskInterface.resDailyTask();
				D_task_petExp = 0;
				D_task_level = 0;
				D_task_praise = 0;
				D_task_item4Num = 0;
				D_task_item1Num = 0;
				D_task_star = 0;
				D_task_Score = 0;
				// For example, on day 3 with day 3 claimed, a new date moves to day 4; unclaimed,
				// day 3 is offered again.
				if(day<7 &&!qianDaoPermit[day-1]){
					day += 1;
				}
				qd_permition = true;
			}
			haveTaskCanLq();
			System.out.println("s====================" + s);
			if(qd_permition&&qianDaoPermit[day-1]){// 签到面板
				openQianDao();
			}else{
				if (teachEnd0) {
					if (libaoPermit[LiBao.XINSHOU]) {
						openXinShou(42);
					} else {
						openTuiSong(50);
					}
				} else {
					teachInterface.Show(1);
				}
			}
			playMusic(MUSIC_GAME, true);
			// Animations and particles left from a game are dropped when the map opens.
			aniList.clear();
			for(int k=0;k<particleList.size();k++){
				particleList.get(k).dispose();
			}
			ring.toHide();
			finger2.toHide();
			particleList.clear();


			antTimer.reset();
			antTimer.start();

			break;
		case STATE_LOADING2:
			assetManager.loading(5);
			playMusic(MUSIC_LOADING, true);
			break;
		// A new mode-1 game: charge, counters and level return to 0 and a new board is dealt.
		case STATE_GAME:
			if (xinshouTime < 2) {
				xinshouTime++;
			}
			showSign = false;
			playMusic(MUSIC_GAME, true);
			skillExpIndex = 0;
			skillExp = 0;
			level = 0;
			score = 0;
			starConsume = 0;
			interchangeConsume = 0;
			smashConsume = 0;
			isLoaded = false;
			ring.toHide();
			finger2.toHide();
			initMap();
			if(teachInterface.st == 7){
				teachInterface.Show(7);
			}
			TDGAMission.onBegin("CG"+reNameLevel(level+1));

			break;
		case STATE_GAME_CONTINUE:
			showSign = false;
			playMusic(MUSIC_GAME, true);
			// This assigns the parameter, not the field, so the state stored at the end is
			// STATE_GAME and the continued game plays as a normal mode-1 game.
			state = STATE_GAME;
			load();
			if (xinshouTime < 2) {
				xinshouTime++;
			}
			if(skillExp == 100){
				ring.toShow();
				finger2.toShow();
			}
			// A restored score already past the target is celebrated at once.
			if (tmpScore >= getCondition()) {
				win();
			}
			break;
		case UNLIMITEDMODE:
			if (xinshouTime < 2) {
				xinshouTime++;
			}
			u_mode_time.setMillis(0);
			u_mode_time.reset();

			showSign = false;
			playMusic(MUSIC_GAME, true);
			skillExpIndex = 0;
			skillExp = 0;
			level = 0;
			score = 0;
			starConsume = 0;
			ITEM_BOMB = false;
			ITEM_LUCKY = false;
			ring.toHide();
			finger2.toHide();
			
			// After the reset above, the run may start from the last checkpoint level.
			loadLastMode2Data();
			initMap();
			TDGAMission.onBegin("WJ"+reNameLevel(level+1));
			break;
		default:
			break;
		}
		this.state = state;

		// Entering either game mode records it for saving and rebuilds the partner icons.
		switch (this.state) {
		case UNLIMITEDMODE:
		case STATE_GAME:
			gameState = this.state;
			
			updateHavePetIcon();
			break;

		}

	}

	/**
	 * Copies the board with new Block objects, so later moves on map do not change the snapshot.
	 */
	public void saveLastMode1Data(){
		Log.d("save"," saveLastMode1Data");
		lastSkillExp = skillExp;
		lastSkillExpIndex = skillExpIndex;
		lastScore = score;
		lastAddScore = addScore;
		lastLevel = level;
		lastTmpScore = tmpScore;
		
		for (int i = 0; i < lastMap.length; i++) {
			for (int j = 0; j < lastMap[i].length; j++) {
				Block block = map[i][j];
				if (block == null) {
					lastMap[i][j] = null;
				} else {
					lastMap[i][j] = new Block(block.getId(), block.getCol(),
							block.getRow(), block.getOffsetY());
				}
			}
		}
	}

	/**
	 * Checkpoints fall every 4 levels. For example, a best of level 10 restarts at level 8 with
	 * score getCondition(7, UNLIMITEDMODE) = 18000; a best below 4 restarts at 0.
	 */
	public void loadLastMode2Data(){
		if(maxMode2Level > 0){
			int lv = maxMode2Level - maxMode2Level % 4;
			if(lv > 0){
				level = lv;
				score = getCondition(lv - 1, UNLIMITEDMODE);
			}
		}
	}

	/**
	 * Converts top-left, y-down design coordinates to the batch's y-up ones. For example, a
	 * 100-pixel-tall texture at y = 0 lands at 1180.
	 */
	public static void drawTexture(SpriteBatch batch, Texture texture, float x,
			float y) {
		batch.draw(texture, x, 1280.0F - y - texture.getHeight());
	}

	/**
	 * Centres the texture on x and y in design coordinates.
	 */
	public static void drawTextureCenter(SpriteBatch batch, Texture texture,
			float x, float y) {
		batch.draw(texture, x - texture.getWidth() / 2, 1280.0F
				- y - texture.getHeight() / 2);
	}

	public static void drawRotateTextureRegion(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y, int originX,
			int originY, boolean mirror, int rotate) {
		// Mirroring moves the x origin by the width, flips the x scale and negates the angle, so
		// the hammer swings the other way on the right half.
		int w = textureRegion.getRegionWidth();
		int h = textureRegion.getRegionHeight();
		batch.draw(textureRegion, mirror ? x - w : x, 1280.0F - y
				- h, originX, h - originY, w, h, mirror ? -1 : 1, 1, mirror ? rotate*-1 : rotate);
	}

	/**
	 * Draws a part of the texture starting at srcx, srcy. The bars pass a shorter width so only
	 * their left part shows, placed as the full texture would be.
	 */
	public static void drawTexture(SpriteBatch batch, Texture texture, float x,
			float y, int srcx, int srcy, int srcw, int srch) {
		batch.draw(texture, x, 1280.0F - y - texture.getHeight(),
				srcx, srcy, srcw, srch);
	}

	public static void drawTextureRegion(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y, float scale,
			boolean center, boolean mirror) {
		// Scaling keeps the image centred on its unscaled spot. For example, a 100-pixel-wide
		// region at scale 2 is 200 wide and shifted 50 to the left; mirroring draws a negative
		// width.
		if (scale == 1 && !mirror) {
			batch.draw(textureRegion, (center ? -textureRegion.getRegionWidth() / 2
					: 0)
					+ x, 1280.0F - y
					- textureRegion.getRegionHeight());
		} else {
			int w = textureRegion.getRegionWidth();
			int h = textureRegion.getRegionHeight();
			float newW = w * scale * (mirror ? -1 : 1);
			float newH = h * scale;

			batch.draw(textureRegion, (center ? -w / 2 : 0) + x - (newW - w)
					/ 2, 1280.0F - y
					- textureRegion.getRegionHeight() - (newH - h) / 2, newW,
					newH);
		}
	}

	public static void drawTextureRegionTL(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y, float scale) {
		drawTextureRegion(batch, textureRegion, x, y, scale, false, false);
	}

	public static void drawTextureRegionTL(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y) {
		drawTextureRegion(batch, textureRegion, x, y, 1f, false, false);
	}

	/**
	 * Like drawTextureRegionCenter but with separate x and y scales.
	 */
	public static void drawTextureRegionCenter2(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y, float scalex,float scaley,
			boolean mirror) {
		if (scalex == 1 && !mirror && scaley == 1) {
			batch.draw(textureRegion, x - textureRegion.getRegionWidth() / 2,
					1280.0F - y
							- textureRegion.getRegionHeight() / 2);
		} else {
			int w = textureRegion.getRegionWidth();
			int h = textureRegion.getRegionHeight();
			float newW = w * scalex * (mirror ? -1 : 1);
			float newH = h * scaley;

			batch.draw(textureRegion,
					(x - w / 2 )-(newW - w)
							/ 2, 1280.0F - y - h / 2
							-((newH - h)/ 2), newW, newH);
		}
	}

	public static void drawTextureRegionCenter(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y, float scale,
			boolean mirror) {
		if (scale == 1 && !mirror) {
			batch.draw(textureRegion, x - textureRegion.getRegionWidth() / 2,
					1280.0F - y
							- textureRegion.getRegionHeight() / 2);
		} else {
			int w = textureRegion.getRegionWidth();
			int h = textureRegion.getRegionHeight();
			float newW = w * scale * (mirror ? -1 : 1);
			float newH = h * scale;

			batch.draw(textureRegion,
					(x - w / 2 )-(newW - w)
							/ 2, 1280.0F - y - h / 2
							-((newH - h)/ 2), newW, newH);
		}
	}

	public static void drawTextureRegionCenter(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y, float scale,
			boolean flipX, boolean flipY) {
			int w = textureRegion.getRegionWidth();
			int h = textureRegion.getRegionHeight();
			// Either flag negates that axis's size, so flipX and flipY mirror the region about its
			// centre independently.
			float newW = w * scale * (flipX ? -1 : 1);
			float newH = h * scale * (flipY ? -1 : 1);

			batch.draw(textureRegion,
					(x - w / 2 )-(newW - w)
							/ 2, 1280.0F - y - h / 2
							-((newH - h)/ 2), newW, newH);
		
	}

	public static void drawTextureRegionCenter(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y, float scale) {
		drawTextureRegionCenter(batch, textureRegion, x, y, scale, false);
	}

	public static void drawTextureRegionCenter(SpriteBatch batch,
			TextureRegion textureRegion, float x, float y) {
		drawTextureRegionCenter(batch, textureRegion, x, y, 1f, false);
	}

	/**
	 * Draws a number with one region per digit. For 305 the digits are 3, 0 and 5, each placed k
	 * times the previous digit's width along. Centring starts half of three digit-widths to the
	 * left.
	 */
	public static void drawTextureNumber(SpriteBatch batch,
			TextureRegion[] img_num, float x, float y, long number,
			float scale, boolean center) {
		int digit = Assistant.getDigit(number);

		int offset = center ? -img_num[0].getRegionWidth() * digit / 2 : 0;
		int w = 0;
		for (int k = 0; k < digit; k++) {
			int n = (int) (number / Math.pow(10, digit - k - 1) % 10);
			drawTextureRegion(batch, img_num[n], w * k + (offset + x), y, scale,
					false, false);

			w = img_num[n].getRegionWidth();
		}
	}

	/**
	 * Encodes a bitmap as PNG bytes at full quality.
	 */
	public static byte[] bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * Loads data/font0 to data/font3, each as a .fnt with its .png.
	 */
	private void initFont() {
		bitmapfont = new BitmapFont[4];
		for (int i = 0; i < bitmapfont.length; i++) {
			bitmapfont[i] = new BitmapFont(Gdx.files.internal("data/font" + i
					+ ".fnt"), Gdx.files.internal("data/font" + i + ".png"),
					false);
		}

	}

	/**
	 * Colours are RGBA8888 ints, where -1 is opaque white. The text is centred on x and y using
	 * its measured size. The scale is set on the shared font data, so it stays until the next draw
	 * changes it.
	 */
	public static void drawPngStringCenter(SpriteBatch batch, String s,
			float scale, int color, int x, int y, int index) {
		bitmapfont[index].getData().setScale(scale);
		bitmapfont[index].setColor(new Color(color));
		GlyphLayout bounds = new GlyphLayout(bitmapfont[index], s);
		float w = bounds.width;
		float h = bounds.height;

		bitmapfont[index].draw(batch, s, x - w / 2, 1280 - y
				- h / 2);
	}

	/**
	 * Same as above but with a separate alpha, and with the arguments in the order x, y, colour.
	 */
	public static void drawPngStringCenter(SpriteBatch batch, String s,
			float scale, int x, int y, int color, float alpha, int index) {
		bitmapfont[index].getData().setScale(scale);
		Color color_fb = new Color(color);
		color_fb.a = alpha;
		bitmapfont[index].setColor(color_fb);
		GlyphLayout bounds = new GlyphLayout(bitmapfont[index], s);
		float w = bounds.width;
		float h = bounds.height;

		bitmapfont[index].draw(batch, s, x - w / 2, 1280 - y
				- h / 2);
	}

	public static void drawPngStringTL(SpriteBatch batch, String s,
			float scale, int color, int x, int y, int index) {
		bitmapfont[index].getData().setScale(scale);
		bitmapfont[index].setColor(new Color(color));
		bitmapfont[index].draw(batch, s, x, 1280 - y);
	}

	public static void drawPngStringML(SpriteBatch batch, String s,
			float scale, int color, int x, int y, int index) {
		bitmapfont[index].getData().setScale(scale);
		bitmapfont[index].setColor(new Color(color));
		bitmapfont[index].draw(batch, s, x, 1280 - y);
	}

	/**
	 * Breaks the text every length characters and steps each line down by offsetY. For example, 20
	 * characters with length 9 draw characters 0 to 9, 9 to 18 and 18 to 20.
	 */
	public static void drawPngStringTL(SpriteBatch batch, String s,
			float scale, int color, int x, int y, int index, int length,
			int offsetY) {
		bitmapfont[index].getData().setScale(scale);
		bitmapfont[index].setColor(new Color(color));
		int line = (int) Math.ceil((double) s.length() / length);
		for (int i = 0; i < line; i++) {
			if (i < line - 1) {
				bitmapfont[index].draw(batch, s, x, 1280
						- (i * offsetY + y), i * length, (i + 1) * length, 0, Align.left, false);
			} else {
				bitmapfont[index].draw(batch, s, x, 1280
						- (i * offsetY + y), i * length, s.length(), 0, Align.left, false);
			}
		}
	}

	/**
	 * The first line is indented by 64 * scale and holds 2 fewer characters. For example, 20
	 * characters with length 10 count as 22, making three lines: 0 to 8, 8 to 18 and 18 to 20.
	 */
	public static void drawDialog(SpriteBatch batch, String s, float scale,
			int color, int x, int y, int index, int length, int offsetY) {
		bitmapfont[index].getData().setScale(scale);
		bitmapfont[index].setColor(new Color(color));

		int len = s.length() + 2;
		int line = (int) Math.ceil((double) len / length);

		if (line == 1) {
			bitmapfont[index].draw(batch, s, x + 64 * scale,
					1280 - y, 0, s.length(), 0, Align.left, false);
		} else {
			for (int i = 0; i < line; i++) {
				if (i == 0) {
					System.out.println("11111111");
					bitmapfont[index].draw(batch, s, x + 64 * scale,
							1280 - y, 0, length - 2, 0, Align.left, false);
				} else {
					if (i < line - 1) {
						bitmapfont[index].draw(batch, s, x, 1280
								- (i * offsetY + y), i * length - 2,
								(i + 1) * length - 2, 0, Align.left, false);
					} else {
						bitmapfont[index].draw(batch, s, x, 1280
								- (i * offsetY + y), i * length - 2, s.length(), 0, Align.left, false);
					}
				}
			}
		}
	}

	/**
	 * Texture names are asset paths without the extension.
	 */
	public static Texture getTexturePng(String imgName) {
		return assetManager.get(imgName + ".png");
	}

	public static Texture getTextureJpg(String imgName) {
		return assetManager.get(imgName + ".jpg");
	}

	public static TextureRegion getTextureRegion(TextureAtlas atlas,
			String imgName) {
		return atlas.findRegion(imgName);
	}

	/**
	 * Starts a level from score. It clears pending score, flags, animations and particles, deals a
	 * new board, and plays the start banner. mapLoading blocks input until that banner ends.
	 */
	public void initMap() {
		isFail = false;
		mapLoading = true;
	
		u_mode_time.setMillis(0);
		u_mode_time.reset();
		tmpScore = score;
		showTip = false;
		hideBlock = false;
		hideCount = false;
		showAward = false;
		account = false;
		itemIndex = 0;
		awardIndex = 0;
		predictedCount = 0;
		addScore = 0;

		for (int i = 0; i < particleList.size(); i++) {
			System.out.println("pppppppppppppppppp");
			particleList.get(i).dispose();
		}

		for (int i = 0; i < skillParticleEffectList.size(); i++) {
			System.out.println("llllllllllllllllllll");
			skillParticleEffectList.get(i).dispose();
		}
		for (int i = 0; i < scoreParticleEffectList.size(); i++) {
			System.out.println("llllllllllllllllllll");
			scoreParticleEffectList.get(i).dispose();
		}
		for (int i = 0; i < pScoreParticleEffectList.size(); i++) {
			System.out.println("llllllllllllllllllll");
			pScoreParticleEffectList.get(i).dispose();
		}
		aniList.clear();
		particleList.clear();
		skillParticleEffectList.clear();
		scoreParticleEffectList.clear();
		pScoreParticleEffectList.clear();

		blockScore.clear();
		PetPartnerScore.clear();
		blockScore_index = 0;
		PetPartnerScore_index = 0;


		resetMap();

		// The banner slides in from x = 1220, waits 1.5 s and leaves to -1000. Its end callback
		// starts the timer and lifts the input block.
		Animation ani = new Animation(ANI_START, 1220,
				640, 1, 0, true, this);

		ani.addTask(AnimationTask.delay(800, 1f, 0, true,
				0));
		ani.addTask(AnimationTask.move(360,
				640, 1f, 200, 0));

		ani.addTask(AnimationTask
				.delay(1500, 1f, 0, false, 0));
		ani.addTask(AnimationTask.move(-1000, 640, 1f,
				200, 0));
		aniList.add(ani);

	}

	/**
	 * Deals a random colour from 0 to 4 into every cell. Each block starts (row - 10) * 102
	 * pixels, minus up to 30, above its place and falls in; row 0 starts between -1020 and -1050.
	 */
	public void resetMap() {
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {

				map[row][col] = new Block(Assistant.getRandomInt(0, 4), col,
						row, offsetY, (row - 10) * 102
								+ Assistant.getRandomInt(-30, 0));

			}
		}

	}

	/**
	 * Fills only empty cells, starting them 1000 pixels lower than a full deal does.
	 */
	public void completionMap() {
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				if (map[row][col] == null) {
					map[row][col] = new Block(Assistant.getRandomInt(0, 4),
							col, row, offsetY, (row - 10) * 102
									+ Assistant.getRandomInt(-30, 0) + 1000);
				}
			}
		}
	}

	/**
	 * Each colour has its own particle file named after its id, for example "3.p", centred 36
	 * pixels into the block.
	 */
	public void addBlockKillFX(Block block) {
		ParticleEffect particleEffect = new ParticleEffect(
				assetManager.get(block.getId() + ".p", ParticleEffect.class));

		particleEffect.setPosition(block.getX() + 36,
				1280 - (block.getY() + 36));
		particleEffect.start();
		particleList.add(particleEffect);
		playSound(SOUND_BROKEN);
	}

	/**
	 * Removes every selected block, lets the board settle, and returns how many went.
	 */
	public int detonateSelected() {
		predictedCount = 0;
		int count = 0;
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				if (map[row][col] != null) {
					if (map[row][col].isSelected()) {
						killBlock(map[row][col]);
						count++;
					}
				}
			}
		}
		repairMap();
		return count;
	}

	public void clearSelected() {
		predictedCount = 0;
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				if (map[row][col] != null) {
					map[row][col].setSelected(false, false);
				}
			}
		}
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {


		return true;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * Counts the occupied cells.
	 */
	public int getBlockCount() {
		int count = 0;
		for (int i = 0; i < 10; i++)
			for (int j = 0; j < 10; j++)
				if (map[i][j] != null)
					count++;

		return count;
	}

	/**
	 * Target score of the current level. Mode 1 uses a table up to level 7 and then linear steps.
	 * For example, level 10 needs 11 * 2500 - 5000 = 22500, level 20 needs 52000 and level 60
	 * needs 193000. The unlimited mode reaches 24000 at level 9, then level 20 needs 62500 and
	 * level 30 needs 100000.
	 */
	public int getCondition() {

		int con = 1000;
		if (state != UNLIMITEDMODE) {
			switch (level) {
				case 0:
					break;
				case 1:
					con = 2500;
					break;
				case 2:
					con = 4000;
					break;
				case 3:
					con = 6500;
					break;
				case 4:
					con = 8500;
					break;
				case 5:
					con = 10500;
					break;
				case 6:
					con = 12500;
					break;
				case 7:
					con = 15000;
					break;
				default:
					if (level + 1 > 50)
						con = (level + 1) * 4000 - 149000 + 98000;
					else if (level + 1 > 30)
						con = (level + 1) * 3500 - 81500 + 55500;
					else if (level + 1 > 12)
						con = (level + 1) * 3000 - 25000 + 14000;
					else
						con = (level + 1) * 2500 - 5000;
					break;
			}
		} else {
			switch (level) {
				case 0:
					break;
				case 1:
					con = 2500;
					break;
				case 2:
					con = 5000;
					break;
				case 3:
					con = 7000;
					break;
				case 4:
					con = 9500;
					break;
				case 5:
					con = 12000;
					break;
				case 6:
					con = 15000;
					break;
				case 7:
					con = 18000;
					break;
				case 8:
					con = 21000;
					break;
				case 9:
					con = 24000;
					break;
				default:
					if (level + 1 > 26)
						con = (level + 1) * 4000 - 24000;
					else
						con = (level + 1) * 3500 - 11000;
					break;
			}
		}

		return con;
	}

	/**
	 * Same targets for any level and mode, with the mode-1 constants written in reduced form; for
	 * example, -149000 + 98000 = -51000. Level -1 gives 0, which serves as the base for level 0's
	 * progress bar.
	 */
	public int getCondition(int level, int state) {

		int con = 0;
		if (state != UNLIMITEDMODE) {
			switch (level) {
				case -1:
					break;
				case 0:
					con = 1000;
					break;
				case 1:
					con = 2500;
					break;
				case 2:
					con = 4000;
					break;
				case 3:
					con = 6500;
					break;
				case 4:
					con = 8500;
					break;
				case 5:
					con = 10500;
					break;
				case 6:
					con = 12500;
					break;
				case 7:
					con = 15000;
					break;
				default:
					if (level + 1 > 50)
						con = (level + 1) * 4000 - 51000;
					else if (level + 1 > 30)
						con = (level + 1) * 3500 - 26000;
					else if (level + 1 > 12)
						con = (level + 1) * 3000 - 11000;
					else
						con = (level + 1) * 2500 - 5000;
					break;
			}
		} else {
			switch (level) {
				case -1:
					break;
				case 0:
					con = 1000;
					break;
				case 1:
					con = 2500;
					break;
				case 2:
					con = 5000;
					break;
				case 3:
					con = 7000;
					break;
				case 4:
					con = 9500;
					break;
				case 5:
					con = 12000;
					break;
				case 6:
					con = 15000;
					break;
				case 7:
					con = 18000;
					break;
				case 8:
					con = 21000;
					break;
				case 9:
					con = 24000;
					break;
				default:
					if (level + 1 > 26)
						con = (level + 1) * 4000 - 24000;
					else
						con = (level + 1) * 3500 - 11000;
					break;
			}
		}

		return con;
	}

	public void repairMap() {

		// let blocks fall down into empty cells below them
		for (int i = 0; i < 10; i++) {
			// Gravity, bottom-up per column: each block falls over the empty run below it. For
			// example, blocks at rows 2 and 5 over an empty bottom land at rows 8 and 9.
			for (int j = 8; j >= 0; j--) {
				if (map[j][i] != null) {
					int count = 0;

					for (int k = j + 1; k < 10; k++) {
						if (map[k][i] == null)
							count++;
						else
							break;
					}

					if (count > 0) {
						map[j + count][i] = map[j][i];
						map[j][i].move(0, count);
						map[j][i] = null;
					}
				}
			}
		}

		// shift columns left over empty columns
		int count = 0;
		// Then whole columns shift left over empty columns. count is the number of empty columns
		// met so far, and each block moves left by it.
		for (int i = 0; i < 10; i++) {
			int countBlank = 0;
			for (int j = 0; j < 10; j++) {
				if (map[j][i] == null)
					countBlank++;
				else if (count > 0) {
					map[j][i - count] = map[j][i];
					map[j][i].move(-count, 0);
					map[j][i] = null;
				}
			}

			if (countBlank == 10)
				count++;
		}
		// A mode-1 board with no move left starts the end-of-level account: blink, count blink,
		// then one removal per tick.
		if ((state != UNLIMITEDMODE) && isGameOver()) {
			getBlockCount();
			showTip = false;
			showAward = true;
			Animation ani = new Animation(ANI_BLOCK_TWINKLE, 0, 0, 1.0f, 0.0f,
					true, this);
			ani.addTask(AnimationTask.delay(1000, 1.0f, 50, false, 0));
			aniList.add(ani);
			playSound(SOUND_CLEAR);
		}
	}

	/**
	 * A move exists when any block matches the block above or to its left. An empty board counts
	 * as over.
	 */
	public boolean isGameOver() {
		for (int i = 0; i < 10; i++)
			for (int j = 0; j < 10; j++) {
				if (map[j][i] != null) {
					if ((j > 0) && (map[j - 1][i] != null)
							&& (map[j][i].getId() == map[j - 1][i].getId()))
						return false;

					else if ((i > 0) && (map[j][i - 1] != null)
							&& (map[j][i].getId() == map[j][i - 1].getId()))
						return false;
				}
			}

		return true;
	}

	public boolean isMoving() {

		for (int i = 0; i < 10; i++)
			for (int j = 0; j < 10; j++)
				if (map[j][i] != null) {
					if (map[j][i].isMoving())
						return true;
				}

		return false;
	}

	public boolean isHaveBlock() {

		for (int i = 0; i < 10; i++)
			for (int j = 0; j < 10; j++)
				if (map[j][i] != null) {
					return true;
				}

		return false;
	}

	/**
	 * Flood fill from one block through its four neighbours of the same colour. Each block is
	 * marked once, so the count is the group size. A lone start block is not selected, since the
	 * start with a count of 1 skips setSelected.
	 */
	public int searchSameIdBlock(int id, int col, int row, boolean start) {
		if ((row >= 0) && (col >= 0) && (row < 10) && (col < 10)
				&& map[row][col] != null && !map[row][col].isMarked()
				&& map[row][col].getId() == id) {
			map[row][col].setMarked(true);
			int count = 1;

			count += searchSameIdBlock(id, col - 1, row, false);
			count += searchSameIdBlock(id, col + 1, row, false);
			count += searchSameIdBlock(id, col, row - 1, false);
			count += searchSameIdBlock(id, col, row + 1, false);

			if (!start || count > 1)
				map[row][col].setSelected(true, true);

			return count;
		} else
			return 0;
	}

	/**
	 * Retries random cells until one holds a block; returns null on an empty board.
	 */
	public Block getRandBlock() {
		if (!isHaveBlock())// 当没有方块时返回空
			return null;

		int curRow = Assistant.getRandomInt(0, 9);
		int curCol = Assistant.getRandomInt(0, 9);
		Block curMapBlock = map[curRow][curCol];
		while (curMapBlock == null) {
			curRow = Assistant.getRandomInt(0, 9);
			curCol = Assistant.getRandomInt(0, 9);
			curMapBlock = map[curRow][curCol];
		}
		return curMapBlock;
	}

	public void killBlock(Block block) {
		if (block != null) {
			addBlockKillFX(block);
			map[block.getRow()][block.getCol()] = null;
		}
	}

	/**
	 * Starts a skill if one is paid for, with a full charge first, then a skill item, then 20
	 * diamonds. Otherwise it opens an offer. Casting also gives the pet SKILLADD experience up to
	 * its level's maximum.
	 */
	public void toCastPetSkill() {
		if (!isCastSkill) {
			if (skillExp != 100 && itemNum[4] == 0 && star < skillStar()) {
				if (state == STATE_GAME)
					if (libaoPermit[LiBao.CHAOZHI])
						openChaoZhi(13);
					else
						openTuiSong(35);
				else if (libaoPermit[LiBao.CHAOZHI])
					openChaoZhi(18);
				else
					openTuiSong(39);
				System.out.println("star < Pets.SKILLNUM");
			} else {
				skillSt = 0;
				movex0 = -1200;
				movex1 = 1200;

				isCastSkill = true;

				int selectPetExp = petExp[selectPetType];
				int selectPetLv = petLv[selectPetType];
				petExp[selectPetType] = (selectPetExp + SKILLADD[selectPetLv] < PetInfoCard.MAXEXPNUM[selectPetLv]) ? (selectPetExp + SKILLADD[selectPetLv])
						: PetInfoCard.MAXEXPNUM[selectPetLv];
				D_task_item4Num++;

				if (skillExp == 100) {
					skillExp = 0;
					skillExpIndex = 0;
					ring.toHide();
					finger2.toHide();
				} else if (itemNum[4] > 0) {
					useItem(4, 1);
					GdxFrame.D_taskFinished[2] = true;
				} else {
					int skillStar = skillStar();
					if (star >= skillStar) {
						consumeStar(skillStar);
						GdxFrame.D_taskFinished[23] = true;
						System.out.println("star > skillStar");
						TDGAItem.onPurchase(itemName[4], 1, skillStar);
					}
				}
			}
		}
	}

	/**
	 * Diamond price of a skill cast when it is not charged.
	 */
	public int skillStar() {
		return 20;
	}

	/**
	 * Applies the effect of the non-red, non-blue skills once the pet animation has played, and
	 * restarts skillTime for updatePetSkill. The yellow skill repeats its pick while blocks
	 * remain.
	 */
	public void castPetSkill() {
		skillParticleEffectList.clear();

		System.out.println("castPetSkill!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		int[] type = new int[5];
		type[0] = 1;
		type[1] = 2;
		type[2] = 4;
		type[4] = 3;
		int usetype[] = new int[2];
		usetype[0] = type[Assistant.getRandomInt(0, type.length - 1)];
		usetype[1] = type[Assistant.getRandomInt(0, type.length - 1)];
		while (usetype[0] == usetype[1])
			usetype[1] = type[Assistant.getRandomInt(0, type.length - 1)];

		switch (selectPetType) {
			case 3: {
				for (int i = 0; i < YELLOWSKILL[1][petLv[selectPetType]] && isHaveBlock(); i++) {
					yellowSkill();
				}
			}
			break;
			case 2: {
				g_killBlockList.clear();
				for (int i = 0; i < GREENSKILL[petLv[selectPetType]]; i++) {
					greenSkill_LiZi();
				}
			}
			break;
			case 4:
				purpleSkill();
				break;
			default:
				break;
		}
		skillTime.setMillis(0);
		skillTime.reset();
		skillTime.start();

	}

	/**
	 * Finishes green, yellow and purple skills 500 ms after they start; yellow also waits for all
	 * its targets to be removed. The board then settles, refills in the unlimited mode, and input
	 * returns. A pet that reaches its maximum opens the level-up tutorial.
	 */
	void updatePetSkill() {
		if (isCastSkill && skillSt == 6) {
			switch (selectPetType) {
				case 2: {
					if (skillTime.getMillis() > 500) {
						if (state == UNLIMITEDMODE) {
							completionMap();
						}
						repairMap();
						isCastSkill = false;
					}
				}
				break;
				case 3: {
					if (skillTime.getMillis() > 500 && y_killBlockList.size() == 0) {
						repairMap();
						if (state == UNLIMITEDMODE) {
							completionMap();
						}
						isCastSkill = false;
					}
				}
				break;
				case 4: {
					if (skillTime.getMillis() > 500) {
						if (state == UNLIMITEDMODE) {
							completionMap();

						}
						repairMap();
						isCastSkill = false;
					}
				}
				break;
				default:
					break;
			}
			if (!showTeachUpPet && TUPindex == 0
					&& petExp[selectPetType] == PetInfoCard.MAXEXPNUM[petLv[selectPetType]]) {
				showTeachUpPet = true;
				u_mode_time.pause();
			}
		}
	}

	public void renderBluePetSkill() {
	}

	/**
	 * Skill banner sequence. At 80 pixels per frame the banners meet in 20 frames, hold for 1 s,
	 * then slide out, and the skill itself starts when the right banner leaves.
	 */
	public void renderPetSkill() {
		if (isCastSkill) {
			int sp = 80;

			if (skillSt < 4) {
				drawTexture(batch, mask, 0, 0);
			}

			drawTextureCenter(batch, getTexturePng("jnk"), movex0, 640);
			drawTextureRegionCenter(batch, getTextureRegion(TA_SKILL, "jn"
					+ selectPetType), movex1, 640);

			Pets pet = allPet[selectPetType];

			switch (skillSt) {
				case 0:
					movex0 += sp;
					if (movex0 > 360)
						movex0 = 360;
					movex1 -= sp;
					if (movex1 < 360)
						movex1 = 360;

					if (movex0 == 360 && movex1 == 360) {
						skillSt = 2;
						skillTime.setMillis(0);
						skillTime.reset();
						skillTime.start();
					}
					break;
				case 2:
					if (skillTime.getMillis() > 1000) {
						skillSt = 3;
					}
					break;
				case 3:
					movex0 -= sp;
					if (movex0 < -1200) {
						movex0 = -1200;
						skillSt = 4;
					}
					movex1 += sp;
					// The right banner has the shorter way out (840 px, 11 frames), so it ends the
					// step and starts the skill effect exactly once; the left one is then at -520,
					// off the screen.
					if (movex1 > 1200) {
						movex1 = 1200;
						skillSt = 4;

						switch (selectPetType) {
							// The red skill aims at a random block and then waits at stage 4 for
							// the player to confirm.
							case 0:
								redSkill(getRandBlock());
								break;
							case 1: {
								playSound(SOUND_BLUE);
								Animation ani = new Animation(ANI_BLUESKILL,
										360, 600, 0.5f, 1.0f, false, this);
								ani.addTask(AnimationTask.scale(2.0f, 1.0f,
										900, 0));
								ani.addTask(AnimationTask.delay(100, 1.0f, 50,
										false, 0));
								aniList.add(ani);
								// The blue skill's score is drawn from its level's range, for
								// example 100 to 300 at level 1, and is added when
								// ANI_BLUESKILLSCORE ends.
								blueSkillScore = Assistant.getRandomInt(BLUEMINSCORE[petLv[selectPetType]],
										BLUEMAXSCORE[petLv[selectPetType]]);
								blue_liziEffect.timerStar();
								skillParticleEffectList.add(blue_liziEffect);
							}
							break;
							case 2:
								playSound(SOUND_GREEN);
								break;
							case 3:
								playSound(SOUND_YELLOW);
								break;
							case 4:
								playSound(SOUND_PURPLE);
								break;
							default:
								break;
						}

						if (selectPetType != 0)
							pet.setSt(Pets.ST_SKILL);
					}
					break;
				case 4:
					if (selectPetType != 0)
						skillSt = 5;
					break;
				// Stage 5 waits for the pet's happy2 animation. Red then fires a particle from the
				// pet to the middle of its square, with REDSKILL[level] * 36 pixels as the offset;
				// for example 72 at level 0.
				case 5:
					if (pet.isAniEnd("happy2")) {
						System.out.println("pet.isAniEnd=========skill");
						castPetSkill();

						if (pet.type == 0) {
							LiZiParticleEffect effect = new LiZiParticleEffect(
									petX, petY, 0);
							int distance = REDSKILL[petLv[selectPetType]] * 36;
							effect.setLiziToPostion(block_R.getX() + distance,
									block_R.getY() - distance + 72, 500);
							skillParticleEffectList.add(effect);
						} else if (pet.type != 1) {
							u_mode_time.start();
						}

						pet.setSt(Pets.ST_STILL);

						skillSt = 6;
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Reads only the sound flag, the record's first value, so the loading music can follow it
	 * before the rest of the data is loaded.
	 */
	public void load0() {

		FileInputStream fis = null;
		DataInputStream dis = null;
		try {
			fis = activity.openFileInput("R_");
			dis = new DataInputStream(fis);
			soundEnabled = dis.readBoolean();
		} catch (Exception e) {
		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Reads the record in the exact order save writes it. A missing or short file throws, the
	 * exception is swallowed, and the values read so far are kept. The board section exists only
	 * when isLoaded and is read unless the current state is UNLIMITEDMODE.
	 */
	public void load() {
		DataInputStream di = null;
		FileInputStream fi = null;
		try {
			fi = activity.openFileInput("R_");
			di = new DataInputStream(fi);
			soundEnabled = di.readBoolean();// 声
			teachEnd0 = di.readBoolean();
			TPChoice = di.readInt();
			TUPindex=di.readInt();
			maxMode2Score = di.readInt();
			maxMode2Level = di.readInt();
			lastDay = di.readInt();
			day = di.readInt();
			xinshouTime = di.readInt();
			gameState = di.readInt();
			star = di.readInt();
			starConsume = di.readInt();
			interchangeConsume = di.readInt();
			smashConsume = di.readInt();
			isLoaded = di.readBoolean();
			if (isLoaded) {
				teachEnd0 = true;
			}
			vipExp =di.readInt();

			// 载入各种信息
			for (int i = 0; i < teachEnd1.length; i++) {
				teachEnd1[i] = di.readBoolean();
			}
			for (int i = 0; i < libaoPermit.length; i++) {
				libaoPermit[i] = di.readBoolean();
			}
			for (int i = 0; i < qianDaoPermit.length; i++) {
				qianDaoPermit[i] = di.readBoolean();
			}
			// 宠物
			for (int i = 0; i < petHave.length; i++) {
				petHave[i]=di.readBoolean();
			}
			for (int i = 0; i < petLv.length; i++) {
				petLv[i] = di.readInt();
			}
			for (int i = 0; i < petExp.length; i++) {
				petExp[i] = di.readInt();
			}
			for (int i = 0; i < petFight.length; i++) {
				petFight[i] = di.readBoolean();
				if (petFight[i]) {
					selectPetType = i;
				}
			}
			// 每日天任务信息
			for (int i = 0; i < D_taskInfoId.length; i++) {
				D_taskInfoId[i] = di.readInt();
			}
			for (int i = 0; i < D_taskFinished.length; i++) {
				D_taskFinished[i] = di.readBoolean();
			}
			for (int i = 0; i < D_taskHaveGet.length; i++) {
				D_taskHaveGet[i] = di.readBoolean();
			}
			for (int i = 0; i < A_taskFinished.length; i++) {
				A_taskFinished[i] = di.readBoolean();
			}
			for (int i = 0; i < A_taskHaveGet.length; i++) {
				A_taskHaveGet[i] = di.readBoolean();
			}
			D_task_petExp = di.readInt();
			D_task_level = di.readInt();
			D_task_praise = di.readInt();
			D_task_item4Num =di.readInt();
			D_task_item1Num = di.readInt();
			D_task_star=di.readInt();
			D_task_Score=di.readInt();
			A_task_star = di.readInt();
			// 读取道具背包
			int baglen = di.readInt();
			System.out.println("道具长度===" + baglen);
			// The bag is rebuilt through addObjToList so that food also reaches allfoodlist.
			allbaglist.clear();
			allfoodlist.clear();

			for (int i = 0; i < baglen; i++) {// 放入背包
				System.out.println("读取了!!！！");
				addObjToList(Item.load(di));// 读取道具并放入背包中
			}
			// 载入模式1的最大关卡
			maxMode1Level = di.readInt();

			if (state != UNLIMITEDMODE&& isLoaded) {
				// 载入当前游戏数据
				Log.d("load", " loadMode");
				skillExp = di.readInt();
				skillExpIndex = di.readInt();
				tmpScore = di.readInt();
				addScore = di.readInt();
				level = di.readInt();
				score = di.readInt();
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < 10; j++) {
						boolean result = di.readBoolean();
						if (result) {
							// 载入块
							map[i][j] = Block.load(di, offsetY);
						} else {
							map[i][j] = null;
						}
					}
				}
				// The loaded board also becomes the snapshot, so a save before any move writes the
				// same board back.
				saveLastMode1Data();
			}
		} catch (Exception e) {
			// 打开错误或者存储失败的处理方式
		} finally {
			if (di != null) {
				try {
					di.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fi != null) {
				try {
					fi.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Writes the whole record to the app's private file, in the order load reads it. Failures are
	 * only printed.
	 */
	public void save() {
		FileOutputStream fos = null;
		DataOutputStream dos = null;
		try {
			fos = activity.openFileOutput("R_",Activity.MODE_PRIVATE);
			dos = new DataOutputStream(fos);
			dos.writeBoolean(soundEnabled);// 声
			dos.writeBoolean(teachEnd0);
			dos.writeInt(TPChoice);
			dos.writeInt(TUPindex);
			dos.writeInt(maxMode2Score);
			dos.writeInt(maxMode2Level);
			dos.writeInt(lastDay);
			dos.writeInt(day);
			dos.writeInt(xinshouTime);
			dos.writeInt(gameState);
			dos.writeInt(star);
			dos.writeInt(starConsume);
			dos.writeInt(interchangeConsume);
			dos.writeInt(smashConsume);
			dos.writeBoolean(isLoaded);
			dos.writeInt(vipExp);

			// 保存各种信息
			for (int i = 0; i < teachEnd1.length; i++) {
				dos.writeBoolean(teachEnd1[i]);
			}
			for (int i = 0; i < libaoPermit.length; i++) {
				dos.writeBoolean(libaoPermit[i]);
			}
			for (int i = 0; i < qianDaoPermit.length; i++) {
				dos.writeBoolean(qianDaoPermit[i]);
			}
			// 宠物
			for (int i = 0; i < petHave.length; i++) {
				dos.writeBoolean(petHave[i]);
			}
			for (int i = 0; i < petLv.length; i++) {
				dos.writeInt(petLv[i]);
			}
			for (int i = 0; i < petExp.length; i++) {
				dos.writeInt(petExp[i]);
			}
			for (int i = 0; i < petFight.length; i++) {
				dos.writeBoolean(petFight[i]);
			}
			// 每日任务信息
			for (int i = 0; i < D_taskInfoId.length; i++) {
				dos.writeInt(D_taskInfoId[i]);
			}
			for (int i = 0; i < D_taskFinished.length; i++) {
				dos.writeBoolean(D_taskFinished[i]);
			}
			for (int i = 0; i < D_taskHaveGet.length; i++) {
				dos.writeBoolean(D_taskHaveGet[i]);
			}
			for (int i = 0; i < A_taskFinished.length; i++) {
				dos.writeBoolean(A_taskFinished[i]);
			}
			for (int i = 0; i < A_taskHaveGet.length; i++) {
				dos.writeBoolean(A_taskHaveGet[i]);
			}
			dos.writeInt(D_task_petExp);
			dos.writeInt(D_task_level);
			dos.writeInt(D_task_praise);
			dos.writeInt(D_task_item4Num);
			dos.writeInt(D_task_item1Num);
			dos.writeInt(D_task_star);
			dos.writeInt(D_task_Score);
			dos.writeInt(A_task_star);
			// 保存道具背包
			dos.writeInt(allbaglist.size());
			System.out.println("allbaglist" + allbaglist.size());
			for (int i = 0; i < allbaglist.size(); i++) {
				Item item = allbaglist.get(i);
				item.save(dos);

			}
			// 模式1游戏中时，先记录当前盘面
			if (state == STATE_GAME) {
				saveLastMode1Data();
			}
			dos.writeInt(maxMode1Level);

			// The board section follows only when a game is in progress, matching the condition in
			// load.
			if (isLoaded) {
				Log.d("save", " saveMode");

				dos.writeInt(lastSkillExp);
				dos.writeInt(lastSkillExpIndex);
				dos.writeInt(lastTmpScore);
				dos.writeInt(lastAddScore);
				dos.writeInt(lastLevel);
				dos.writeInt(lastScore);

				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < 10; j++) {
						if (lastMap[i][j] == null) {
							dos.writeBoolean(false);
						} else {
							dos.writeBoolean(true);
							lastMap[i][j].save(dos);
						}
					}
				}

			}

			dos.flush();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (dos != null) {
				try {
					dos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void playButtonSound(){
		playSound(SOUND_BUTTON);
	}

	/**
	 * Draws each animation frame with the given alpha; the batch colour is restored to opaque at
	 * the end. ANI_BLOCK_TWINKLE and ANI_COUNT_TWINKLE draw nothing here and only pass their hide
	 * flag on.
	 */
	@Override
	public void renderAnimation(Animation obj, int x, int y, float scale,
			float alpha, boolean hide, int tag, SpriteBatch batch) {

		batch.setColor(1, 1, 1, alpha);
		switch (obj.id) {
		case ANI_GOOD:
		case ANI_NICE:
		case ANI_GREAT:
		case ANI_PERFECT:
			drawTextureRegionCenter(batch,
					getTextureRegion(TA_UI_NAVY_BLUE, "kuang06"), x, y, 1);
			break;
		default:
			break;
		}
		switch (obj.id) {
		case ANI_WIN:
			drawTextureRegionCenter(batch, getTextureRegion(TA_UI_ELSE, "winfx"),
					x, y, scale);
			break;
		case ANI_GOOD:
			if (!hide) {
				drawTextureRegionCenter(batch,
						getTextureRegion(TA_UI_ORANGE, "0002"), x, y);
			}
			break;
		case ANI_NICE:
			if (!hide) {
				drawTextureRegionCenter(batch,
						getTextureRegion(TA_UI_GREEN, "0004"), x, y, scale);
			}
			break;
		case ANI_GREAT:
			if (!hide) {
				drawTextureRegionCenter(batch,
						getTextureRegion(TA_UI_BLUE, "0003"), x, y, scale);
			}
			break;
		case ANI_PERFECT:
			if (!hide) {
				drawTextureRegionCenter(batch,
						getTextureRegion(TA_UI_PURPLE, "0001"), x, y, scale);
			}
			break;

		case ANI_START:
			drawTextureRegionCenter(batch,
					getTextureRegion(TA_UI_BLUE, "di_zt"), x, y, 1.0f);// 关卡底层

			switch(this.state)
			{
			case STATE_GAME:
				drawPngStringCenter(batch, "关卡:",
                        1.0f, 0x5a3006ff, x, y - 75, 1);
				drawPngStringCenter(batch, " " + (level + 1), 1.0f, 0x5a3006ff,
						x, y - 35 - 5, 1);

				drawPngStringCenter(batch, "目标:", 1.0f, 0x5a3006ff, x, y,
						1);
				drawPngStringCenter(batch, " " + getCondition(), 1.0f,
						0x5a3006ff, x, y + 35, 1);
				batch.setColor(1, 1, 1, 1);
				break;
			case UNLIMITEDMODE:
				if(level % 4 == 0&&level>0)
				{
					drawPngStringCenter(batch, "目标:", 1.0f, 0x5a3006ff, x, y - 70,
							1);
					drawPngStringCenter(batch, " " + getCondition(), 1.0f,
							0x5a3006ff, x, y - 35, 1);

					drawPngStringCenter(batch, "存档更新~", 1.2f,
							0xfdca00ff, x+0, y+20,1);
					batch.setColor(1, 1, 1, 1);

				}else
				{
					drawPngStringCenter(batch, "目标:", 1.0f, 0x5a3006ff, x, y - 40,
							1);
					drawPngStringCenter(batch, " " + getCondition(), 1.0f,
							0x5a3006ff, x, y, 1);
					batch.setColor(1, 1, 1, 1);

				}
				break;
			default:
				batch.setColor(1, 1,1, 1);
				break;
			}

			break;
		case ANI_ADD_SCORE:
		case ANI_ADD_AWARD:
			// obj.index is the animation's slot in blockScore, which addScore set when the score
			// was queued.
			drawPngStringCenter(
					batch,
					"" + String.valueOf(blockScore.get(obj.index)),
					scale,
					x,
					y,
					-1,
					alpha,
					3);
			break;
		case ANI_BLOCK_TWINKLE:
			hideBlock = hide;
			break;
		case ANI_COUNT_TWINKLE:
			hideCount = hide;
			break;
		case ANI_BLUESKILL:
			// Rolls a random number each frame before the final blue score appears.
			drawPngStringCenter(batch, "" + Assistant.getRandomInt(0, BLUEMAXSCORE[petLv[selectPetType]]),
					scale, -1, x, y, 2);
			break;
		case ANI_BLUESKILLSCORE:
			drawPngStringCenter(batch, "" + blueSkillScore,
					scale, -1, x, y, 2);
			break;
		case ANI_PETPARTNERSCORE:
			drawPngStringCenter(
					batch,
					"" + String.valueOf(PetPartnerScore.get(obj.index)),
					scale,
					x, y, -1,
					alpha,
					3);
			break;
		case ANI_TEACHPETSKILL:
			drawTextureRegionCenter(batch,
					getTextureRegion(TA_UI_ELSE, "ppkuang03"), 455, 400,1.0f);
			drawPngStringTL(batch, PetInfoCard.SKILL_DESCRIBE[selectPetType][petLv[selectPetType]], 0.85f, 0x5a3006ff,
					325,335,1,9,28);
			break;

		default:
			break;
		}
		batch.setColor(1, 1, 1, 1);
	}

	/**
	 * Called when a panel's open or close animation ends. Show flags are cleared here, after the
	 * close animation, so the panel stays visible until then.
	 */
	@Override
	public void end(AniInterface aniInterface) {
		System.out.println("name=="+aniInterface);
		if (aniInterface != null ) {
			System.out.println("11111111111111111");
			if (aniInterface.isType("qiandao", "dakai")) {
				// open
				System.out.println("Show");
			} else if (aniInterface.isType("qiandao", "close")) {
				// close
				this.qd_permition = false;
				this.showQianDao = false;

			} else if (aniInterface.isType("shengji", "shengji")) {
				PetInfoCard.addShengjiTX = false;
				this.havePetCanLv = false;

			} else if (aniInterface.isType("weishi", "weishi")) {
				this.addWeishiTX = false;

			} else if (aniInterface.isType("libao", "close")) {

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
			} else if (aniInterface.isType("fail", "close")) {
				this.showFail = false;
			} else if (aniInterface.isType("shibai", "open")) {
				// open
				System.out.println("Show");
				this.showShiBai_info = true;
			} else if (aniInterface.isType("shibai", "close")) {
				// close
				this.showShiBai = false;
				if (this.showShiBai_ani) {
					allPet[selectPetType].setSt(Pets.ST_LOSE);
					this.blocked = true;

				}
			
			} else if (aniInterface.isType("tuisong", "close")) {
				// Closing an offer outside other panels either re-opens the failure panel, if the
				// level failed, or resumes the timer. The double-score bonus moves on to the next
				// level.
				if (this.showTuiSong) {
					this.showTuiSong = false;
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
				if (this.showTS) {
					this.showTS = false;
					toNextRank();
				}

			} else if (aniInterface.isType("gift", "close")) {
				this.showChaoZhi = false;

				if (isFail) {

					teachInterface.toShow(4);
					showFail();

				} else {

					teachInterface.toShow(4);
					u_mode_time.start();

				}

			} else if (aniInterface.isType("stop", "close")) {
				this.showPopMenu = false;

			} else if (aniInterface.isType("mode", "open")) {
				teachInterface.Show(6);
				this.showPlayMode_info = true;

			} else if (aniInterface.isType("mode", "close")) {
				this.showPlayMode = false;

			} else if (aniInterface.isType("confirm", "close")) {
				this.showConfirmBox = false;

			}

		}
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	/**
	 * Lists the owned partners. The fighting one is marked; the others are placed two per row, 75
	 * pixels apart from 45,115, so the third sits at 45,190.
	 */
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
		// A mode-1 game with other owned partners shows the partner tutorial step.
		if (state == STATE_GAME && index > 0) {
			teachInterface.toShow(0);
		}
	}

	// green Skill
	public void greenSkill_change() {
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

	/**
	 * Picks a random block as a seed and plays a stationary effect on it.
	 */
	public void greenSkill_LiZi() {
		Block block_G = getRandBlock();
		g_killBlockList.add(block_G);
		LiZiParticleEffect effect = new LiZiParticleEffect(
				block_G.getX() + 36, block_G.getY() + 36, 2);
		effect.timerStar();
        skillParticleEffectList.add(effect);
	}

	/**
	 * Picks a random block's colour and queues up to YELLOWSKILL[0][level] blocks of that colour
	 * as targets, each drawn from the whole list with a particle from the pet.
	 */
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
		int num=PURPLESKILL[petLv[selectPetType]];
		// Picks without replacement up to PURPLESKILL[level]. It stops early once every block of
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
		block_R = new Block(block.getId(), block.getCol(),
				block.getRow(), block.getOffsetY());
	}

	/**
	 * Unselects every block.
	 */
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
	public int divideRoundingUp(int a, int b) {
		double i = (double) (a) / b;
		if (i > (a / b)) {
			return a / b + 1;
		} else {
			return a / b;
		}
	}

	/**
	 * Counts how many of the five colours are on the board.
	 */
	public int getMapColorNum() {
		int n = 0;
		int[] color = new int[5];
		for (int row = 0; row < 10; row++) {
			for (int col = 0; col < 10; col++) {
				if (map[row][col] != null) {
					int id = map[row][col].getId();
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

	/**
	 * Steps the displayed charge toward exp by at most 2.
	 */
	public void updateSkillAniExp(int exp) {
		float sp = Math.min(Math.abs(this.aniSkillExp - exp), 2);
		if (this.aniSkillExp > exp) {
			this.aniSkillExp = (int) (this.aniSkillExp - sp);
		} else {
			this.aniSkillExp = (int) (this.aniSkillExp + sp);
		}
	}

	/**
	 * Takes num units of item index type, bag type type + 5, and removes the bag entry once it
	 * reaches 0.
	 */
	public static void useItem(int type, int num) {
		for (int i = 0; i < allbaglist.size(); i++) {
			Item Obj = allbaglist.get(i);
			if (Obj.type == (type + 5)) {
				Obj.num = Obj.num - num;
			}
			if (Obj.num == 0) {
				allbaglist.remove(Obj);
			}
		}
		TDGAItem.onUse(itemName[type] + type, num);
	}

	/**
	 * True when nothing is above the block or it is in the top row.
	 */
	public boolean blockIsTop(Block block) {
		if (block.getRow() == 0
				|| map[block.getRow() - 1][block.getCol()] == null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True when nothing is to the right of the block or it is in the last column.
	 */
	public boolean blockIsRight(Block block) {
		if (block.getCol() == 9
				|| map[block.getRow()][block.getCol() + 1] == null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Marks today's tasks whose counters reached their goals. It also checks the achievements:
	 * best mode-1 levels 19, 99, 499 and 999, unlimited scores of 50000 and more, pets owned and
	 * at the top level, and diamonds spent. A flag is only ever set here, never cleared.
	 */
	public void updatetask() {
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
				if (petLv[i] == MAX_PETLEVEL - 1) {
					// Set as soon as any one owned pet is at the top level, MAX_PETLEVEL - 1. Index 9
					// needs all five pets owned and at the top level.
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

	/**
	 * Skin "1" when offers are enabled, "2" when not.
	 */
	public String getLiBaoSkin() {
		String str = "";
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

	public void openQianDao() {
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

	/**
	 * Offer panels pause the timer, choose the skin by the enable flag, and record the pay point
	 * for analytics.
	 */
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

	/**
	 * Shop skin "2" is used for provider 2 only. Opening the shop may also open the food pack on
	 * top of it.
	 */
	public void openShop() {
		System.out.println("1111111111111111111111");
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
			if (libaoPermit[LiBao.SHIWU] == true) {
				openShiWu(8);
			}
			
		time++;
		shopInterface.open();
		this.showShop = true;
	}

	/**
	 * Resets every pet's display spot and pauses the timer. Unless the level-up tutorial runs, it
	 * may offer the pet pack when pet 3 is missing.
	 */
	public void openPet() {
		for (int i = 0; i < allPet.length; i++) {
			allPet[i].toShow(170.0F, 375.0F);
		}
		u_mode_time.pause();
		Map<String, Object> map = new TreeMap<String, Object>();
		map.put("daKai", "CW");
		TalkingDataGA.onEvent("daKaiCW", map);
		if (teachEnd0 && !petHave[3] && libaoPermit[LiBao.CHONGWU] && !showTeachUpPet) {
			openChongWu(9);
		}
		this.showPetInterface = true;
		petInterface.reset();
	}

	/**
	 * Reacts to finished animations: ends a level after the win banner, counts praise for the
	 * daily task, starts the timer after the start banner, and turns the bonus and blue-skill
	 * animations into score.
	 */
	@Override
	public void end(Animation obj) {
		System.out.println("obj.id==="+obj.id);
		aniList.remove(obj);
		switch (obj.id) {
		case ANI_WIN:
				System.out.println("22222222222222222222222222222222");
				// Only the first of the four win banners ends the unlimited level. In mode 1 the
				// level ends only when the board is empty.
				if (state == UNLIMITEDMODE) {
					if (obj.index == 0) {
						end();
					}
				} else {
					if (map[9][0] == null) {
						openTS();
					}
				}
			break;
		case ANI_GOOD:
		case ANI_NICE:
		case ANI_GREAT:
		case ANI_PERFECT:
			this.D_task_praise++;
			break;
		case ANI_LOST:
			this.setState(STATE_BIGMAP);
			break;
		case ANI_START:
			u_mode_time.start();
			if (tmpScore >= getCondition()) {
				win();
			} else if (state == UNLIMITEDMODE) {
				// Offers at the start of certain levels: the value pack on unlimited levels 4, 9,
				// and so on, and another pack on mode-1 levels 7, 15, and so on.
				if (libaoPermit[LiBao.CHAOZHI] && (level % 5) == 4) {
					openChaoZhi(48);
				}
				
			} else {
				if (level % 8 == 7) {
					openTuiSong(51);
				}
			}
			mapLoading = false;
			blocked = false;
			break;
		case ANI_ADD_AWARD:
			// The bonus is added at once instead of draining 10 per frame, and the score scale
			// animation then calls end().
			tmpScore += addScore;
			this.addScore = 0;
			Animation ani8 = new Animation(ANI_SCORE_SCALE, 0, 0, 1f, 0f, true, this);
			ani8.addTask(AnimationTask.scale(1.5f, 1f, 100, 0));
			ani8.addTask(AnimationTask.scale(1f, 1f, 100, 0));
			aniList.add(ani8);
			break;
		case ANI_BLOCK_TWINKLE:
			this.hideBlock = false;
			Animation ani9 = new Animation(ANI_COUNT_TWINKLE, 0, 0, 1f, 0f, true, this);
			ani9.addTask(AnimationTask.delay(1000, 1f, 50, false, 0));
			aniList.add(ani9);
			break;
		case ANI_COUNT_TWINKLE:
			antTimer.reset();
			antTimer.start();
			this.hideCount = false;
			this.account = true;
			break;
		case ANI_SCORE_SCALE:
			end();
			break;
		case ANI_BLUESKILL:

			Animation ani = new Animation(ANI_BLUESKILLSCORE, 360, 600, 2f, 1f, false, this);
			ani.addTask(AnimationTask.scale(2.5f, 1f, 300, 0));
			ani.addTask(AnimationTask.delay(200, 1f, 0, false, 0));
			ani.addTask(AnimationTask.moveAndScale(360, 50, 0.7f, 1f, 500, 0));
			aniList.add(ani);
			break;
		case ANI_BLUESKILLSCORE:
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
				GdxFrame.this.enable = UnitedPay.serviceTagEnabled(GdxFrame.activity, "lsyqxxxb_150_YYH_20160120_word");
				Log.d("netEnable", "" + GdxFrame.this.enable);
			}
		}).start();
	}

	/**
	 * Starts the offline carrier billing for the given pay point on the UI thread.
	 * @param id pay point, 1-based
	 * @param repeated passed to the CMCC billing call
	 */
	public void payOffLine(final int id,final boolean repeated){
		AndroidLauncher.mHandler.post(new Runnable() {
			public void run() {
				switch (providerCode) {
				case 1:
					OBilling.startBilling(activity);
					GameInterface.doBilling(activity, true, repeated, payCode_CMCC[id-1],
							null, GdxFrame.this.payListener);
					break;
				case 2:
					HashMap<String, String> payParams = new HashMap<String, String>();
					payParams.put("toolsAlias", payCode_CTCC[id-1]);
					EgamePay.pay(activity, payParams, GdxFrame.this.payListener);
					break;
				case 3:
					Utils.getInstances().pay(activity,
							payCode_CUCC[id-1],
					GdxFrame.this.payListener);
				default:
					break;
				}
			}
		});
	}

	/**
	 * Starts one charge at a time. It records the pay point and a new request id, calls the
	 * provider's billing, and reports the price and diamond amount to analytics. Points 4 and 5
	 * report lower values for provider 2, matching its diamond table.
	 */
	public void pay(int id){
		if (!isPaying) {
			isPaying = true;
			feeId = id;
			uuid = UUID.randomUUID().toString();
			Map<String,Object> kv2=new TreeMap<String,Object>();
			switch (id) {
			case 1:
				payOffLine(id, true);
				TDGAVirtualCurrency.onChargeRequest(uuid, "001", 2, "CNY",
						20, providerName[providerCode]);
				kv2.put("ZS20", payPoint + "");
				TalkingDataGA.onEvent("ZS20", kv2);
				break;
			case 2:
				payOffLine(id, true);
				TDGAVirtualCurrency.onChargeRequest(uuid, "002", 6, "CNY",
						62, providerName[providerCode]);
				kv2.put("ZS62", payPoint + "");
				TalkingDataGA.onEvent("ZS62", kv2);
				break;
			case 3:
				payOffLine(id, true);
				TDGAVirtualCurrency.onChargeRequest(uuid, "003", 10, "CNY",
						108, providerName[providerCode]);
				kv2.put("ZS108", payPoint + "");
				TalkingDataGA.onEvent("ZS108", kv2);
				break;
			case 4:
				payOffLine(id, true);
				if(providerCode == 2){
					TDGAVirtualCurrency.onChargeRequest(uuid, "004", 15, "CNY",
							170, providerName[providerCode]);
					kv2.put("ZS170", payPoint + "");
					TalkingDataGA.onEvent("ZS170", kv2);
				}else{
					TDGAVirtualCurrency.onChargeRequest(uuid, "004", 20, "CNY",
							220, providerName[providerCode]);
					kv2.put("ZS220", payPoint + "");
					TalkingDataGA.onEvent("ZS220", kv2);
				}
				break;
			case 5:
				payOffLine(id, true);
				if(providerCode == 2){
					TDGAVirtualCurrency.onChargeRequest(uuid, "005", 20, "CNY",
							250, providerName[providerCode]);
					kv2.put("ZS250", payPoint + "");
					TalkingDataGA.onEvent("ZS250", kv2);
				}else{
					TDGAVirtualCurrency.onChargeRequest(uuid, "005", 30, "CNY",
							350, providerName[providerCode]);
					kv2.put("ZS350", payPoint + "");
					TalkingDataGA.onEvent("ZS350", kv2);
				}
				break;
				
			case 6:
				payOffLine(id, false);
				TDGAVirtualCurrency.onChargeRequest(uuid, "006", 4, "CNY",
						75, providerName[providerCode]);
				kv2.put("xinShouLiBao", payPoint + "");
				TalkingDataGA.onEvent("xinShouLiBao", kv2);
				break;
			case 7:
				payOffLine(id, false);
				TDGAVirtualCurrency.onChargeRequest(uuid, "007", 15, "CNY",
						200, providerName[providerCode]);
				kv2.put("chaoZhiLiBao", payPoint + "");
				TalkingDataGA.onEvent("chaoZhiLiBao", kv2);
				break;
			case 8:
				payOffLine(id, false);
				TDGAVirtualCurrency.onChargeRequest(uuid, "008", 19, "CNY",
						230, providerName[providerCode]);
				kv2.put("SWliBao", payPoint + "");
				TalkingDataGA.onEvent("SWliBao", kv2);
				break;
			case 9:
				payOffLine(id, false);
				TDGAVirtualCurrency.onChargeRequest(uuid, "009", 20, "CNY",
						300, providerName[providerCode]);
				kv2.put("CWliBao", payPoint + "");
				TalkingDataGA.onEvent("CWliBao", kv2);
				break;
			case 10:
				payOffLine(id, false);
				TDGAVirtualCurrency.onChargeRequest(uuid, "010", 15, "CNY",
						210, providerName[providerCode]);
				kv2.put("jinHuaSHiLiBao", payPoint + "");
				TalkingDataGA.onEvent("jinHuaSHiLiBao", kv2);
				break;
			}
		}
	}

	/**
	 * Credits the finished charge. Points 1 to 5 add diamonds from the provider's table, plus 50
	 * when bought from the double-score bonus; points 6 to 10 close their pack panel and show the
	 * pack's contents. Each branch saves at once.
	 */
	public void success(){
		isPaying = false;
		Log.d("联合支付测试", "支付成功");
		TDGAVirtualCurrency.onChargeSuccess(uuid);
		switch (feeId) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			System.out.println("11111");
			Item addstar = new Item(12);
			switch (providerCode) {
			case 1:
				addstar.num = CHONGZHI_CMCC[feeId-1];
				break;
			case 2:
				addstar.num = CHONGZHI_CTCC[feeId-1];
				break;
			case 3:
				addstar.num = CHONGZHI_CUCC[feeId-1];
				break;
			default:
				addstar.num = CHONGZHI_CMCC[feeId-1];
				break;
			}
			if (showTuiSong) {
				AniFace_TuiSong.setAniSt("close", null);
			}
			if (showTS) {
				addstar.num += 50;
				AniFace_TuiSong.setAniSt("close", null);
			}
			addObjToList(addstar);
			save();
			break;
		case 6:
			AniFace_LiBao.setAniSt("close", null);
			awardAni.toShow(libao.getList(LiBao.XINSHOU), AwardAni.TYPE_NORMAL);
			save();
			break;
		case 7:
			AniFace_ChaoZhi.setAniSt("close", null);
			u_mode_time.start();
			awardAni.toShow(libao.getList(LiBao.CHAOZHI), AwardAni.TYPE_NORMAL);
			save();
			break;
		case 8:
			AniFace_LiBao.setAniSt("close", null);
			awardAni.toShow(libao.getList(LiBao.SHIWU), AwardAni.TYPE_NORMAL);
			save();
			break;
		case 9:
			AniFace_LiBao.setAniSt("close", null);
			awardAni.toShow(libao.getList(LiBao.CHONGWU), AwardAni.TYPE_NORMAL);
			permit00 = false;
			save();
			break;
		case 10:
			AniFace_LiBao.setAniSt("close", null);
			awardAni.toShow(libao.getList(LiBao.JINHUASHI), AwardAni.TYPE_NORMAL);
			save();
			break;
		default:
			break;
		}
	}

	/**
	 * Finishes the activity and ends the process.
	 */
	private void exit(){
		activity.finish();
		System.exit(-1);
	}
}
