package com.valberel.sqbbxmx.core;

import android.app.Activity;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.tendcloud.tenddata.TalkingDataGA;
import java.util.ArrayList;

public class GdxFrame extends ApplicationAdapter implements InputProcessor, AniInterfaceStateListener,
        AnimationListener {

    /**
     * core.activity
     */
    static Activity activity;

    ArrayList<LiZiParticleEffect> pScoreParticleEffectList;
    ArrayList<LiZiParticleEffect> scoreParticleEffectList;
    //show  info
    public static boolean showPetInterface = false;
    public static boolean showPlayMode = false;
    public static boolean showPlayMode_info = false;

    public static boolean showFoodChioce = false,
            showBag = false,
            showTaskInterface = false;
    public static int D_task_level = 0, D_task_Score = 0;


    /**
     * 道具使用
     */
    private boolean ITEM_BOMB = false;
    /**
     * 音乐
     */
    private boolean soundEnabled = true,
            lastSound = false;
    private boolean showQianDao, showShiBai, showShiBai_info,
            showXinShou;
    private boolean showChongWu,
            showJinHuaShi, showShiWu, showTuiSong, showFail;

    static boolean showTeachUpPet;
    public static boolean showFilm;

    static ArrayList<PetPartner> havePetIcon;
    /**
     * 任务教学
     */
    TeachInterface teachInterface;
    /**
     * 商店
     */
    ShopInterface shopInterface;

    /**
     * Animation
     */
    AniInterface AniFace_Stop, AniFace_Mode, AniFace_ShiBai;


    /**
     * 音乐
     */
    int musicID;

    /**
     * 宠物位置
     */
    public int petX, petY;

    /**
     * 技能
     */
    boolean isCastSkill;

    private boolean showPopMenu;

    private int state;
    /**
     * 商店
     */
    boolean showShop;

    /*** 计时器**/
    static BasicTimer u_mode_time;

    private ArrayList<Animation> aniList;
    /**
     * 得分
     */
    private ArrayList<Integer> blockScore;
    private ArrayList<Integer> PetPartnerScore;
    private int blockScore_index, PetPartnerScore_index;

    static Item selectedFood;
    /**
     * 保存当前选中的Item
     */
    Item selectedObj;

    /**
     * 判断是否是第一次加载数据 用来初始化全局变量
     */
    private boolean isLoaded;

    private int addScore;

    /**
     * 确认框
     */
    AniInterface AniFace_ConfirmBox;
    private boolean showConfirmBox;

    private int index_confirmBox;

    /**
     * Skill points are granted before the score check, so a zero or negative score still feeds the
     * pet skill unless a skill is being cast or the score is an award.
     */
    public void addScore(int blockID, int score, int x, int y, boolean award) {
        if (!isCastSkill && !award) {
            addPetSkill(x, y);
        }
        if (score > 0) {

            System.out.println("score11111111111=======================" + score);

            // Only state 8 applies the item bonus and adds to D_task_Score; the cast truncates,
            // e.g. 10 becomes 14 and 7 becomes 9 (9.8).
            if (state == 8) {
                //道具对总分的加成
                score = (int) (ITEM_BOMB ? score * 1.4 : score);
                D_task_Score += score;
            }
            System.out.println("score22222222222=======================" + score);
            Animation ani = new Animation(award ? 8 : 7, x + 36, y, 1.0f, 0, false, this);
            // The index is taken before the counter advances; the counter and blockScore each grow
            // once per popup, so they stay in step.
            ani.setIndex(blockScore_index);
            blockScore_index++;

            // The popup rises 30px in 500ms, holds for 400ms, then climbs to 80px above the hit
            // point.
            ani.addTask(AnimationTask.move(x + 36, y - 30, 1.0f, 500, 0));
            ani.addTask(AnimationTask.delay(400, 1.0f, 0, false, 0));
            ani.addTask(AnimationTask.move(x + 36, y - 80, 0.0f, 500, 0));
            aniList.add(ani);


            LiZiParticleEffect effect = new LiZiParticleEffect(x, y, "scoreLizi/lizi.p");
            effect.setLiziToPostion(360, 50, 500);
            scoreParticleEffectList.add(effect);

            blockScore.add(score);


            if (!isCastSkill && !award) {
                // Each pet sees the score, but only pets whose addPetScore returns non-zero get a
                // popup, a particle and an entry in PetPartnerScore.
                for (int i = 0; i < havePetIcon.size(); i++) {
                    int ps = havePetIcon.get(i).addPetScore(blockID, score);
                    if (ps != 0) {
                        // The fighting pet is moved next to petX/petY first, so its popup is
                        // placed from the new position.
                        if (havePetIcon.get(i).isFight) {
                            havePetIcon.get(i).setPosition(petX, petY - 30);
                        }
                        Animation ani_pet = new Animation(15, havePetIcon.get(i).x + 30, havePetIcon.get(i).y - 50, 0.8f, 0,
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
            // A score of zero or less ends the game instead of showing a popup.
            this.end();
        }

    }


    @Override
    public void pause() {
        TalkingDataGA.onPause(this.activity);
        // States 0 and 1 have no timer or music to suspend. lastSound keeps the sound setting so
        // resume restores it rather than the forced false.
        if (state > 1) {
            if (state == 8) {
                u_mode_time.pause();
            }
            lastSound = soundEnabled;
            soundEnabled = false;
            musicPause(musicID);
        }

    }

    @Override
    public void resume() {
        TalkingDataGA.onResume(this.activity);
        if (state > 1) {
            // Bag, pet, shop and task screens keep the timer stopped while open, so resuming with
            // one of them open must not restart it.
            if (state == 8 && !showBag && !showPetInterface && !showShop && !showTaskInterface) {
                u_mode_time.start();
            }
            if (lastSound) {
                soundEnabled = true;
                playMusic(musicID, true);
            }
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        /*
         * 返回键
		 */
        if (keycode == Keys.BACK) {
            // Returning false lets the system handle back in the early states.
            if (state <= 2) {
                return false;
            } else if (state == 2) {
                showConfirmBox(1);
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
                // With the food list open, back closes only the list and clears the selected food;
                // a second press closes the pet screen.
                if (!showFoodChioce) {
                    showPetInterface = false;
                    u_mode_time.start();
                } else {
                    if (selectedFood != null) {
                        selectedFood.isSelect = false;
                    }
                    showFoodChioce = false;
                }
                return true;
            }
            if (showBag) {
                // Only state 8 runs the timer, so other states leave it alone.
                if (state == 8) {
                    u_mode_time.start();
                }
                showBag = false;
                if (selectedObj != null) {
                    selectedObj.isSelect = false;
                }
                return true;
            }
            switch (state) {
                case 4:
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
                    showConfirmBox(1);
                    break;
                case 6:
                case 8:

                    if (showShiBai) {
                        AniFace_ShiBai.setAniSt("close", null);
                        showShiBai_info = false;
                        // Leaving a failed state 6 resets the task level and clears isLoaded so
                        // the globals are set up again on the next load.
                        if (state == 6) {
                            D_task_level = 0;
                            isLoaded = false;
                        }
                        save();
                        setState(4);
                        return true;
                    }
                    if (showFail) {
                        return true;
                    }
                    // Back toggles the pause menu; closing it restarts the timer.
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
        index_confirmBox = index;
        // Indexes other than 0 and 1 keep the previous skin.
        switch (index_confirmBox) {
            case 0:
                AniFace_ConfirmBox.setSkin("1");
                break;
            case 1:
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
}
