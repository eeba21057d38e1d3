/*
 * Exercises UDH's saves inside the running game, with every UDH call made on the game thread
 * through Harness.run or onGame. One test writes values, checks that the raw saves file shows none
 * of them in plain text, and has a second process restart the game from the same preferences
 * directory and print what it reads. Another test plants corrupt entries to check the fallbacks. A
 * third checks the record setter against the mocked sign-in. Each test starts from the menu.
 */
package com.IxroNo.Loaderland.Stuffs.ForData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.IxroNo.Loaderland.Harness;
import com.IxroNo.Loaderland.Screens.LS;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

/** Saves and UDH's rules: saves survive a restart, encrypted, and unreadable values read as defaults. */
public class SavesTest {
    /**
     * The test finds the saves file and its entries by encrypting their names with this crypter,
     * so the key must match the one the game uses.
     */
    private final StringCrypter crypter = new StringCrypter("CHANGEME".getBytes());

    @Before
    public void menu() throws Exception {
        Harness.menu();
    }

    @Test
    public void savedValuesSurviveARestartEncrypted() throws Exception {
        // These two menu presses are expected to leave sound at 0 and language at 1, the values
        // the restarted game must print.
        Harness.press(4);
        Harness.press(10);
        Harness.run(() -> {
            UDH.earnMoney(250);
            UDH.setPointRecord(777);
            UDH.setPrefForAll(UDH.SeAvaible, 3);
            UDH.setPrefForAll(UDH.TrNumPerLevel, 4);
            UDH.setNumEndWave(5);
        });
        // The file's name is the encrypted word Saves. Reading the file raw shows that neither a
        // key name like sound nor the value 777 appears in plain text.
        String saved = new String(Files.readAllBytes(new File(Harness.prefsDir, crypter.encrypt("Saves")).toPath()), "UTF-8");
        assertFalse(saved.contains("sound"));
        assertFalse(saved.contains("777"));

        // The child runs main below against the same preferences directory, and its captured
        // output is checked line by line.
        String out = Harness.child(SavesTest.class, Harness.prefsDir);
        assertTrue(out, out.contains("sound=0/0 language=1/1 money=250 record=777 Se=3 Tr=4 waves=5\n"));
        assertTrue(out, out.endsWith("exit 0\n"));
    }

    /** The restarted game of savedValuesSurviveARestartEncrypted: prints what it read. */
    public static void main(String[] args) throws Exception {
        Harness.start();
        System.out.println(Harness.onGame(() -> "sound=" + LS.isSoundOn + "/" + UDH.getSound()
                + " language=" + LS.language + "/" + UDH.getLanguage()
                + " money=" + UDH.getMoney() + " record=" + UDH.getPointRecord()
                + " Se=" + UDH.getPrefForSuperPower(UDH.SeAvaible, UDH.SuperPower.SeAvaible)
                + " Tr=" + UDH.getPrefForSuperPower(UDH.TrNumPerLevel, UDH.SuperPower.TrNumPerLevel)
                + " waves=" + UDH.getNumEndWave()));
        // Ends the child with status 0, which the parent's last assertion looks for.
        System.exit(0);
    }

    @Test
    public void unreadableOrMissingValuesReadAsTheirDefaults() throws Exception {
        // Text that is not Base64, Base64 that does not decrypt, and two UDH key constants used as
        // they stand are written straight into the saves. Each getter must then fall back to its
        // default: money 0, sound 1, update cost 100 and Tr cost 375.
        Harness.run(() -> {
            Preferences pref = Gdx.app.getPreferences(crypter.encrypt("Saves"));
            pref.putString(crypter.encrypt("money"), "not a saved value");
            pref.putString(crypter.encrypt("sound"), "QUJD");
            pref.putString(UDH.NumLevelUpdateCost, "QUJD");
            pref.putString(UDH.TrCostPerLevel, "garbage");
            // Flushing stores the planted entries before any getter reads them.
            pref.flush();
            assertEquals(0L, UDH.getMoney());
            assertEquals(1L, UDH.getSound());
            assertEquals(100L, UDH.getNumLevelUpdateCost());
            assertEquals(375L, UDH.getPrefForSuperPower(UDH.TrCostPerLevel, UDH.SuperPower.TrCostPerLevel));
            // The default is written back, so the next read finds a valid entry.
            assertEquals("0", crypter.decrypt(pref.getString(crypter.encrypt("money"))));

            // SeTime is expected to read 5 with nothing planted for it.
            assertEquals(5L, UDH.getPrefForSuperPower(UDH.SeTime, UDH.SuperPower.SeTime));
            // The first how-to-play press is saved; the lost-box counter has a key of its own.
            assertEquals(1L, UDH.getFirstGameComplete());
            assertEquals(0L, UDH.getNumLostBox());
        });
    }

    /**
     * setPointRecord returns true only for a value above the stored record, so 50 and an equal 100
     * are both refused and the record stays 100. Submission is checked on the mock: no call at all
     * while logged out, then one call with 300 after Login.
     */
    @Test
    public void recordOnlyRisesAndIsSubmittedOnlyWhenSignedIn() throws Exception {
        Harness.run(() -> {
            Harness.ti.LogOut();
            assertTrue(UDH.setPointRecord(100));
            assertFalse(UDH.setPointRecord(50));
            assertFalse(UDH.setPointRecord(100));
            assertEquals(100L, UDH.getPointRecord());
            verify(Harness.ti, never()).submitScore(anyString(), anyLong());
            Harness.ti.Login();
            assertTrue(UDH.setPointRecord(300));
            verify(Harness.ti).submitScore(GPGSInfo.leaderboard_best_score, 300L);
            // Logging out again lets later tests start signed out.
            Harness.ti.LogOut();
        });
    }
}
