/*
 * Shows a two-page help panel on the menu. load() builds two same-sized square sprites and caches
 * their horizontal center. changeLanguage() fills the static caption strings for the current
 * LS.language, and draw() paints one page with its captions depending on show. checkPress() moves
 * from page one to page two after a 0.7 s delay; on page two it either hands control back to
 * MainScreen or calls the rating hook. All state is static and shared, and draw() reads the
 * sprites, SPUpgrade's font and the strings, so load() and changeLanguage() must both run first.
 */
package com.IxroNo.Loaderland.Stuffs.ForMenu;

import com.IxroNo.Loaderland.Loaderland;
import com.IxroNo.Loaderland.Screens.LS;
import com.IxroNo.Loaderland.Screens.MainScreen;
import com.IxroNo.Loaderland.Stuffs.Shell;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Timer;

public class HTP {
    /**
     * Page-one captions, drawn top to bottom in this order; like all static String fields they
     * stay null until changeLanguage() assigns them.
     */
    public static String f1,f2,f3,f4,f5,f9,f10,f11;
    /**
     * Page-two captions, drawn top to bottom from s1 to s10.
     */
    public static String s1,s2,s3,s4,s5,s6,s7,s8,s9,s10;
    public static Sprite first,second;


    /**
     * Set at the start of load(), so callers can test it the same way load() tests SPUpgrade.load.
     */
    public static boolean load = false;
    /**
     * Gates checkPress; the back tap clears it at once, so taps during the 0.7 s hand-off are
     * ignored.
     */
    public static boolean tableActive = false;
    /**
     * 0 draws page one; any other value draws page two.
     */
    public static int show = 0;

    /**
     * Horizontal middle of the panel; with the 432-wide panel at x=24 it is 24+216=240.
     */
    public static float center;

    public static void load(){

        load = true;

        // draw() uses SPUpgrade.descriptionF, so SPUpgrade must be loaded before anything is drawn
        // here.
        if(!SPUpgrade.load) SPUpgrade.load();

        // The texture comes from the shared asset manager LS.am and must already be loaded there.
        first = new Sprite(LS.am.get("MS/Menu/Fhtp1.png", Texture.class));
        // Square sized from screen width: 90% wide with a 5% margin on each side, raised
        // (h-w)/2 like the other panels. For w=480, h=800 it is 432x432 at (24, 160).
        first.setSize(MainScreen.w*0.9f, MainScreen.w*0.9f);
        first.setPosition(MainScreen.w*0.05f, (MainScreen.h-MainScreen.w)/2f);

        center = first.getX()+first.getWidth()/2;

        second = new Sprite(LS.am.get("MS/Menu/Fhtp2.png", Texture.class));
        // Page two copies page one's bounds exactly, so draw() can place page-two text using
        // first, and checkPress can hit-test with second.
        second.setSize(first.getWidth(), first.getHeight());
        second.setPosition(first.getX(), first.getY());
    }

    /**
     * Each caption starts at 22% of the panel width. Its y is a height fraction minus half of a
     * fresh GlyphLayout's height, which puts the fraction at the text's vertical middle. For a
     * 432x432 panel at y=160, f1's y is 160+432*0.94=566.08 less half its text height. A new
     * GlyphLayout is allocated for every caption on every frame.
     */
    public static void draw(Batch batch){
        if(show==0) {
            first.draw(batch);
            SPUpgrade.descriptionF.draw(batch, f1, first.getX() + first.getWidth() * 0.22f, first.getY() + first.getHeight() * 0.94f - new GlyphLayout(SPUpgrade.descriptionF, f1).height / 2);
            SPUpgrade.descriptionF.draw(batch, f2, first.getX() + first.getWidth() * 0.22f, first.getY() + first.getHeight() * 0.84f - new GlyphLayout(SPUpgrade.descriptionF, f2).height / 2);
            SPUpgrade.descriptionF.draw(batch, f3, first.getX() + first.getWidth() * 0.22f, first.getY() + first.getHeight() * 0.765f - new GlyphLayout(SPUpgrade.descriptionF, f3).height / 2);
            SPUpgrade.descriptionF.draw(batch, f4, first.getX() + first.getWidth() * 0.22f, first.getY() + first.getHeight() * 0.695f - new GlyphLayout(SPUpgrade.descriptionF, f4).height / 2);
            SPUpgrade.descriptionF.draw(batch, f5, first.getX() + first.getWidth() * 0.22f, first.getY() + first.getHeight() * 0.625f - new GlyphLayout(SPUpgrade.descriptionF, f5).height / 2);


            SPUpgrade.descriptionF.draw(batch, f9, first.getX() + first.getWidth() * 0.22f, first.getY() + first.getHeight() * 0.300f - new GlyphLayout(SPUpgrade.descriptionF, f9).height / 2);
            SPUpgrade.descriptionF.draw(batch, f10, first.getX() + first.getWidth() * 0.22f, first.getY() + first.getHeight() * 0.200f - new GlyphLayout(SPUpgrade.descriptionF, f10).height / 2);
            SPUpgrade.descriptionF.draw(batch, f11, first.getX() + first.getWidth() * 0.22f, first.getY() + first.getHeight() * 0.115f - new GlyphLayout(SPUpgrade.descriptionF, f11).height / 2);

        }else{
            second.draw(batch);

            // first and second share position and size, so measuring from first lands the text on
            // page two too.
            SPUpgrade.descriptionF.draw(batch, s1, first.getX() + first.getWidth() * 0.22f, first.getY() + first.getHeight() * 0.925f - new GlyphLayout(SPUpgrade.descriptionF, s1).height / 2);
            SPUpgrade.descriptionF.draw(batch, s2, first.getX() + first.getWidth() * 0.22f, first.getY() + first.getHeight() * 0.865f - new GlyphLayout(SPUpgrade.descriptionF, s2).height / 2);
            SPUpgrade.descriptionF.draw(batch, s3, first.getX() + first.getWidth() * 0.22f, first.getY() + first.getHeight() * 0.800f - new GlyphLayout(SPUpgrade.descriptionF, s3).height / 2);
            SPUpgrade.descriptionF.draw(batch, s4, first.getX() + first.getWidth() * 0.22f, first.getY() + first.getHeight() * 0.730f - new GlyphLayout(SPUpgrade.descriptionF, s4).height / 2);
            SPUpgrade.descriptionF.draw(batch, s5, first.getX() + first.getWidth() * 0.22f, first.getY() + first.getHeight() * 0.655f - new GlyphLayout(SPUpgrade.descriptionF, s5).height / 2);
            SPUpgrade.descriptionF.draw(batch, s6, first.getX() + first.getWidth() * 0.22f, first.getY() + first.getHeight() * 0.580f - new GlyphLayout(SPUpgrade.descriptionF, s6).height / 2);
            SPUpgrade.descriptionF.draw(batch, s7, first.getX() + first.getWidth() * 0.22f, first.getY() + first.getHeight() * 0.520f - new GlyphLayout(SPUpgrade.descriptionF, s7).height / 2);
            SPUpgrade.descriptionF.draw(batch, s8, first.getX() + first.getWidth() * 0.22f, first.getY() + first.getHeight() * 0.450f - new GlyphLayout(SPUpgrade.descriptionF, s8).height / 2);
            SPUpgrade.descriptionF.draw(batch, s9, first.getX() + first.getWidth() * 0.22f, first.getY() + first.getHeight() * 0.365f - new GlyphLayout(SPUpgrade.descriptionF, s9).height / 2);
            SPUpgrade.descriptionF.draw(batch, s10, first.getX() + first.getWidth() * 0.22f, first.getY() + first.getHeight() * 0.275f - new GlyphLayout(SPUpgrade.descriptionF, s10).height / 2);


        }
    }

    /**
     * Languages 0, 1 and 2 give the English, Russian and Ukrainian strings. Any other value leaves
     * every caption as it was, which is null if this never ran. Call it again whenever LS.language
     * changes, because draw() only reads the cached strings.
     */
    public static void changeLanguage(){
             if(LS.language == 0){
                 f1 =  "- the player, moves the box.";
                 f2 =  "- an ordinary box.";
                 f3 =  "- movable box.";
                 f4 =  "- dying box.";
                 f5 =  "- dying and movable box.";

                 f9 =  "- interfere with the movement.";
                 f10 = "- demonstrates records.";
                 f11 = "- demonstrates achievement.";

                 s1 =  "- blow up a wall or a mine.";
                 s2 =  "- resurrects the box.";
                 s3 =  "- restarts the wave.";
                 s4 =  "- suspends movement of boxes.";
                 s5 =  "- prevents boxes from dying.";
                 s6 =  "- drags box after the player.";
                 s7 =  "- improvement of superpowers.";
                 s8 =  "- register record and return to menu.";
                 s9 =  "- if you like the game.";
                 s10 = "- more detailed description here.";
             }
             else if(LS.language == 1){
                 f1 =  "- игрок, передвигает коробки.";
                 f2 =  "- обычная коробка.";
                 f3 =  "- подвижная коробка.";
                 f4 =  "- умирающая коробка.";
                 f5 =  "- умирающая и подвижная коробка.";

                 f9 =  "- мешают перемещению.";
                 f10 = "- показывает рекорды.";
                 f11 = "- показывает достижения.";

                 s1 =  "- подрывает стену или мину.";
                 s2 =  "- воскрешает коробку.";
                 s3 =  "- начинает волну сначала.";
                 s4 =  "- приостанавливает движение коробок.";
                 s5 =  "- приостанавливает умирания коробок.";
                 s6 =  "- тянет коробку за игроком.";
                 s7 =  "- усовершенствование суперсил.";
                 s8 =  "- запись рекорда и возврата в меню.";
                 s9 =  "- если вам понравилась игра.";
                 s10 = "- детальное описание на Play Market.";
             }
             else if(LS.language == 2){

                 f1 =  "- гравець, пересуває коробки.";
                 f2 =  "- звичайна коробка.";
                 f3 =  "- рухома коробка.";
                 f4 =  "- вмираюча коробка.";
                 f5 =  "- вмираюча і рухома коробка.";

                 f9 =  "- заважають переміщеню.";
                 f10 = "- показує рекорди.";
                 f11 = "- показує досягнення.";

                 s1 =  "- підриває стіну або міну.";
                 s2 =  "- воскрешає коробку.";
                 s3 =  "- починає хвилю спочатку.";
                 s4 =  "- призупиняє рух рухомих коробок.";
                 s5 =  "- призупиняє вмирання коробок.";
                 s6 =  "- тягне коробку за гравцем.";
                 s7 =  "- вдосконалення суперсил.";
                 s8 =  "- запис рекорду і повернення в меню.";
                 s9 =  "- якщо вам сподобалась гра.";
                 s10 = "- детальніший опис на Play Market.";

             }
    }

    /**
     * _x and _y must already be in the same coordinate space as the sprite bounds; the tests treat
     * larger y as higher up the panel. While tableActive is true, any tap on page one advances to
     * page two, wherever it lands.
     */
    public static void checkPress(int _x,int _y) {
        if(tableActive) {
            if (show == 0) {
                // The transition call runs at once, and the page flips 0.7 s later. Several taps
                // inside that delay each schedule a task, but every task only sets show to 1, so
                // the end state is the same.
                Shell.showRestart();
                Timer.schedule(new Timer.Task(){
                    @Override
                    public void run() {
                        show = 1;
                    }
                }, 0.7f);
            }
            else {
                //кнопка назад
                if (_x > second.getX() && _x < second.getX() + second.getWidth() && _y > second.getY() && _y < second.getY() + second.getHeight() * 0.12f) {
                    // For the 432 panel at y=160, the back strip is the bottom 12%, which is y
                    // from 160 to 211.84. When the delayed task runs, MainScreen takes input again
                    // with gameType 0; show is not reset here, so a later reopen still starts on
                    // page two.
                    Shell.showRestart();
                    tableActive = false;
                    Timer.schedule(new Timer.Task(){
                        @Override
                        public void run() {
                            MainScreen.gameType = 0;
                            MainScreen.tableActive = true;
                        }
                    }, 0.7f);
                }//кнопка рейт
                else if (_x > second.getX() && _x < second.getX() + second.getWidth() && _y > second.getY() + second.getHeight() * 0.175f
                        && _y < second.getY() + second.getHeight()*0.38f ) {
                    // The rate strip spans 17.5% to 38% of the height, which is y from 235.6 to
                    // 324.16 in the example. tableActive stays true, so this can fire on every
                    // tap. Taps between the two strips, or above 38%, do nothing.
                    Loaderland.ti.RateThisApp();
                }
            }
        }
    }

}
