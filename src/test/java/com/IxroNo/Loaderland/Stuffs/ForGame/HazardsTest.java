/*
 * Tests what kills the player or a box and which boxes act on their own. Before each test, level 1
 * is reached through the buttons and the board is cleared to the player alone at 1,1. Pieces are
 * laid with Board, moves go through the direction buttons, and the alarm is read from Shell.CBL 4.
 */
package com.IxroNo.Loaderland.Stuffs.ForGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.IxroNo.Loaderland.Harness;
import com.IxroNo.Loaderland.Stuffs.ForData.UDH;
import com.IxroNo.Loaderland.Stuffs.Shell;

import org.junit.Before;
import org.junit.Test;

/** Mines, dying boxes, moving boxes and the alarm. */
public class HazardsTest {

    @Before
    public void level() throws Exception {
        Board.level();
        Board.clear(1, 1);
    }

    @Test
    public void aMineKillsThePlayerAndTheAlarmLights() throws Exception {
        Board.piece(-5, 2, 1);
        assertFalse(Shell.CBL.get(4).isAlarm);
        Board.move(Board.RIGHT);
        Harness.await("the player's death", 2, () -> !Player.isAlive);
        // The player dies on the mine's own cell, and the mine is removed from the list.
        assertEquals("2,1", Board.at());
        assertTrue(WorldMap.mineList.isEmpty());
        Harness.await("the alarm", 1, () -> Shell.CBL.get(4).isAlarm);
        // A dead player no longer moves, so a further press leaves it at 2,1.
        Board.move(Board.RIGHT);
        assertEquals("2,1", Board.at());
    }

    @Test
    public void aMineKillsABoxPushedOntoIt() throws Exception {
        // The lost-box counter is read first because earlier tests may have raised it. The box's
        // death must add exactly one.
        long lost = Harness.onGame(UDH::getNumLostBox);
        Box box = Board.box(0, 20, 5, 2, 1);
        Board.piece(-5, 3, 1);
        Board.move(Board.RIGHT);
        Harness.await("the box's death", 2, () -> !box.isAlive);
        assertEquals(3, box.posX);
        assertTrue(Player.isAlive);
        assertEquals(lost + 1, (long) Harness.onGame(UDH::getNumLostBox));
        Harness.await("the alarm", 1, () -> Shell.CBL.get(4).isAlarm);
    }

    @Test
    public void aDyingBoxsBarEmptiesAndAMovingBoxWanders() throws Exception {
        // live 3 gives a tick every 0.15 s: about eleven ticks empty the bar.
        Box dying = Board.box(1, 3f, 5f, 1, 3);
        // With a move time of 0.15 this box is expected to step soon on its own.
        Box moving = Board.box(2, 20f, 0.15f, 3, 3);
        float full = Harness.onGame(() -> dying.PB_L.getWidth());
        Harness.sleep(0.5);
        assertTrue(Harness.onGame(() -> dying.PB_L.getWidth()) < full);
        assertTrue(dying.isAlive);
        Harness.await("the dying box's death", 3, () -> !dying.isAlive);
        // The dead box frees its cell to 0, while the wandering box marks each cell it reaches
        // with 2.
        assertEquals(0, WorldMap.arrayMap[1][3]);
        Harness.await("the alarm", 1, () -> Shell.CBL.get(4).isAlarm);
        Harness.await("a wandering step", 3, () -> moving.posX != 3 || moving.posY != 3);
        assertEquals(2, WorldMap.arrayMap[moving.posX][moving.posY]);
    }
}
