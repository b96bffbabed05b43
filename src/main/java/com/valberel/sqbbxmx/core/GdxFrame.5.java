package com.valberel.sqbbxmx.core;

import android.app.Activity;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import java.util.ArrayList;
import java.util.TreeMap;

public class GdxFrame extends ApplicationAdapter implements InputProcessor, AniInterfaceStateListener, AnimationListener {

    private SpriteBatch batch;
    static Activity activity;

    private ArrayList<Animation> aniList;
    private ArrayList<Skill> skillList; //技能列表

    private Block[][] map;

    private boolean ITEM_BOMB = false;
    private boolean ITEM_LUCKY = false;
    private boolean soundEnabled = true;

    private PolygonSpriteBatch p_batch;
    private Matrix4 matrix4;
    public static Texture mask;
    AniInterface AniFace_Stop;
    static BasicTimer u_mode_time;
    AniInterface AniFace_ShiBai;
    AniInterface AniFace_Fail;
    AniInterface AniFace_ConfirmBox;

    private int tmpScore;
    private int maxMode1Level;
    private int maxMode2Level;

    static int star = 0;

    private int state;
    private int level;

    public static int[] petLv = new int[5];
    public static boolean[] D_taskFinished = new boolean[28];
    public static int D_task_item1Num = 0;
    public static int A_task_star = 0;
    private boolean isDoubleContrl = false;

    private boolean showPopMenu;  //暂停菜单
    private boolean showTip;    //提示
    private boolean showAward;  //结束奖励
    private boolean showShiBai;
    private boolean showFail;   //显示失败的画面

    public static boolean showBag =false;
    public static boolean showTaskInterface =false;

    public static ArrayList<Item> allbaglist; //背包里所有的物品
    static ArrayList<Item> allfoodlist; //全部的食物
    static ArrayList<PetPartner> havePetIcon; //拥有的宠物列表
    static int bag_shop_aniX;
    ImageButton bagb_close; //关闭
    ImageButton bagb_buy;
    ImageButton bagb_left;
    ImageButton bagb_right;
    Item selectedObj;

    private int smashAniIndex;
    public static int selectPetType;
    Item endRewardFood1;
    Item endRewardFood2;
    private ArrayList<Item> endrewardlist; //结束奖励列表

    TaskInterface taskInterface;

    public static TextureAtlas TA_UI_BLUE;
    public static TextureAtlas TA_UI_GRAY;
    public static TextureAtlas TA_UI_NAVY_BLUE;  //深蓝
    public static TextureAtlas TA_UI_ORANGE;
    public static boolean[] libaoPermit = new boolean[7];

    private Music[] music;
    private Sound[] sounds;
    int soundID;
    int musicID;

    private int starConsume;
    private int interchangeConsume;

    public static int[] itemNum = new int[7];

    int skillExpIndex;
    boolean isFail;

    private int itemIndex;
    private int itemCol;
    private int itemRow;

    public static boolean showFilm;

    public static AwardAni awardAni;

    public Film currentFilm;

    static boolean show_next = false;

    public static final String[] itemName;

    public void draw_bag() {

        // Each cell's column is i % 4, its row is (i % 16) / 4 and its page is i / 16, with each
        // page 720 px to the right of the previous one. For example, i = 21 is column 1, row 1 on
        // page 1, so x = 172 + 125 + 720 + bag_shop_aniX and y = 510.
        for (int i = 0; i < 32; i++) {   //背包格子：每页16格，共两页
            int x = 172 + (i % 4) * 125 + bag_shop_aniX + (i / 16) * 720;
            int y = 385 + ((i % 16) / 4) * 125;
            // Cells outside -180..900 are skipped, so the page that is off screen is not drawn
            // while bag_shop_aniX slides. Cells past the end of allbaglist draw only their
            // background, and items beyond index 31 are never drawn.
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
            selectedObj.drawInfo(batch, 105, 945, 0.88f, 1513096959);
            selectedObj.drawName(batch, 105, 900, 1.3f, -45743873); //选中的物品的文字信息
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


    public void openBag() {
        u_mode_time.pause(); //计时器暂停
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("daKai", "beiBao");
        TalkingDataGA.onEvent("daKaiBeiBao", map);
        showBag = true;
        reset_bs_AniX();
        // With an empty bag nothing is marked selected here, and selectedObj keeps whatever it
        // held before.
        if (allbaglist.size() > 0) {
            Item obj = allbaglist.get(0);
            obj.isSelect = true;
            selectedObj = obj;
        }

        if (libaoPermit[3]) {
            openShiWu(45);
        }
    }

    public void openFilm(int type, int index) {
        currentFilm = new Film(activity, type, index);
        showFilm = true;
    }

    public void openPopMenu() {
        u_mode_time.pause();
        // The skin name is chosen from two flags, sound on or off and isDoubleContrl, giving four
        // skins.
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

    public void playSound(int id) {
        if (soundEnabled) {
            sounds[id].play();
            soundID = id;
        }
    }

    /**
     * With isloop set, loop() is also called on the same Sound after play(). All of this is
     * skipped while sound is disabled.
     */
    public void playSound(int id, boolean isloop) {
        if (soundEnabled) {
            sounds[id].play();
            soundID = id;
            if (isloop) {
                sounds[id].loop();
            }
        }
    }

    public void soundStop(int id) {
        if (soundEnabled) {
            System.out.println("11111111111222222222");
            sounds[id].stop();
        }
    }

    /**
     * The same id indexes both sounds and music, so it must be in range for both arrays.
     */
    public void soundPause(int id) {
        if (!soundEnabled) {
            sounds[id].pause();
            music[id].pause();
        } else {
            sounds[id].resume();
            music[id].play();
        }
    }

    public void musicPause(int id) {
        if (!soundEnabled) {
            music[id].pause();
        } else {
            music[id].play();
        }
    }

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
     * The old track is stopped only when the id changes. musicID is updated even while sound is
     * disabled, so a later soundPause() or musicPause() acts on the current track.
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
        // Looping is applied whether or not the track was started.
        music[id].setLooping(isloop);
    }

    /**
     * The last delay of each animation is Long.MAX_VALUE, so the animation holds indefinitely. In
     * state 8, or when map[9][0] is empty, the timer is paused and that delay becomes 0 so the
     * animations can finish.
     */
    public void win() {
        long millis = Long.MAX_VALUE;

        if (state == 8 || map[9][0] == null) {
            u_mode_time.pause();
            millis = 0;
        }

        // Four animations start 100 ms apart (0, 100, 200 and 300 ms), and their hold delays
        // shrink by 200 ms each. Their moveAndScale steps therefore begin at 1100, 1000, 900 and
        // 800 ms, in reverse order of their start.
        Animation ani = new Animation(0, 360, 640, 10f, 0, false, this);
        ani.addTask(AnimationTask.scale(1f, 1f, 100, 1));
        ani.addTask(AnimationTask.delay(1000, 1f, 0, false, 1));
        ani.addTask(AnimationTask.moveAndScale(100, 350, 0.4f, 1f, 200, 0));
        ani.addTask(AnimationTask.delay(millis, 1f, 0, false, 0));
        aniList.add(ani);
        ani.setIndex(0);

        ani = new Animation(0, 360, 640, 10f, 0, false, this);
        ani.addTask(AnimationTask.delay(100, 1f, 0, true, 0));
        ani.addTask(AnimationTask.scale(1f, 1f, 100, 1));
        ani.addTask(AnimationTask.delay(800, 1f, 0, false, 1));
        ani.addTask(AnimationTask.moveAndScale(100, 350, 0.4f, 1f, 200, 0));
        ani.addTask(AnimationTask.delay(millis, 1f, 0, false, 0));
        aniList.add(ani);
        ani.setIndex(1);

        ani = new Animation(0, 360, 640, 10f, 0, false, this);
        ani.addTask(AnimationTask.delay(200, 1f, 0, true, 0));
        ani.addTask(AnimationTask.scale(1f, 1f, 100, 1));
        ani.addTask(AnimationTask.delay(600, 1f, 0, false, 1));
        ani.addTask(AnimationTask.moveAndScale(100, 350, 0.4f, 1f, 200, 0));
        ani.addTask(AnimationTask.delay(millis, 1f, 0, false, 0));
        aniList.add(ani);
        ani.setIndex(2);

        ani = new Animation(0, 360, 640, 10f, 0, false, this);
        ani.addTask(AnimationTask.delay(300, 1f, 0, true, 0));
        ani.addTask(AnimationTask.scale(1f, 1f, 100, 1));
        ani.addTask(AnimationTask.delay(400, 1f, 0, false, 1));
        ani.addTask(AnimationTask.moveAndScale(100, 350, 0.4f, 1f, 200, 0));
        ani.addTask(AnimationTask.delay(millis, 1f, 0, false, 0));
        aniList.add(ani);
        ani.setIndex(3);
        playSound(7);
    }

    public void useInterchange() { //互换
        boolean canUseIt = false;

        // An owned item is used before stars. The star path needs at least 10 stars.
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
            // All non-null blocks are collected first, then refilled into the same non-null cells.
            // Empty cells stay empty and the block count does not change.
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
                        // Removing a random element places each block exactly once, and the list
                        // is empty after the last filled cell.
                        map[row][col] = list.remove(Assistant.getRandomInt(0, list.size() - 1));//返回一个从0到size-1的随机数
                        // move() gets the offset from the block's old column and row to its new
                        // cell.
                        map[row][col].move(col - map[row][col].getCol(), row - map[row][col].getRow());
                    }
                }
            }

            u_mode_time.start();
            showTip = true;
            playSound(3);
            save();
            repairMap();
        } else {
            if (libaoPermit[4]) {
                openChaoZhi(12);
            } else {
                openTuiSong(34);
            }
        }
    }

    public void useSmash() {
        showTip = false;
        boolean canUseIt = false;

        // This checks only that an item or 10 stars are available; nothing is deducted in this
        // method.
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
            if (libaoPermit[4]) {
                openChaoZhi(11);
            } else {
                openTuiSong(33);
            }
        }
    }

    public void useRelive() { //复活
        // The event map is filled only when an item or stars were spent. Either way, the event is
        // sent only inside the canUseIt branch.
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
            // When nothing can be spent, the offer shown depends on whether state is 6.
            if(state == 6){
                if (libaoPermit[4]) {
                    openChaoZhi(7);
                } else {
                    openTuiSong(36);
                }
            } else {
                if (libaoPermit[4]) {
                    openChaoZhi(19);
                } else {
                    openTuiSong(40);
                }
            }
        }
    }

    public void useBomb() {
        boolean canUseIt = false;

        if (itemNum[5] != 0) {
            canUseIt = true;
            useItem(5, 1);
        } else {
            // The bomb costs 50 stars, the same as lucky. Both set D_taskFinished[25].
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
            if (libaoPermit[4]) {
                openChaoZhi(14);
            } else {
                openTuiSong(37);
            }
        }
    }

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

        // ITEM_LUCKY adds 30 to the skill chance in addPetSkill, but only in state 8.
        if (canUseIt) {
            ITEM_LUCKY = true;
        } else {
            if (libaoPermit[4]) {
                openChaoZhi(15);
            } else {
                openTuiSong(38);
            }
        }
    }

    public void openTaskInterface() {
        u_mode_time.pause();

        TreeMap<String, Object> map = new TreeMap<String, Object>();  //任务
        map.put("dakai", "RW");
        TalkingDataGA.onEvent("daKaiRW", map);

        updatetask();
        taskInterface.toShow();

        showTaskInterface = true;
    }

    public void showFail() {

        // Pet levels 0 to 5 map to skins "1" to "6". Any other level leaves the previous skin in
        // place.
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
        // The inclusive range 0..12 gives 13 skin variants per mode.
        int rand = Assistant.getRandomInt(0, 12);
        System.out.println("rand================" + rand);

        TreeMap<String, Object> map = new TreeMap<String, Object>();//数据统计
        map.put("dengJi", "" + (level + 1));
        map.put("CWleiXing", "" + selectPetType);
        map.put("CWdengJi", "" + (petLv[selectPetType] + 1));
        map.put("CWshuLiang", "" + havePetIcon.size());
        map.put("ZSshuLiang", "" + star);

        // Only states 6 and 8 set a skin and send events. Other states still open the panel with
        // the previous skin.
        switch (state) {

            case 6:	//闯关模式
                AniFace_ShiBai.setSkin("2_" + rand);
                TalkingDataGA.onEvent("CGshiBai", map);
                TDGAMission.onFailed("CG" + reNameLevel(level + 1), "shibai");
                break;
            case 8:	//无尽模式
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

    public void end() {

        // A score below getCondition() goes straight to the fail scene with no rewards.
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
                case 6:
                    // Rewards are given only when level is at or above the best level recorded for
                    // this mode. Otherwise getnum1 stays 0 and the else branch runs.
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
                        // Level indices 4, 9, 14 and so on get an extra random item of type 5..11.
                        if(level % 5 == 4){
                            endRewardFood2 = new Item(Assistant.getRandomInt(5, 11));//返回5到11的随机整数
                            endRewardFood2.num =1;
                        }
                    }
                    if(getnum1 !=0){
                        endRewardFood1 = new Item(Assistant.getRandomInt(0, 4), foodst);//返回0-4的随机数
                        endRewardFood1.num =getnum1;
                        endrewardlist.add(endRewardFood1);
                        if(endRewardFood2 != null){
                            endrewardlist.add(endRewardFood2);
                        }

                        awardAni.toShow(endrewardlist,1);
                    } else {
                        openTS();
                    }
                    break;
                case 8:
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

                        // Type 12 goes to stars in addObjToList. Level 0 gives 20, and levels with
                        // level % 3 == 2 give 5 * ((1 + level) / 3), for example level 5 → 10.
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
                        awardAni.toShow(endrewardlist, 2);
                    } else {
                        toNextRank();
                    }
                    break;
            }
        }

    }

    /**
     * Items merge with an existing entry of the same type and state by adding num. Type 12 is
     * never stored; its num is added to star instead.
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
                // Types below 5 go into both lists as the same Item instance, so count changes
                // show in both.
                if (addObj.type < 5) {
                    allfoodlist.add(addObj);
                }
            } else {
                GdxFrame.star += addObj.num;
            }
        }
    }

    /**
     * There is no balance check here; every caller in this class checks star first.
     */
    public static void consumeStar(int consume) {
        A_task_star += consume;
        GdxFrame.star -= consume;
    }

    public void addPetSkill(int x, int y) {

        // rand is 0..99, so bility acts as a percentage, and a value of 100 or more always
        // succeeds.
        int rand = Assistant.getRandomInt(0, 99);
        int bility = PetInfoCard.MAX_PROBABILITY[selectPetType][GdxFrame.petLv[selectPetType]];
        if (state == 8 && ITEM_LUCKY) {
            bility += 30;
        }
        // At most 10 skills are created while skillExpIndex stays below 10. It is never reset
        // here.
        if (rand < bility && skillExpIndex < 10) {	//十连击后不允许生成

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

}
