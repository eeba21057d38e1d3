package com.IxroNo.Loaderland.Stuffs.ForGame;

import com.IxroNo.Loaderland.Loaderland;
import com.IxroNo.Loaderland.Screens.MainScreen;
import com.IxroNo.Loaderland.Stuffs.ForData.GPGSInfo;
import com.IxroNo.Loaderland.Stuffs.ForData.UDH;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Builds, wins and clears a level. The counts grow with the level number and are read by
 * TotalForLevel to show and pay a won level.
 */
public class LevelLoader {
    public static int NumOfGrid;
    public static int NumOfBoxS, NumOfBoxM, NumOfBoxT, NumOfBoxTM;
    public static int NumOfWalls, NumOfMines;
    public static int NumOfBox;

    // Set by checkWin so a level is won only once; loadLevel clears it.
    private static boolean won = false;

    /**
     * The grid starts at 6x6 and widens by one cell every three levels up to 10x10, so cells stay
     * large enough to touch. Level 1 has two plain boxes; moving, dying, dying and moving boxes,
     * walls and mines come in as levels rise. At the cap at most 13 boxes, 13 places, 8 walls, 6
     * mines and the player take 41 of the 100 cells, so every random placement finds a free one.
     */
    public static void loadLevel(int level) {
        // Level 1 gives 6, level 4 gives 7, and level 13 and above give 10.
        NumOfGrid = Math.min(6 + (level - 1) / 3, 10);
        NumOfBoxS = Math.min(2 + level / 4, 5);
        NumOfBoxM = Math.min(level / 2, 3);
        NumOfBoxT = Math.min(level / 3, 3);
        NumOfBoxTM = Math.min(level / 5, 2);
        NumOfWalls = Math.min(level - 1, 8);
        NumOfMines = Math.min(level / 3, 6);
        // Level 1 has 2 boxes. From level 12 on there are 5 + 3 + 3 + 2 = 13.
        NumOfBox = NumOfBoxS + NumOfBoxM + NumOfBoxT + NumOfBoxTM;

        // A dying box's bar ticks every live/20 s and empties in about eleven ticks; a moving box
        // steps every move seconds. Both get shorter as levels rise.
        float live = Math.max(60f - level * 2f, 20f);
        // At level 10 a dying box lives 40 s with 2 s ticks and moves every 3 s. The floors are
        // reached at level 20 for live and level 15 for move.
        float move = Math.max(5f - level * 0.2f, 2f);

        WorldMap.gridKoef = NumOfGrid;
        // Side of one cell: the grid spans 90% of the screen width.
        WorldMap.stecksize = (MainScreen.w * .9f) / WorldMap.gridKoef;
        WorldMap.grid = new Sprite(WorldMap.grid_20);
        WorldMap.grid.setSize(MainScreen.w * .9f, MainScreen.w * .9f);
        // The square is centred vertically, with a 5% margin on each side of the width.
        WorldMap.grid.setPosition(MainScreen.w * .05f, (MainScreen.h - MainScreen.w) / 2f);
        // A new array each level, so no cell keeps a mark from the previous level.
        WorldMap.arrayMap = new int[NumOfGrid][NumOfGrid];

        WorldMap.boxsList.clear();
        WorldMap.placeList.clear();
        WorldMap.wallList.clear();
        WorldMap.mineList.clear();
        // destroyLevel and MonitorKontainer.destroyPower leave the power timers stopped; a new
        // level needs them running, or the stop-dying and stop-moving powers never end.
        WorldMap.timerForDie.clear();
        WorldMap.timerForDie.start();
        WorldMap.timerForMove.clear();
        WorldMap.timerForMove.start();
        won = false;

        WorldMap.player = new Player();

        for (int i = 0; i < NumOfBoxS; i++) WorldMap.boxsList.add(new Box(0, live, move));
        for (int i = 0; i < NumOfBoxM; i++) WorldMap.boxsList.add(new Box(2, live, move));
        for (int i = 0; i < NumOfBoxT; i++) WorldMap.boxsList.add(new Box(1, live, move));
        for (int i = 0; i < NumOfBoxTM; i++) WorldMap.boxsList.add(new Box(3, live, move));

        // One place per box. A win needs every box on a place, so no place is left over.
        for (int i = 0; i < NumOfBox; i++) WorldMap.placeList.add(new Place());

        WorldMap.generatePlaceForWallMine(NumOfWalls, 3, WorldMap.wall, WorldMap.wallList);
        WorldMap.generatePlaceForWallMine(NumOfMines, -5, WorldMap.mine, WorldMap.mineList);
    }

    /**
     * The level is won when every box stands on a place: the boxes stop, the level number rises
     * and destroyGame(2) shows and pays the totals.
     */
    public static void checkWin() {
        // The flag stops a second call before the next loadLevel from raising the level twice.
        if (won) return;
        for (Box box : WorldMap.boxsList) {
            // An empty list would pass as won, but every level loads at least two boxes.
            if (box.vin != 1) return;
        }
        won = true;
        for (Box box : WorldMap.boxsList) {
            box.stopLiveTimer();
            box.stopMoveTimer();
        }
        // Raised before destroyGame, so the totals step already sees the next level number.
        WorldMap.level++;
        WorldMap.destroyGame(2);
    }

    /**
     * Clears the level; the power monitors are left to the callers.
     */
    public static void destroyLevel() {
        for (Box box : WorldMap.boxsList) {
            box.destroyTimers();
        }
        WorldMap.boxsList.clear();
        WorldMap.placeList.clear();
        WorldMap.wallList.clear();
        WorldMap.mineList.clear();
        Player.stopPower();

        // Stopped here. loadLevel starts them again.
        WorldMap.timerForDie.stop();
        WorldMap.timerForDie.clear();
        WorldMap.timerForMove.stop();
        WorldMap.timerForMove.clear();
        WorldMap.isStoptimerForDie = false;
        WorldMap.isStoptimerForMove = false;

        // Stops this sound so it does not run on into the next screen.
        if (MainScreen.hookM.isPlaying()) MainScreen.hookM.stop();
    }

    /**
     * Keeps the record (UDH submits it when signed in), then unlocks every achievement whose
     * counter has reached its mark. One-step achievements are unlocked, those of several steps get
     * the counter as their steps.
     */
    public static void AfterGameCheckForAchievements() {
        UDH.setPointRecord(WorldMap.pointScore);

        unlock(GPGSInfo.achievement_come_with_me, UDH.getNumMakeTr(), 1);
        unlock(GPGSInfo.achievement_our_people, UDH.getNumMakeRn(), 1);
        unlock(GPGSInfo.achievement_let_me_try_again, UDH.getNumMakeRg(), 1);
        unlock(GPGSInfo.achievement_i_said_stop, UDH.getNumMakeSe(), 1);
        unlock(GPGSInfo.achievement_please_dont_move, UDH.getNumMakeSm(), 1);
        unlock(GPGSInfo.achievement_oofbird, UDH.getNumMakeEx(), 10);

        unlock(GPGSInfo.achievement_trouble_happens, UDH.getNumLostBox(), 1);
        unlock(GPGSInfo.achievement_its_not_my_fault, UDH.getNumLostBox(), 10);

        unlock(GPGSInfo.achievement_this_is_simple, UDH.getNumEndWave(), 1);
        unlock(GPGSInfo.achievement_good_job, UDH.getNumEndWave(), 10);
        unlock(GPGSInfo.achievement_excellent_job, UDH.getNumEndWave(), 50);

        unlock(GPGSInfo.achievement_wow, UDH.getNumPlaceRight(), 100);

        unlock(GPGSInfo.achievement_experienced, UDH.getNumPlayedGame(), 10);
        unlock(GPGSInfo.achievement_veteran, UDH.getNumPlayedGame(), 50);
        unlock(GPGSInfo.achievement_gamer, UDH.getNumPlayedGame(), 100);

        unlock(GPGSInfo.achievement_beginer, UDH.getNumLevelUpdate(), 1);
        unlock(GPGSInfo.achievement_worker, UDH.getNumLevelUpdate(), 6);
        unlock(GPGSInfo.achievement_engineer, UDH.getNumLevelUpdate(), 12);
        unlock(GPGSInfo.achievement_upgrading_master, UDH.getNumLevelUpdate(), 18);
    }

    private static void unlock(String achievement, long counter, long mark) {
        // Below the mark nothing is sent, so a several-step achievement gets no steps until its
        // counter reaches the mark.
        if (counter < mark) return;
        // Several-step achievements get the whole counter as a count, e.g. 12 for a mark of 10,
        // not just the mark.
        if (mark == 1) Loaderland.ti.unlockAchievementGPGS(achievement);
        else Loaderland.ti.unlockIncrementalAchievementGPGS(achievement, (int) counter);
    }
}
