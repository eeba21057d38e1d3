package com.IxroNo.Loaderland.Stuffs.ForMenu;

import com.IxroNo.Loaderland.Screens.LS;
import com.IxroNo.Loaderland.Screens.MainScreen;
import com.IxroNo.Loaderland.Stuffs.ForData.UDH;
import com.IxroNo.Loaderland.Stuffs.ForGame.MonitorKontainer;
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

/**
 * Superpower upgrade panel. Each upgrade improves the next of the six powers in turn: one more
 * charge per level, and a second more for the timed ones. Its table and fonts are also drawn by
 * BuyMenu and HTP, so both load it first if needed.
 */
public class SPUpgrade {
    public static boolean load = false, tableActive = false;
    public static Sprite table;
    public static BitmapFont moneyF, descriptionF;

    // Three upgrades for each of the six powers.
    static final long topLevel = 18;
    static Sprite fon, monitor, levelLen, levelPointer, noMoney, buy, max, conteiner;
    static Sprite[] icons;
    /**
     * Copies of UDH values, refreshed by reloadMoney, calcUpgradeLevelType and reLoadBuy. draw
     * shows only these copies.
     */
    static long money, cost, level, num, time;
    /**
     * buyType is 0 for noMoney, 1 for buy and 2 for max. reLoadBuy sets it together with
     * conteiner.
     */
    static int upgradeType, buyType;

    public static void load()
    {
        load = true;
        fon = new Sprite(LS.am.get("MS/Menu/bg.png", Texture.class));
        fon.setSize(MainScreen.w * 0.9f, MainScreen.w * 0.9f);
        fon.setPosition(MainScreen.w * 0.05f, (MainScreen.h - MainScreen.w)/2.0f);
        // Placed as BeforeGameContainer places its table.
        table = new Sprite(LS.am.get("MS/Game/BGC/table.png", Texture.class));
        table.setSize(fon.getWidth() * 0.55f, fon.getHeight() * 0.15f);
        table.setPosition(fon.getX() + fon.getWidth()/2f - table.getWidth()/2f, fon.getY() + fon.getHeight() * 0.82f);

        monitor = new Sprite(LS.am.get("MS/Menu/monitor.png", Texture.class));
        monitor.setSize(fon.getWidth() * 0.7f, fon.getHeight() * 0.35f);
        monitor.setPosition(fon.getX() + fon.getWidth()/2f - monitor.getWidth()/2f, fon.getY() + fon.getHeight() * 0.42f);
        // One icon for each power, in MonitorKontainer's order 1 to 6.
        String[] names = {"Explose", "Resurrect", "RestartGame", "Hook", "stopTimerTime", "stopTimerMove"};
        icons = new Sprite[6];
        for (int i = 0; i < 6; i++) {
            icons[i] = new Sprite(LS.am.get("Shell/MK/" + names[i] + ".png", Texture.class));
            icons[i].setSize(monitor.getHeight() * 0.8f, monitor.getHeight() * 0.8f);
            // All icons share one spot. draw shows only the icon of the power upgraded next.
            icons[i].setPosition(monitor.getX() + monitor.getHeight() * 0.1f, monitor.getY() + monitor.getHeight() * 0.1f);
            icons[i].setColor(Color.GREEN);
        }

        // The bar grows with the upgrade level from 10% to 90% of the panel's width.
        levelLen = new Sprite(LS.am.get("MS/Menu/LevelPointerLen.png", Texture.class));
        levelLen.setPosition(fon.getX() + fon.getWidth() * 0.1f, fon.getY() + fon.getHeight() * 0.32f);
        // Zero width until calcUpgradeLevelType sizes the bar.
        levelLen.setSize(0, fon.getHeight() * 0.04f);
        levelPointer = new Sprite(LS.am.get("MS/Menu/LevelPointer.png", Texture.class));
        levelPointer.setSize(fon.getWidth() * 0.06f, fon.getWidth() * 0.06f);

        noMoney = new Sprite(LS.am.get("MS/Game/BGC/noMoney.png", Texture.class));
        buy = new Sprite(LS.am.get("MS/Game/BGC/buy.png", Texture.class));
        max = new Sprite(LS.am.get("MS/Game/BGC/max.png", Texture.class));
        noMoney.setSize(fon.getWidth() * 0.27f, fon.getHeight() * 0.07f);
        noMoney.setPosition(fon.getX() + fon.getWidth() * 0.24f, fon.getY() + fon.getHeight() * 0.18f);
        buy.setBounds(noMoney.getX(), noMoney.getY(), noMoney.getWidth(), noMoney.getHeight());
        max.setBounds(noMoney.getX(), noMoney.getY(), noMoney.getWidth(), noMoney.getHeight());

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(LS.FH));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Sized as BeforeGameContainer's moneyF.
        parameter.size = (int)(fon.getWidth() * 0.04f);
        moneyF = generator.generateFont(parameter);
        moneyF.setColor(Color.GREEN);
        // Printable ASCII 32 to 126, then 1024 to 1278, which covers Cyrillic. The last two loops
        // form one unbroken range.
        String MEGAFONT_CHARS = "";
        for(int i=32; i<127; i++) MEGAFONT_CHARS+=(char)i;
        for(int i=1024; i<1104; i++) MEGAFONT_CHARS+=(char)i;
        for(int i=1104; i<1279; i++) MEGAFONT_CHARS+=(char)i;
        // Small enough that HTP's longest line fits from 0.22 of the panel's width to its edge.
        parameter.size = (int)(fon.getWidth() * 0.033f);
        parameter.characters = MEGAFONT_CHARS;
        descriptionF = generator.generateFont(parameter);
        // Disposed only after both fonts have been generated from it.
        generator.dispose();
        descriptionF.setColor(Color.GREEN);
    }

    public static void draw(Batch batch)
    {
        fon.draw(batch);
        table.draw(batch);
        // The balance is centred on the table, using the width and height of its laid-out text.
        moneyF.draw(batch, "" + money, table.getX() + table.getWidth()/2f - new GlyphLayout(moneyF, "" + money).width/2f, table.getY() + table.getHeight()/2f + new GlyphLayout(moneyF, "" + money).height/2f);

        monitor.draw(batch);
        // At the top level there is no next step, so the icon and the figures are left out.
        if (level < topLevel) {
            // upgradeType runs from 1 to 6, so the icon index runs from 0 to 5.
            Sprite icon = icons[upgradeType - 1];
            icon.draw(batch);
            float x = icon.getX() + icon.getWidth() * 1.2f;
            descriptionF.draw(batch, "x" + num + " > x" + (num + 1), x, monitor.getY() + monitor.getHeight() * 0.65f);
            // A power whose time is 0 shows only the charge line.
            if (time > 0) descriptionF.draw(batch, time + "s > " + (time + 1) + "s", x, monitor.getY() + monitor.getHeight() * 0.4f);
        }

        levelLen.draw(batch);
        levelPointer.draw(batch);

        conteiner.draw(batch);
        // No price is drawn beside max.
        if (buyType != 2) moneyF.draw(batch, "" + cost, noMoney.getX() + noMoney.getWidth()*1.81f - new GlyphLayout(moneyF, "" + cost).width/2f, noMoney.getY() + noMoney.getHeight()*0.5f + new GlyphLayout(moneyF, "" + cost).height/2f);
    }

    public static void reloadMoney()
    {
        money = UDH.getMoney();
    }

    /**
     * The next upgrade improves the powers in MonitorKontainer's order: Ex, Rn, Rg, Tr, Se, Sm,
     * then Ex again. Reads that power's figures for the monitor and moves the level bar.
     */
    public static void calcUpgradeLevelType()
    {
        level = UDH.getNumLevelUpdate();
        // Level 0 gives 1 (Ex), level 5 gives 6 (Sm) and level 6 gives 1 again. Level 17, the last
        // upgrade, gives 6.
        upgradeType = (int)(level % 6) + 1;
        // The power's monitor reads its figures, the same that it shows in play.
        MonitorKontainer mc = Shell.MCon.get(upgradeType - 1);
        mc.reLoad();
        num = mc.num;
        time = mc.time;
        // Level 9 of 18 fills half of the 80% span. min stops the bar from growing past the top
        // level.
        levelLen.setSize(fon.getWidth() * 0.8f * Math.min(level, topLevel) / topLevel, levelLen.getHeight());
        // The pointer is centred on the bar's right end.
        levelPointer.setPosition(levelLen.getX() + levelLen.getWidth() - levelPointer.getWidth()/2f, levelLen.getY() + levelLen.getHeight()/2f - levelPointer.getHeight()/2f);
    }

    /**
     * max once the top level is reached, noMoney while the balance is below the price, buy
     * otherwise. Reads the level, price and balance itself, so it does not depend on the order of
     * the reloads.
     */
    public static void reLoadBuy()
    {
        level = UDH.getNumLevelUpdate();
        cost = UDH.getNumLevelUpdateCost();
        if (level >= topLevel) {
            conteiner = max;
            buyType = 2;
        } else if (UDH.getMoney() < cost) {
            conteiner = noMoney;
            buyType = 0;
        } else {
            conteiner = buy;
            buyType = 1;
        }
    }

    public static void checkPress(int screenX, int screenY)
    {
        if (tableActive) {
            // A press on the bottom 12% of the panel closes it.
            if (screenX > fon.getX() && screenX < fon.getX() + fon.getWidth() && screenY > fon.getY() && screenY < fon.getY() + fon.getHeight() * 0.12f) {
                Shell.showRestart();
                tableActive = false;
                // The monitors reread their figures, so upgrades show in the next game.
                for (MonitorKontainer mc : Shell.MCon) {
                    mc.reLoad();
                }
                // The menu returns 0.7 s later. tableActive is already false, so the panel ignores
                // presses in the meantime.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        MainScreen.gameType = 0;
                        MainScreen.tableActive = true;
                    }
                }, 0.7f);
            } else if (screenX > conteiner.getX() && screenX < conteiner.getX() + conteiner.getWidth() && screenY > conteiner.getY() && screenY < conteiner.getY() + conteiner.getHeight()) {
                // Only the buy state takes a purchase. Presses in the noMoney and max states do
                // nothing.
                if (buyType == 1) upgrade();
            }
        }
    }

    /**
     * Takes the price, gives the power one more charge per level (and a second more for Tr, Se and
     * Sm), raises the level and the next price, and reloads the panel.
     */
    private static void upgrade()
    {
        if (LS.isSoundOn == 1)
            MainScreen.buyS.play(0.2f);
        // Runs only in the buy state, where reLoadBuy found the balance at or above cost.
        UDH.earnMoney(-cost);
        // num and time belong to the power upgraded now, read by calcUpgradeLevelType, so each
        // case writes that power's next figure.
        switch (upgradeType) {
            case 1:
                UDH.setPrefForAll(UDH.ExNumPerLevel, num + 1);
                break;
            case 2:
                UDH.setPrefForAll(UDH.RnNumPerLevel, num + 1);
                break;
            case 3:
                UDH.setPrefForAll(UDH.RgNumPerLevel, num + 1);
                break;
            case 4:
                UDH.setPrefForAll(UDH.TrNumPerLevel, num + 1);
                UDH.setPrefForAll(UDH.TrTime, time + 1);
                break;
            case 5:
                UDH.setPrefForAll(UDH.SeNumPerLevel, num + 1);
                UDH.setPrefForAll(UDH.SeTime, time + 1);
                break;
            case 6:
                UDH.setPrefForAll(UDH.SmNumPerLevel, num + 1);
                UDH.setPrefForAll(UDH.SmTime, time + 1);
                break;
        }
        UDH.setNumLevelUpdate(level + 1);
        // The price rises by 100 per step, e.g. 300 becomes 400.
        UDH.setNumLevelUpdateCost(cost + 100);
        // Level and price are stored first, because the reloads below read them back from UDH.
        reloadMoney();
        calcUpgradeLevelType();
        reLoadBuy();
    }

    /**
     * Runs from MainScreen.dispose whether or not the panel was ever loaded.
     */
    public static void dispose()
    {
        // Either font is null if load never ran.
        if (moneyF != null) moneyF.dispose();
        if (descriptionF != null) descriptionF.dispose();
    }
}
