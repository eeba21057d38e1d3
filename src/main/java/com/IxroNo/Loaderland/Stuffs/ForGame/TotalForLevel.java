/*
 * Builds the end-of-level score panel. calk multiplies each LevelLoader count by a fixed weight,
 * sums the results into total and precomputes a centred text position for every count and product.
 * draw renders those cached strings over the panel sprite, and pluss credits total to the score
 * and to UDH. load must run first, because calk needs totalF and the sprite bounds. calk must run
 * before draw or pluss, since both read what calk stores. WorldMap.destroyGame(2) follows that
 * order.
 */
package com.IxroNo.Loaderland.Stuffs.ForGame;

import com.IxroNo.Loaderland.Screens.LS;
import com.IxroNo.Loaderland.Screens.MainScreen;
import com.IxroNo.Loaderland.Stuffs.ForData.UDH;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class TotalForLevel {

    /**
     * Cached text origins written by calk. The x/y pair holds a row's count and the Fx/Fy pair
     * holds its weighted value; the numeric suffix is not the row order (M3 is the second row, M2
     * the third).
     */
    public static float FxM1, FyM1;
    public static float xM1, yM1;
    public static float FxM3, FyM3;
    public static float xM3, yM3;
    public static float FxM2, FyM2;
    public static float xM2, yM2;
    public static float FxM4, FyM4;
    public static float xM4, yM4;
    public static float FxM5, FyM5;
    public static float xM5, yM5;
    public static float FxM6, FyM6;
    public static float xM6, yM6;
    public static float FxM7, FyM7;
    public static float xM7, yM7;
    public static float yU, xU;

    public static Sprite TotalForLevel;
    public static BitmapFont totalF;
    /**
     * Sum of the weighted counts, recomputed by every calk call and otherwise left unchanged.
     */
    public static long total = 0;

    /**
     * Sizes the panel as a square 90% of the screen width, inset 5% from the left; with w=1000 and
     * h=1800 it is 900x900 at (50, 400). The font is generated at 4% of the panel width (36 px
     * here), and the generator is freed immediately while totalF stays alive until dispose.
     */
    public static void load() {
        TotalForLevel = new Sprite(LS.am.get("MS/Game/TotalForLevel.png", Texture.class));
        TotalForLevel.setSize(MainScreen.w * .9f, MainScreen.w * .9f);
        TotalForLevel.setPosition(MainScreen.w * 0.05f, (MainScreen.h - MainScreen.w) / 2f);
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(LS.FH));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = (int) (TotalForLevel.getWidth() * .04f);
        totalF = generator.generateFont(parameter);
        generator.dispose();
        totalF.setColor(Color.GREEN);
    }

    /**
     * Draws only the strings and positions cached by the last calk, so calling it before calk
     * places text at the default 0,0 positions. The total is drawn centred inside
     * BeforeGameContainer.table, which is drawn over the panel.
     */
    public static void draw (Batch batch) {
        TotalForLevel.draw(batch);
        BeforeGameContainer.table.draw(batch);
        totalF.draw(batch, "+"+total, xU, yU);

        totalF.draw(batch, ""+LevelLoader.NumOfBoxS, xM1, yM1);
        totalF.draw(batch, ""+LevelLoader.NumOfBoxS*10, FxM1, FyM1);

        totalF.draw(batch, ""+LevelLoader.NumOfBoxM, xM3, yM3);
        totalF.draw(batch, ""+LevelLoader.NumOfBoxM*15, FxM3, FyM3);

        totalF.draw(batch, ""+LevelLoader.NumOfBoxT, xM2, yM2);
        totalF.draw(batch, ""+LevelLoader.NumOfBoxT*20, FxM2, FyM2);

        totalF.draw(batch, ""+LevelLoader.NumOfBoxTM, xM4, yM4);
        totalF.draw(batch, ""+LevelLoader.NumOfBoxTM*25, FxM4, FyM4);

        totalF.draw(batch, ""+LevelLoader.NumOfWalls, xM5, yM5);
        totalF.draw(batch, ""+LevelLoader.NumOfWalls*35, FxM5, FyM5);

        totalF.draw(batch, ""+LevelLoader.NumOfMines, xM6, yM6);
        totalF.draw(batch, ""+LevelLoader.NumOfMines*50, FxM6, FyM6);

        totalF.draw(batch, ""+LevelLoader.NumOfGrid, xM7, yM7);
        totalF.draw(batch, ""+(LevelLoader.NumOfGrid-6)*100, FxM7, FyM7);
    }

    /**
     * Adds total to the running score, earnings and the two UDH counters on every call, so each
     * call credits the level again. The box counter advances by LevelLoader.NumOfBox rather than
     * by the per-type counts.
     */
    public static void pluss(){
        WorldMap.pointScore += total;
        UDH.earnMoney(total);
        UDH.setNumPlaceRight(UDH.getNumPlaceRight()+LevelLoader.NumOfBox);
        UDH.setNumEndWave(UDH.getNumEndWave()+1L);
    }

    /**
     * Rows step down from 72% of the panel height by 8.2% each: 0.72, 0.638, 0.556 and so on to
     * 0.228 for the seventh row.
     */
    public static void calk() {
        final float coeff = 0.72f;
        final float space = 0.082f;

        // Weights are 10, 15, 20, 25, 35, 50 and 100, and the grid term only counts cells above 6.
        // For example S=3, M=2, T=0, TM=1, walls=2, mines=1 and grid=8 gives 30+30+0+25+70+50+200
        // = 405; a grid below 6 makes its term negative.
        total = LevelLoader.NumOfBoxS*10 +
                LevelLoader.NumOfBoxM*15 +
                LevelLoader.NumOfBoxT*20 +
                LevelLoader.NumOfBoxTM*25 +
                LevelLoader.NumOfWalls*35 +
                LevelLoader.NumOfMines*50 +
                (LevelLoader.NumOfGrid-6)*100;

        // Centres the "+total" string on the table, measuring it with the same font that draw uses
        // so the width matches what is rendered.
        xU = BeforeGameContainer.table.getX() + BeforeGameContainer.table.getWidth()/2f - new GlyphLayout(totalF, "+"+total).width/2f;
        yU = BeforeGameContainer.table.getY() + BeforeGameContainer.table.getHeight()/2f + new GlyphLayout(totalF, "+"+total).height/2f;

        // Counts are centred at 41.5% and products at 75% of the panel width. Adding two thirds of
        // the glyph height lifts the drawn top above the row line, so the text sits across it.
        xM1 = TotalForLevel.getX() + TotalForLevel.getWidth()*0.415f - new GlyphLayout(totalF, ""+LevelLoader.NumOfBoxS).width/2f;
        yM1 = TotalForLevel.getY() + TotalForLevel.getHeight()*coeff + new GlyphLayout(totalF, ""+LevelLoader.NumOfBoxS).height/1.5f;
        FxM1 = TotalForLevel.getX() + TotalForLevel.getWidth()*0.75f - new GlyphLayout(totalF, ""+LevelLoader.NumOfBoxS*10).width/2f;
        FyM1 = TotalForLevel.getY() + TotalForLevel.getHeight()*coeff + new GlyphLayout(totalF, ""+LevelLoader.NumOfBoxS*10).height/1.5f;

        xM3 = TotalForLevel.getX() + TotalForLevel.getWidth()*0.415f - new GlyphLayout(totalF, ""+LevelLoader.NumOfBoxM).width/2f;
        yM3 = TotalForLevel.getY() + TotalForLevel.getHeight()*(coeff -space*1) + new GlyphLayout(totalF, ""+LevelLoader.NumOfBoxM).height/1.5f;
        FxM3 = TotalForLevel.getX() + TotalForLevel.getWidth()*0.75f - new GlyphLayout(totalF, ""+LevelLoader.NumOfBoxM*15).width/2f;
        FyM3 = TotalForLevel.getY() + TotalForLevel.getHeight()*(coeff -space*1) + new GlyphLayout(totalF, ""+LevelLoader.NumOfBoxM*15).height/1.5f;

        xM2 = TotalForLevel.getX() + TotalForLevel.getWidth()*0.415f - new GlyphLayout(totalF, ""+LevelLoader.NumOfBoxT).width/2f;
        yM2 = TotalForLevel.getY() + TotalForLevel.getHeight()*(coeff -space*2) + new GlyphLayout(totalF, ""+LevelLoader.NumOfBoxT).height/1.5f;
        FxM2 = TotalForLevel.getX() + TotalForLevel.getWidth()*0.75f - new GlyphLayout(totalF, ""+LevelLoader.NumOfBoxT*20).width/2f;
        FyM2 = TotalForLevel.getY() + TotalForLevel.getHeight()*(coeff -space*2) + new GlyphLayout(totalF, ""+LevelLoader.NumOfBoxT*20).height/1.5f;

        xM4 = TotalForLevel.getX() + TotalForLevel.getWidth()*0.415f - new GlyphLayout(totalF, ""+LevelLoader.NumOfBoxTM).width/2f;
        yM4 = TotalForLevel.getY() + TotalForLevel.getHeight()*(coeff -space*3) + new GlyphLayout(totalF, ""+LevelLoader.NumOfBoxTM).height/1.5f;
        FxM4 = TotalForLevel.getX() + TotalForLevel.getWidth()*0.75f - new GlyphLayout(totalF, ""+LevelLoader.NumOfBoxTM*25).width/2f;
        FyM4 = TotalForLevel.getY() + TotalForLevel.getHeight()*(coeff -space*3) + new GlyphLayout(totalF, ""+LevelLoader.NumOfBoxTM*25).height/1.5f;

        xM5 = TotalForLevel.getX() + TotalForLevel.getWidth()*0.415f - new GlyphLayout(totalF, ""+LevelLoader.NumOfWalls).width/2f;
        yM5 = TotalForLevel.getY() + TotalForLevel.getHeight()*(coeff -space*4) + new GlyphLayout(totalF, ""+LevelLoader.NumOfWalls).height/1.5f;
        FxM5 = TotalForLevel.getX() + TotalForLevel.getWidth()*0.75f - new GlyphLayout(totalF, ""+LevelLoader.NumOfWalls*35).width/2f;
        FyM5 = TotalForLevel.getY() + TotalForLevel.getHeight()*(coeff -space*4) + new GlyphLayout(totalF, ""+LevelLoader.NumOfWalls*35).height/1.5f;

        xM6 = TotalForLevel.getX() + TotalForLevel.getWidth()*0.415f - new GlyphLayout(totalF, ""+LevelLoader.NumOfMines).width/2f;
        yM6 = TotalForLevel.getY() + TotalForLevel.getHeight()*(coeff -space*5) + new GlyphLayout(totalF, ""+LevelLoader.NumOfMines).height/1.5f;
        FxM6 = TotalForLevel.getX() + TotalForLevel.getWidth()*0.75f - new GlyphLayout(totalF, ""+LevelLoader.NumOfMines*50).width/2f;
        FyM6 = TotalForLevel.getY() + TotalForLevel.getHeight()*(coeff -space*5) + new GlyphLayout(totalF, ""+LevelLoader.NumOfMines*50).height/1.5f;

        // The value column for this row uses the same NumOfGrid-6 offset as total, so the
        // displayed product matches the sum.
        xM7 = TotalForLevel.getX() + TotalForLevel.getWidth()*0.415f - new GlyphLayout(totalF, ""+LevelLoader.NumOfGrid).width/2f;
        yM7 = TotalForLevel.getY() + TotalForLevel.getHeight()*(coeff -space*6) + new GlyphLayout(totalF, ""+LevelLoader.NumOfGrid).height/1.5f;
        FxM7 = TotalForLevel.getX() + TotalForLevel.getWidth()*0.75f - new GlyphLayout(totalF, ""+(LevelLoader.NumOfGrid-6)*100).width/2f;
        FyM7 = TotalForLevel.getY() + TotalForLevel.getHeight()*(coeff -space*6) + new GlyphLayout(totalF, ""+(LevelLoader.NumOfGrid-6)*100).height/1.5f;
    }

    /**
     * Releases only the generated font; the sprite's texture comes from LS.am and is not disposed
     * here.
     */
    public static void dispose() {
        totalF.dispose();
    }
}
