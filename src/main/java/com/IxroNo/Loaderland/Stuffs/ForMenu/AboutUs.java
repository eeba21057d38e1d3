/*
 * Shows a square credits panel with three title-and-name pairs and closes it when the strip along
 * its bottom edge is touched. load builds the sprite and a green font, then calls changeLanguage.
 * It must run before draw or checkPress, which read the sprite, the font and the six strings left
 * in static fields. changeLanguage can be called again to swap the strings after LS.language
 * changes. checkPress acts only while tableActive is set, and dispose frees the generated font.
 */
package com.IxroNo.Loaderland.Stuffs.ForMenu;

import com.IxroNo.Loaderland.Screens.LS;
import com.IxroNo.Loaderland.Screens.MainScreen;
import com.IxroNo.Loaderland.Stuffs.Shell;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Timer;

public class AboutUs {
    public static boolean load = false, tableActive = false;
    public static Sprite aboutUs;
    public static float center;
    public static BitmapFont descriptionF;
    public static String n1, n2, n3, o1, o2, o3;

    public static void load()
    {
        // Set first so callers can tell the panel has been built and skip calling load again.
        load = true;
        //load table with cancel
        aboutUs = new Sprite(LS.am.get("MS/Menu/About_Us.png", Texture.class));
        // The panel is a square 90% of screen width wide: with w=1000 and h=1800 it is 900×900 at
        // x=50, y=400, so center is 500.
        aboutUs.setSize(MainScreen.w * 0.9f, MainScreen.w * 0.9f);
        aboutUs.setPosition(MainScreen.w * 0.05f, (MainScreen.h - MainScreen.w)/2.0f);
        center = aboutUs.getX() + aboutUs.getWidth()/2;
        //load fonts
        String MEGAFONT_CHARS = "";
        // The font can only draw glyphs listed here: code points 32–126 (printable ASCII) and
        // 1024–1278 (the Cyrillic block), which cover the Russian and Ukrainian strings.
        for(int i=32; i<127; i++) MEGAFONT_CHARS+=(char)i;
        for(int i=1024; i<1104; i++) MEGAFONT_CHARS+=(char)i;
        for(int i=1104; i<1279; i++) MEGAFONT_CHARS+=(char)i;
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(LS.FH));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // The glyph size follows the panel, not the screen: a 900-wide panel gives 45-pixel text.
        parameter.size = (int)(aboutUs.getWidth() * 0.05f);
        parameter.characters = MEGAFONT_CHARS;
        descriptionF = generator.generateFont(parameter);
        // The generated font keeps its own glyph textures, so the generator can be freed at once.
        generator.dispose();
        descriptionF.setColor(Color.GREEN);
        changeLanguage();
    }
    public static void changeLanguage()
    {
        // Any other language value leaves the previous strings in place, and before the first
        // match they are null.
        if(LS.language == 0)
        {
            o1 = "Programmer";
            n1 = "Petrenko Ivan";
            o2 = "Painter";
            n2 = "Sydorenko Andrew";
            o3 = "Composer";
            n3 = "Bondar Igor";
        }
        else if(LS.language == 1)
        {
            o1 = "Программист";
            n1 = "Петренко Иван";
            o2 = "Художник";
            n2 = "Сидоренко Андрей";
            o3 = "Композитор";
            n3 = "Бондар Игорь";
        }
        else if(LS.language == 2)
        {
            o1 = "Програміст";
            n1 = "Петренко Иван";
            o2 = "Художник";
            n2 = "Сидоренко Андрій";
            o3 = "Композитор";
            n3 = "Бондар Игорь";
        }
    }
    public static void draw(Batch batch)
    {
        aboutUs.draw(batch);
        // Each line is centred by subtracting half its measured width from center. Rows start at
        // 75% of panel height and drop by n1's height times 1.5, 5, 6.5, 10 and 11.5, forming
        // three pairs with a wider gap between them.
        descriptionF.draw(batch, o1, center - new GlyphLayout(descriptionF, o1).width/2, aboutUs.getY() + aboutUs.getHeight()*0.75f);
        descriptionF.draw(batch, n1, center - new GlyphLayout(descriptionF, n1).width/2, aboutUs.getY() + aboutUs.getHeight()*0.75f - (new GlyphLayout(descriptionF, n1).height*1.5f));
        descriptionF.draw(batch, o2, center - new GlyphLayout(descriptionF, o2).width/2, aboutUs.getY() + aboutUs.getHeight()*0.75f - (new GlyphLayout(descriptionF, n1).height*5));
        descriptionF.draw(batch, n2, center - new GlyphLayout(descriptionF, n2).width/2, aboutUs.getY() + aboutUs.getHeight()*0.75f - (new GlyphLayout(descriptionF, n1).height*6.5f));
        descriptionF.draw(batch, o3, center - new GlyphLayout(descriptionF, o3).width/2, aboutUs.getY() + aboutUs.getHeight()*0.75f - (new GlyphLayout(descriptionF, n1).height*10));
        descriptionF.draw(batch, n3, center - new GlyphLayout(descriptionF, n3).width/2, aboutUs.getY() + aboutUs.getHeight()*0.75f - (new GlyphLayout(descriptionF, n1).height*11.5f));
    }
    public static void checkPress(int screenX, int screenY)
    {
        if(tableActive) {
            // screenY is compared directly with sprite coordinates, so it must already be in the
            // same y-up space. Only the bottom 12% of the panel closes it.
            if (screenX > aboutUs.getX() && screenX < aboutUs.getX() + aboutUs.getWidth() && screenY > aboutUs.getY() && screenY < aboutUs.getY() + aboutUs.getHeight() * 0.12f) {
                Shell.showRestart();
                // Clearing the flag at once makes further touches do nothing during the 0.7-second
                // delay before MainScreen takes input back.
                tableActive = false;
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        MainScreen.gameType = 0;
                        MainScreen.tableActive = true;
                    }
                }, 0.7f);
            }
        }
    }
    public static void dispose()
    {
        if(descriptionF != null)
        {
            descriptionF.dispose();
        }
    }
}
