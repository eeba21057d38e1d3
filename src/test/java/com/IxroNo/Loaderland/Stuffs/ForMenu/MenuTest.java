/*
 * Presses the main menu's sound, language, about, rate and share items through Harness, and checks
 * the static fields of LS, MainScreen, AboutUs and HTP, the values read back through UDH, and the
 * calls seen on the mocked Harness.ti. Each test starts at the menu that the @Before method sets
 * up.
 */
package com.IxroNo.Loaderland.Stuffs.ForMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.mockito.ArgumentMatchers.contains;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.IxroNo.Loaderland.Harness;
import com.IxroNo.Loaderland.Screens.LS;
import com.IxroNo.Loaderland.Screens.MainScreen;
import com.IxroNo.Loaderland.Stuffs.ForData.UDH;
import com.badlogic.gdx.audio.Music;

import org.junit.Before;
import org.junit.Test;

/** The menu's sound, language, about, rate and share buttons. */
public class MenuTest {

    @Before
    public void menu() throws Exception {
        Harness.menu();
    }

    @Test
    public void soundButtonMutesStopsTheMusicAndIsSaved() throws Exception {
        // The mock claims to be playing, so verify(music).stop() checks that muting stops a
        // running theme.
        Music music = mock(Music.class);
        when(music.isPlaying()).thenReturn(true);
        // Kept so the finally block can restore MainScreen.mt1M even when an assertion fails,
        // leaving later tests the real theme.
        Music theme = MainScreen.mt1M;
        Harness.run(() -> MainScreen.mt1M = music);
        try {
            MenuItems sound = Harness.item(4);
            Harness.press(4);
            assertEquals(0, LS.isSoundOn);
            assertEquals(0L, (long) Harness.onGame(UDH::getSound));
            assertSame(sound.itemS, sound.item);
            verify(music).stop();

            // A second press toggles back: sound 1, stored value 1, and the item image returns to
            // itemF.
            Harness.press(4);
            assertEquals(1, LS.isSoundOn);
            assertEquals(1L, (long) Harness.onGame(UDH::getSound));
            assertSame(sound.itemF, sound.item);
        } finally {
            Harness.run(() -> MainScreen.mt1M = theme);
        }
    }

    @Test
    public void languageButtonCyclesAndTheTextsFollow() throws Exception {
        // The expected banner text depends on what Harness.ti reports for the connection, so both
        // sets of texts are listed.
        boolean online = Harness.ti.checkInternetConnection();
        String[] banners = online
                ? new String[] {"Thank you for your choice.", "Спасибо за ваш выбор.", "Дякуємо за ваш вибір."}
                : new String[] {"Please connect to the Internet.", "Пожалуйста подключитесь к интернету.", "Будь-ласка підключіться до інтернету."};
        String[] programmer = {"Programmer", "Программист", "Програміст"};
        String[] player = {"- the player, moves the box.", "- игрок, передвигает коробки.", "- гравець, пересуває коробки."};
        assertEquals(0, LS.language);
        for (int step = 1; step <= 3; step++) {
            // Steps 1, 2 and 3 give languages 1, 2 and 0, so the loop visits every language and
            // ends back at 0 for later tests.
            int lang = step % 3;
            Harness.press(10);
            assertEquals(lang, LS.language);
            assertEquals((long) lang, (long) Harness.onGame(UDH::getLanguage));
            assertEquals(banners[lang], MainScreen.AdsBlockS);

            Harness.press(9);
            Harness.await("about us", 3, () -> MainScreen.gameType == 9);
            assertEquals(programmer[lang], AboutUs.o1);
            Harness.back();
            Harness.awaitMenu();

            Harness.press(8);
            Harness.await("how to play", 3, () -> MainScreen.gameType == 8 && HTP.tableActive);
            assertEquals(player[lang], HTP.f1);
            Harness.back();
            // The first BACK from how to play only turns to page two; the second one reaches the
            // menu.
            Harness.await("page two", 3, () -> HTP.show == 1);
            Harness.back();
            Harness.awaitMenu();
        }
    }

    @Test
    public void aboutUsShowsTheCreditsAndItsBottomBandReturns() throws Exception {
        Harness.press(9);
        Harness.await("about us", 3, () -> MainScreen.gameType == 9 && AboutUs.tableActive);
        assertEquals("Programmer", AboutUs.o1);
        Harness.touch(Harness.W / 2f, Harness.H / 2f);
        // After a touch in the middle and a short wait the panel is still open; only the bottom
        // band leaves it.
        Harness.sleep(0.8);
        assertEquals(9, MainScreen.gameType);
        Harness.touchBottomBand();
        Harness.awaitMenu();
    }

    @Test
    public void rateAndShareAskThePlatform() throws Exception {
        // The record has to be stored before sharing, since the shared text is checked to contain
        // 1234.
        Harness.onGame(() -> UDH.setPointRecord(1234));
        Harness.press(5);
        verify(Harness.ti, timeout(2000)).RateThisApp();
        Harness.press(12);
        verify(Harness.ti, timeout(2000)).ShareButton(contains("My best score is 1234 points"));
    }
}
