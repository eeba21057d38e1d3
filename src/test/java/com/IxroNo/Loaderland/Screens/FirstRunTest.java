package com.IxroNo.Loaderland.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.IxroNo.Loaderland.Harness;
import com.IxroNo.Loaderland.Stuffs.ForData.UDH;

import java.util.Locale;

import org.junit.Test;

/** On a fresh save the language follows the locale, and only how-to-play reacts and wobbles. */
public class FirstRunTest {

    @Test
    public void languageComesFromTheLocaleAndOnlyHowToPlayReacts() throws Exception {
        // The locale is set before the game starts because a fresh save takes its language from
        // it; Ukrainian gives language 2.
        Locale.setDefault(new Locale("uk", "UA"));
        Harness.start();
        assertEquals(2, LS.language);
        assertEquals(2L, (long) Harness.onGame(UDH::getLanguage));
        // The first run is saved under its own key; the first game is not complete yet.
        assertEquals(1L, (long) Harness.onGame(UDH::getFirstRunComplete));
        // Either banner may show, depending on whether the machine running the test is online.
        assertTrue(MainScreen.AdsBlockS.equals("Дякуємо за ваш вибір.") || MainScreen.AdsBlockS.equals("Будь-ласка підключіться до інтернету."));

        // The wobble: the how-to-play button turns while the first game is not complete.
        float turned = 0;
        for (int i = 0; i < 40; i++) {
            // The largest absolute angle over 40 samples 0.02 s apart (about 0.8 s) catches the
            // wobble whatever its phase.
            turned = Math.max(turned, Math.abs(Harness.onGame(() -> MainScreen.MIL.get(9).item.getRotation())));
            Harness.sleep(0.02);
        }
        assertTrue("how to play wobbles", turned > 1);

        Harness.press(2);
        Harness.press(4);
        Harness.sleep(1.3);
        assertEquals(0, MainScreen.gameType);
        assertEquals(1, LS.isSoundOn);
        assertEquals(0L, (long) Harness.onGame(UDH::getFirstGameComplete));

        // The press saves the first game as complete before the screen switches to how to play.
        Harness.press(8);
        assertEquals(1L, (long) Harness.onGame(UDH::getFirstGameComplete));
        Harness.await("how to play", 3, () -> MainScreen.gameType == 8);
    }
}
