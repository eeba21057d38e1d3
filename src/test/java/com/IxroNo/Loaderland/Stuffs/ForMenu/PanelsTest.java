/*
 * Opens the upgrade, shop, how-to-play and about panels from the menu, and checks paging, line
 * widths, billing requests, upgrade purchases and leaving by BACK or the bottom band. The upgrade
 * test carries on into the purchase screen to check that a raised per-level limit reaches
 * WorldMap.buyList and Shell.MCon.
 */
package com.IxroNo.Loaderland.Stuffs.ForMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;

import com.IxroNo.Loaderland.Harness;
import com.IxroNo.Loaderland.Screens.LS;
import com.IxroNo.Loaderland.Screens.MainScreen;
import com.IxroNo.Loaderland.Stuffs.ForData.UDH;
import com.IxroNo.Loaderland.Stuffs.ForGame.BeforeGameContainer;
import com.IxroNo.Loaderland.Stuffs.ForGame.WorldMap;
import com.IxroNo.Loaderland.Stuffs.Shell;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import org.junit.Before;
import org.junit.Test;

/** How to play, the shop, the upgrade panel and BACK on each panel. */
public class PanelsTest {

    @Before
    public void menu() throws Exception {
        Harness.menu();
    }

    /**
     * Presses a menu item and waits until MainScreen.gameType reaches the expected value; every
     * caller passes the same number twice.
     */
    private static void open(int item, int gameType) throws Exception {
        Harness.press(item);
        Harness.await("panel " + gameType, 3, () -> MainScreen.gameType == gameType);
    }

    @Test
    public void howToPlayTurnsThePageRatesAndReturns() throws Exception {
        open(8, 8);
        assertEquals(0, HTP.show);
        Harness.touch(Harness.W / 2f, Harness.H / 2f);
        Harness.await("page two", 3, () -> HTP.show == 1);
        // Touches page two at its horizontal middle and 30% of its height above its y, where the
        // press is expected to ask for a rating.
        Harness.touch(HTP.second.getX() + HTP.second.getWidth() / 2, HTP.second.getY() + HTP.second.getHeight() * 0.3f);
        verify(Harness.ti).RateThisApp();
        Harness.touchBottomBand();
        Harness.awaitMenu();
    }

    @Test
    public void everyHowToPlayLineFitsThePanelInEveryLanguage() throws Exception {
        open(8, 8);
        // Every line, measured in SPUpgrade.descriptionF, must fit within 78% of the first page's
        // width; a 500-wide page leaves 390.
        float room = HTP.first.getWidth() * 0.78f;
        for (int lang = 0; lang < 3; lang++) {
            int l = lang;
            float widest = Harness.onGame(() -> {
                LS.language = l;
                HTP.changeLanguage();
                float most = 0;
                for (String s : new String[] {HTP.f1, HTP.f2, HTP.f3, HTP.f4, HTP.f5, HTP.f9, HTP.f10, HTP.f11,
                        HTP.s1, HTP.s2, HTP.s3, HTP.s4, HTP.s5, HTP.s6, HTP.s7, HTP.s8, HTP.s9, HTP.s10})
                    most = Math.max(most, new GlyphLayout(SPUpgrade.descriptionF, s).width);
                return most;
            });
            assertTrue("language " + lang + ": " + widest + " > " + room, widest <= room);
        }
        // The loop leaves language 2, so English is restored for later tests.
        Harness.run(() -> {
            LS.language = 0;
            HTP.changeLanguage();
        });
    }

    @Test
    public void shopShowsTheBalanceAndBillingCreditsNothing() throws Exception {
        Harness.onGame(() -> UDH.setMoney(500));
        open(3, 3);
        assertEquals(500L, BuyMenu.money);
        for (int pack = 0; pack < 4; pack++) {
            // Packs 0 to 3 sit at 0.71, 0.57, 0.43 and 0.29 of the shop background's height, and
            // each touch must request billing for its own index.
            float band = 0.71f - pack * 0.14f;
            Harness.touch(Harness.W / 2f, BuyMenu.fon.getY() + BuyMenu.fon.getHeight() * band);
            verify(Harness.ti).InAppBilling(pack);
        }
        // The balance stays 500: asking for billing credits no coins.
        assertEquals(500L, (long) Harness.onGame(UDH::getMoney));
        Harness.touchBottomBand();
        Harness.awaitMenu();
    }

    @Test
    public void upgradeSpendsCoinsRaisesTheLimitAndThePurchaseScreenOffersOneMore() throws Exception {
        // 1000 coins, upgrade level 0 costing 100, and ExNumPerLevel and ExAvaible set to 1 for
        // all.
        Harness.run(() -> {
            UDH.setMoney(1000);
            UDH.setNumLevelUpdate(0);
            UDH.setNumLevelUpdateCost(100);
            UDH.setPrefForAll(UDH.ExNumPerLevel, 1);
            UDH.setPrefForAll(UDH.ExAvaible, 1);
        });
        open(2, 2);
        assertEquals(1000L, SPUpgrade.money);
        assertEquals(1, SPUpgrade.upgradeType);
        assertSame(SPUpgrade.buy, SPUpgrade.conteiner);
        Harness.touch(SPUpgrade.conteiner);
        // One purchase: 1000 − 100 = 900 coins, level 0 to 1, the next cost goes from 100 to 200,
        // the ExNumPerLevel limit goes from 1 to 2 and upgradeType moves to 2.
        assertEquals(900L, (long) Harness.onGame(UDH::getMoney));
        assertEquals(900L, SPUpgrade.money);
        assertEquals(1L, (long) Harness.onGame(UDH::getNumLevelUpdate));
        assertEquals(200L, (long) Harness.onGame(UDH::getNumLevelUpdateCost));
        assertEquals(2L, (long) Harness.onGame(() -> UDH.getPrefForSuperPower(UDH.ExNumPerLevel, UDH.SuperPower.ExNumPerLevel)));
        assertEquals(2, SPUpgrade.upgradeType);

        Harness.touchBottomBand();
        Harness.awaitMenu();
        assertEquals(2L, Shell.MCon.get(0).num);

        Harness.press(1);
        Harness.await("the purchase screen", 5, () -> MainScreen.gameType == 1);
        Harness.awaitCurtains();
        BeforeGameContainer explode = WorldMap.buyList.get(1);
        // Entry 1 of the purchase list carries the raised limit of 2 and still offers buy.
        assertEquals(2, explode.maxPerLevel);
        assertSame(explode.buy, explode.conteiner);
        Harness.touch(explode.conteiner);
        // One touch raises its count from 1 to 2, which meets the limit, so it switches to max.
        assertEquals(2L, explode.avaible);
        assertEquals(2L, Shell.MCon.get(0).avaible);
        assertSame(explode.max, explode.conteiner);
    }

    @Test
    public void upgradeBuysNothingOnAShortBalanceOrAtTheTopLevel() throws Exception {
        Harness.run(() -> {
            // 99 coins is one short of the cost of 100, so noMoney is shown and a touch changes
            // nothing.
            UDH.setMoney(99);
            UDH.setNumLevelUpdate(3);
            UDH.setNumLevelUpdateCost(100);
        });
        open(2, 2);
        assertSame(SPUpgrade.noMoney, SPUpgrade.conteiner);
        Harness.touch(SPUpgrade.conteiner);
        assertEquals(99L, (long) Harness.onGame(UDH::getMoney));
        assertEquals(3L, (long) Harness.onGame(UDH::getNumLevelUpdate));

        Harness.run(() -> {
            UDH.setMoney(100000);
            UDH.setNumLevelUpdate(SPUpgrade.topLevel);
            // reLoadBuy is called so the panel, already open, picks up the top level and shows max
            // despite the large balance.
            SPUpgrade.reLoadBuy();
        });
        assertSame(SPUpgrade.max, SPUpgrade.conteiner);
        Harness.touch(SPUpgrade.conteiner);
        assertEquals(100000L, (long) Harness.onGame(UDH::getMoney));
        assertEquals(SPUpgrade.topLevel, (long) Harness.onGame(UDH::getNumLevelUpdate));
        Harness.touchBottomBand();
        Harness.awaitMenu();
    }

    @Test
    public void backLeavesEveryPanel() throws Exception {
        int[][] panels = {{2, 2}, {3, 3}, {9, 9}};
        for (int[] p : panels) {
            open(p[0], p[1]);
            Harness.back();
            Harness.awaitMenu();
        }
        open(8, 8);
        Harness.back();
        Harness.await("page two", 3, () -> HTP.show == 1);
        assertEquals(8, MainScreen.gameType);
        Harness.back();
        Harness.awaitMenu();
        // None of the BACK presses on the shop may reach the first pack's billing.
        verify(Harness.ti, never()).InAppBilling(0);
    }
}
