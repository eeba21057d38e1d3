/*
 * Drives the level flow through the real buttons. The purchase screen spends saved money on
 * charges. Loading builds boards whose size and contents follow LevelLoader's counters. Moves push
 * boxes and are blocked by walls, by a second box and by the grid's edge, and placing every box
 * wins. The arrayMap codes are the ones Board lays: 0 empty, 1 player, 2 box, 3 wall, -1 place, -5
 * mine. Shared globals that a test swaps, such as the music and Gdx.input, are restored in finally
 * blocks.
 */
package com.IxroNo.Loaderland.Stuffs.ForGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.IxroNo.Loaderland.Harness;
import com.IxroNo.Loaderland.Screens.LS;
import com.IxroNo.Loaderland.Screens.MainScreen;
import com.IxroNo.Loaderland.Stuffs.ForData.UDH;
import com.IxroNo.Loaderland.Stuffs.ForMenu.MenuItems;
import com.IxroNo.Loaderland.Stuffs.ControlButton;
import com.IxroNo.Loaderland.Stuffs.Shell;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;

import org.junit.Test;

/** The purchase screen, starting a level, moving and pushing, placing and winning. */
public class LevelTest {

    @Test
    public void playStartsTheMusicAndThePurchaseScreenSellsCharges() throws Exception {
        Harness.menu();
        Harness.run(() -> {
            // With 300 money, explode has one charge and a limit of three, so one purchase is
            // possible. Resurrect already sits at its limit of one.
            UDH.setMoney(300);
            UDH.setPrefForAll(UDH.ExNumPerLevel, 3);
            UDH.setPrefForAll(UDH.ExAvaible, 1);
            UDH.setPrefForAll(UDH.RnNumPerLevel, 1);
            UDH.setPrefForAll(UDH.RnAvaible, 1);
            Shell.MCon.get(0).avaible = 1;
        });
        // Both themes are replaced by one mock so that play() can be verified. The real themes go
        // back in finally even if the wait fails.
        Music theme1 = MainScreen.mt1M, theme2 = MainScreen.mt2M;
        Music music = mock(Music.class);
        Harness.run(() -> {
            MainScreen.mt1M = music;
            MainScreen.mt2M = music;
        });
        try {
            Board.purchaseScreen();
            verify(music, atLeastOnce()).play();
            // The menu's player sprite is expected to have moved above the top of the screen.
            assertTrue(MenuItems.player.getY() > Harness.H);
        } finally {
            Harness.run(() -> {
                MainScreen.mt1M = theme1;
                MainScreen.mt2M = theme2;
            });
        }
        BeforeGameContainer explode = WorldMap.buyList.get(1), resurrect = WorldMap.buyList.get(2);
        // A cost of 299 against 300 money allows exactly one purchase and leaves 1.
        assertEquals(299L, explode.cost);
        assertSame(explode.buy, explode.conteiner);
        assertSame(resurrect.max, resurrect.conteiner);

        // The purchase takes charges from 1 to 2 and money from 300 to 1, and raises the in-game
        // monitor's count as well. With 1 money left, the container then shows noMoney.
        Harness.touch(explode.conteiner);
        assertEquals(2L, explode.avaible);
        assertEquals(1L, BeforeGameContainer.money);
        assertEquals(2L, Shell.MCon.get(0).avaible);
        assertSame(explode.noMoney, explode.conteiner);
        // Resurrect is at its maximum, so the touch changes nothing.
        Harness.touch(resurrect.conteiner);
        assertEquals(1L, resurrect.avaible);

        // Starting the level saves both the bought charge and the money left.
        Board.start();
        assertEquals(2L, (long) Harness.onGame(() -> UDH.getPrefForSuperPower(UDH.ExAvaible, UDH.SuperPower.ExAvaible)));
        assertEquals(1L, (long) Harness.onGame(UDH::getMoney));
    }

    @Test
    public void startBuildsTheBoardOfTheLevelNumber() throws Exception {
        Board.level();
        Harness.run(() -> {
            assertEquals(1, WorldMap.level);
            assertEquals(6, LevelLoader.NumOfGrid);
            assertEquals(6, WorldMap.arrayMap.length);
            // Level 1 is 6x6, and a cell is 90% of the width over 6. With W 480 and H 800, a cell
            // is 72, the grid sits 24 in from the left, and it sits (800-480)/2 = 160 up.
            assertEquals(Harness.W * 0.9f / 6, WorldMap.stecksize, 0.001f);
            assertEquals(Harness.W * 0.05f, WorldMap.grid.getX(), 0.001f);
            assertEquals((Harness.H - Harness.W) / 2f, WorldMap.grid.getY(), 0.001f);
            assertEquals(2, LevelLoader.NumOfBox);
            assertEquals(LevelLoader.NumOfBox, WorldMap.boxsList.size());
            assertEquals(LevelLoader.NumOfBox, WorldMap.placeList.size());
            assertEquals(1, WorldMap.arrayMap[Player.posX][Player.posY]);
            for (Box b : WorldMap.boxsList) {
                assertEquals(2, WorldMap.arrayMap[b.posX][b.posY]);
                // Each box on level 1 starts off the outer ring, that is off rows and columns 0
                // and 5.
                assertTrue(b.posX > 0 && b.posX < 5 && b.posY > 0 && b.posY < 5);
            }
        });
    }

    @Test
    public void levelsGrowWithTheirNumberAndAlwaysFitTheirGrid() throws Exception {
        Board.level();
        Harness.run(() -> {
            int grid = 0, boxes = 0;
            // Levels 1 to 40 are loaded one after another, each after destroyLevel. Grid size and
            // box count must never shrink, and the grid stays at most 10 and reaches 10 by level
            // 40. The boxes, walls and mines built must match the counters; box types are counted
            // as typeOfBox 0, 2, 1, 3 against NumOfBoxS, M, T, TM.
            for (int level = 1; level <= 40; level++) {
                LevelLoader.destroyLevel();
                LevelLoader.loadLevel(level);
                assertTrue(LevelLoader.NumOfGrid >= grid && LevelLoader.NumOfGrid <= 10);
                assertTrue(LevelLoader.NumOfBox >= boxes);
                grid = LevelLoader.NumOfGrid;
                boxes = LevelLoader.NumOfBox;
                int s = 0, m = 0, t = 0, tm = 0;
                for (Box b : WorldMap.boxsList) {
                    if (b.typeOfBox == 0) s++;
                    if (b.typeOfBox == 2) m++;
                    if (b.typeOfBox == 1) t++;
                    if (b.typeOfBox == 3) tm++;
                }
                assertEquals(LevelLoader.NumOfBoxS + "/" + LevelLoader.NumOfBoxM + "/" + LevelLoader.NumOfBoxT + "/" + LevelLoader.NumOfBoxTM, s + "/" + m + "/" + t + "/" + tm);
                assertEquals(LevelLoader.NumOfWalls, WorldMap.wallList.size());
                assertEquals(LevelLoader.NumOfMines, WorldMap.mineList.size());
            }
            assertEquals(10, grid);
            LevelLoader.destroyLevel();
            // Rebuilding the current level leaves the running game on a valid board for what
            // follows.
            LevelLoader.loadLevel(WorldMap.level);
        });
    }

    @Test
    public void buttonsMoveThePlayerAndPushABoxAndAHeldTouchRepeats() throws Exception {
        Board.level();
        Board.clear(1, 1);
        Box box = Board.box(0, 20, 5, 2, 1);
        // Pushing right from 1,1 moves the player to 2,1 and the box from 2,1 to 3,1, and the cell
        // left behind reads 0.
        Board.move(Board.RIGHT);
        assertEquals("2,1", Board.at());
        assertEquals(3, box.posX);
        Harness.run(() -> {
            assertEquals(0, WorldMap.arrayMap[1][1]);
            assertEquals(1, WorldMap.arrayMap[2][1]);
            assertEquals(2, WorldMap.arrayMap[3][1]);
            assertEquals(Board.x(2), WorldMap.player.getX(), 0.01f);
        });

        // A touch held on the up button: a step, then one more after each finished step.
        Input input = Gdx.input;
        // This mock input passes every call to the real one but reports pointer 0 as held. The y
        // is flipped because touchDown takes screen coordinates that grow downward.
        Input held = mock(Input.class, delegatesTo(input));
        doReturn(true).when(held).isTouched(0);
        ControlButton up = Shell.CBL.get(Board.UP);
        int x = (int) (up.getX() + up.getWidth() / 2), y = Harness.H - (int) (up.getY() + up.getHeight() / 2);
        Harness.run(() -> {
            Gdx.input = held;
            LS.ms.touchDown(x, y, 0, 0);
        });
        try {
            // touchDown takes the first step at once, to 2,2. Further steps follow while the touch
            // is reported held, until row 4 is reached.
            assertEquals("2,2", Board.at());
            Harness.await("the held steps", 3, () -> Player.posY >= 4);
        } finally {
            Harness.run(() -> {
                // Releasing the touch and restoring the real input stops the repeat for later
                // tests.
                LS.ms.touchUp(x, y, 0, 0);
                Gdx.input = input;
            });
        }
    }

    @Test
    public void wallsBoxesBehindBoxesAndTheEdgeBlock() throws Exception {
        Board.level();
        // From 0,1, two boxes in a row cannot be pushed, and the left edge blocks. After a move up
        // to 0,2, a box backed by a wall at 2,2 blocks, and so does a wall at 0,3.
        Board.clear(0, 1);
        Box first = Board.box(0, 20, 5, 1, 1);
        Board.box(0, 20, 5, 2, 1);
        Board.move(Board.RIGHT);
        assertEquals("0,1", Board.at());
        assertEquals(1, first.posX);

        Board.move(Board.LEFT);
        assertEquals("0,1", Board.at());

        Board.move(Board.UP);
        Board.piece(3, 2, 2);
        Board.box(0, 20, 5, 1, 2);
        Board.move(Board.RIGHT);
        assertEquals("0,2", Board.at());
        Board.piece(3, 0, 3);
        Board.move(Board.UP);
        assertEquals("0,2", Board.at());
    }

    @Test
    public void aBoxOnAPlaceTurnsGreenAndTheLastOneWinsTheLevel() throws Exception {
        Board.level();
        // Money and score are taken before the win so the level's reward can be checked as a
        // difference.
        long money = Harness.onGame(UDH::getMoney), score = WorldMap.pointScore;
        Board.clear(1, 1);
        Box box = Board.box(0, 20, 5, 2, 1);
        Board.place(3, 1);
        Board.move(Board.RIGHT);
        // vin 1 marks the box as placed. As the only box on the cleared board, it wins at once and
        // the level becomes 2; the totals screen, mapType 2, follows later.
        assertEquals(1, box.vin);
        assertEquals(2, WorldMap.level);
        Harness.await("the totals", 2, () -> WorldMap.mapType == 2);
        assertSame(Harness.onGame(() -> LS.am.get("MS/Game/Box/box_g.png", Texture.class)), box.getTexture());
        // Level 1 holds two plain boxes on a 6x6 grid: 2 * 10 points.
        assertEquals(20L, TotalForLevel.total);
        assertEquals(money + 20, (long) Harness.onGame(UDH::getMoney));
        assertEquals(score + 20, WorldMap.pointScore);

        Harness.awaitCurtains();
        // Touching the bottom band of the totals returns to the purchase screen. Level 2 then
        // loads three boxes.
        Harness.touchBottomBand();
        Harness.await("the purchase screen", 3, () -> WorldMap.mapType == 0);
        Harness.awaitCurtains();
        Board.start();
        assertEquals(3, LevelLoader.NumOfBox);
        assertEquals(3, WorldMap.boxsList.size());
    }

    /**
     * Placing one box of two does not win: the level stays 1 and mapType stays 1. Two checkWin
     * calls after the second box is marked placed must advance the level once, from 1 to 2, and
     * leave canHook false.
     */
    @Test
    public void aLevelIsWonOnlyWhenEveryBoxIsPlacedAndOnlyOnce() throws Exception {
        Board.level();
        Board.clear(1, 1);
        Box placed = Board.box(0, 20, 5, 2, 1);
        Box other = Board.box(0, 20, 5, 3, 3);
        Board.place(3, 1);
        Board.place(4, 4);
        Board.move(Board.RIGHT);
        assertEquals(1, placed.vin);
        assertEquals(1, WorldMap.level);
        Harness.sleep(0.8);
        assertEquals(1, WorldMap.mapType);

        Harness.run(() -> {
            other.vin = 1;
            LevelLoader.checkWin();
            LevelLoader.checkWin();
        });
        assertEquals(2, WorldMap.level);
        assertFalse(Player.canHook);
        Harness.await("the totals", 2, () -> WorldMap.mapType == 2);
    }
}
