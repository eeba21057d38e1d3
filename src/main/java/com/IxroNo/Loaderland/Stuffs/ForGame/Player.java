/*
 * Implements the player's piece on the shared grid: it moves one cell per step, pushes boxes, dies
 * on mine cells and uses three one-shot powers (explode, hook, resurrect). The position and power
 * flags are static fields, so every Player instance and the rest of the game read and write the
 * same state, and the player's cell is marked 1 in the shared arrayMap. Each frame, draw() sets
 * fin once the move tween has finished, repeats move() in the last direction while the screen is
 * touched, then draws the sprite, the neighbour highlights and the hook chain. move() checks the
 * modes in a fixed order: resurrect, then hook, then explode, then a plain step. makeMove() then
 * updates arrayMap and starts a 0.3 s tween through SA.posXY. A power only takes effect after its
 * switch method turns the flag on, and stopPower() or DropSuperPower() clears all the flags.
 */
package com.IxroNo.Loaderland.Stuffs.ForGame;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.IxroNo.Loaderland.Stuffs.ForData.UDH;
import com.IxroNo.Loaderland.Stuffs.Shell;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static com.IxroNo.Loaderland.Screens.LS.am;
import static com.IxroNo.Loaderland.Screens.LS.isSoundOn;
import static com.IxroNo.Loaderland.Screens.MainScreen.explodeS;
import static com.IxroNo.Loaderland.Screens.MainScreen.hookM;
import static com.IxroNo.Loaderland.Screens.MainScreen.rand;
import static com.IxroNo.Loaderland.Screens.MainScreen.resurectS;
import static com.IxroNo.Loaderland.Screens.MainScreen.tweenmanager;
import static com.IxroNo.Loaderland.Stuffs.ForGame.WorldMap.arrayMap;
import static com.IxroNo.Loaderland.Stuffs.ForGame.WorldMap.boxsList;
import static com.IxroNo.Loaderland.Stuffs.ForGame.WorldMap.grid;
import static com.IxroNo.Loaderland.Stuffs.ForGame.WorldMap.gridKoef;
import static com.IxroNo.Loaderland.Stuffs.ForGame.WorldMap.isStoptimerForDie;
import static com.IxroNo.Loaderland.Stuffs.ForGame.WorldMap.isStoptimerForMove;
import static com.IxroNo.Loaderland.Stuffs.ForGame.WorldMap.removeMine;
import static com.IxroNo.Loaderland.Stuffs.ForGame.WorldMap.removeWall;
import static com.IxroNo.Loaderland.Stuffs.ForGame.WorldMap.stecksize;

public class Player extends Sprite {

    /**
     * These static sprites are created when the class loads, so am must already hold the three
     * textures by then; all players share them, and forboom is recoloured and moved before each
     * highlight is drawn.
     */
    public static Sprite thisplayer = new Sprite(am.get("MS/Game/Player/player.png", Texture.class));   //спрайт игрока
    public static Sprite dead = new Sprite(am.get("MS/Game/Player/player_dead.png", Texture.class));
    public static Sprite forboom = new Sprite(am.get("MS/Game/Player/forchoose.png", Texture.class));
    /**
     * Set when the hook grabs a box, and cleared by drawHook on any frame where makeHook is false.
     */
    public static Box followBox = null; //коробок, притянутый крюком

    public static int posX, posY;   //позиция игрока
    public static int pointerPosX, pointerPosY; //позиция курсора
    /**
     * fin is true while no move tween is running and gates every move; the other flags pick which
     * branch move() takes.
     */
    public static boolean fin = true, canExplose = false, canHook = false, canResurrect = false, makeHook = false; //закончилась движение или нет, может ли сделать взрыв или может ли перетащить ближнего коробка или воскресить
    public static boolean isAlive = true;
    /**
     * Only checked in draw() to tell when the current move tween has finished.
     */
    private Timeline tl;    //дургой таймлион, и он не статик, у каждого плеера свой

    private float alpha;    //прозрачность подсветки соседних клеток
    private float steckSize;

    /**
     * Pixel origin of the grid, fixed at construction; every cell-to-pixel conversion adds cell
     * index times steckSize to it.
     */
    private Vector2 gridPos;

    private static List<Sprite> hookSprites;


    public Player() {
        super(thisplayer);

        // Picks random cells until it finds one with value 0, so the map needs at least one such
        // cell or this loop never ends.
        do {
            posX = rand.nextInt(gridKoef);
            posY = rand.nextInt(gridKoef);
        } while (arrayMap[posX][posY] != 0);

        pointerPosX = 0;
        pointerPosY = 0;

        alpha = 0.5f;

        steckSize = stecksize;



        gridPos = new Vector2(grid.getX(), grid.getY());

        setSize(steckSize, steckSize);
        // Example: grid at x=10, steckSize 64, posX 3 gives a pixel x of 10 + 3*64 = 202.
        setPosition(gridPos.x + posX * steckSize, gridPos.y + posY * steckSize);
        dead.setSize(steckSize, steckSize);
        forboom.setSize(steckSize, steckSize);
        forboom.setColor(Color.GREEN);

        arrayMap[posX][posY] = 1;

        createHookSprites();


        // The flags are static and may still be set from an earlier player, so they are reset
        // here.
        DropSuperPower();
    }

    /**
     * px/py is a cell offset from the current position; nothing happens unless the previous tween
     * is finished, the player is alive and the target cell is inside 0..gridKoef-1 on both axes.
     */
    public void move(int px, int py) {  //движение на соседнюю клетку
        if (fin && isAlive)
            if (posX + px < gridKoef && posX + px >= 0 && posY + py < gridKoef && posY + py >= 0) {
                if (!canResurrect) {
                    if (!canHook) {
                        if (!canExplose) {
                            // A target value of -5 goes to the else branch: the player steps onto
                            // it and dies after a delay.
                            if (arrayMap[posX + px][posY + py] != -5) {
                                // A value below 1 other than -5 is a plain step.
                                if (arrayMap[posX + px][posY + py] < 1) {   //если пустая клетка
                                    makeMove(px, py, true);
                                } else if (arrayMap [posX + px][posY + py] != 5){    //коробок
                                    for (Iterator<Box> i = boxsList.iterator(); i.hasNext(); ) {
                                        Box b = i.next();
                                        if (b.getPosX() == posX + px && b.getPosY() == posY + py && b.isAlive)
                                            if (b == followBox) {
                                                if (b.move(px, py)) {
                                                    makeMove(px, py, false);
                                                }
                                            } else {
                                                if (b.move(px, py))
                                                    makeMove(px, py, true);
                                            }
                                    }
                                }
                            } else {
                                makeMove(px, py, true);
                                // Runs 0.275 s later, while the 0.3 s move tween is still running,
                                // and swaps the sprite for the dead one on the cell the player
                                // moved into.
                                Timer.schedule(new Timer.Task() {
                                    @Override
                                    public void run() {
                                        if (isSoundOn == 1)
                                            explodeS.play();
                                        // set(dead) copies the dead sprite's position as well, so
                                        // that position is first set to the player's current one.
                                        dead.setPosition(getX(), getY());
                                        set(dead);

                                        removeMine(posX, posY);

                                        // Releases any hooked box through switchHook before the
                                        // player is marked dead.
                                        if (makeHook) switchHook();
                                        isAlive = false;
                                    }
                                }, 0.275f);
                            }
                        } else {   //взорвать
                            // Explode mode acts only on a -5 or 3 cell; both branches remove that
                            // cell, turn explode mode off, count the use in UDH and mark power
                            // slot 0 of Shell.MCon as used. Any other target leaves explode mode
                            // on and does nothing.
                            if (arrayMap[posX + px][posY + py] == -5) {
                                removeMine(posX + px, posY + py);

                                if (isSoundOn == 1)
                                    explodeS.play();

                                switchExplose();
                                UDH.setNumMakeEx(UDH.getNumMakeEx() + 1);
                                Shell.MCon.get(0).isPowerUse = false;
                                Shell.MCon.get(0).superpower.setColor(Color.GREEN);
                                Shell.MCon.get(0).changeAvaible(false);
                            }

                            if (arrayMap[posX + px][posY + py] == 3) {
                                removeWall(posX + px, posY + py);

                                if (isSoundOn == 1)
                                    explodeS.play();

                                switchExplose();
                                UDH.setNumMakeEx(UDH.getNumMakeEx() + 1);
                                Shell.MCon.get(0).isPowerUse = false;
                                Shell.MCon.get(0).superpower.setColor(Color.GREEN);
                                Shell.MCon.get(0).changeAvaible(false);
                            }
                        }
                    } else {
                        // Hook mode grabs an alive box on the target cell. It stops that box's own
                        // movement, flags it as following and uses up slot 3; with no box there
                        // the mode stays on.
                        for (Iterator<Box> i = boxsList.iterator(); i.hasNext(); ) {
                            Box b = i.next();
                            if (b.posX == posX + px && b.posY == posY + py && b.isAlive) {

                                if (isSoundOn == 1)
                                    hookM.play();

                                followBox = b;
                                b.stopMoveTimer();
                                b.isFollow = true;
                                makeHook = true;
                                canHook = false;
                                Shell.MCon.get(3).changeAvaible(false);

                                UDH.setNumMakeTr(UDH.getNumMakeTr() + 1);
                            }
                        }
                    }
                } else {    //воскрешение
                    // Resurrect mode revives a dead box on the target cell and restarts its timers
                    // unless WorldMap has stopped them globally, then uses up slot 1. Boxes on the
                    // player's own cell are skipped.
                    for (Iterator<Box> i = boxsList.iterator(); i.hasNext(); ) {
                        Box b = i.next();
                        if (b.posX == posX && b.posY == posY) continue;
                        if (b.posX == posX + px && b.posY == posY + py && !b.isAlive) {
                            UDH.setNumMakeRn(UDH.getNumMakeRn() + 1);

                            if (isSoundOn == 1)
                                resurectS.play();

                            b.setisAlive(true);
                            if (!isStoptimerForDie)
                                b.resumeLiveTimer();

                            if (!isStoptimerForMove)
                                b.resumeMoveTimer();
                            canResurrect = false;
                            Shell.MCon.get(1).isPowerUse = false;
                            Shell.MCon.get(1).superpower.setColor(Color.GREEN);
                            Shell.MCon.get(1).changeAvaible(false);

                        }

                    }
                }
            }
    }

    /**
     * Draws one highlight on each neighbour inside the grid: green where an explosion would act
     * (-5 or 3), red elsewhere, at the fixed 0.5 alpha.
     */
    void drawForExplose(Batch b) {  //отрисовка зон взрыва cо всех сторон
        if (canExplose) {
            if (posX - 1 >= 0) {    //слева
                forboom.setPosition(getX() - steckSize, getY());
                forboom.setColor((arrayMap[posX - 1][posY] != -5 && arrayMap[posX - 1][posY] != 3)?Color.RED:Color.GREEN);
                forboom.setAlpha(alpha);
                forboom.draw(b);
            }
            if (posX + 1 < gridKoef) {  //справа
                forboom.setPosition(getX() + steckSize, getY());
                forboom.setColor((arrayMap[posX + 1][posY] != -5 && arrayMap[posX + 1][posY] != 3)?Color.RED:Color.GREEN);
                forboom.setAlpha(alpha);
                forboom.draw(b);
            }
            if (posY - 1 >= 0) {    //сниху
                forboom.setPosition(getX(), getY() - steckSize);
                forboom.setColor((arrayMap[posX][posY - 1] != -5 && arrayMap[posX][posY - 1] != 3)?Color.RED:Color.GREEN);
                forboom.setAlpha(alpha);
                forboom.draw(b);
            }
            if (posY + 1 < gridKoef) {  //сверху
                forboom.setPosition(getX(), getY() + steckSize);
                forboom.setColor((arrayMap[posX][posY + 1] != -5 && arrayMap[posX][posY + 1] != 3)?Color.RED:Color.GREEN);
                forboom.setAlpha(alpha);
                forboom.draw(b);
            }
        }
    }

    /**
     * Same neighbour highlight for hook mode, green only where the cell value is 2.
     */
    void drawForHook(Batch b) {
        if (canHook) {
            if (posX - 1 >= 0) {    //слева
                forboom.setPosition(getX() - steckSize, getY());
                forboom.setColor(arrayMap[posX - 1][posY] == 2?Color.GREEN:Color.RED);
                forboom.setAlpha(alpha);
                forboom.draw(b);
            }
            if (posX + 1 < gridKoef) {  //справа
                forboom.setPosition(getX() + steckSize, getY());
                forboom.setColor(arrayMap[posX + 1][posY] == 2?Color.GREEN:Color.RED);
                forboom.setAlpha(alpha);
                forboom.draw(b);
            }
            if (posY - 1 >= 0) {    //сниху
                forboom.setPosition(getX(), getY() - steckSize);
                forboom.setColor(arrayMap[posX][posY - 1] == 2?Color.GREEN:Color.RED);
                forboom.setAlpha(alpha);
                forboom.draw(b);
            }
            if (posY + 1 < gridKoef) {  //сверху
                forboom.setPosition(getX(), getY() + steckSize);
                forboom.setColor(arrayMap[posX][posY + 1] == 2?Color.GREEN:Color.RED);
                forboom.setAlpha(alpha);
                forboom.draw(b);
            }
        }
    }

    /**
     * Resurrect targets come from the box list, not arrayMap, so one pass marks which of the four
     * neighbours holds a dead box before anything is drawn.
     */
    void drawForResurrect(Batch b) {
        if (canResurrect) {
            boolean nearL=false, nearR=false, nearD=false, nearU = false;

            for (Iterator<Box> i = boxsList.iterator(); i.hasNext(); ) {
                Box box = i.next();
                if (box.posX == posX - 1 && box.posY == posY && !box.isAlive()) {   //слева
                    nearL = true;
                }
                if (box.posX == posX + 1 && box.posY == posY && !box.isAlive()) {   //справа
                    nearR = true;
                }
                if (box.posX == posX && box.posY == posY - 1 && !box.isAlive()) {   //снизу
                    nearD = true;
                }
                if (box.posX == posX && box.posY == posY + 1 && !box.isAlive()) {   //сверху
                    nearU = true;
                }
            }

            if (posX - 1 >= 0) {    //слева
                forboom.setPosition(getX() - steckSize, getY());
                forboom.setColor(nearL?Color.GREEN:Color.RED);
                forboom.setAlpha(alpha);
                forboom.draw(b);
            }
            if (posX + 1 < gridKoef) {  //справа
                forboom.setPosition(getX() + steckSize, getY());
                forboom.setColor(nearR?Color.GREEN:Color.RED);
                forboom.setAlpha(alpha);
                forboom.draw(b);
            }
            if (posY - 1 >= 0) {    //сниху
                forboom.setPosition(getX(), getY() - steckSize);
                forboom.setColor(nearD?Color.GREEN:Color.RED);
                forboom.setAlpha(alpha);
                forboom.draw(b);
            }
            if (posY + 1 < gridKoef) {  //сверху
                forboom.setPosition(getX(), getY() + steckSize);
                forboom.setColor(nearU?Color.GREEN:Color.RED);
                forboom.setAlpha(alpha);
                forboom.draw(b);
            }
        }
    }

    /**
     * Loads the hook atlas once for all players; regions named "1" to "6" become the six chain
     * segment sprites.
     */
    void createHookSprites() {
        if (hookSprites == null) {
            hookSprites = new ArrayList<Sprite>();

            TextureAtlas atlas = new TextureAtlas(Gdx.files.internal("MS/Game/Player/hook.pack"));
            for (int i = 1; i < 7; i++)
                hookSprites.add(atlas.createSprite(i + ""));
        }
    }

    /**
     * While a box is hooked, draws a chain of small segments from the box centre toward a point
     * near the player's centre; otherwise clears followBox and stops the hook sound.
     */
    public void drawHook(Batch b) {
        if (makeHook) {
            float pointBx = getX() + steckSize / 2.2f, pointBy = getY() + steckSize / 1.6f;
            float pointAx = followBox.getX() + steckSize / 2, pointAy = followBox.getY() + steckSize / 2;

            double lenght = Math.sqrt(Math.pow(pointBx - pointAx, 2.) + Math.pow(pointBy - pointAy, 2.));

            // Angle of the chain in degrees. Example with steckSize 64 and the box one cell to the
            // right: dx 66.9 and flipped dy 8 give atan2 ≈ 83°, plus 90 ≈ 173°, so segments laid
            // out along +x from the box turn back toward the player.
            float angle = (float)(Math.atan2(pointAx - pointBx, -(pointAy - pointBy)) * 180/Math.PI) + 90;

            // Picks one of indexes 0 to 4 at random each frame, which makes the chain flicker
            // between segment images.
            Sprite thishook = hookSprites.get(rand. nextInt(5));
            thishook.setSize(steckSize * 0.1f, steckSize * 0.075f);
            // Segments step by their own width (6.4 px at steckSize 64) until within half a width
            // of the full length; a length of about 67.4 gives 11 segments. Each segment rotates
            // about the box centre.
            for (double j = 0; j < lenght - thishook.getWidth() / 2; j += thishook.getWidth()) {
                thishook.setPosition((float)(pointAx + j), pointAy - thishook.getHeight() / 2);
                thishook.setOrigin(pointAx - thishook.getX(), pointAy - thishook.getY());
                thishook.setRotation(angle);
                thishook.draw(b);
            }
        } else {
            followBox = null;
            if (isSoundOn == 1 && hookM.isPlaying())
                hookM.stop();
        }
    }

    /**
     * Frees the old cell before writing 1 into the new one. If a box is hooked and boxCatch is
     * true, the box first moves by its offset to the player's old cell, so it takes the cell the
     * player leaves.
     */
    void makeMove(int px, int py, boolean boxCatch) {//собственно двигаемся
        arrayMap[posX][posY] = 0;

        // Must run before posX/posY change, because the offset is measured to the player's old
        // position; e.g. player (4,4) and box (5,4) moving left pulls the box by (-1,0) into
        // (4,4).
        if (makeHook && boxCatch)
            followBox.move(posX - followBox.posX, posY - followBox.posY);

        posX += px;
        posY += py;
        arrayMap[posX][posY] = 1;
        tl = Timeline.createSequence()
                .push(Tween.to(this, SA.posXY, 0.3f).target(gridPos.x + posX * steckSize, gridPos.y + posY * steckSize))
                .start(tweenmanager);
        fin = false;
        // Storing the step as the pointer direction lets draw() repeat the same move while the
        // touch is held.
        pointerPosX = px;
        pointerPosY = py;
    }

    @Override
    public void draw(Batch b) {
        // fin turns true only after a move has started (tl set) and its tween has completed.
        if (tl != null && !fin && tl.isFinished())
            fin = true;

        // Held touch keeps walking in the stored direction, except in hook mode, where a touch
        // must pick a box instead.
        if (fin && Gdx.input.isTouched(0) && !canHook)
            move(pointerPosX, pointerPosY);

        super.draw(b);
        drawForExplose(b);
        drawForHook(b);
        drawForResurrect(b);
        drawHook(b);
    }

    public void setPoinerPos(int pointX, int pointY) {
        pointerPosX = pointX;
        pointerPosY = pointY;
    }

    /**
     * Explode can only be toggled while hook and resurrect are both off, which keeps at most one
     * targeting mode active.
     */
    public void switchExplose() {
        if (!canHook && !canResurrect) {
            canExplose = !canExplose;
        }
    }

    public void switchResurrect() {
        if (!canHook && !canExplose) {
            canResurrect = !canResurrect;
        }
    }

    /**
     * With nothing hooked, this toggles hook mode, turning it on only if explode and resurrect are
     * off. With a box hooked, it releases the box and restarts its move timer unless movement is
     * globally stopped.
     */
    public void switchHook() {
        if (!makeHook)
            canHook = canHook ? false : !canExplose && !canResurrect;
        else {
            makeHook = false;
            if (!isStoptimerForMove)
                followBox.resumeMoveTimer();
            followBox.isFollow = false;
        }
    }

    /**
     * Static reset of all power flags and fin; unlike DropSuperPower it leaves isAlive unchanged.
     */
    public static void stopPower() {
        makeHook = false;
        canExplose = false;
        canHook = false;
        canResurrect = false;
        fin = true;
    }

    /**
     * set(thisplayer) also copies the shared sprite's size and position, so both are reapplied
     * from the current cell afterwards.
     */
    public void ResurrectPlayer() {
        if (!isAlive) {
            isAlive = true;
            set(thisplayer);
            setSize(steckSize, steckSize);
            setPosition(gridPos.x + posX * steckSize, gridPos.y + posY * steckSize);
        }
    }

    public void DropSuperPower() {
        fin = true;
        canExplose = false;
        canHook = false;
        canResurrect = false;
        makeHook = false;
        isAlive = true;
    }
}
