package com.valberel.sqbbxmx.core;

import android.app.Activity;
import android.text.format.Time;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.torvomex.payment.UnitedPay;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import java.util.ArrayList;

/**
 * Game root for the libGDX app. It is also its own input processor and the listener for its
 * AniInterface and animation callbacks. Pet, teaching and gift-permission state lives in static
 * arrays, so it is shared by every instance in the process. Pet-indexed arrays all have five
 * slots.
 */
public class GdxFrame extends ApplicationAdapter implements
		InputProcessor, AniInterfaceStateListener ,AnimationListener {

	public static int TPChoice;
	public static int selectPetType;
	public static int[] petLv = new int[5];// 宠物等级
	public static int[] petExp = new int[5];// 宠物经验值
	public static boolean[] petHave = new boolean[5];
	public static boolean[] petFight = new boolean[5];
	public static boolean teachEnd0 = false;
	public static boolean[] teachEnd1 = new boolean[5];
	public static boolean[] libaoPermit = new boolean[7];// 礼包权限
	AniInterface AniFace_ChaoZhi;// 礼包弹窗
	AniInterface AniFace_QianDao;
	AniInterface AniFace_LiBao;
	LiBao libao;
	boolean showShop;
	public static boolean start;
	public static Texture mask;
	private Pets[] allPet;
	BasicTimer gameTimer;
	static BasicTimer u_mode_time;
	public static AwardAni awardAni;
	
	private SpriteBatch batch;
	private PolygonSpriteBatch p_batch;
	int gameIndex;
	@SuppressWarnings("unused")
	private float widthScaling, heightScaling;
	public static MyAssetManager assetManager;
	private TextureRegion[] img_block = new TextureRegion[6];
	private int offsetY;
	private Music[] music;
	private Sound[] sounds;

	private Matrix4 matrix4;

	private CountdownTimer logoTimer;
	private ArrayList<Skill> skillList;
	private CountdownTimer antTimer;
	// 图集
	public static TextureAtlas TA_MENU;
	public static TextureAtlas TA_ITEMS;
	public static TextureAtlas TA_HEADICON;
	public static TextureAtlas TA_HEADICON_H;
	public static TextureAtlas TA_UI_BLUE;
	public static TextureAtlas TA_UI_NAVY_BLUE;
	public static TextureAtlas TA_UI_ELSE;
	public static TextureAtlas TA_UI_GREEN;
	public static TextureAtlas TA_UI_ORANGE;
	public static TextureAtlas TA_UI_RED;
	public static TextureAtlas TA_UI_GRAY;
	public static TextureAtlas TA_UI_PURPLE;
	public static TextureAtlas TA_BLOCK;
	public static TextureAtlas TA_SKILL;
	public static TextureAtlas TA_SKILLICON;
	public static TextureAtlas TA_FILM;

	ImageButton menub_start;
	ImageButton menub_soundOpen;
	ImageButton menub_soundClose;
	ImageButton b_pause;
	ImageButton lb_xinshou;
	ImageButton mapb_qiandao;
	ImageButton cfoodb_left, cfoodb_right;
	ImageButton cfoodb_toEat, cfoodb_buy, cfoodb_close;
	ImageButton bagb_left, bagb_right, bagb_close, bagb_buy;
	ImageButton uib_job, uib_pet, uib_bag, uib_shop;
	ImageButton uib_itemcz, uib_itemjh, uib_itemxy, uib_itembl;
	ImageButton[] petSkillb;

	LiZiParticleEffect blue_liziEffect;

	
	SimpleAnimation ring;
	AniInterface AniFace_BigMap;
	SimpleAnimation finger;
	SimpleAnimation finger2;
	AniInterface AniFace_Mode;
	AniInterface AniFace_TuiSong;
	AniInterface AniFace_Sign;
	AniInterface AniFace_Stop;
	AniInterface AniFace_Fail;
	AniInterface AniFace_ConfirmBox;
	SimpleAnimation ringPet;
	ArrayList<Item> qianDaoItem;
	BasicTimer qianDaoTimer;
	boolean qianDaoPermit[];
	public static AniInterface AniFace_ShengJi;
	AniInterface AniFace_ShiBai;
	ShopInterface shopInterface;
	static ArrayList<PetPartner> havePetIcon;
	static PetPartner[] petPartner;
	private ArrayList<Integer> blockScore;
	private ArrayList<Integer> PetPartnerScore;
	TaskInterface taskInterface;
	ArrayList<Block> r_killBlockList;
	ArrayList<Block> y_killBlockList;
	ArrayList<Block> p_killBlockList;
	ArrayList<Block> g_killBlockList;
	ArrayList<LiZiParticleEffect> skillParticleEffectList;
	ArrayList<LiZiParticleEffect> scoreParticleEffectList;
	ArrayList<LiZiParticleEffect> pScoreParticleEffectList;
	BasicTimer skillTime;
	TeachInterface teachInterface;
	int providerCode;
	private ArrayList<Animation> aniList;
	PetInterface petInterface;
	public static ArrayList<Item> allbaglist;
	static ArrayList<Item> allfoodlist;
	private ArrayList<Item> endrewardlist;
	static ArrayList<ParticleEffect> particleList;

	private Block[][] map;
	private Block[][] lastMap;
	MainMenu mainmenu;
	LoadingInterface loadingInterface;
	static Activity activity;
	Time sysTime;
	private PayListener payListener;
    private TDGAAccount tdAccount;
	private CountdownTimer netTimer;
	@Override
	public void create() {
		// The static flag makes only the first create() in the process run this setup. A later
		// call on any instance skips it, including the batch and matrix allocation.
		if(!start){
			start=true;
			providerCode=UnitedPay.getProviderCode(activity);
			payListener=new PayListener(activity);
			tdAccount=TDGAAccount.setAccount(TalkingDataGA.getDeviceId(activity));
			tdAccount.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
			tdAccount.setGameServer("1.5");
			matrix4 = new Matrix4();
			batch = new SpriteBatch();
			p_batch = new PolygonSpriteBatch();
			assetManager = new MyAssetManager();
			// The overlay is 740x1300, a little larger than the 720x1280 design space, so it
			// covers the screen with a margin. It is black at 70% alpha.
			Pixmap pix = new Pixmap(740, 1300, Pixmap.Format.RGBA8888);
			pix.setColor(new Color(0, 0, 0, 0.7f));
			pix.fillRectangle(0, 0, 740, 1300);
			mask = new Texture(pix);
			logoTimer = new CountdownTimer(2000);
			sysTime=new Time();
			
			// State 0 is entered only after the batches, asset manager and mask exist.
			setState(0);
			System.out.println("showShop======" + showShop);
		}
	}

	

	/**
	 * Valid only after loading state 3 has filled allPet. selectPetType must be in 0..4.
	 */
	public Pets getPet() {
		return allPet[selectPetType];
	}

	/**
	 * The states load in increasing order. Later states use atlases and objects assigned by
	 * earlier ones.
	 */
	@SuppressWarnings("unchecked")
	void loadingRes(int state) {
		switch (state) {
		case 1:
			loadingInterface = new LoadingInterface();
			// Two tracks, music/m_0.mp3 and music/m_1.mp3.
			music = new Music[2];
			for (int i = 0; i < music.length; i++) {
				music[i] = (Music) assetManager.get("music/m_" + i + ".mp3");
			}
			break;
		case 2:// 加载菜单
			TA_MENU = (TextureAtlas) assetManager.get("menu.atlas");
			menub_start = new ImageButton(TA_MENU, "icon_ks");
			menub_start.setPostion(360, 580);
			menub_soundOpen = new ImageButton(TA_MENU, "icon_sy_a");
			// The open and closed sound buttons share one position, so only one of them should be
			// drawn at a time.
			menub_soundOpen.setPostion(660, 1100);
			menub_soundClose = new ImageButton(TA_MENU, "icon_sy_b");
			menub_soundClose.setPostion(660, 1100);
			// There is no break here, so state 2 also runs all of state 3: loading the menu always
			// rebuilds the game objects and reapplies the saved data.
			mainmenu=new MainMenu();
			
		case 3:// 重置游戏
			TA_ITEMS = (TextureAtlas) assetManager.get("items.atlas");
			TA_HEADICON = (TextureAtlas) assetManager.get("headicon.atlas");
			TA_HEADICON_H = (TextureAtlas) assetManager
					.get("headicon_h.atlas");
			TA_UI_BLUE = (TextureAtlas) assetManager.get("ui_blue.atlas");
			TA_UI_NAVY_BLUE = (TextureAtlas) assetManager
					.get("ui_navy_blue.atlas");
			TA_UI_ELSE = (TextureAtlas) assetManager.get("ui_else.atlas");
			TA_UI_GRAY = (TextureAtlas) assetManager.get("ui_gray.atlas");
			TA_UI_GREEN = (TextureAtlas) assetManager.get("ui_green.atlas");
			TA_UI_ORANGE = (TextureAtlas) assetManager.get("ui_orange.atlas");
			TA_UI_PURPLE = (TextureAtlas) assetManager.get("ui_purple.atlas");
			TA_UI_RED = (TextureAtlas) assetManager.get("ui_red.atlas");
			TA_FILM=(TextureAtlas) assetManager.get("film.atlas");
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
			// These defaults are set before load(), so any saved values read there replace them.
			for (int i = 0; i < libaoPermit.length; i++) {
				libaoPermit[i] = true;
			}
			for (int i = 0; i < qianDaoPermit.length; i++) {
				qianDaoPermit[i] = true;
			}
			String[] fireImgName = new String[7];
			for (int i = 0; i < fireImgName.length; i++) {
				fireImgName[i] = "fire" + (i + 1);
			}
			String finger2ImgName[] = { "shou1", "shou2" };
			finger2 = new SimpleAnimation(TA_UI_ELSE, finger2ImgName, 640, 435,
					20);
			finger2.setInfo(0.6f, 1f);
			finger2.filp(true, false);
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
			// Teaching progress is cleared here and then restored by load(), so this order must
			// stay.
			for (int i = 0; i < teachEnd1.length; i++) {
				teachEnd1[i] = false;
			}

			// Both boards are 10x10.
			int[] mapSize = { 10, 10 };
			map = new Block[mapSize[0]][mapSize[1]];
			int lastMapSize[] = { 10, 10 };
			lastMap = new Block[lastMapSize[0]][lastMapSize[1]];
			
			load();
			
			// First run: the starter pet chosen by TPChoice is reset to not owned, not fighting,
			// level 0 and 0 experience. Pet 0 is selected and one item is granted.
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
			netTimer = new CountdownTimer(300000);
			netTimer.reset();
			netTimer.start();
			// This runs after load() so it sees the restored state.
			isEnable();
			break;
		case 4:// 炫酷特效等
			AniFace_QianDao = new AniInterface("qiandao", 0, 0, this, true);
			AniFace_BigMap = new AniInterface("bigmap", 0, 0, this, true);
			AniFace_BigMap.setSkin("1");
			AniFace_BigMap.setAniSt("tree", "tree");
			break;
		case 5:// 加载游戏
			TA_BLOCK = (TextureAtlas) assetManager.get("block.atlas");
			TA_SKILL = (TextureAtlas) assetManager.get("skill.atlas");
			TA_SKILLICON = (TextureAtlas) assetManager.get("skillicon.atlas");
			AniFace_ChaoZhi = new AniInterface("gift", 0, 0, this, true);
			AniFace_Stop=new AniInterface("stop", 0, 0, this, true);
			AniFace_Fail=new AniInterface("fail", 0, 0, this, true);
			AniFace_Sign=new AniInterface("sign", 0, 0, this, true);
			AniFace_ShiBai=new AniInterface("shibai", 0, 0, this, true);
			for (int i = 0; i < sounds.length; i++) {
				sounds[i] = (Sound) assetManager.get("sounds/" + i + ".mp3");
			}
			blue_liziEffect = new LiZiParticleEffect(360, 600, 1);
			// 1287 - 820 = 467.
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
			uib_itemcz = new ImageButton(TA_UI_ORANGE, "icon_di_dj", TA_ITEMS,
					"item2");
			// This button and uib_itembl use the same slot at (555, 140).
			uib_itemcz.setPostion(555, 140);
			uib_itemjh = new ImageButton(TA_UI_ORANGE, "icon_di_dj", TA_ITEMS,
					"item3");
			// This button and uib_itemjh use the same slot at (655, 140).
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
				// All five skill buttons sit at (672, 405), the same spot as the ring and finger
				// animations.
				petSkillb[i].setPostion(672, 405);
				petSkillb[i].setContainerScale(0.7f, 0.7f);
			}
			break;
		}
	}
	/**
	 * Unlocks every gift permission and marks the first teaching as finished.
	 */
	public void test(){
		for (int i = 0; i < libaoPermit.length; i++) {
			libaoPermit[i] = true;
		}
		teachEnd0 = true;
	}
	@Override
	public void resize(int width, int height) {
		// Scale is taken against the 720x1280 design size. For example, 1080x1920 gives 1.5 on
		// both axes, and 720x1560 gives 1.0 wide and about 1.22 tall. The axes can differ, so art
		// may stretch.
		widthScaling = (float) width / 720.0f;
		heightScaling = (float) height / 1280.0f;
		// This needs matrix4 from create(). libGDX calls create() before the first resize().
		matrix4.setToScaling(widthScaling, heightScaling, 1);
		initFont();

	}

	public void openGame(int index) {
		// The index is stored before the state change so that state 5 can read it.
		gameIndex = index;
		setState(5);
	}

}
