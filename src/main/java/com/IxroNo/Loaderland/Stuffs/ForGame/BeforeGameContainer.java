/*
 * Builds and runs one row of a purchase panel. The type 0 instance creates the shared background
 * `fon`, the money `table` and the shared `money` value. Types 1 to 6 are rows, one per super
 * power, and they size and place their buttons from `fon`, so the type 0 instance must be
 * constructed first. `reLoad` and `reSave` move each row's owned count between the fields and UDH,
 * and only type 1 also loads or saves `money`. `checkPress` spends `money`, then refreshes every
 * row in `WorldMap.buyList` and tells the matching `Shell.MCon` entry about the change.
 */
package com.IxroNo.Loaderland.Stuffs.ForGame;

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

public class BeforeGameContainer {
    /**
     * The button sprite currently shown, picked from noMoney, buy or max by `reLoadBuy`; it stays
     * null until that runs, and both `draw` and `checkPress` read it for types 1 to 6.
     */
    public Sprite conteiner;
    public Sprite noMoney, buy, max, showbuy;
    /**
     * Set by `reLoadBuy`: 0 means not enough money, 1 means buyable and 2 means the per-level
     * maximum is reached; `checkPress` only buys when it is 1.
     */
    public int buyType;
    public BitmapFont moneyF;
    public int type;
    public long cost;
    /**
     * Number of this super power owned, loaded by `reLoad`, raised by `checkPress` and compared
     * with `maxPerLevel` to detect the maximum.
     */
    public long avaible;
    public int maxPerLevel;
    /**
     * Shared by every row, so one purchase lowers the balance that every other row tests against
     * its own cost.
     */
    public static long money;
    /**
     * Created only by the type 0 constructor; rows read `fon` for their sizes and positions and
     * would fail on a null `fon` if built first.
     */
    public static Sprite fon, table;
    public boolean showBuy = false;
    /**
     * While false, `draw` and `checkPress` do nothing for any instance.
     */
    public static boolean tableActive = false;
    public BeforeGameContainer(int t) {
        type = t;
        if (type == 0) {
            fon = new Sprite(LS.am.get("MS/Game/BGC/BuyForLevel.png", Texture.class));
            // A square 90% of screen width with a 5% side margin, offset vertically so it sits
            // inside a centred w-by-w square; for w=1000, h=2000 it is 900x900 at (50, 550).
            fon.setSize(MainScreen.w * 0.9f, MainScreen.w * 0.9f);
            fon.setPosition(MainScreen.w * 0.05f, (MainScreen.h - MainScreen.w) / 2f);
            table = new Sprite(LS.am.get("MS/Game/BGC/table.png", Texture.class));
            table.setSize(fon.getWidth() * 0.55f, fon.getHeight() * 0.15f);
            // The money table is 55% by 15% of `fon`, centred horizontally, with its bottom edge
            // at 82% of the background's height.
            table.setPosition(fon.getX() + fon.getWidth()/2f - table.getWidth()/2f, fon.getY() + fon.getHeight() * 0.82f);
            final FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(LS.FH));
            final FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            // Font size is 4% of background width, for example 36 for a 900-wide `fon`; the
            // generator is disposed at once, while the font lives until `dispose`.
            parameter.size = (int) (fon.getWidth() * 0.04f);
            moneyF = generator.generateFont(parameter);
            generator.dispose();
            moneyF.setColor(Color.GREEN);
            money = UDH.getMoney();
        }
        else {
            noMoney = new Sprite(LS.am.get("MS/Game/BGC/noMoney.png", Texture.class));
            buy = new Sprite(LS.am.get("MS/Game/BGC/buy.png", Texture.class));
            max = new Sprite(LS.am.get("MS/Game/BGC/max.png", Texture.class));
            showbuy = new Sprite(LS.am.get("MS/Game/BGC/showBuy.png", Texture.class));
            // All four state sprites share one size so that swapping `conteiner` never changes the
            // touch area.
            noMoney.setSize(fon.getWidth() * 0.27f, fon.getHeight() * 0.07f);
            buy.setSize(fon.getWidth() * 0.27f, fon.getHeight() * 0.07f);
            max.setSize(fon.getWidth() * 0.27f, fon.getHeight() * 0.07f);
            showbuy.setSize(fon.getWidth() * 0.27f, fon.getHeight() * 0.07f);
            final FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(LS.FH));
            final FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            parameter.size = (int) (fon.getWidth() * 0.04f);
            moneyF = generator.generateFont(parameter);
            generator.dispose();
            moneyF.setColor(Color.GREEN);
            // Row height fraction is firstRow - (t-1)*rowStep of `fon` height: t=1 gives 0.72, t=3
            // gives 0.505 and t=6 gives 0.1825; x is always 24% into `fon`.
            final float firstRow = 0.72f, rowStep = 0.1075f;
            // Each case computes the same formula, so only t decides the row; a type outside 1 to
            // 6 leaves the sprites unpositioned.
            switch (t) {
                case 1:
                    noMoney.setPosition(fon.getX() + fon.getWidth()*0.24f, fon.getY() + fon.getHeight() * (firstRow - (t-1)*rowStep));
                    buy.setPosition(noMoney.getX(), noMoney.getY());
                    max.setPosition(noMoney.getX(), noMoney.getY());
                    showbuy.setPosition(noMoney.getX(), noMoney.getY());
                    break;
                case 2:
                    noMoney.setPosition(fon.getX() + fon.getWidth()*0.24f, fon.getY() + fon.getHeight() * (firstRow - (t-1)*rowStep));
                    buy.setPosition(noMoney.getX(), noMoney.getY());
                    max.setPosition(noMoney.getX(), noMoney.getY());
                    showbuy.setPosition(noMoney.getX(), noMoney.getY());
                    break;
                case 3:
                    noMoney.setPosition(fon.getX() + fon.getWidth()*0.24f, fon.getY() + fon.getHeight() * (firstRow - (t-1)*rowStep));
                    buy.setPosition(noMoney.getX(), noMoney.getY());
                    max.setPosition(noMoney.getX(), noMoney.getY());
                    showbuy.setPosition(noMoney.getX(), noMoney.getY());
                    break;
                case 4:
                    noMoney.setPosition(fon.getX() + fon.getWidth()*0.24f, fon.getY() + fon.getHeight() * (firstRow - (t-1)*rowStep));
                    buy.setPosition(noMoney.getX(), noMoney.getY());
                    max.setPosition(noMoney.getX(), noMoney.getY());
                    showbuy.setPosition(noMoney.getX(), noMoney.getY());
                    break;
                case 5:
                    noMoney.setPosition(fon.getX() + fon.getWidth()*0.24f, fon.getY() + fon.getHeight() * (firstRow - (t-1)*rowStep));
                    buy.setPosition(noMoney.getX(), noMoney.getY());
                    max.setPosition(noMoney.getX(), noMoney.getY());
                    showbuy.setPosition(noMoney.getX(), noMoney.getY());
                    break;
                case 6:
                    noMoney.setPosition(fon.getX() + fon.getWidth()*0.24f, fon.getY() + fon.getHeight() * (firstRow - (t-1)*rowStep));
                    buy.setPosition(noMoney.getX(), noMoney.getY());
                    max.setPosition(noMoney.getX(), noMoney.getY());
                    showbuy.setPosition(noMoney.getX(), noMoney.getY());
                    break;
            }
        }

        // Runs for type 0 too, but no case matches 0, so that instance keeps `cost` and
        // `maxPerLevel` at 0.
        checkMaxPerLevel();
    }
    /**
     * Loads this row's price and per-level cap from UDH, each read by a UDH key paired with the
     * matching `UDH.SuperPower` value.
     */
    public void checkMaxPerLevel() {
        switch (type) {
            case 1:
                cost = UDH.getPrefForSuperPower(UDH.ExCostPerLevel, UDH.SuperPower.ExCostPerLevel);
                maxPerLevel = (int) UDH.getPrefForSuperPower(UDH.ExNumPerLevel, UDH.SuperPower.ExNumPerLevel);
                break;
            case 2:
                cost = UDH.getPrefForSuperPower(UDH.RnCostPerLevel, UDH.SuperPower.RnCostPerLevel);
                maxPerLevel = (int) UDH.getPrefForSuperPower(UDH.RnNumPerLevel, UDH.SuperPower.RnNumPerLevel);
                break;
            case 3:
                cost = UDH.getPrefForSuperPower(UDH.RgCostPerLevel, UDH.SuperPower.RgCostPerLevel);
                maxPerLevel = (int) UDH.getPrefForSuperPower(UDH.RgNumPerLevel, UDH.SuperPower.RgNumPerLevel);
                break;
            case 4:
                cost = UDH.getPrefForSuperPower(UDH.SmCostPerLevel, UDH.SuperPower.SmCostPerLevel);
                maxPerLevel = (int) UDH.getPrefForSuperPower(UDH.SmNumPerLevel, UDH.SuperPower.SmNumPerLevel);
                break;
            case 5:
                cost = UDH.getPrefForSuperPower(UDH.SeCostPerLevel, UDH.SuperPower.SeCostPerLevel);
                maxPerLevel = (int) UDH.getPrefForSuperPower(UDH.SeNumPerLevel, UDH.SuperPower.SeNumPerLevel);
                break;
            case 6:
                cost = UDH.getPrefForSuperPower(UDH.TrCostPerLevel, UDH.SuperPower.TrCostPerLevel);
                maxPerLevel = (int) UDH.getPrefForSuperPower(UDH.TrNumPerLevel, UDH.SuperPower.TrNumPerLevel);
                break;
        }
    }
    public void reLoadBuy() {
        // The maximum is tested first, so a full row shows max even when money is short; for
        // example avaible 1, max 3, money 40 and cost 50 give noMoney, red text and `buyType` 0.
        if (avaible == maxPerLevel) {
            conteiner = max;
            moneyF.setColor(Color.GREEN);
            buyType = 2;
        }
        else if (money < cost) {
            conteiner = noMoney;
            moneyF.setColor(Color.RED);
            buyType = 0;
        }
        else {
            conteiner = buy;
            moneyF.setColor(Color.GREEN);
            buyType = 1;
        }
    }
    /**
     * Only type 1 also reloads the shared `money`, so reloading all rows reads the balance once.
     */
    public void reLoad() {
        switch (type) {
            case 1:
                avaible = UDH.getPrefForSuperPower(UDH.ExAvaible, UDH.SuperPower.ExAvaible);
                getMoney();
                break;
            case 2:
                avaible = UDH.getPrefForSuperPower(UDH.RnAvaible, UDH.SuperPower.RnAvaible);
                break;
            case 3:
                avaible = UDH.getPrefForSuperPower(UDH.RgAvaible, UDH.SuperPower.RgAvaible);
                break;
            case 4:
                avaible = UDH.getPrefForSuperPower(UDH.SmAvaible, UDH.SuperPower.SmAvaible);
                break;
            case 5:
                avaible = UDH.getPrefForSuperPower(UDH.SeAvaible, UDH.SuperPower.SeAvaible);
                break;
            case 6:
                avaible = UDH.getPrefForSuperPower(UDH.TrAvaible, UDH.SuperPower.TrAvaible);
                break;
        }
    }
    /**
     * Mirrors `reLoad`: each row stores its count, and only type 1 writes the shared money.
     */
    public void reSave() {
        switch (type) {
            case 1:
                UDH.setPrefForAll(UDH.ExAvaible, avaible);
                saveMoney();
                break;
            case 2:
                UDH.setPrefForAll(UDH.RnAvaible, avaible);
                break;
            case 3:
                UDH.setPrefForAll(UDH.RgAvaible, avaible);
                break;
            case 4:
                UDH.setPrefForAll(UDH.SmAvaible, avaible);
                break;
            case 5:
                UDH.setPrefForAll(UDH.SeAvaible, avaible);
                break;
            case 6:
                UDH.setPrefForAll(UDH.TrAvaible, avaible);
                break;
        }
    }
    public void saveMoney() {
        UDH.setMoney(money);
    }
    public void getMoney() {
        money = UDH.getMoney();
    }
    public void draw(Batch batch) {
        if (tableActive) {
            if (type == 0) {
                fon.draw(batch);
                table.draw(batch);
                // Centres the balance on the table: x subtracts half the text width, and y adds
                // half the text height because BitmapFont draws from the top of the text.
                moneyF.draw(batch, "" + money, table.getX() + table.getWidth() / 2f - new GlyphLayout(moneyF, "" + money).width / 2f,
                        table.getY() + table.getHeight() / 2f + new GlyphLayout(moneyF, "" + money).height / 2f);
            }
            else {
                // `reLoadBuy` must have run before this so that `conteiner` is set.
                conteiner.draw(batch);
                // The price is centred at 1.81 button widths right of the button's left edge,
                // which places it beside the button, and vertically centred on the button.
                moneyF.draw(batch, "" + cost, noMoney.getX() + noMoney.getWidth()*1.81f - new GlyphLayout(moneyF, "" + cost).width / 2f,
                        noMoney.getY() + noMoney.getHeight()*0.5f + new GlyphLayout(moneyF, "" + cost).height / 2f);
                // The purchase overlay stays drawn while the screen is held and is cleared on the
                // first frame with no touch.
                if (showBuy) {
                    showbuy.draw(batch);
                    if (!Gdx.input.isTouched()) {
                        showBuy = false;
                    }
                }
            }
        }
    }
    /**
     * The coordinates are compared directly with sprite bounds, so the caller must pass them in
     * the batch's coordinate space.
     */
    public void checkPress(int screenX, int screenY) {
        if (type != 0 && tableActive) {
            // Bounds are strict, so a touch exactly on an edge does not buy; it also needs the row
            // below its maximum and `buyType` 1.
            if (screenX > conteiner.getX() && screenX < conteiner.getX() + conteiner.getWidth() && screenY > conteiner.getY()
                    && screenY < conteiner.getY() + conteiner.getHeight() && avaible != maxPerLevel && buyType == 1)
            {
                if (LS.isSoundOn == 1)
                    MainScreen.buyS.play(0.2f);
                showBuy = true;
                avaible++;
                // `buyType` 1 is set only while money is at least cost, and every row is
                // re-evaluated right after each purchase.
                money -= cost;
                // Every row is re-evaluated because the shared money changed; `buyList` must hold
                // entries at indices 1 to 6.
                for (int i = 1; i <= 6; i ++)
                    WorldMap.buyList.get(i).reLoadBuy();
                // types 4 and 6 sit at swapped positions in Shell.MCon
                int t = type;
                // Index examples: type 4 uses `MCon` index 5, type 6 uses index 3, and type 2 uses
                // index 1.
                if (type == 4)
                    t = 6;
                else if (type == 6)
                    t = 4;
                Shell.MCon.get(t - 1).changeAvaible(true);
            }
        }
    }
    /**
     * Only the font generated in the constructor is released here; the textures come from `LS.am`
     * and are not disposed by this class.
     */
    public void dispose() {
        moneyF.dispose();
    }
}
