/*
 * Exercises each power through its monitor. Before each test, level 1 is reached, the board holds
 * only the player at 1,1, and every monitor holds one charge. Pressing a monitor arms a flag on
 * Player or WorldMap and spends a charge; the move or the timer that follows uses it. Charges and
 * counters are read from UDH on the game thread to check what was saved.
 */
package com.IxroNo.Loaderland.Stuffs.ForGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.IxroNo.Loaderland.Harness;
import com.IxroNo.Loaderland.Stuffs.ForData.UDH;
import com.IxroNo.Loaderland.Stuffs.Shell;
import com.badlogic.gdx.graphics.g2d.Sprite;

import aurelienribon.tweenengine.Tween;

import org.junit.Before;
import org.junit.Test;

/** The six powers, each spending a charge that is saved. Shell.MCon 0 Ex, 1 Rn, 2 Rg, 3 Tr, 4 Se, 5 Sm. */
public class PowersTest {

    @Before
    public void level() throws Exception {
        Board.level();
        Board.clear(1, 1);
        Harness.run(() -> {
            for (MonitorKontainer mc : Shell.MCon) mc.avaible = 1;
        });
    }

    @Test
    public void explodeRemovesAWallOrAMineAndResurrectRevivesABox() throws Exception {
        long explosions = Harness.onGame(UDH::getNumMakeEx);
        // Two charges are needed: one for the wall and one for the mine.
        Shell.MCon.get(0).avaible = 2;
        Board.piece(3, 2, 1);
        Board.piece(-5, 1, 2);
        Board.power(0);
        // With explode armed, the move right removes the wall at 2,1 instead of stepping, and the
        // player stays at 1,1.
        assertTrue(Player.canExplose);
        Board.move(Board.RIGHT);
        assertEquals("1,1", Board.at());
        assertEquals(0, WorldMap.arrayMap[2][1]);
        assertTrue(WorldMap.wallList.isEmpty());
        // The second charge clears the mine at 1,2 on the move up. Both charges are then spent,
        // and the explosion counter rises by 2.
        Board.power(0);
        Board.move(Board.UP);
        assertEquals(0, WorldMap.arrayMap[1][2]);
        assertTrue(WorldMap.mineList.isEmpty());
        assertEquals(0L, Shell.MCon.get(0).avaible);
        assertEquals(explosions + 2, (long) Harness.onGame(UDH::getNumMakeEx));

        Box dead = Board.box(0, 20, 5, 2, 1);
        // The box is killed and its cell freed. Resurrect, on the next move into that cell,
        // revives it and marks the cell 2 again.
        Harness.run(() -> {
            dead.setisAlive(false);
            WorldMap.arrayMap[2][1] = 0;
        });
        Board.power(1);
        assertTrue(Player.canResurrect);
        Board.move(Board.RIGHT);
        assertTrue(dead.isAlive);
        assertEquals(2, WorldMap.arrayMap[2][1]);
        assertEquals(0L, Shell.MCon.get(1).avaible);

        // Back to the menu: the counts are saved.
        Harness.menu();
        // Back at the menu, the spent charges are saved as 0.
        assertEquals(0L, (long) Harness.onGame(() -> UDH.getPrefForSuperPower(UDH.ExAvaible, UDH.SuperPower.ExAvaible)));
        assertEquals(0L, (long) Harness.onGame(() -> UDH.getPrefForSuperPower(UDH.RnAvaible, UDH.SuperPower.RnAvaible)));
    }

    @Test
    public void hookCatchesABoxThatFollowsThePlayer() throws Exception {
        Box box = Board.box(0, 20, 5, 2, 1);
        // With hook armed, the move right attaches the box at 2,1 instead of pushing it. Moving
        // left then brings the player to 0,1 and the box into 1,1 behind it.
        Board.power(3);
        assertTrue(Player.canHook);
        Board.move(Board.RIGHT);
        assertSame(box, Player.followBox);
        assertTrue(Player.makeHook);
        assertEquals(0L, Shell.MCon.get(3).avaible);
        Board.move(Board.LEFT);
        assertEquals("0,1", Board.at());
        assertEquals(1, box.posX);
        assertEquals(2, WorldMap.arrayMap[1][1]);

        // Dying on a mine lets the hooked box go.
        Board.piece(-5, 0, 2);
        Board.move(Board.UP);
        Harness.await("the player's death", 2, () -> !Player.isAlive);
        assertFalse(box.isFollow);
        assertFalse(Player.makeHook);
    }

    @Test
    public void barTweensCountOnlyTheSizesTheyMove() throws Exception {
        Harness.run(() -> {
            Sprite s = new Sprite();
            // Each tween's attribute count must equal the values its mode moves: 1 for widht and 2
            // for widhtheight.
            assertEquals(1, Tween.to(s, SA.widht, 1).target(10).build().getCombinedAttributesCount());
            assertEquals(2, Tween.to(s, SA.widhtheight, 1).target(10, 20).build().getCombinedAttributesCount());
        });
    }

    @Test
    public void stopDyingAndStopMovingHoldTheBoxesForTheirTime() throws Exception {
        // On a level after another one was left, whose teardown stopped the power timers.
        Board.level();
        Board.clear(1, 1);
        Box dying = Board.box(1, 2f, 5f, 1, 3);
        Box moving = Board.box(2, 20f, 0.15f, 3, 3);
        Harness.run(() -> {
            // A time of 1 gives each stop power a short run, so its end can be seen within 2 s.
            Shell.MCon.get(4).time = 1;
            Shell.MCon.get(5).time = 1;
        });
        Board.power(4);
        Board.power(5);
        // Both stop flags are set and both charges spent. For 0.6 s the dying box's bar keeps its
        // width and the moving box stays at 3,3.
        assertTrue(WorldMap.isStoptimerForDie);
        assertTrue(WorldMap.isStoptimerForMove);
        assertEquals(0L, Shell.MCon.get(4).avaible);
        assertEquals(0L, Shell.MCon.get(5).avaible);
        float bar = Harness.onGame(() -> dying.PB_L.getWidth());
        Harness.sleep(0.6);
        assertEquals(bar, Harness.onGame(() -> dying.PB_L.getWidth()), 0.001f);
        assertEquals(3, moving.posX);
        assertEquals(3, moving.posY);
        // When the time runs out, both flags clear, the bar shrinks again and the box wanders
        // again.
        Harness.await("the end of the powers", 2, () -> !WorldMap.isStoptimerForDie && !WorldMap.isStoptimerForMove);
        Harness.await("the bar", 1, () -> dying.PB_L.getWidth() < bar);
        Harness.await("a wandering step", 3, () -> moving.posX != 3 || moving.posY != 3);
    }

    @Test
    public void restartStartsTheWaveAgainFromThePurchaseScreen() throws Exception {
        long restarts = Harness.onGame(UDH::getNumMakeRg);
        // Restart drops back to the purchase screen with an empty board, adds one restart and
        // saves its charge as 0. Starting again loads the level's full count of boxes.
        Board.power(2);
        assertEquals(0L, Shell.MCon.get(2).avaible);
        Harness.await("the purchase screen", 2, () -> WorldMap.mapType == 0);
        assertTrue(WorldMap.boxsList.isEmpty());
        assertEquals(restarts + 1, (long) Harness.onGame(UDH::getNumMakeRg));
        assertEquals(0L, (long) Harness.onGame(() -> UDH.getPrefForSuperPower(UDH.RgAvaible, UDH.SuperPower.RgAvaible)));
        Harness.awaitCurtains();
        Board.start();
        assertEquals(LevelLoader.NumOfBox, WorldMap.boxsList.size());
    }
}
