/*
 * Lets the tween engine read and write sprite properties, selected by the int ids below: posXY (x,
 * y), alpha, rotation, width alone, or width and height. getValues copies the current values into
 * the engine's array and returns how many it wrote, and setValues applies interpolated values back
 * to the sprite. Player.makeMove animates moves through posXY.
 */
package com.IxroNo.Loaderland.Stuffs.ForGame;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SA implements TweenAccessor<Sprite>{

    /**
     * The tween type ids passed to Tween.to; each matches one case in both switch statements.
     */
    public static final int
            posXY       = 0,
            alpha       = 1,
            rotation    = 2,
            widht       = 3,
            widhtheight = 4;

    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues) {
        // Number of floats written to returnValues, which tells the engine how many values to
        // interpolate for this type.
        int returnValuesLenght;

        switch (tweenType) {
            case posXY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                returnValuesLenght = 2;
                break;

            case alpha:
                returnValues[0] = target.getColor().a;
                returnValuesLenght = 1;
                break;

            case rotation:
                returnValues[0] = target.getRotation();
                returnValuesLenght = 1;
                break;

            case widht:
                returnValues[0] = target.getWidth();
                returnValuesLenght = 1;
                break;

            case widhtheight:
                returnValues[0] = target.getWidth();
                returnValues[1] = target.getHeight();
                returnValuesLenght = 2;
                break;

            // An unknown type returns -1; the assert only fails when assertions are enabled.
            default: assert false; returnValuesLenght = -1;
        }

        return returnValuesLenght;
    }

    @Override
    public void setValues(Sprite target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case posXY:
                target.setPosition(newValues[0], newValues[1]);
                break;
            case alpha:
                target.setAlpha(newValues[0]);
                break;
            case rotation:
                target.setRotation(newValues[0]);
                break;
            // Changes width only and keeps the current height.
            case widht:
                target.setSize(newValues[0], target.getHeight());
                break;
            case widhtheight:
                target.setSize(newValues[0], newValues[1]);
                break;
            default: assert false;
        }
    }
}
