package com.IxroNo.Loaderland.Stuffs.ForGame;

import com.IxroNo.Loaderland.Harness;
import com.IxroNo.Loaderland.Screens.MainScreen;
import com.IxroNo.Loaderland.Stuffs.Shell;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Brings the running game to a level through its buttons, and lays a known board on the level that
 * loadLevel built. Direction buttons are Shell.CBL 0 left, 1 right, 2 down, 3 up.
 */
final class Board {
    /**
     * Indices into Shell.CBL.
     */
    static final int LEFT = 0, RIGHT = 1, DOWN = 2, UP = 3;

    private Board() {
    }

    /** From the menu, Play, up to the purchase screen. */
    static void purchaseScreen() throws Exception {
        Harness.menu();
        Harness.press(1);
        Harness.await("the purchase screen", 5, () -> MainScreen.gameType == 1 && WorldMap.mapType == 0);
        Harness.awaitCurtains();
    }

    /** From the purchase screen's bottom band into the level. */
    static void start() throws Exception {
        Harness.touchBottomBand();
        Harness.await("the level", 3, () -> WorldMap.mapType == 1);
        Harness.awaitCurtains();
    }

    static void level() throws Exception {
        purchaseScreen();
        start();
    }

    static float x(int cell) {
        // Cell to screen: grid origin plus cell times cell size; with 90 px cells and the grid at
        // x 30, cell 2 is at x 210.
        return WorldMap.grid.getX() + cell * WorldMap.stecksize;
    }

    static float y(int cell) {
        return WorldMap.grid.getY() + cell * WorldMap.stecksize;
    }

    /** Empties the board but for the player, put at (px, py). */
    static void clear(int px, int py) throws Exception {
        Harness.run(() -> {
            // The old boxes' timers are stopped before the list is dropped, so none acts on a
            // removed box.
            for (Box b : WorldMap.boxsList) b.destroyTimers();
            WorldMap.boxsList.clear();
            WorldMap.placeList.clear();
            WorldMap.wallList.clear();
            WorldMap.mineList.clear();
            // A fresh map is all 0, an empty cell; 1 marks the player.
            WorldMap.arrayMap = new int[WorldMap.gridKoef][WorldMap.gridKoef];
            Player.posX = px;
            Player.posY = py;
            WorldMap.arrayMap[px][py] = 1;
            WorldMap.player.setPosition(x(px), y(py));
        });
    }

    static Box box(int type, float live, float move, int cx, int cy) throws Exception {
        return Harness.onGame(() -> {
            Box b = new Box(type, live, move);
            // The constructor marks a cell of its own choosing; that mark is cleared before the
            // box moves to (cx, cy), marked 2.
            WorldMap.arrayMap[b.posX][b.posY] = 0;
            b.posX = cx;
            b.posY = cy;
            WorldMap.arrayMap[cx][cy] = 2;
            b.setPosition(x(cx), y(cy));
            WorldMap.boxsList.add(b);
            return b;
        });
    }

    static void place(int cx, int cy) throws Exception {
        Harness.run(() -> {
            Place p = new Place();
            // As for a box: the constructor's cell is cleared, and a place is marked -1.
            WorldMap.arrayMap[p.posX][p.posY] = 0;
            p.posX = cx;
            p.posY = cy;
            WorldMap.arrayMap[cx][cy] = -1;
            p.setPosition(x(cx), y(cy));
            WorldMap.placeList.add(p);
        });
    }

    /** A wall (3) or a mine (-5) at the cell, where removeWall and removeMine look for it. */
    static void piece(int value, int cx, int cy) throws Exception {
        Harness.run(() -> {
            Sprite s = new Sprite(value == 3 ? WorldMap.wall : WorldMap.mine);
            s.setSize(WorldMap.stecksize, WorldMap.stecksize);
            s.setPosition(x(cx), y(cy));
            (value == 3 ? WorldMap.wallList : WorldMap.mineList).add(s);
            // The map value must agree with the list, or a blast would find nothing to remove.
            WorldMap.arrayMap[cx][cy] = value;
        });
    }

    /** A press on a direction button; waits for the step to end. */
    static void move(int button) throws Exception {
        // The touch lands on the button's centre.
        Harness.touch(Shell.CBL.get(button).getX() + Shell.CBL.get(button).getWidth() / 2,
                Shell.CBL.get(button).getY() + Shell.CBL.get(button).getHeight() / 2);
        // Sleeps first so fin is read after the step has begun.
        Harness.sleep(0.35);
        Harness.await("the step", 2, () -> Player.fin);
    }

    /** A press on a power's monitor, Shell.MCon 0 to 5. */
    static void power(int monitor) throws Exception {
        Harness.touch(Shell.MCon.get(monitor).monitor);
    }

    static String at() throws Exception {
        // "x,y" lets one assertion check both coordinates.
        return Harness.onGame(() -> Player.posX + "," + Player.posY);
    }
}
