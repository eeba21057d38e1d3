package com.IxroNo.Loaderland;

import com.IxroNo.Loaderland.Interfaces.MainInterface;
import com.IxroNo.Loaderland.Screens.LS;
import com.badlogic.gdx.Game;

/**
 * The game. The platform's launcher hands in its MainInterface; create() opens the loading screen,
 * which shows the main screen once every asset is loaded.
 */
public class Loaderland extends Game {
	/**
	 * Static so screens and helpers can reach the platform from anywhere; the constructor sets it
	 * before create() runs.
	 */
	public static MainInterface ti;
	public static LS ls;
	
	public Loaderland(MainInterface mainInterface) {
		ti = mainInterface;
	}
	
	@Override
	public void create() {
		ls = new LS();
		setScreen(ls);
	}
}
