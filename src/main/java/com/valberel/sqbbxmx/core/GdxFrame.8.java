package com.valberel.sqbbxmx.core;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Main libGDX application and its own input processor. touchUp routes each release to exactly one
 * screen or overlay through a single if/else chain, so the order of the branches decides which
 * layer takes the touch.
 */
public class GdxFrame extends ApplicationAdapter implements InputProcessor, AniInterfaceStateListener, AnimationListener {

    //game
    static Item selectedFood;  //主界面选中糖果 实例
    static Item showObjIon;   //选中糖果图标
    static PetInfoCard selectCard; //当前选中卡片
    static ArrayList<Item> allfoodlist;//所有食物的列表
    public static ArrayList<Item> allbaglist;  //背包列表
    static BasicTimer u_mode_time;
    public static AwardAni awardAni;
    public static int selectPetType;
	private int level;

    public static boolean showPetInterface = false;
    public static boolean showPlayMode=false;//显示游戏模式对话框
    public static boolean showPlayMode_info=false;//显示关卡信息对话框
    public static boolean showFoodChioce=false;
    private boolean showAward;
    private boolean showConfirmBox;
    public static boolean showBag=false;
    public static boolean showTaskInterface=false;
    private boolean showPopMenu;
    public static int[] petLv=new int[5];
    public static int[] petExp=new int[5];
    public static boolean petHave[]=new boolean[5];
    public static boolean petFight[]=new boolean[5];
    public static boolean D_taskFinished[]=new boolean[28];
    public static int D_task_level=0;
    public static int D_task_Score=0;
    ImageButton uib_bag,uib_pet,uib_shop,uib_job,uib_itemcz,uib_itemjh,uib_itemxy,uib_itembl;

    public static boolean teachEnd0=false;

    // LiBao
    public static boolean libaoPermit[]=new boolean[7];
    LiBao libao;
        AniInterface AniFace_QianDao,AniFace_Mode,AniFace_BigMap,AniFace_LiBao,AniFace_Fail,AniFace_ShiBai,AniFace_ConfirmBox,AniFace_Stop,AniFace_ChaoZhi,AniFace_TuiSong;
        private int index_confirmBox;
    int gameState;
    private int state;

    //newPlyerInfo
    ImageButton lb_xinshou;
    private boolean showShiWu;
    private boolean showChongWu;
    private boolean showJinHuaShi;
    private boolean showXinShou;
    private boolean showQianDao;

    private int[] fail;

    public static boolean showFilm;
    public Film currentFilm;

    private boolean isLoaded;
    private boolean showShiBai;
    private boolean showChaoZhi;
    private boolean showTuiSong;
    boolean showTS;
    static int TSindex;
    public static int day=0;
    private boolean showFail;
    private boolean showShiBai_info;
    private boolean showShiBai_ani;

    private int itemIndex;
    boolean[] qianDaoPermit;
    static int[][] qianDaoType,qianDaoState,qianDaoNum;

    //xinshou教学
    static boolean petIsFight=false;
    static boolean showTeachUpPet=false;
    static int TUPindex=0;

    static boolean show_next;//背包，卡牌滑动
    SimpleAnimation ringPet;
    boolean mapLoading;
    public boolean blocked;

    TeachInterface teachInterface;
    ArrayList<Item> qianDaoItem;

    ShopInterface shopInterface;
    TaskInterface taskInterface;
    PetInterface petInterface;
    boolean showShop;

    private Pets[] allPet;
    private Block[][] map;
    ImageButton b_pause;
    ImageButton bagb_buy;
    ImageButton bagb_close;
    ImageButton bagb_left;
    ImageButton bagb_right;
    ImageButton cfoodb_buy;
    ImageButton cfoodb_close;
    ImageButton cfoodb_left;
    ImageButton cfoodb_right;
    ImageButton cfoodb_toEat;
    ImageButton mapb_qiandao;
    ImageButton menub_soundClose;
    ImageButton menub_soundOpen;
    ImageButton menub_start;
    ImageButton[] petSkillb;
    int getFoodExp;
    int needNum;
    boolean isCastSkill;
    Item selectedObj;
    private float heightScaling;
    private float widthScaling;
    private boolean ITEM_BOMB = false;
    private boolean ITEM_LUCKY = false;
    private boolean soundEnabled = true;
    private boolean isDoubleContrl = false;

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Converts raw screen pixels into the fixed design space. Every hit test below, including
        // the 0,0,720,1280 full-screen rectangles, uses these scaled coordinates.
        screenX=(int)(screenX/widthScaling);
        screenY=(int)(screenY/heightScaling);
        // 重点 注意执行顺序  最上层的放最上面，甭给老子玩蛋
        if(state==2) {
            if (menub_start.touchUp(screenX, screenY)) {
                setState(4);
            }

            // Only the button that matches the current sound setting is live. The flag is flipped
            // before musicPause is called.
            if (soundEnabled) {
                if (menub_soundClose.touchUp(screenX, screenY)) {
                    soundEnabled = false;
                    musicPause(0);
                }
            } else {
                if (menub_soundOpen.touchUp(screenX, screenY)) {
                    soundEnabled = true;
                    musicPause(0);
                }
            }
        }else if(state>=4){
            // A playing film takes every touch, ahead of any dialog.
            if (showFilm){
                currentFilm.touchUp(screenX, screenY);
            }else if(showConfirmBox){
                String str=AniFace_ConfirmBox.touchUpBox(screenX, screenY);
                if(str!=null) {
                    // index_confirmBox chooses the action behind the confirm button. 0 drops the
                    // loaded run and starts mode 6, and 1 saves and exits. Cancel only closes the
                    // box.
                    switch (index_confirmBox) {
                        case 0:
                            if (str.equals("button_qd")) {
                                AniFace_ConfirmBox.setAniSt("close", null);
                                AniFace_Mode.setAniSt("close", null);
                                showPlayMode_info=false;
                                showPlayMode=false;
                                showConfirmBox=false;

                                // The abandoned run is reported as failed before openGame replaces
                                // it.
                                TDGAMission.onFailed("CG"+reNameLevel(level+1), "xinYouXi");

                                openGame(6);
                                save();
                            } else if(str.equals("button_qx"))
                                AniFace_ConfirmBox.setAniSt("close",null);
                            break;
                        case 1:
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
            // Tutorial steps run in a fixed order, and each step advances TUPindex only when its
            // own target is hit. Step 2 has no case here, so touches in that step do nothing in
            // this method.
            switch (TUPindex) {
                case 0:
                    // While the food picker is open in step 0, only its close button counts.
                    // Returning here stops the same touch from also reaching the pet button.
                    if (showFoodChioce){
                        if (cfoodb_close.touchUp(screenX, screenY)) {
                            if (selectedFood != null)
                                selectedFood.isSelect = false;
                            showFoodChioce = false;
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
                    // Any touch on the screen advances, but only while libaoPermit[5] is set.
                    // Without it the tutorial stays on step 1.
                    if(Assistant.insideRect(screenX,screenY,0,0,720,1280)&&libaoPermit[5]){
                        awardAni.toShow(libao.getList(5),0);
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
                    if(Assistant.insideRect(screenX,screenY,0,0,720,1280)) {
                        // The film opens whether or not the gift was granted. showTeachUpPet is
                        // cleared only inside the permit check.
                        if(libaoPermit[6]){
                            awardAni.toShow(libao.getList(6), 0);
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
            // TSindex 0 waits for any tap, then opens the offer panel. getLiBaoSkin "1" maps to
            // panel skin "3" and "2" maps to "4". Any other value keeps the current skin.
            switch(TSindex){
                case 0:
                    if(Assistant.insideRect(screenX,screenY,0,0,720,1280)) {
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
                // Only state 8 restarts its timer when the bag closes.
                if(state==8)
                    u_mode_time.start();
                showBag=false;
                if(selectedObj!=null)
                    selectedObj.isSelect=false;

            }else if(bagb_left.touchUp(screenX, screenY) ) {
                show_next = false;
            }else if(bagb_right.touchUp(screenX, screenY) ) {
                show_next = true;
            } else if(!bs_isMoving()){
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
            if(!showFoodChioce) {
                petInterface.touchUp(screenX, screenY);
                // Any touch in the pet screen hides the ring hint.
                ringPet.toHide();
            }else{
                if(cfoodb_left.touchUp(screenX, screenY) ) {
                    show_next = false;
                }else if(cfoodb_right.touchUp(screenX, screenY) ) {
                    show_next = true;
                } else {
                    if(!bs_isMoving()){
                        // This loop does not stop at the first hit, so the last matching food
                        // becomes the selection. The close, eat and buy checks below still run for
                        // the same touch.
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
                        showFoodChioce = false;
                    } else if (cfoodb_toEat.touchUp(screenX, screenY)) {
                        if(selectedFood!=null)
                        if(selectedFood.num>0) {
                            if(petInterface!=null) {

                                // Experience is applied before the stock is reduced.
                                petInterface.toEat(getFoodExp);

                                Map<String, Object> infoMap = new TreeMap<String, Object>();
                                infoMap.put("CWleiXing", ""+selectCard.petType);
                                TalkingDataGA.onEvent("weiYangCW", infoMap);
                                // Daily tasks 6 to 10 are set only when food type N is fed to pet
                                // type N, for N from 0 to 4. Any other pairing sets nothing.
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
                                selectedFood.num -= needNum;
                                selectedFood.isSelect=false;
                                // The item leaves both the food list and the bag list only when
                                // its count reaches exactly zero.
                                if (selectedFood.num == 0) {
                                    allfoodlist.remove(selectedFood);
                                    allbaglist.remove(selectedFood);
                                    selectedFood = null;
                                    showObjIon=null;
                                }
                                // After each feeding the selection jumps to the first food in the
                                // list, even if the eaten item is still there. With an empty list
                                // the selection stays null.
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
        }else if(state==4){
            if(showQianDao){
                System.out.println("day============"+day);
                String str=AniFace_QianDao.touchUpBox(screenX, screenY);
                if(str!=null) {
                    if (str.equals("button_close")) {
                        AniFace_QianDao.setAniSt("close", null);
                        teachInterface.Show(1);
                        System.out.println("closeQianDao");
                    } else if ((str.equals("button_zjlq"))&&qianDaoPermit[day-1]) {
                        for(int i=0;i<qianDaoType[day-1].length;i++){
                            Item item;
                            // Types below 5 are foods and carry a state. Other types are built
                            // from the type alone. Type 12 is also reported as a virtual-currency
                            // reward.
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
                        // The permit is cleared before saving, so each day's reward can be claimed
                        // only once.
                        qianDaoPermit[day-1]=false;
                        awardAni.toShow(qianDaoItem,0);
                        // The open panel uses skin day-1 and the claimed panel uses skin day. For
                        // example, on day 3 it opens with "2" and shows "3" after the claim.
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
                    // These checks are separate ifs, not else-ifs. Start resets D_task_Score and
                    // opens mode 8. Continue works only with a loaded run. With a loaded run a new
                    // game first asks for confirmation, and without one it starts mode 6 at once.
                    // The skin set at open, "1" or "2", decides which new-game button exists.
                    if (str.equals("button_ks")) {
                        D_task_Score=0;
                        openGame(8);
                        showPlayMode_info=false;showPlayMode=false;
                    }
                    if (str.equals("button_jx")&&isLoaded) {
                        openGame(7);
                        showPlayMode_info=false;showPlayMode=false;
                    }
                    if(isLoaded) {
                        if (str.equals("button_xyx"))
                            showConfirmBox(0);
                    }else{
                        if (str.equals("button_xyx_2")) {
                            openGame(6);
                            showPlayMode_info=false;showPlayMode=false;
                        }
                    }
                }
            }else if(teachEnd0&&libaoPermit[2]&&!showXinShou&&lb_xinshou.touchUp(screenX, screenY)){
                if(gameState==6)
                    openXinShou(6);
                else
                    openXinShou(17);
            }else if(qianDaoPermit[day-1]&&mapb_qiandao.touchUp(screenX, screenY)){
                AniFace_QianDao.setAniSt("open","jingzhi");
                AniFace_QianDao.setSkin(""+(day-1));
                showQianDao=true;
            }
            else{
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
            }}else if (state==6||state==8){
            // While the map is loading or input is blocked, play screens take touches and do
            // nothing.
            if(mapLoading||blocked)
                return true;
            if (showShiBai) {
                String str=AniFace_ShiBai.touchUpBox(screenX, screenY);
                if(str!=null) {
                    if (str.equals("button_close")) {
                        AniFace_ShiBai.setAniSt("close", null);
                        showShiBai_info = false;
                        // Closing the failure panel in state 6 drops the run, so Continue is no
                        // longer offered. State 8 keeps its progress. Retry restarts the same
                        // state through setState.
                        if (state == 6) {
                            D_task_level = 0;
                            isLoaded = false;
                        }
                        showShiBai_ani = true;
                        save();
                    } else if (str.equals("button_cxks")) {
                        AniFace_ShiBai.setAniSt("close", null);
                        showShiBai_info = false;
                        showShiBai_ani = false;
                        switch (state) {
                            case 6:
                                D_task_level = 0;
                                setState(6);
                                break;
                            case 8:
                                setState(8);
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
                        // The penalty depends on the pet's level and is clamped at 0. For example,
                        // with fail[lv]=50, 80 exp drops to 30, and 30 exp drops to 0.
                        petExp[selectPetType] = petExp[selectPetType] - fail[petLv[selectPetType]] >= 0 ? petExp[selectPetType] - fail[petLv[selectPetType]] : 0;

                        // At most one gift offer opens, in this priority order, before the failure
                        // panel.
                        if(libaoPermit[3])
                            openShiWu(44);
                        else if(!petHave[3]&&libaoPermit[0])
                            openChongWu(47);
                        else if(libaoPermit[1])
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
                        // Leaving to the map from state 8 is reported as a failed mission.
                        if(state==8)
                            TDGAMission.onFailed("WJ"+reNameLevel(level+1), "youXiZanTing");
                        setState(4);
                    }
                    if (str.equals("button_sy")) {
                        // In the skin names, sy_1 means sound on and sy_2 sound off. qh_1 means
                        // double control and qh_2 single control. The leading digit numbers the
                        // four combinations.
                        if(soundEnabled) {
                            if(isDoubleContrl)
                                AniFace_Stop.setSkin("2_sy_2_qh_1");
                            else
                                AniFace_Stop.setSkin("4_sy_2_qh_2");
                            soundEnabled=false;
                            musicPause(0);save();
                        }else {
                            if(isDoubleContrl)
                                AniFace_Stop.setSkin("1_sy_1_qh_1");
                            else
                                AniFace_Stop.setSkin("3_sy_1_qh_2");
                            soundEnabled=true;
                            musicPause(0);save();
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
                        // Closing the pause menu resumes the play timer.
                        u_mode_time.start();
                    }
                    }
            } else if(showAward){


            }else if(isCastSkill&&selectPetType!=0){
            } else {
                // The bag button is disabled while the end-of-round reward is pending.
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

                // State 8 offers bomb and lucky, and the other play states offer smash and swap.
                if(state!=8){
                    //道具 粉碎
                    if (uib_itemcz.touchUp(screenX, screenY)) {
                        // When smash is already active (itemIndex 1), tapping it again cancels it.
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


        // Every touch is reported as handled, whether or not anything reacted.
        return true;
    }


}
