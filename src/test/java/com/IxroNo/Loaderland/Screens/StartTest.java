/*
 * Checks the loading screen from a fresh start. It reads the private loaderLine and loader sprites
 * of LS by reflection, then expects a finished asset manager, a bar at full width, menu assets
 * loaded and the menu's banner text.
 */
package com.IxroNo.Loaderland.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.IxroNo.Loaderland.Harness;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.lang.reflect.Field;

import org.junit.Test;

/** The loading screen fills its bar while every asset loads, then the menu shows. */
public class StartTest {

    @Test
    public void loadingFillsTheBarThenShowsTheMenuWithTheBanner() throws Exception {
        Harness.start();
        // Both sprites are private statics, so they are fetched by reflection and read with a null
        // target.
        Field line = LS.class.getDeclaredField("loaderLine"), frame = LS.class.getDeclaredField("loader");
        line.setAccessible(true);
        frame.setAccessible(true);
        // A full bar is 84% of the frame's width: a 500-wide frame gives 420.
        float full = Harness.onGame(() -> ((Sprite) frame.get(null)).getWidth() * 0.84f);
        assertEquals(1f, LS.am.getProgress(), 0f);
        assertEquals(full, Harness.onGame(() -> ((Sprite) line.get(null)).getWidth()), 0.01f);
        assertTrue(Harness.onGame(() -> LS.am.isLoaded("MS/Menu/M/background.png") && LS.am.isLoaded("bang.mp3")));
        assertEquals(0, MainScreen.gameType);
        // The expected banner is picked from the same mocked connection check the game uses.
        String expected = Harness.ti.checkInternetConnection() ? "Thank you for your choice." : "Please connect to the Internet.";
        assertEquals(expected, MainScreen.AdsBlockS);
    }
}
