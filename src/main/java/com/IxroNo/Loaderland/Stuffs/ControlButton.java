/*
 * Builds one on-screen control from a number: values below 4 give a directional button drawn from
 * a normal and a pressed sprite, flipped or rotated per value, and 4 or more give an alarm lamp
 * whose highlight sprite is drawn on top when toggled. Sizes scale with MainScreen.w. A touch
 * reaches isPresed, which sets isActive. draw then shows the pressed sprite only while a touch
 * continues, and clears isActive once input is released. Shell.CBL holds the instances, and
 * isPresed clears the others' active state for secondary pointers.
 */
package com.IxroNo.Loaderland.Stuffs;

import com.IxroNo.Loaderland.Screens.LS;
import com.IxroNo.Loaderland.Screens.MainScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class ControlButton {
    public Sprite button;
    public Sprite Bpress;
    public Sprite alarm;
    public Sprite alarmActive;
    /**
     * Kind selector: 0 to 3 pick a button orientation and 4 or more an alarm; draw and every
     * getter branch on it the same way.
     */
    public int Num;
    public boolean isActive = false;
    public boolean isAlarm = false;
    public int presPointer;

    public ControlButton(float posX, float posY, int num) {
        Num = num;
        if (num<4) {
            button = new Sprite(LS.am.get("Shell/button.png", Texture.class));
            Bpress = new Sprite(LS.am.get("Shell/buttonP.png", Texture.class));

            // Exact float equality, so only a w to h ratio of precisely 3:4 takes the smaller
            // 0.125 factor; e.g. w 600, h 800 gives 75 px buttons, while any other ratio gives
            // w*0.1875.
            if (MainScreen.h*0.75f==MainScreen.w) {
                button.setSize(MainScreen.w*0.125f,MainScreen.w*0.125f);
                Bpress.setSize(MainScreen.w*0.125f,MainScreen.w*0.125f);
            } else {
                button.setSize(MainScreen.w*0.1875f,MainScreen.w*0.1875f);
                Bpress.setSize(MainScreen.w*0.1875f,MainScreen.w*0.1875f);
            }
            // Value 2 is lowered by half its width; Shell lines the other buttons up with this
            // one's Y, so all four share the lowered row.
            if (num==2) {
                button.setPosition(posX, posY-getWidth()/2);
                Bpress.setPosition(posX, posY-getWidth()/2);
            } else {
                button.setPosition(posX, posY);
                Bpress.setPosition(posX, posY);
            }
            // Value 0 keeps the texture as drawn, 1 flips it vertically, and 2 and 3 rotate it 90
            // and 270 degrees about its centre; sizing must come first so setOriginCenter uses the
            // final size.
            switch (num) {
                case 1:
                    button.setFlip(false, true);
                    Bpress.setFlip(false, true);
                break;
                case 2:
                    button.setOriginCenter();
                    button.setRotation(90f);
                    Bpress.setOriginCenter();
                    Bpress.setRotation(90f);
                break;
                case 3:
                    button.setOriginCenter();
                    button.setRotation(270f);
                    Bpress.setOriginCenter();
                    Bpress.setRotation(270f);
                break;
            }
        } else {
            alarm = new Sprite(LS.am.get("Shell/alarm.png", Texture.class));
            alarmActive = new Sprite(LS.am.get("Shell/alarmActive.png", Texture.class));

            if (MainScreen.h*0.75f==MainScreen.w) {
                alarm.setSize(MainScreen.w*0.125f,MainScreen.w*0.125f);
                alarmActive.setSize(MainScreen.w*0.125f,MainScreen.w*0.125f);
            } else {
                alarm.setSize(MainScreen.w*0.1875f,MainScreen.w*0.1875f);
                alarmActive.setSize(MainScreen.w*0.1875f,MainScreen.w*0.1875f);
            }
            // Unlike buttons, the alarm is centred on (posX, posY); getWidth already reads the
            // alarm sprite because Num is set and the size was applied above.
            alarm.setPosition(posX-getWidth()/2, posY-getHeight()/2);
            alarmActive.setPosition(posX-getWidth()/2, posY-getHeight()/2);

        }

    }

    public void draw(Batch batch) {
        if (Num<4) {
            // isActive only lasts while some touch is down; once every touch is released it drops,
            // so the next frame draws the normal sprite.
            if (isActive && !Gdx.input.isTouched()) isActive = false;
            if (Gdx.input.isTouched() && isActive) {
                Bpress.draw(batch);
            } else {
                button.draw(batch);
            }
        } else {
            alarm.draw(batch);
            // The highlight is drawn over the base sprite rather than replacing it.
            if (isAlarm) alarmActive.draw(batch);
        }
    }

    public boolean isPresed(int screenX, int screenY, int pointer) {
        // The bounds use strict inequalities, and the vertical test reuses the width because
        // buttons are square; a touch exactly on an edge misses.
        if ((screenX > button.getX() && screenX < button.getX()+button.getWidth())
                && (screenY > button.getY() && screenY < button.getY()+button.getWidth())) {
            // For any pointer but the first, every button with a different Num loses its active
            // state, so only this one shows as pressed.
            if (pointer>0) for (ControlButton CB : Shell.CBL) {
                if (CB.Num!=Num) CB.isActive = false;
            }
            isActive = true;
            return true;
        } else {
            return false;
        }
    }

    public void Alarm() {
        // Each call flips the highlight; Shell also clears it directly when leaving a game.
        isAlarm = !isAlarm;
    }

    public float getX() {
        return Num<4?button.getX():alarm.getX();
    }

    public float getY() {
        return Num<4?button.getY():alarm.getY();
    }

    public float getWidth() {
        return Num<4?button.getWidth():alarm.getWidth();
    }

    public float getHeight() {
        return Num<4?button.getHeight():alarm.getHeight();
    }
}
