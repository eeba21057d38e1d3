/*
 * Shows a coin-purchase panel and reuses SPUpgrade's table sprite and money font to print the
 * current balance. Touches on the panel become purchase requests or close it. load loads SPUpgrade
 * first when needed, caches the balance from UDH and places the panel, so it must run before draw
 * or checkPress. The cached balance is read again only by reloadMoney.
 */
package com.IxroNo.Loaderland.Stuffs.ForMenu;

import com.IxroNo.Loaderland.Loaderland;
import com.IxroNo.Loaderland.Screens.LS;
import com.IxroNo.Loaderland.Screens.MainScreen;
import com.IxroNo.Loaderland.Stuffs.ForData.UDH;
import com.IxroNo.Loaderland.Stuffs.Shell;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Timer;

public class BuyMenu {
    public static boolean load = false, tableActive = false;
    public static Sprite fon;
    public static long money = 0;

    public static void load()
    {
        load = true;
        //load table with cancel
        if(!SPUpgrade.load) SPUpgrade.load();
        // Later balance changes show only after reloadMoney is called.
        money = UDH.getMoney();
        fon = new Sprite(LS.am.get("MS/Menu/buy_coints.png", Texture.class));
        fon.setSize(MainScreen.w * 0.9f, MainScreen.w * 0.9f);
        fon.setPosition(MainScreen.w * 0.05f, (MainScreen.h - MainScreen.w)/2.0f);
    }
    public static void draw(Batch batch)
    {
        fon.draw(batch);
        SPUpgrade.table.draw(batch);
        // The balance is centred in the table by offsetting half its measured width left and half
        // its height up, since the font draws from the top of the text.
        SPUpgrade.moneyF.draw(batch, "" + money, SPUpgrade.table.getX() + SPUpgrade.table.getWidth()/2 - new GlyphLayout(SPUpgrade.moneyF, ""+money).width/2, SPUpgrade.table.getY() + SPUpgrade.table.getHeight()/2 + new GlyphLayout(SPUpgrade.moneyF, ""+money).height/2);
    }
    public static void reloadMoney()
    {
        money = UDH.getMoney();
    }
    public static void checkPress(int screenX, int screenY)
    {
        if(tableActive) {
            // The bottom 12% closes the panel in the same way AboutUs does, handing input back to
            // MainScreen after 0.7 seconds.
            if (screenX > fon.getX() && screenX < fon.getX() + fon.getWidth() && screenY > fon.getY() && screenY < fon.getY() + fon.getHeight() * 0.12f) {
                Shell.showRestart();
                tableActive = false;
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        MainScreen.gameType = 0;
                        MainScreen.tableActive = true;
                    }
                }, 0.7f);
            } else if(screenX > fon.getX() && screenX < fon.getX() + fon.getWidth() && screenY > fon.getY() + fon.getHeight() * 0.64f && screenY < fon.getY() + fon.getHeight() * 0.78f){
                // The bands run down the panel: 64–78% of its height passes 0, and each lower band
                // passes the next index, down to 3 for 20–36%. The bounds are strict, so a touch
                // exactly on a boundary such as 64% matches no band.
                Loaderland.ti.InAppBilling(0);
            } else if(screenX > fon.getX() && screenX < fon.getX() + fon.getWidth() && screenY > fon.getY() + fon.getHeight() * 0.5f && screenY < fon.getY() + fon.getHeight() * 0.64f){
                Loaderland.ti.InAppBilling(1);
            } else if(screenX > fon.getX() && screenX < fon.getX() + fon.getWidth() && screenY > fon.getY() + fon.getHeight() * 0.36f && screenY < fon.getY() + fon.getHeight() * 0.5f){
                Loaderland.ti.InAppBilling(2);
            } else if(screenX > fon.getX() && screenX < fon.getX() + fon.getWidth() && screenY > fon.getY() + fon.getHeight() * 0.2f && screenY < fon.getY() + fon.getHeight() * 0.36f){
                Loaderland.ti.InAppBilling(3);
            }
        }
    }
}
