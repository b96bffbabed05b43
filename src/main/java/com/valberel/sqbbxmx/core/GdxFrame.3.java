package com.valberel.sqbbxmx.core;
import android.util.Log;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import java.util.ArrayList;

// Render loop and the screen-drawing helpers for the game states (loading, menu,
// map, teaching and pet screens).
public class GdxFrame extends ApplicationAdapter implements InputProcessor, AniInterfaceStateListener, AnimationListener {
    int gameIndex;
    static int star = 0;

    public static boolean showPetInterface = false;
    public static boolean showPlayMode = false;
    public static boolean showPlayMode_info = false;
    public static boolean showFoodChioce = false;
    public static boolean showBag = false;
    public static boolean showTaskInterface = false;

    public static int day;
    boolean canUnloading2;
    boolean unloading1;
    boolean unloading2;

    /**
     * Settlement bonus indexed by the number of leftover blocks. It drops by 20, 60, 100 and so
     * on, each step 40 more than the last, from 2000 down to 380.
     */
    private static final int[] award = new int[]{2000, 1980, 1920, 1820, 1680, 1500, 1280, 1020, 720, 380};

    public static TextureAtlas TA_UI_GRAY, TA_ITEMS, TA_UI_PURPLE, TA_UI_BLUE, TA_UI_RED, TA_UI_ELSE,
            TA_UI_GREEN, TA_UI_NAVY_BLUE;

    private Texture img_logo;
    public static Texture mask;

    private SpriteBatch batch;
    private PolygonSpriteBatch p_batch;

    private TextureRegion[] img_block = new TextureRegion[6];

    private int state;
    private Matrix4 matrix4;

    private boolean soundEnabled = true;

    private CountdownTimer logoTimer, netTimer;

    private int maxMode1Level;
    private int maxMode2Score;
    private int tmpScore;

    private boolean showQianDao, showShiBai, showShiBai_info, showXinShou, showChongWu, showJinHuaShi, showShiWu,
        showChaoZhi, showTuiSong, showFail;
    boolean showShop;

    public static ArrayList<Item> allbaglist;    //背包内物品列表
    public static boolean[] D_taskFinished = new boolean[28];       //任务完成情况
    /**
     * One count per bag type 5 to 11, refreshed every frame in render().
     */
    public static int itemNum[] = new int[7]; // 每个商品的个数
    public static boolean teachEnd0 = false;
    public static boolean libaoPermit[] = new boolean[7];
    private int awardIndex;

    public static MyAssetManager assetManager;
    public static AwardAni awardAni;

    MainMenu mainmenu;
    LoadingInterface loadingInterface;
    TeachInterface teachInterface;
    ShopInterface shopInterface;
    TaskInterface taskInterface;

    AniInterface AniFace_QianDao, AniFace_LiBao, AniFace_BigMap, AniFace_ShiBai, AniFace_Fail, AniFace_ChaoZhi, AniFace_TuiSong;

    ImageButton menub_start, menub_soundOpen, menub_soundClose, lb_xinshou, mapb_qiandao;

    private ArrayList<Animation> aniList;

    private int addScore;
    private boolean showConfirmBox;

    private CountdownTimer antTimer;
    boolean[] qianDaoPermit;

    boolean havePetCanLv, haveTaskCanLq;

    private boolean account;

    private boolean showPopMenu;

    static ArrayList<ParticleEffect> particleList;
    private int level;
    private int smashAniIndex;

    private boolean hideBlock;

    private boolean twinkle;

    private Block[][] map;
    private int itemRow;
    private int itemCol;

    static BasicTimer u_mode_time;

    public boolean blocked;

    ImageButton cfoodb_close, uib_pet;
    SimpleAnimation ringPet;

    PetInterface petInterface;

    private int itemIndex;

    private boolean showAward;

    boolean showTS;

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
            case 0:
                // Loading logo
                drawTexture(batch, mask, 0, 0);

                assetManager.update();
                if (assetManager.isLoaded("logo0.png")) {
                    img_logo = assetManager.get("logo0.png", Texture.class);
                    // Centred on the 720-wide screen. For example, a 400-pixel logo is drawn at x
                    // = 160.
                    drawTexture(batch, img_logo, (720 - img_logo
                            .getWidth()) / 2, 400);
                }

                // Both conditions are needed: the logo stays up for the full timer even if loading
                // is already done. The second update() only runs once the timer has expired.
                if (logoTimer.getSurplusMillis() == 0
                        && assetManager.update()) {
                    loadingRes(1);
                    setState(1);
                }
                break;

            case 1:
                // Loading loading res
                assetManager.update();
                drawTexture(batch, mask, 0, 0);
                loadingInterface.render(p_batch, matrix4, batch);
                // Progress runs from 0 to 1 and the percentage is truncated, so 0.456 shows as
                // 45%.
                drawPngStringCenter(batch, "玩命加载中:"
                        + (int) (assetManager.getProgress() * 100)
                        + "%", 1.0f, -1, 360, 850,1);

                // update() returning true means the queued assets are all loaded. Only then is
                // group 0 released and the next group queued.
                if (assetManager.update()) {
                    assetManager.unLoading(0);
                    loadingRes(2);
                    setState(2);
                }
                break;

            case 2:
                // Main menu
                drawTexture(batch, getTexturePng("bj"), 0, 0);
                // The sprite batch is ended before the polygon batch begins, so only one batch
                // draws at a time. The transform set above stays on batch across the end and the
                // later begin.
                batch.end();

                p_batch.begin();
                p_batch.setTransformMatrix(matrix4);

                mainmenu.render(p_batch);

                p_batch.end();

                // Reopened so the single batch.end() at the bottom of render() always finds batch
                // drawing.
                batch.begin();
                menub_start.drawImageButton(batch);
                if (!soundEnabled) {
                    menub_soundClose.drawImageButton(batch);
                }
                else {
                    menub_soundOpen.drawImageButton(batch);
                }

                break;

            case 3:
                // Loading loading res
                assetManager.update();
                drawTexture(batch, mask, 0, 0);
                loadingInterface.render(p_batch, matrix4, batch);

                if (assetManager.update()) {
                    loadingRes(3);
                    setState(4);
                }
                break;

        }

        // States above 3 are the map, level loading and play screens. They share the per-frame
        // bag, pet and overlay handling below.
        if (state > 3) {
            // Every time netTimer expires, isEnable() runs and the timer is re-armed with reset()
            // followed by start().
            if (netTimer.getSurplusMillis() == 0) {
                System.out.println(netTimer.getSurplusMillis());
                isEnable();
                netTimer.reset();
                netTimer.start();
                System.out.println(netTimer.getSurplusMillis());
            }

            havePetCanLv();

            // Counts are rebuilt every frame from the bag. They are zeroed first so that items no
            // longer in the bag read 0. Bag types 5 to 11 map to slots 0 to 6, and other types are
            // ignored. If a type appears twice, the later entry's count wins.
            if (allbaglist != null){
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
                case 4:
                    // Big map

                    if (!unloading2 && canUnloading2){
                        Log.d("unloading2","111111111111111111111111");
                        assetManager.unLoading(5);
                        unloading2 = true;
                    }

                    // Group 2 is released the first time the map is shown. Nothing here resets
                    // unloading1.
                    if (!unloading1){
                        assetManager.unLoading(2);
                        unloading1=true;
                    }

                    drawTexture(batch, getTexturePng("bj02"), 0, 0);

                    AniFace_BigMap.render(p_batch, matrix4, batch);

                    if (teachEnd0 && libaoPermit[2] && !showXinShou) {
                        lb_xinshou.drawImageButton(batch);
                    }

                    // day is 1-based here. Day 1 reads slot 0, and a day of 0 would index -1.
                    if (qianDaoPermit[day-1]){
                        mapb_qiandao.drawImageButton(batch);
                    }
                    if (haveTaskCanLq)
                        drawTextureRegionCenter(batch, getTextureRegion(TA_UI_RED,"zyd"), 236, 132, 1);

                    if (showPlayMode) {
                        renderPlayMode();
                        if (showPlayMode_info) {
                            // Levels are stored 0-based and shown 1-based.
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

                case 5:
                    // Loading loading level res
                    assetManager.update();
                    drawTexture(batch, mask, 0, 0);
                    loadingInterface.render(p_batch, matrix4, batch);

                    drawPngStringCenter(batch, "玩命加载中:"
                            + (int) (assetManager.getProgress() * 100)
                            + "%",   1.0f, -1, 360, 850, 1);

                    if (assetManager.update()) {
                        assetManager.unLoading(4);
                        loadingRes(5);
                        // The level loader moves on to the screen picked by gameIndex.
                        switch (gameIndex) {
                            case 6:
                                setState(6);
                                break;
                            case 7:
                                setState(7);
                                break;
                            case 8:
                                setState(8);
                                break;
                        }
                    }
                    break;

                case 6: // Game mode 1
                case 8: // Game mode 2

                    if (unloading2){
                        unloading2 = false;
                    }

                    if (!canUnloading2)
                        canUnloading2 = true;

                    updateTimeMode();

                    boolean timeout = false;
                    // antTimer drives both the settlement ticks and the twinkle toggle. timeout is
                    // true only on the frame it expires.
                    if (antTimer.getSurplusMillis() == 0) {
                        antTimer.reset();
                        antTimer.start();
                        timeout = true;
                        twinkle = !twinkle;
                    }

                    // Pending points are counted into tmpScore at most 10 per frame. For example,
                    // addScore 25 is shown as +10, +10, +5 over three frames.
                    if (addScore > 0) {
                        int tmp = tmpScore;

                        if (!blocked){
                            // The check uses the full pending total, so the mode timer pauses as
                            // soon as the target is reachable, before the counted score visibly
                            // gets there.
                            if (tmpScore < getCondition() && tmpScore + addScore >= getCondition()) {
                                blocked = true;
                                u_mode_time.pause();
                            }
                        }

                        tmpScore += Math.min(10, addScore);
                        addScore -= Math.min(10, addScore);

                        // The mode 2 best score follows the counted score live, so the fail screen
                        // shows it without a separate save step.
                        if (state == 8)
                            maxMode2Score = tmpScore > maxMode2Score ? tmpScore : maxMode2Score;

                        // win() fires only on the frame the counted score crosses the condition.
                        // Later frames start at or above it, so the win is not repeated.
                        if (tmp < getCondition() && tmpScore >= getCondition()) {
                            win();
			    // Only mode 1 clears blocked after a win. In mode 2 it stays set.
			    if(state==6) blocked = false;
                        }
                    }

                    drawTextureRegionTL(batch, getTextureRegion(TA_UI_GREEN,"bj02"), 0, 1094);

                    drawTexture(batch, getTexturePng("kuang_xx"), 0, 455);

                    boolean breaked;
                    int row, col;

                    // Each settlement tick removes the first remaining block in row-major order
                    // and bumps awardIndex. Once the board is empty, the award for that count is
                    // paid once and account is cleared.
                    if (account) {
                        if (timeout) {
                            breaked = false;
                            for (row = 0; row < 10 && !breaked; row++) {
                                for (col = 0; col < 10 && !breaked; col++) {
                                    if (map[row][col] != null) {
                                        awardIndex++;
                                        killBlock(map[row][col]);
                                        breaked = true;
                                        // Once the award table is used up, ticks speed up to 50 ms
                                        // so a crowded board clears quickly.
                                        if (awardIndex >= award.length)
                                            antTimer.setMillis(50);
                                    }
                                }
                            }
                            if (!breaked) {
                                antTimer.setMillis(200);
                                if (awardIndex < 4)
                                    D_taskFinished[13] = true;
                                else if (awardIndex < 6)
                                    D_taskFinished[12] = true;

                                // awardIndex counts the blocks cleared during settlement. For
                                // example, starting from 0 with 3 blocks left gives award[3] =
                                // 1820 and sets task 13. Ten or more blocks pay 0.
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
                            // Each effect is copied from the loaded prototype so it keeps its own
                            // position and lifetime.
                            ParticleEffect particleEffect = new ParticleEffect(assetManager.get("smash.p", ParticleEffect.class));
                            // Particles are placed 36 from the block corner, with y flipped
                            // against the 1280 height.
                            particleEffect.setPosition(map[itemRow][itemCol].getX() + 36, 1280 - (map[itemRow][itemCol].getY() + 36));
                            particleEffect.start();
                            particleList.add(particleEffect);
                        }

                        int posx;
                        // Blocks right of centre (x > 360) get a mirrored hammer with no shift.
                        // Others get shifted 40 to the right.
                        if (map[itemRow][itemCol].getX() > 360)
                            posx = 0;
                        else
                            posx = 40;

                        drawTextureRegion(batch, img_block[5], map[itemRow][itemCol].getX(), map[itemRow][itemCol].getY(), 1.0f, false, false);
                        drawRotateTextureRegion(batch, getTextureRegion(TA_ITEMS,"item2"), map[itemRow][itemCol].getX() - 10 + posx,
                                map[itemRow][itemCol].getY() - 20, 50, 76, map[itemRow][itemCol].getX() > 360, smashAniIndex);
                    }

                    drawGameUi(batch);

                    // Finished effects are disposed before removal to free their resources.
                    for (int k = 0; k < particleList.size(); k++){
                        particleList.get(k).draw(batch,Gdx.graphics.getDeltaTime());
                        if (particleList.get(k).isComplete()){
                            particleList.get(k).dispose();
                            particleList.remove(k);
                        }
                    }

                    if (showAward) {
                        // The remaining award uses the same lookup as the payout, so it shows 0
                        // once the table is used up.
                        int s = awardIndex < award.length ? award[awardIndex] : 0;
                        drawTextureRegionCenter(batch, getTextureRegion(TA_UI_NAVY_BLUE,"kuang06"), 360, 640, 1);
                        drawPngStringCenter(batch, "剩余奖励:" + s, 1.0f, -1, 360, 625,1);
                    }

                    // The index advances only when render returns false. A true return must shrink
                    // the list, or this loop never ends.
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

            // Overlays are drawn after the state screen in this order, so each later one covers
            // the earlier ones. The confirm box and film end up on top.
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
                // Shop purchases are moved into the bag, and each move is saved straight away.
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

                // Colours are RGBA ints. -1 elsewhere is 0xFFFFFFFF.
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

        // This closes whichever begin() of batch is current.
        batch.end();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //UI方法

    static boolean showTeachUpPet;
    static int TUPindex;

    /**
     * Draws the teaching step chosen by TUPindex. Step 2 draws only the mask.
     */
    public void renderTeachUpPet() {
        drawTexture(batch, mask, 0, 0);

        switch (TUPindex) {

            case 0:
            /////////////////// 大世界宠物亲密度升级教学
                if (showFoodChioce) {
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
     * Shows the best result and the current one for the mode being played. In mode 1 both levels
     * are shown 1-based.
     */
    public void drawShiBaiInfo(){
        if (showShiBai_info){
            switch (state){
                case 6:
                    drawPngStringCenter(batch, ""+(maxMode1Level + 1), 1.0f, 0xFDCA00FF, 360, 400, 1);
                    drawPngStringCenter(batch, ""+(level + 1), 1.0f, -1, 360, 525, 2);
                    break;
                case 8:
                    drawPngStringCenter(batch, ""+maxMode2Score, 1.0f, 0xFDCA00FF, 360, 400, 1);
                    drawPngStringCenter(batch, ""+tmpScore, 1.0f, -1, 360, 525, 2);
                    break;
            }
        }
    }

    static int TSindex;
    public static boolean showFilm;
    public Film currentFilm;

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
     * A score of at least twice the target shows the bonus prompt first. For example, with a
     * condition of 1000, a score of 2000 or more shows it. Otherwise play goes straight on to the
     * next level.
     */
    public void openTS(){
        TSindex = 0;

        if (tmpScore >= getCondition()*2)
            showTS = true;
        else
            toNextRank();
    }

}
