/*
 * Marks a random free cell of WorldMap's grid: it picks a cell whose arrayMap value is 0, sizes
 * and places itself on it, and sets the cell to -1 so later picks skip it.
 */
package com.IxroNo.Loaderland.Stuffs.ForGame;

import com.IxroNo.Loaderland.Screens.LS;
import com.IxroNo.Loaderland.Screens.MainScreen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Place extends Sprite {
    public static Sprite place = new Sprite(LS.am.get("MS/Game/place.png", Texture.class));
    int posX;
    int posY;

    public Place() {
        super(place);
        // Keeps drawing random cells until one holds 0, so at least one such cell must exist.
        do {
            posX = MainScreen.rand.nextInt(WorldMap.gridKoef);
            posY = MainScreen.rand.nextInt(WorldMap.gridKoef);
        } while (WorldMap.arrayMap[posX][posY] != 0);
        setSize(WorldMap.stecksize, WorldMap.stecksize);
        setPosition(WorldMap.grid.getX() + posX * WorldMap.stecksize, WorldMap.grid.getY() + posY * WorldMap.stecksize);
        WorldMap.arrayMap[posX][posY] = -1;
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }
}
