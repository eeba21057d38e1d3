/*
 * Shows one numbered power (1 to 6) as a tile on the game HUD. The tile draws a monitor frame, the
 * power's icon, its remaining count and, unless built with def true, a bar that fills and drains
 * while a timed power runs. The constructor sizes the tile from the screen, loads the icon and
 * stored count, and calls reLoad for the per-power settings. A press goes from checkPressWhenPlay
 * to usePower, which turns a power on or off and keeps Explose, Resurrect and Hook from
 * overlapping by reading Shell.MCon at positions 0, 1 and 3. destroyPower, reSave and stopPowerUse
 * reset, store or pause the tile's state from outside.
 */
package com.IxroNo.Loaderland.Stuffs.ForGame;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.IxroNo.Loaderland.Screens.LS;
import com.IxroNo.Loaderland.Screens.MainScreen;
import com.IxroNo.Loaderland.Stuffs.ForData.UDH;
import com.IxroNo.Loaderland.Stuffs.Shell;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Timer;

public class MonitorKontainer {
    public Sprite monitor;
    public Sprite indikator;
    public Sprite len;
    public Sprite superpower;
    public BitmapFont font;
    /**
     * The running bar animation of a timed power, kept so that a cancel can kill it and
     * stopPowerUse can pause or resume it.
     */
    public Timeline minus;
    /**
     * Uses left; at 0 the count and icon turn red, and a press can then only switch off an active
     * hook.
     */
    public long avaible;

    public int numOfPower = 0;
    /**
     * Bar drain length for powers 4 to 6, loaded by reLoad and passed as the duration of the
     * second tween.
     */
    public long time = 0;
    public long num = 0;
    public boolean isPowerUse = false;
    /**
     * Set when the hook is switched on; draw then starts the hook's bar once and clears it.
     */
    public boolean hookUse = false;

    public MonitorKontainer(float xx, boolean def, int SuperPowerNum) {
        numOfPower = SuperPowerNum;
        monitor = new Sprite(LS.am.get("Shell/MK/Monitor.png", Texture.class));
        // Height is set to 0 first so that getWidth in the checks below gives 13% of the screen
        // width.
        monitor.setSize(MainScreen.w * 0.13f, 0);
        // An exact 4:3 screen gets a 1.5 height ratio, other screens 2; if that height does not
        // fit in h/2 - 0.4w - adSize, the free space sets both sides. Example: w=480, h=640,
        // adSize=50 gives width 62.4 and height 93.6, but the space is 78, so the size becomes
        // 46.8 by 70.2.
        if (MainScreen.h * 0.75f == MainScreen.w) {
            if (monitor.getWidth() * 1.5f < MainScreen.h / 2 - MainScreen.w * 0.4f - MainScreen.adSize)
                monitor.setSize(MainScreen.w * 0.13f, monitor.getWidth() * 1.5f);
            else
                monitor.setSize((MainScreen.h / 2 - MainScreen.w * 0.4f - MainScreen.adSize) * 0.6f,
                        (MainScreen.h / 2 - MainScreen.w * 0.4f - MainScreen.adSize) * 0.9f);
        } else {
            if (monitor.getWidth() * 2f < MainScreen.h / 2 - MainScreen.w * 0.4f - MainScreen.adSize)
                monitor.setSize(MainScreen.w * 0.13f, monitor.getWidth() * 2f);
            else
                monitor.setSize((MainScreen.h / 2 - MainScreen.w * 0.4f - MainScreen.adSize) * 0.6f,
                        (MainScreen.h / 2 - MainScreen.w * 0.4f - MainScreen.adSize) * 0.9f);
        }
        // Centres the monitor vertically in Shell.UFon's height less adSize, measured up from
        // UFon's bottom edge.
        monitor.setPosition(xx, Shell.UFon.getY() + (Shell.UFon.getHeight() - MainScreen.adSize) / 2 - monitor.getHeight() / 2);

        // With def true, indikator and len stay null; draw then skips the bar, but the bar tweens
        // in usePower and destroyPower still use them.
        if (!def) {
            indikator = new Sprite(LS.am.get("Shell/MK/MIndikator.png", Texture.class));
            indikator.setSize(monitor.getWidth(), monitor.getHeight());
            indikator.setPosition(monitor.getX(), monitor.getY());

            len = new Sprite(LS.am.get("Shell/MK/MILoad.png", Texture.class));
            // The bar starts empty, 5% in from the monitor's left edge; the tweens widen it to 90%
            // of the indicator's width.
            len.setSize(0, monitor.getHeight());
            len.setPosition(monitor.getX() + monitor.getWidth() * 0.05f, monitor.getY());
        }

        // A numOfPower outside 1 to 6 leaves superpower null, and the setSize below would then
        // throw.
        switch (numOfPower) {
            case 1:
                superpower = new Sprite(LS.am.get("Shell/MK/Explose.png", Texture.class));
                avaible = UDH.getPrefForSuperPower(UDH.ExAvaible, UDH.SuperPower.ExAvaible);
                break;
            case 2:
                superpower = new Sprite(LS.am.get("Shell/MK/Resurrect.png", Texture.class));
                avaible = UDH.getPrefForSuperPower(UDH.RnAvaible, UDH.SuperPower.RnAvaible);
                break;
            case 3:
                superpower = new Sprite(LS.am.get("Shell/MK/RestartGame.png", Texture.class));
                avaible = UDH.getPrefForSuperPower(UDH.RgAvaible, UDH.SuperPower.RgAvaible);
                break;
            case 4:
                superpower = new Sprite(LS.am.get("Shell/MK/Hook.png", Texture.class));
                avaible = UDH.getPrefForSuperPower(UDH.TrAvaible, UDH.SuperPower.TrAvaible);
                break;
            case 5:
                superpower = new Sprite(LS.am.get("Shell/MK/stopTimerTime.png", Texture.class));
                avaible = UDH.getPrefForSuperPower(UDH.SeAvaible, UDH.SuperPower.SeAvaible);
                break;
            case 6:
                superpower = new Sprite(LS.am.get("Shell/MK/stopTimerMove.png", Texture.class));
                avaible = UDH.getPrefForSuperPower(UDH.SmAvaible, UDH.SuperPower.SmAvaible);
                break;
        }
        // Fills time and num for this power before the tile is first drawn.
        reLoad();
        if (font == null) {
            FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(LS.FH));
            FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            // Font size is 12.5% of the monitor height, cut to an int: a 70.2 high monitor gives
            // 8.
            parameter.size = (int) (monitor.getHeight() * 0.125f);
            font = generator.generateFont(parameter);
            generator.dispose();
            font.setColor(Color.GREEN);
        }
        superpower.setSize(monitor.getWidth(), monitor.getHeight());
        superpower.setPosition(monitor.getX(), monitor.getY());
        superpower.setColor(Color.GREEN);
        // An exhausted power starts red; changeAvaible later switches the colours as the count
        // changes.
        if (avaible == 0) {
            font.setColor(Color.RED);
            superpower.setColor(Color.RED);
        }
    }

    public void reLoad() {

        switch (numOfPower) {
            case 1:
                num = UDH.getPrefForSuperPower(UDH.ExNumPerLevel, UDH.SuperPower.ExNumPerLevel);
                break;
            case 2:
                num = UDH.getPrefForSuperPower(UDH.RnNumPerLevel, UDH.SuperPower.RnNumPerLevel);
                break;
            case 3:
                num = UDH.getPrefForSuperPower(UDH.RgNumPerLevel, UDH.SuperPower.RgNumPerLevel);
                break;
            case 4:
                time = UDH.getPrefForSuperPower(UDH.TrTime, UDH.SuperPower.TrTime);
                num = UDH.getPrefForSuperPower(UDH.TrNumPerLevel, UDH.SuperPower.TrNumPerLevel);
                break;
            case 5:
                time = UDH.getPrefForSuperPower(UDH.SeTime, UDH.SuperPower.SeTime);
                num = UDH.getPrefForSuperPower(UDH.SeNumPerLevel, UDH.SuperPower.SeNumPerLevel);
                break;
            case 6:
                time = UDH.getPrefForSuperPower(UDH.SmTime, UDH.SuperPower.SmTime);
                num = UDH.getPrefForSuperPower(UDH.SmNumPerLevel, UDH.SuperPower.SmNumPerLevel);
                break;
        }
    }

    public void draw(Batch batch) {
        monitor.draw(batch);
        superpower.draw(batch);
        if (font != null)
            font.draw(batch, "" + avaible, monitor.getX() + monitor.getWidth() / 2 - new GlyphLayout(font, "" + avaible).width / 2, monitor.getY() + monitor.getHeight() * 0.81f);
        // len is drawn before indikator so the indicator frame lies over the bar.
        if (indikator != null) {
            len.draw(batch);
            indikator.draw(batch);
            // The hook's bar starts here rather than in usePower, and only once Player.followBox
            // is set; clearing hookUse keeps it from starting again on the next frame.
            if (hookUse && numOfPower == 4 && isPowerUse && Player.followBox != null) {
                hookUse = false;
                // The bar fills in 0.2 s and then drains over time + 1 s. When the timeline ends,
                // the hook is switched off if it is still in use.
                minus = Timeline.createSequence().push(Tween.to(len, SA.widhtheight, 0.2f).target(indikator.getWidth() * 0.9f, len.getHeight())).
                        push(Tween.to(len, SA.widhtheight, time + 1).target(0f, len.getHeight()))
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                if (isPowerUse) {
                                    isPowerUse = false;
                                    if (Player.isAlive && Player.makeHook)
                                        WorldMap.player.switchHook();
                                }
                            }
                        }).start(MainScreen.tweenmanager);
                hookUse = false;
            }
        }
    }

    /**
     * A press while the power is off turns it on; a press while it is on turns off powers 1, 2 and
     * 4 and does nothing for 3, 5 and 6. Powers 1, 2 and 4 do not change avaible here.
     */
    public void usePower() {
        if (!isPowerUse) {
            switch (numOfPower) {
                case 1:
                    // Explose stays off while position 1 is in use or the hook at position 3 is
                    // still waiting to start its bar.
                    if (!Shell.MCon.get(1).isPowerUse && !Shell.MCon.get(3).hookUse) {
                        WorldMap.player.switchExplose();
                        isPowerUse = true;
                        superpower.setColor(Color.PURPLE);
                    }
                    break;
                case 2:
                    if (!Shell.MCon.get(0).isPowerUse && !Shell.MCon.get(3).hookUse) {
                        WorldMap.player.switchResurrect();
                        isPowerUse = true;
                        superpower.setColor(Color.PURPLE);
                    }
                    break;
                // Restart ends the game at once and runs the teardown 0.7 s later; isPowerUse
                // stays true until then, so the else branch, which has no case 3, ignores a second
                // press.
                case 3:
                    WorldMap.destroyGame(0);
                    UDH.setNumMakeRg(UDH.getNumMakeRg() + 1);
                    isPowerUse = true;
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            // The teardown saves and resets every tile and reloads buyList entries
                            // 1 to 6, so these collections must already hold those entries.
                            LevelLoader.destroyLevel();
                            for (MonitorKontainer MC : Shell.MCon) {
                                MC.reSave();
                                MC.destroyPower();
                            }
                            for (int i = 1; i <= 6; i++) {
                                WorldMap.buyList.get(i).reLoad();
                                WorldMap.buyList.get(i).reLoadBuy();
                            }
                            isPowerUse = false;
                            if (Shell.CBL.get(4).isAlarm)
                                Shell.CBL.get(4).isAlarm = false;
                        }
                    }, 0.7f);
                    // The count drops before the timer fires, so reSave in the teardown stores the
                    // lowered value.
                    changeAvaible(false);
                    break;
                case 4:
                    if (!Shell.MCon.get(0).isPowerUse && !Shell.MCon.get(1).isPowerUse) {
                        superpower.setColor(Color.PURPLE);
                        WorldMap.player.switchHook();
                        isPowerUse = true;
                        hookUse = true;
                    }
                    break;
                // Powers 5 and 6 stop one of the two WorldMap timers (0 or 1) for time, and the
                // bar fills in 0.2 s and then drains over time.
                case 5:
                    if (LS.isSoundOn == 1)
                        MainScreen.timeDS.play(0.5f);
                    WorldMap.stopTimerPower(0, time);
                    UDH.setNumMakeSe(UDH.getNumMakeSe() + 1);
                    minus = Timeline.createSequence().push(Tween.to(len, SA.widhtheight, 0.2f).target(indikator.getWidth() * 0.9f, len.getHeight())).
                            push(Tween.to(len, SA.widhtheight, time).target(0f, len.getHeight()))
                            .setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int i, BaseTween<?> baseTween) {
                                    // The closing sound plays only if the power was not already
                                    // ended, for example by destroyPower.
                                    if (isPowerUse) {
                                        isPowerUse = false;
                                        if (LS.isSoundOn == 1)
                                            MainScreen.timeUS.play(0.5f);
                                    }
                                }
                            }).start(MainScreen.tweenmanager);
                    changeAvaible(false);
                    // isPowerUse is set after the timeline starts; its callback only fires at the
                    // end, so it still sees true.
                    isPowerUse = true;
                    break;
                case 6:
                    if (LS.isSoundOn == 1)
                        MainScreen.timeDS.play(0.5f);
                    WorldMap.stopTimerPower(1, time);
                    UDH.setNumMakeSm(UDH.getNumMakeSm() + 1);
                    minus = Timeline.createSequence().push(Tween.to(len, SA.widhtheight, 0.2f).target(indikator.getWidth() * 0.9f, len.getHeight())).
                            push(Tween.to(len, SA.widhtheight, time).target(0f, len.getHeight()))
                            .setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int i, BaseTween<?> baseTween) {
                                    if (isPowerUse) {
                                        isPowerUse = false;
                                        if (LS.isSoundOn == 1)
                                            MainScreen.timeUS.play(0.5f);
                                    }
                                }
                            }).start(MainScreen.tweenmanager);
                    changeAvaible(false);
                    isPowerUse = true;
                    break;
            }
        } else {
            switch (numOfPower) {
                case 1:
                    WorldMap.player.switchExplose();
                    isPowerUse = false;
                    superpower.setColor(Color.GREEN);
                    break;
                case 2:
                    WorldMap.player.switchResurrect();
                    isPowerUse = false;
                    superpower.setColor(Color.GREEN);
                    break;
                case 4:
                    WorldMap.player.switchHook();
                    // Killing the running drain keeps it from working on len against the 0.2 s
                    // shrink to zero below.
                    if (minus != null) {
                        minus.kill();
                    }
                    Timeline.createSequence().push(Tween.to(len, SA.widhtheight, 0.2f).target(0, len.getHeight())).start(MainScreen.tweenmanager);
                    isPowerUse = false;
                    hookUse = false;
                    superpower.setColor(Color.GREEN);
                    break;
            }
        }
    }

    /**
     * Powers 1 and 2 are always turned off; powers 4 to 6 are reset only while active, by killing
     * their timeline, emptying the bar and, for 5 and 6, stopping and clearing the WorldMap timer
     * that was paused. Power 3 is left as it is.
     */
    public void destroyPower() {
        switch (numOfPower) {
            case 1:
                isPowerUse = false;
                if (avaible > 0)
                    superpower.setColor(Color.GREEN);
                break;
            case 2:
                isPowerUse = false;
                if (avaible > 0)
                    superpower.setColor(Color.GREEN);
                break;
        }
        if (isPowerUse)
            switch (numOfPower) {
                case 4:
                    if (avaible > 0)
                        superpower.setColor(Color.GREEN);
                    hookUse = false;
                    // Player.makeHook is cleared here, while a press switches the hook off through
                    // switchHook.
                    Player.makeHook = false;
                    if (minus != null) {
                        minus.kill();
                    }
                    Timeline.createSequence().push(Tween.to(len, SA.widhtheight, 0.2f).target(0, len.getHeight())).start(MainScreen.tweenmanager);
                    isPowerUse = false;
                    break;
                case 5:
                    if (minus != null) {
                        minus.kill();
                    }
                    Timeline.createSequence().push(Tween.to(len, SA.widhtheight, 0.2f).target(0, len.getHeight())).start(MainScreen.tweenmanager);
                    isPowerUse = false;
                    WorldMap.timerForDie.stop();
                    WorldMap.timerForDie.clear();
                    break;
                case 6:
                    if (minus != null) {
                        minus.kill();
                    }
                    Timeline.createSequence().push(Tween.to(len, SA.widhtheight, 0.2f).target(0, len.getHeight())).start(MainScreen.tweenmanager);
                    isPowerUse = false;
                    WorldMap.timerForMove.stop();
                    WorldMap.timerForMove.clear();
                    break;
            }
    }

    /**
     * Returns true for any press strictly inside the monitor, even when no power changes, so the
     * caller can treat the touch as handled. While the player is dead only power 3 can start.
     */
    public boolean checkPressWhenPlay(int screenX, int screenY) {
        boolean pressed = false;
        if (screenX > monitor.getX() && screenX < monitor.getX() + monitor.getWidth()) {
            if (screenY > monitor.getY() && screenY < monitor.getY() + monitor.getHeight()) {
                if (avaible != 0) {
                    if (Player.isAlive) {
                        usePower();
                    } else if (!Player.isAlive && numOfPower == 3) {
                        usePower();
                    }
                } else if (isPowerUse) {
                    // With no uses left, a press can still switch off a running hook; the bar
                    // empties as it does in usePower.
                    if (numOfPower == 4) {
                        WorldMap.player.switchHook();
                        if (minus != null) {
                            minus.kill();
                        }
                        Timeline.createSequence().push(Tween.to(len, SA.widhtheight, 0.2f).target(0, len.getHeight())).start(MainScreen.tweenmanager);
                        isPowerUse = false;
                    }
                }
                pressed = true;
            }
        }
        return pressed;
    }

    /**
     * Writes the current count back under this power's key; an unknown number writes nothing.
     */
    public void reSave() {
        switch (numOfPower) {
            case 1:
                UDH.setPrefForAll(UDH.ExAvaible, avaible);
                break;
            case 2:
                UDH.setPrefForAll(UDH.RnAvaible, avaible);
                break;
            case 3:
                UDH.setPrefForAll(UDH.RgAvaible, avaible);
                break;
            case 4:
                UDH.setPrefForAll(UDH.TrAvaible, avaible);
                break;
            case 5:
                UDH.setPrefForAll(UDH.SeAvaible, avaible);
                break;
            case 6:
                UDH.setPrefForAll(UDH.SmAvaible, avaible);
                break;
        }
    }

    /**
     * The count is not clamped; in this class the decrement is reached only after
     * checkPressWhenPlay has seen a count other than 0.
     */
    public void changeAvaible(boolean increase) {
        if (increase) {
            avaible += 1;
            font.setColor(Color.GREEN);
            superpower.setColor(Color.GREEN);
        } else {
            avaible -= 1;
            // Going from 1 to 0 turns both red; any other result puts the icon back to green from
            // purple.
            if (avaible == 0) {
                font.setColor(Color.RED);
                superpower.setColor(Color.RED);
            } else
                superpower.setColor(Color.GREEN);

        }
    }

    /**
     * The tile's bounds are the monitor sprite's bounds, which the overlays share.
     */
    public float getX() {
        return monitor.getX();
    }

    public float getY() {
        return monitor.getY();
    }

    public float getWidth() {
        return monitor.getWidth();
    }

    public float getHeight() {
        return monitor.getHeight();
    }

    /**
     * true pauses the current bar timeline and false resumes it; the WorldMap timers are not
     * touched here.
     */
    public void stopPowerUse(boolean is){
        if(is){
            if(minus != null)
                minus.pause();
        }else{
            if(minus != null)
                minus.resume();
        }
    }

    public void dispose(){
        // The font was generated in the constructor and belongs to this tile, so it is freed here.
        font.dispose();
    }
}
