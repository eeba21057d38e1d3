/*
 * Keeps the whole game board in static fields and switches between three views through mapType: 0
 * shows the buy containers, 1 shows the grid with walls, mines, places, boxes and the player, and
 * 2 shows the TotalForLevel panel. destroyGame drives every view change by calling
 * Shell.showRestart and then, after a 0.7 s Timer task, swapping the state. The constructor must
 * run first, since it creates the lists, timers and summary assets. This class never assigns grid
 * or arrayMap, so they must be set before cells are placed or removed or the play view is drawn.
 * In arrayMap a cell value of 0 means free.
 */
package com.IxroNo.Loaderland.Stuffs.ForGame;

import com.IxroNo.Loaderland.Loaderland;
import com.IxroNo.Loaderland.Screens.LS;
import com.IxroNo.Loaderland.Screens.MainScreen;
import com.IxroNo.Loaderland.Stuffs.Shell;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;
import java.util.List;

public class WorldMap {
    public static int[][] arrayMap;
    public static int level = 1;
    public static Texture grid_20;
    public static float stecksize;
    public static List<Sprite> wallList;
    public static List<Sprite> mineList;
    public static List<Box> boxsList;
    public static List<Place> placeList;
    public static List<BeforeGameContainer> buyList;
    public static Player player;

    public static Sprite mine;
    public static Sprite wall;
    public static Sprite grid;

    /**
     * Not read or written anywhere in this class.
     */
    public static float totalEarn;

    public static int gridKoef;
    public static int mapType = 0;

    public static boolean canPress = false;

    public static boolean isStoptimerForMove = false;
    public static boolean isStoptimerForDie = false;

    public static Timer timerForMove, timerForDie;

    public static long pointScore = 0;

    /**
     * With gridKoef fixed at 1 the cell size equals the full 90%-width board. Seven containers are
     * created, but the loops in this class only touch indices 1 to 6.
     */
    public WorldMap(){
        wallList = new ArrayList<Sprite>();
        mineList = new ArrayList<Sprite>();
        boxsList = new ArrayList<Box>();
        placeList = new ArrayList<Place>();
        buyList = new ArrayList<BeforeGameContainer>();
        timerForMove = new Timer();
        timerForDie = new Timer();

        wall = new Sprite(LS.am.get("MS/Game/wall.png", Texture.class));
        mine = new Sprite(LS.am.get("MS/Game/mine.png", Texture.class));

        gridKoef = 1;

        grid_20 = LS.am.get("MS/Game/for_grid.png");
        stecksize = (MainScreen.w * .9f) / gridKoef;

        buyList.add(new BeforeGameContainer(0));
        buyList.add(new BeforeGameContainer(1));
        buyList.add(new BeforeGameContainer(2));
        buyList.add(new BeforeGameContainer(3));
        buyList.add(new BeforeGameContainer(4));
        buyList.add(new BeforeGameContainer(5));
        buyList.add(new BeforeGameContainer(6));

        TotalForLevel.load();
    }

    public static void startGame() {
        destroyGame(0);
    }

    public static void generateMap() {
        Loaderland.ti.showAds(true);
        LevelLoader.loadLevel(level);
    }

    /**
     * Picks cells by rejection sampling, so num must not exceed the number of free cells or the
     * do-while never ends. Writing pointer into arrayMap before the next pick keeps two items from
     * sharing a cell. x is the first array index and maps to the horizontal position.
     */
    public static void generatePlaceForWallMine(int num, int pointer, Sprite s, List<Sprite> list){
        int x, y;
        for (int i = 0; i < num; i++) {
            // pick a random free cell
            do {
                x = MainScreen.rand.nextInt(gridKoef);
                y = MainScreen.rand.nextInt(gridKoef);
            } while (arrayMap[x][y] != 0);
            arrayMap[x][y] = pointer;
            // Each placed item is a copy of the template sprite, so resizing or moving it leaves s
            // untouched.
            Sprite temp = new Sprite(s);
            temp.setSize(stecksize,stecksize);
            temp.setPosition(grid.getX()+ x * stecksize, grid.getY()+ y * stecksize);
            list.add(temp);
        }
    }

    /**
     * Views 0 and 1 are exclusive, but view 2 is tested separately and only draws the summary.
     */
    public void draw(Batch batch){
        if (mapType == 1) {
            grid.draw(batch);
            for (Sprite s : wallList) {
                s.draw(batch);
            }
            for (Sprite s : mineList) {
                s.draw(batch);
            }

            for (Place place : placeList) {
                place.draw(batch);
            }

            // Drawn in reverse so that earlier list entries are painted last and end up on top.
            for (int i = boxsList.size()-1; i >= 0; i--){
                boxsList.get(i).draw(batch);
            }
            // The first dead box raises alarm 4 and stops the scan; a living box seen before it
            // clears the alarm. With all boxes alive the alarm ends cleared, and with an empty
            // list it is left as it was. A dead player then raises it regardless.
            for (Box box : boxsList){
                if (!box.isAlive) {
                    Shell.CBL.get(4).isAlarm = true;
                    break;
                } else if (Shell.CBL.get(4).isAlarm) Shell.CBL.get(4).isAlarm = false;
            }
            if (!Player.isAlive) Shell.CBL.get(4).isAlarm = true;
            player.draw(batch);
        } else if (mapType == 0) {
            for (BeforeGameContainer bgc : buyList){
                bgc.draw(batch);
            }
        }
        if (mapType == 2) TotalForLevel.draw(batch);
    }

    /**
     * Finds the mine by exact float position, which matches because placement used the same
     * x*stecksize formula. The last match wins, and the -10 sentinel leaves the list and arrayMap
     * unchanged when nothing matches.
     */
    public static void removeMine(int x, int y) {
        int index = -10;
        float px = grid.getX() + x * stecksize, py = grid.getY() + y * stecksize;
        for (Sprite s : mineList) {
            if (s.getX() == px && s.getY() == py) {
                index = mineList.indexOf(s);
            }
        }
        if (index >= 0) {
            mineList.remove(index);
            arrayMap[x][y] = 0;
        }
    }

    public static void removeWall(int x, int y) {
        int index = -10;
        float px = grid.getX() + x * stecksize, py = grid.getY() + y * stecksize;
        for (Sprite s : wallList) {
            if (s.getX() == px && s.getY() == py) {
                index = wallList.indexOf(s);
            }
        }
        if (index >= 0) {
            wallList.remove(index);
            arrayMap[x][y] = 0;
        }
    }

    /**
     * Case 0 resets buy containers 1 to 6 and returns to the shop view. Case 1 saves them, loads
     * the level and enters play. Case 2 scores and ends the level. Only cases 0 and 2 re-enable
     * canPress.
     */
    public static void destroyGame(int num) {
        switch (num){
            case 0:
                Shell.showRestart();
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        for (int i = 1; i <= 6; i++){
                            buyList.get(i).reLoad();
                            buyList.get(i).reLoadBuy();
                        }
                        mapType = 0;
                        canPress = true;
                        BeforeGameContainer.tableActive = true;
                    }
                }, 0.7f);

                break;
            case 1:
                Shell.showRestart();

                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        for (int i = 1; i <= 6; i++) {
                            buyList.get(i).reSave();
                        }
                        generateMap();
                        mapType = 1;
                        BeforeGameContainer.tableActive = false;
                    }
                }, 0.7f);

                break;
            case 2:
                for (MonitorKontainer MC : Shell.MCon) {
                    MC.reSave();
                    MC.destroyPower();
                }

                Shell.showRestart();
                // Scoring runs before the delayed destroyLevel, so calk still sees the finished
                // level's counts.
                TotalForLevel.calk();
                TotalForLevel.pluss();
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        LevelLoader.destroyLevel();
                        mapType = 2;
                        canPress = true;
                    }
                }, 0.7f);
                break;
        }
    }

    /**
     * Every tap is first passed to buy containers 1 to 6. The start button is the bottom 12% strip
     * of the BeforeGameContainer.fon sprite, and canPress latches it so repeated taps during the
     * 0.7 s delay are ignored. Inside the strip the method returns true even when nothing is
     * triggered, as in play view.
     */
    public static boolean chekPress(int screenX, int screenY) {
        boolean wasTapOnButton = false;
        for (int i = 1; i <= 6; i++ ) {
            buyList.get(i).checkPress(screenX, screenY);
        }
        if (screenX > BeforeGameContainer.fon.getX() && screenX < BeforeGameContainer.fon.getX() + BeforeGameContainer.fon.getWidth()
        && screenY > BeforeGameContainer.fon.getY() && screenY < BeforeGameContainer.fon.getY() + BeforeGameContainer.fon.getHeight() * .12f) {
            if (WorldMap.canPress) {
                WorldMap.canPress = false;
                if (WorldMap.mapType == 0) WorldMap.destroyGame(1);
                if (WorldMap.mapType == 2) WorldMap.destroyGame(0);
            }
            wasTapOnButton = true;
        }
        return wasTapOnButton;
    }

    /**
     * num 0 freezes every box's life timer and any other value freezes move timers, for time
     * seconds. On expiry life timers resume only for boxes whose vin is 0. The tasks use dedicated
     * timers so resumeTimerPover can pause the countdown itself.
     */
    public static void stopTimerPower(int num, long time) {
        if (num == 0){
            isStoptimerForDie = true;
            for (Box box : boxsList) {
                box.stopLiveTimer();
            }

            timerForDie.scheduleTask(new Timer.Task() {
                @Override
                public void run() {
                    for (Box box : boxsList) {
                        if (box.vin == 0) {
                            box.resumeLiveTimer();
                        }
                    }
                    isStoptimerForDie = false;
                }
            }, time);
        } else {
            isStoptimerForMove = true;
            for (Box box : boxsList) {
                box.stopMoveTimer();
            }

            timerForMove.scheduleTask(new Timer.Task() {
                @Override
                public void run() {
                    for (Box box : boxsList) {
                        box.resumeMoveTimer();
                    }
                    isStoptimerForMove = false;
                }
            }, time);
        }
    }

    /**
     * Starts or stops the dedicated power timer, which pauses or continues a pending resume task;
     * values of num other than 0 and 1 are ignored.
     */
    public static void resumeTimerPover (int num, boolean resume) {
        switch (num) {
            case 0:
                if (resume) timerForDie.start();
                else timerForDie.stop();
                break;
            case 1:
                if (resume) timerForMove.start();
                else timerForMove.stop();
                break;
        }
    }
}
