package com.IxroNo.Loaderland.desktop;

import com.IxroNo.Loaderland.Loaderland;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: a 480x800 portrait window running the game on the desktop platform stand-in.
 */
public class DesktopLauncher {
	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Loaderland");
		config.setWindowedMode(480, 800);
		// Fixed size, so the screen size the layout is built from at start stays correct.
		config.setResizable(false);
		// DesktopInterface is the MainInterface the game calls for platform services on desktop.
		new Lwjgl3Application(new Loaderland(new DesktopInterface()), config);
	}
}
