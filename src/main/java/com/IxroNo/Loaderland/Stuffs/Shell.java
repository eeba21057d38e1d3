/*
 * Holds the static game HUD around the square play field: background panels, side walls, sliding
 * curtains, four direction buttons plus an alarm, six monitor containers, a restart button, and a
 * pause overlay showing the score. placeAll must run first, because the other methods read the
 * sprites and lists it creates; draw renders them each frame. checkPress turns touches into player
 * moves or opens the pause overlay. checkPressPause either resumes play or tears the level down
 * while the curtains cover the field. Pausing stops box timers and any power in use in MCon 3 to
 * 5, and resuming restarts them.
 */
package com.IxroNo.Loaderland.Stuffs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.IxroNo.Loaderland.Loaderland;
import com.IxroNo.Loaderland.Screens.LS;
import com.IxroNo.Loaderland.Screens.MainScreen;
import com.IxroNo.Loaderland.Stuffs.ForData.UDH;
import com.IxroNo.Loaderland.Stuffs.ForGame.Box;
import com.IxroNo.Loaderland.Stuffs.ForGame.LevelLoader;
import com.IxroNo.Loaderland.Stuffs.ForGame.MonitorKontainer;
import com.IxroNo.Loaderland.Stuffs.ForGame.SA;
import com.IxroNo.Loaderland.Stuffs.ForGame.WorldMap;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;
import java.util.List;

public class Shell {
    public static Sprite RWall;
    public static Sprite LWall;
    public static Sprite DFon;
    public static Sprite UFon;
    public static Sprite DCurtain;
    public static Sprite UCurtain;
    /**
     * Built by placeAll: indices 0 to 2 are constructed with true and laid out from the left edge,
     * and 3 to 5 with false from the right edge inward.
     */
    public static List<MonitorKontainer> MCon;
    public static Sprite ResB;
    public static Sprite ResBP;
    /**
     * Index order is: 0 the num 2 button, 1 num 3, 2 num 1, 3 num 0, 4 the alarm; checkPress and
     * checkPressPause depend on these positions.
     */
    public static List<ControlButton> CBL;
    /**
     * Set by a touch on the restart button; draw shows ResBP while it holds and clears it once no
     * touch remains.
     */
    public static boolean restartActive = false;
    /**
     * True from showRestart until the curtain timeline completes.
     */
    public static boolean showMake = false;
    public static Timeline restart;

    public static Sprite pause;
    public static Sprite MonitorLineMini;
    public static BitmapFont pointsF;

    /**
     * Stays true for 0.5 s after showPause(false), so draw keeps rendering the overlay while it
     * slides away.
     */
    public static boolean isPaused = false;
    public static Timer pauseTimer = new Timer();

    public static void placeAll() {
        UFon = new Sprite(LS.am.get("Shell/UFon.png", Texture.class));
        DFon = new Sprite(LS.am.get("Shell/DFon.png", Texture.class));
        // UFon reaches from the field's top to the screen top: its height h/2-0.4w plus its y
        // (h-w)/2+0.9w equals h. DFon stays at y 0 and ends at h/2-0.5w = (h-w)/2, the field's
        // bottom.
        UFon.setSize(MainScreen.w,(MainScreen.h/2)-(MainScreen.w*0.4f));
        DFon.setSize(MainScreen.w,(MainScreen.h/2)-(MainScreen.w*0.5f));
        UFon.setPosition(0,-((-MainScreen.h + MainScreen.w)/2)+MainScreen.w*0.9f);

        pause = new Sprite(LS.am.get("MS/Game/pause.png", Texture.class));
        pause.setSize(DFon.getWidth(),DFon.getHeight());
        // The overlay starts just below the screen and slides up to y 0 when pausing.
        pause.setPosition(0,-pause.getHeight());


        FreeTypeFontGenerator FTFG = new FreeTypeFontGenerator(Gdx.files.internal(LS.FH));
        FreeTypeFontGenerator.FreeTypeFontParameter FTFP = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // The font size is truncated to int; e.g. w 720 gives 720*0.9*0.04 = 25.92, so 25.
        FTFP.size = (int) (MainScreen.w*0.9f * .04f);
        pointsF = FTFG.generateFont(FTFP);
        // The generator is only needed to build the font, so it is released at once; pointsF
        // itself is freed in dispose.
        FTFG.dispose();
        pointsF.setColor(Color.GREEN);

        MonitorLineMini = new Sprite(LS.am.get("MS/Menu/MonitorLineMini.png", Texture.class));
        MonitorLineMini.setSize(MainScreen.w*0.4f,pointsF.getLineHeight()*1.5f);
        // This start y works out to pause.getY(); showPause moves the line to where it is shown.
        MonitorLineMini.setPosition(MainScreen.w/2-MonitorLineMini.getWidth()/2,pause.getY()+pause.getHeight()/2-pause.getHeight()/2);


        RWall = new Sprite(LS.am.get("Shell/RWall.png", Texture.class));
        LWall = new Sprite(LS.am.get("Shell/LWall.png", Texture.class));

        // The field is 0.9w wide between walls 0.05w wide on each side, starting at y (h-w)/2.
        RWall.setSize(MainScreen.w*0.05f,MainScreen.w*0.9f);
        LWall.setSize(MainScreen.w*0.05f,MainScreen.w*0.9f);

        RWall.setPosition(MainScreen.w*0.95f,(MainScreen.h - MainScreen.w)/2);
        LWall.setPosition(0,(MainScreen.h - MainScreen.w)/2);

        DCurtain = new Sprite(LS.am.get("Shell/dcurtain.png", Texture.class));
        // UCurtain copies DCurtain's texture and is turned 180 degrees about its centre.
        UCurtain = new Sprite(DCurtain);

        DCurtain.setSize(MainScreen.w*0.9f,MainScreen.w*0.45f);
        UCurtain.setSize(MainScreen.w*0.9f,MainScreen.w*0.45f);
        UCurtain.setOriginCenter();
        UCurtain.rotate(180f);

        // Both curtains start just outside the field, DCurtain under its bottom edge and UCurtain
        // above its top, where the panels drawn over them hide them.
        DCurtain.setPosition(MainScreen.w*0.05f,(MainScreen.h - MainScreen.w)/2-DCurtain.getHeight());
        UCurtain.setPosition(MainScreen.w*0.05f,(MainScreen.h - MainScreen.w)/2+MainScreen.w*0.9f);

        float koef;
        // Same exact 3:4 test as ControlButton: there the buttons are smaller, so the gap between
        // them grows to 0.05625w, against 0.028125w otherwise.
        if (MainScreen.h*0.75f==MainScreen.w) {
            koef = MainScreen.w * 0.05625f;
        } else {
            koef = MainScreen.w * 0.028125f;
        }
        CBL = new ArrayList<ControlButton>();
        // Placement chains off CBL.get(0), so entries must be added in this order: two buttons
        // right of centre, two to the left, then the alarm centred at 0.7 of DFon's height.
        CBL.add(new ControlButton(MainScreen.w/2 + koef, DFon.getHeight()*0.8f/2, 2));
        CBL.add(new ControlButton(CBL.get(0).getX()+koef+CBL.get(0).getWidth(), CBL.get(0).getY(), 3));
        CBL.add(new ControlButton(MainScreen.w/2 - CBL.get(0).getWidth() - koef, CBL.get(0).getY(), 1));
        CBL.add(new ControlButton(CBL.get(2).getX() - CBL.get(0).getWidth() - koef, CBL.get(0).getY(), 0));
        CBL.add(new ControlButton(MainScreen.w/2, DFon.getHeight()*0.7f, 4));

        // koef is reused as the gap between monitor containers.
        koef = MainScreen.w*0.01f;
        MCon = new ArrayList<MonitorKontainer>();
        MCon.add(new MonitorKontainer(koef,true,1));
        MCon.add(new MonitorKontainer(koef+MCon.get(0).getWidth()+MCon.get(0).getX(),true,2));
        MCon.add(new MonitorKontainer(koef+MCon.get(0).getWidth()+MCon.get(1).getX(),true,3));
        MCon.add(new MonitorKontainer(MainScreen.w-MCon.get(0).getWidth() - koef,false,4));
        MCon.add(new MonitorKontainer(MCon.get(3).getX()-MCon.get(0).getWidth()-koef,false,5));
        MCon.add(new MonitorKontainer(MCon.get(4).getX()-MCon.get(0).getWidth()-koef,false,6));

        ResB = new Sprite(LS.am.get("Shell/ResB.png", Texture.class));
        // Height 0 for now, so the width can be read in the checks below.
        ResB.setSize(MainScreen.w*0.13f,0);
        // ResB gets a height of 1.5x (3:4 screens) or 2x its width if that fits in the top panel
        // minus MainScreen.adSize; otherwise it takes 0.6 and 0.9 of that space. E.g. w 600, h
        // 800, adSize 50: the space is 400-240-50 = 110, and 78*1.5 = 117 does not fit, so the
        // button is 66 by 99.
        if (MainScreen.h*0.75f==MainScreen.w) {
            if (ResB.getWidth()*1.5f<(MainScreen.h/2)-(MainScreen.w*0.4f)-MainScreen.adSize) {
                ResB.setSize(MainScreen.w * 0.13f, ResB.getWidth() * 1.5f);
            } else {
                ResB.setSize(((MainScreen.h / 2) - (MainScreen.w * 0.4f)-MainScreen.adSize) * 0.6f, ((MainScreen.h / 2) - (MainScreen.w * 0.4f)-MainScreen.adSize) * 0.9f);
            }
        } else {
            if (ResB.getWidth()*2f<(MainScreen.h/2)-(MainScreen.w*0.4f)-MainScreen.adSize) {
                ResB.setSize(MainScreen.w * 0.13f, ResB.getWidth() * 2f);
            } else {
                ResB.setSize(((MainScreen.h / 2) - (MainScreen.w * 0.4f)-MainScreen.adSize) * 0.6f, ((MainScreen.h / 2) - (MainScreen.w * 0.4f)-MainScreen.adSize) * 0.9f);
            }
        }
        // Aligned vertically with the first monitor container; ResBP copies this size and spot so
        // the two can be swapped.
        ResB.setPosition(MainScreen.w/2-ResB.getWidth()/2, MCon.get(0).getY());
        ResBP = new Sprite(LS.am.get("Shell/ResBP.png", Texture.class));
        ResBP.setSize(ResB.getWidth(), ResB.getHeight());
        ResBP.setPosition(ResB.getX(), ResB.getY());
    }



    /**
     * Buttons are tested in list order, and else-if stops at the first hit, so only one isPresed
     * call can mark itself active. The first pointer moves the player, while other pointers call
     * setPoinerPos. The alarm at CBL index 4 is not tested here. A touch on the restart button
     * opens the pause overlay instead of restarting.
     */
    public static boolean checkPress(int screenX, int screenY, int pointer) {
        if (CBL.get(3).isPresed(screenX, screenY, pointer)) {
            // Index 3 (num 0) gives (0,1), index 2 (num 1) (0,-1), index 1 (num 3) (1,0), index 0
            // (num 2) (-1,0).
            if (pointer==0) WorldMap.player.move(0,1);
            else WorldMap.player.setPoinerPos(0,1);
            return true;
        } else if (CBL.get(2).isPresed(screenX, screenY, pointer)) {
            if (pointer==0) WorldMap.player.move(0,-1);
            else WorldMap.player.setPoinerPos(0,-1);
            return true;
        } else if (CBL.get(1).isPresed(screenX, screenY, pointer)) {
            if (pointer==0) WorldMap.player.move(1,0);
            else WorldMap.player.setPoinerPos(1,0);
            return true;
        } else if (CBL.get(0).isPresed(screenX, screenY, pointer)) {
            if (pointer==0) WorldMap.player.move(-1,0);
            else WorldMap.player.setPoinerPos(-1,0);
            return true;
        } else if ((screenX > ResB.getX() && screenX < ResB.getX()+ResB.getWidth())
                && (screenY > ResB.getY() && screenY < ResB.getY()+ResB.getHeight())) {
            restartActive = true;
            Shell.showPause(true);
            return true;
        }
        return false;
    }

    public static void draw(Batch batch) {
        // Curtains are drawn before the panels and walls, so while parked outside the field they
        // stay hidden and only show as they slide in.
        DCurtain.draw(batch);
        UCurtain.draw(batch);
        UFon.draw(batch);
        DFon.draw(batch);
        RWall.draw(batch);
        LWall.draw(batch);

        // Same press-until-release logic as ControlButton.draw.
        if (restartActive && !Gdx.input.isTouched()) restartActive = false;
        if (Gdx.input.isTouched() && restartActive) {
            ResBP.draw(batch);
        } else {
            ResB.draw(batch);
        }

        for (ControlButton CB : CBL) {
            CB.draw(batch);
        }

        for (MonitorKontainer MC : MCon) {
            MC.draw(batch);
        }

        // The overlay is drawn last so it covers the buttons and monitors.
        if (isPaused) {
            pause.draw(batch);

            MonitorLineMini.draw(batch);
            // The score is centred: x sits half the text width left of the middle, and y, which
            // BitmapFont takes as the text's top, is the line's centre plus half the text height.
            pointsF.draw(batch, "" + WorldMap.pointScore,
                    MainScreen.w / 2 - new GlyphLayout(pointsF, "" + WorldMap.pointScore).width / 2,
                    MonitorLineMini.getY() + MonitorLineMini.getHeight() / 2 - (-new GlyphLayout(pointsF, "" + WorldMap.pointScore).height / 2));
        }
    }

    public static void showRestart() {
        showMake = true;
        // The curtains close over 0.5 s to meet in the field's middle (UCurtain down to 0.45w
        // above the bottom, DCurtain up to the bottom), stay shut for 0.5 s, then reopen over 0.5
        // s to their start spots; the callback at completion clears showMake.
        restart = Timeline.createSequence()
                .beginParallel()
                .push(Tween.to(UCurtain, SA.posXY, .5f).target(MainScreen.w*0.05f,(MainScreen.h - MainScreen.w)/2+MainScreen.w*0.45f))
                .push(Tween.to(DCurtain, SA.posXY, .5f).target(MainScreen.w*0.05f,(MainScreen.h - MainScreen.w)/2))
                .end()
                .pushPause(0.5f)
                .beginParallel()
                .push(Tween.to(UCurtain, SA.posXY, .5f).target(MainScreen.w*0.05f,(MainScreen.h - MainScreen.w)/2+MainScreen.w*0.9f))
                .push(Tween.to(DCurtain, SA.posXY, .5f).target(MainScreen.w*0.05f,(MainScreen.h - MainScreen.w)/2-DCurtain.getHeight()))
                .end()
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        showMake = false;
                    }
                })
                .start(MainScreen.tweenmanager);
    }

    public static void showPause(boolean show) {
        if (show) {
            // The guard turns repeat calls into no-ops, so timers and powers are not stopped a
            // second time.
            if (!isPaused) {
                isPaused = true;
                Timeline.createSequence()
                        .beginParallel()
                        .push(Tween.to(pause, SA.posXY, .5f).target(0, 0))
                        .push(Tween.to(MonitorLineMini, SA.posXY, .5f).target(MainScreen.w / 2 - MonitorLineMini.getWidth() / 2, (pause.getHeight() * 0.86f) / 2 + 0 - MonitorLineMini.getHeight() / 2))
                        .end()
                        .start(MainScreen.tweenmanager);

                // Every box's timers halt while paused; checkPressPause restarts them.
                for (Box b : WorldMap.boxsList) {
                    b.stopLiveTimer();
                    b.stopMoveTimer();
                }
                // MCon 3 to 5 get stopPowerUse(true) if in use; for 4 and 5, WorldMap power timers
                // 0 and 1 are also passed false.
                if (MCon.get(3).isPowerUse) MCon.get(3).stopPowerUse(true);
                if (MCon.get(4).isPowerUse) {
                    MCon.get(4).stopPowerUse(true);
                    WorldMap.resumeTimerPover(0, false);
                }
                if (MCon.get(5).isPowerUse) {
                    MCon.get(5).stopPowerUse(true);
                    WorldMap.resumeTimerPover(1, false);
                }
            }
        } else {
            if (isPaused) {
                // isPaused is cleared after 0.5 s, the length of the slide-out tween, so draw
                // keeps rendering the overlay until it leaves the screen.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        isPaused = false;
                    }
                }, 0.5f);

                Timeline.createSequence()
                        .beginParallel()
                        .push(Tween.to(pause, SA.posXY, .5f).target(0, -pause.getHeight()))
                        .push(Tween.to(MonitorLineMini, SA.posXY, .5f).target(MainScreen.w / 2 - MonitorLineMini.getWidth() / 2, -pause.getHeight() + (pause.getHeight() * 0.86f) / 2 - MonitorLineMini.getHeight() / 2))
                        .end()
                        .start(MainScreen.tweenmanager);
            }
        }
    }

    /**
     * Touches within the overlay's height split at its middle: the right half resumes and the left
     * half returns to the menu, while x exactly at the middle does neither. It always returns
     * false.
     */
    public static boolean checkPressPause(int screenX, int screenY, int pointer) {
        if (screenX>pause.getWidth()/2 && screenY<pause.getHeight()) {
            // A box's live timer stays stopped while MCon 4's power is in use, and its move timer
            // while MCon 5's is; those powers resume their own WorldMap timers below.
            for (Box b : WorldMap.boxsList) {
                if (!MCon.get(4).isPowerUse) b.resumeLiveTimer();
                if (!MCon.get(5).isPowerUse) b.resumeMoveTimer();
            }
            if (MCon.get(3).isPowerUse) MCon.get(3).stopPowerUse(false);
            if (MCon.get(4).isPowerUse) {
                MCon.get(4).stopPowerUse(false);
                WorldMap.resumeTimerPover(0, true);
            }
            if (MCon.get(5).isPowerUse) {
                MCon.get(5).stopPowerUse(false);
                WorldMap.resumeTimerPover(1, true);
            }

            showPause(false);
        } else if (screenX<pause.getWidth()/2 && screenY<pause.getHeight()) {
            // The curtains start closing before teardown and are fully shut from 0.5 s to 1.0 s,
            // so the 0.7 s task below swaps the level out while the field is covered.
            Shell.showRestart();
            Shell.showPause(false);

            Loaderland.ti.FlurryEvent("Back to menu");

            // Leaving counts as a played game, and the achievement check runs before the level is
            // destroyed.
            UDH.setNumPlayedGame(UDH.getNumPlayedGame()+1L);
            LevelLoader.AfterGameCheckForAchievements();

            // Music is stopped only when sound is enabled and it is playing.
            if (LS.isSoundOn==1 && MainScreen.hookM.isPlaying()) MainScreen.hookM.stop();

            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    LevelLoader.destroyLevel();

                    // Each container is saved and its power destroyed after the level is gone.
                    for (MonitorKontainer MC : Shell.MCon) {
                        MC.reSave();
                        MC.destroyPower();
                    }

                    // Resets the mode values to 0 and shows the menu table; the alarm highlight is
                    // cleared so it does not carry into the next game.
                    MainScreen.gameType = 0;
                    WorldMap.mapType = 0;
                    MainScreen.tableActive = true;
                    if (CBL.get(4).isAlarm) CBL.get(4).isAlarm = false;
                }
            }, 0.7f);
        }
        return false;
    }

    public static void dispose() {
        // Only the monitor containers and the font generated in placeAll are freed here; the
        // sprites' textures were obtained from LS.am.
        for (MonitorKontainer mc : MCon) {
            mc.dispose();
        }
        pointsF.dispose();
    }
}
