/*
 * Tests the pause panel on a running level and what quitting saves. It also tests record
 * submission and achievement unlocking against the mocked platform services. The panel is touched
 * at its vertical middle: at three quarters of the width to resume, at one quarter to quit to the
 * menu. Sign-in is undone in finally so later tests start logged out.
 */
package com.IxroNo.Loaderland.Stuffs.ForGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;

import com.IxroNo.Loaderland.Harness;
import com.IxroNo.Loaderland.Screens.MainScreen;
import com.IxroNo.Loaderland.Stuffs.ForData.GPGSInfo;
import com.IxroNo.Loaderland.Stuffs.ForData.UDH;
import com.IxroNo.Loaderland.Stuffs.Shell;

import org.junit.Test;

/** The pause panel, and the record, leaderboard and achievements. */
public class PauseTest {

    @Test
    public void pauseHoldsTheTimersResumesAndReturnsToTheMenu() throws Exception {
        Board.level();
        Board.clear(1, 1);
        Box dying = Board.box(1, 2f, 5f, 3, 3);
        // ResB pauses the game, and while paused the dying box's bar keeps its width.
        Harness.touch(Shell.ResB);
        assertTrue(Shell.isPaused);
        float bar = Harness.onGame(() -> dying.PB_L.getWidth());
        Harness.sleep(0.5);
        assertEquals(bar, Harness.onGame(() -> dying.PB_L.getWidth()), 0.001f);

        // Resuming lets the bar shrink again.
        Harness.touch(Harness.W * 0.75f, Shell.pause.getHeight() / 2);
        Harness.await("the game", 2, () -> !Shell.isPaused);
        Harness.await("the bar", 1, () -> dying.PB_L.getWidth() < bar);

        // The back key also pauses the game.
        Harness.back();
        assertTrue(Shell.isPaused);
        long played = Harness.onGame(UDH::getNumPlayedGame);
        // A score 500 above the record makes sure that quitting sets a new one.
        Harness.run(() -> WorldMap.pointScore = UDH.getPointRecord() + 500);
        long score = WorldMap.pointScore;
        // Quitting adds one played game, saves the score as the record and clears the board.
        Harness.touch(Harness.W * 0.25f, Shell.pause.getHeight() / 2);
        Harness.awaitMenu();
        assertEquals(played + 1, (long) Harness.onGame(UDH::getNumPlayedGame));
        assertEquals(score, (long) Harness.onGame(UDH::getPointRecord));
        assertTrue(WorldMap.boxsList.isEmpty());
        assertEquals(0, WorldMap.mapType);
    }

    @Test
    public void theRecordIsSubmittedAndAchievementsUnlockFromTheCounters() throws Exception {
        Harness.start();
        Harness.ti.Login();
        try {
            Harness.run(() -> {
                // Setting 9 explosions keeps oofbird locked at the first check; at 10 it unlocks
                // below.
                UDH.setNumMakeEx(9);
                UDH.setNumEndWave(0);
            });
            Board.level();
            // The wave's points come on top of the best score so far, making a new record.
            long record = Harness.onGame(UDH::getPointRecord);
            Harness.run(() -> WorldMap.pointScore = record);
            Board.clear(1, 1);
            Board.box(0, 20, 5, 2, 1);
            Board.place(3, 1);
            Board.move(Board.RIGHT);
            Harness.await("the totals", 2, () -> WorldMap.mapType == 2);
            long score = WorldMap.pointScore;
            // Going back to the menu unlocks this_is_simple only, saves the score as the record
            // and submits it once.
            Harness.menu();
            verify(Harness.ti).unlockAchievementGPGS(GPGSInfo.achievement_this_is_simple);
            verify(Harness.ti, never()).unlockIncrementalAchievementGPGS(eq(GPGSInfo.achievement_good_job), anyInt());
            verify(Harness.ti, never()).unlockIncrementalAchievementGPGS(eq(GPGSInfo.achievement_oofbird), anyInt());
            assertEquals(record + 20, score);
            assertEquals(score, (long) Harness.onGame(UDH::getPointRecord));
            verify(Harness.ti).submitScore(GPGSInfo.leaderboard_best_score, score);

            Harness.run(() -> {
                UDH.setNumMakeEx(10);
                UDH.setNumPlayedGame(10);
                // With both counters set to 10, the check unlocks oofbird and experienced with the
                // value 10, while excellent_job stays locked.
                LevelLoader.AfterGameCheckForAchievements();
            });
            verify(Harness.ti).unlockIncrementalAchievementGPGS(GPGSInfo.achievement_oofbird, 10);
            verify(Harness.ti).unlockIncrementalAchievementGPGS(GPGSInfo.achievement_experienced, 10);
            verify(Harness.ti, never()).unlockIncrementalAchievementGPGS(eq(GPGSInfo.achievement_excellent_job), anyInt());

            // Menu buttons 6 and 7 open the achievements and the leaderboard; each call is awaited
            // for up to 2 s, and the menu stays on gameType 0.
            Harness.press(6);
            verify(Harness.ti, timeout(2000)).getAchievementsGPGS();
            Harness.press(7);
            verify(Harness.ti, timeout(2000)).getLeaderboardGPGS();
            assertEquals(0, MainScreen.gameType);
        } finally {
            Harness.ti.LogOut();
        }
    }
}
