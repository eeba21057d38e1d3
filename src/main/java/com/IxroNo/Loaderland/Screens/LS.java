/*
 * Loading screen that builds the main screen, queues every texture, music track and sound in one
 * static AssetManager, and draws a progress bar while they load. The constructor runs first-run
 * language setup, lays out the loading sprites and queues the assets. Each render() call advances
 * the loading by one step and widens the bar. Once loading completes it calls ms.load() and hands
 * the Game over to ms. The manager, ms and the settings read from UDH are static, so they outlive
 * this screen instance.
 */
package com.IxroNo.Loaderland.Screens;

import com.IxroNo.Loaderland.Loaderland;
import com.IxroNo.Loaderland.Stuffs.ForData.UDH;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class LS implements Screen {

	/**
	 * Owned by this screen and released in dispose().
	 */
	private SpriteBatch batch = new SpriteBatch();
	private static Sprite fon;
	private static Sprite loader, loaderLine;
	
	/**
	 * One manager holds every queued asset; dispose() releases it and everything it loaded.
	 */
	public static AssetManager am = new AssetManager();
	
	/**
	 * Path of the font file; it is not queued in am below.
	 */
	public static String FH = "Shell/MK/IxroNoFont.ttf";
	
	public static MainScreen ms;
	
	/**
	 * Read once, when the class is initialized and before any constructor runs.
	 */
	public static int language = (int)UDH.getLanguage();
	public static int isSoundOn = (int)UDH.getSound();
	
	public LS() {
		
		// Runs only while the flag is still 0; setting it to 1 makes later launches skip this
		// branch.
		if(UDH.getFirstRunComplete() == 0)
		{
			Loaderland.ti.setLanguage();
			UDH.setLanguage(language);
			UDH.setFirstRunComplete(1);
		}
		
		fon = new Sprite(new Texture("LS/loading.png"));
		// A square 0.9 of the width, centered horizontally and raised (h-w)/2, where the menu's
		// background, the panels and the field sit: with w=1000 and h=1600 it is 900 wide at
		// x=50, y=300.
		fon.setSize (MainScreen.w*0.9f, MainScreen.w*0.9f);
		fon.setPosition(MainScreen.w*0.05f, (MainScreen.h-MainScreen.w)/2);
		
		loader = new Sprite(new Texture("LS/loader.png"));
		// The bar frame is 0.75 of the screen width and 0.15 of its height, centered, with its
		// bottom at 0.1 of the height: on a 1000x1600 screen it is 750x240 at x=125, y=160.
		loader.setSize (Gdx.graphics.getWidth ()*0.75f, Gdx.graphics.getHeight ()*0.15f);
		loader.setPosition (Gdx.graphics.getWidth ()/2 - loader.getWidth ()/2, Gdx.graphics.getHeight ()*.1f);
		loaderLine = new Sprite(new Texture("LS/loaderLine.png"));
		// The fill starts with zero width, and its left edge sits 8% into the frame. render()
		// grows it to at most 84% of the frame, which leaves an 8% margin on each side: with a
		// 750-wide frame it starts at x=185 and reaches 630 wide.
		loaderLine.setSize (0, loader.getHeight ());
		loaderLine.setPosition (loader.getX ()+loader.getWidth ()*0.08f, loader.getY ());
		
		// Built before the assets are queued; its load() is called only after am has finished.
		ms = new MainScreen();
		
		//Загрузка
		am.load ("LS/loader.png", Texture.class);
		am.load ("LS/loaderLine.png", Texture.class);
		
		//Игра
		am.load ("MS/Game/BGC/buy.png", Texture.class);
		am.load ("MS/Game/BGC/BuyForLevel.png", Texture.class);
		am.load ("MS/Game/BGC/max.png", Texture.class);
		am.load ("MS/Game/BGC/noMoney.png", Texture.class);
		am.load ("MS/Game/BGC/showBuy.png", Texture.class);
		am.load ("MS/Game/BGC/table.png", Texture.class);
		
		am.load ("MS/Game/Box/box_g.png", Texture.class);
		am.load ("MS/Game/Box/box.png", Texture.class);
		am.load ("MS/Game/Box/box_M.png", Texture.class);
		am.load ("MS/Game/Box/dead.png", Texture.class);
		am.load ("MS/Game/Box/PB_P.png", Texture.class);
		am.load ("MS/Game/Box/PB_L.png", Texture.class);
		
		am.load ("MS/Game/Player/forchoose.png", Texture.class);
		am.load ("MS/Game/Player/player_dead.png", Texture.class);
		am.load ("MS/Game/Player/player.png", Texture.class);
		
		am.load ("MS/Game/for_grid.png", Texture.class);
		am.load ("MS/Game/mine.png", Texture.class);
		am.load ("MS/Game/pause.png", Texture.class);
		am.load ("MS/Game/place.png", Texture.class);
		am.load ("MS/Game/TotalForLevel.png", Texture.class);
		am.load ("MS/Game/wall.png", Texture.class);
		
		//Главное
		am.load ("MS/Menu/M/AboutUs.png", Texture.class);
		am.load ("MS/Menu/M/Achievements.png", Texture.class);
		am.load ("MS/Menu/M/background_door.png", Texture.class);
		am.load ("MS/Menu/M/background_lights.png", Texture.class);
		am.load ("MS/Menu/M/background.png", Texture.class);
		am.load ("MS/Menu/M/ENG.png", Texture.class);
		am.load ("MS/Menu/M/Exit.png", Texture.class);
		am.load ("MS/Menu/M/HTP.png", Texture.class);
		am.load ("MS/Menu/M/Leaderboard.png", Texture.class);
		am.load ("MS/Menu/M/Play.png", Texture.class);
		am.load ("MS/Menu/M/RateThisApp.png", Texture.class);
		am.load ("MS/Menu/M/RUS.png", Texture.class);
		am.load ("MS/Menu/M/Shop.png", Texture.class);
		am.load ("MS/Menu/M/soundOff.png", Texture.class);
		am.load ("MS/Menu/M/soundOn.png", Texture.class);
		am.load ("MS/Menu/M/UA.png", Texture.class);
		am.load ("MS/Menu/M/Upgrade.png", Texture.class);
		am.load ("MS/Menu/M/share.png", Texture.class);
		
		am.load ("MS/Menu/About_Us.png", Texture.class);
		am.load ("MS/Menu/bg.png", Texture.class);
		am.load ("MS/Menu/buy_coints.png", Texture.class);
		am.load ("MS/Menu/Fhtp1.png", Texture.class);
		am.load ("MS/Menu/Fhtp2.png", Texture.class);
		am.load ("MS/Menu/LevelPointer.png", Texture.class);
		am.load ("MS/Menu/LevelPointerLen.png", Texture.class);
		am.load ("MS/Menu/monitor.png", Texture.class);
		am.load ("MS/Menu/MonitorLineFull.png", Texture.class);
		am.load ("MS/Menu/MonitorLineMini.png", Texture.class);
		
		//Звук
		am.load ("lightning.mp3", Music.class);
		am.load ("main_Theme_1.mp3", Music.class);
		am.load ("main_Theme_2.mp3", Music.class);
		
		am.load ("bang.mp3", Sound.class);
		am.load ("money.mp3", Sound.class);
		am.load ("resurrection.mp3", Sound.class);
		am.load ("start_Time.mp3", Sound.class);
		am.load ("stop_Time.mp3", Sound.class);
		
		//Общее
		am.load ("Shell/MK/Explose.png", Texture.class);
		am.load ("Shell/MK/Hook.png", Texture.class);
		am.load ("Shell/MK/MILoad.png", Texture.class);
		am.load ("Shell/MK/MIndikator.png", Texture.class);
		am.load ("Shell/MK/Monitor.png", Texture.class);
		am.load ("Shell/MK/RestartGame.png", Texture.class);
		am.load ("Shell/MK/Resurrect.png", Texture.class);
		am.load ("Shell/MK/stopTimerMove.png", Texture.class);
		am.load ("Shell/MK/stopTimerTime.png", Texture.class);
		
		am.load ("Shell/alarm.png", Texture.class);
		am.load ("Shell/alarmActive.png", Texture.class);
		
		am.load ("Shell/button.png", Texture.class);
		am.load ("Shell/buttonP.png", Texture.class);
		
		am.load ("Shell/dcurtain.png", Texture.class);
		am.load ("Shell/DFon.png", Texture.class);
		
		am.load ("Shell/LWall.png", Texture.class);
		
		am.load ("Shell/ResB.png", Texture.class);
		am.load ("Shell/ResBP.png", Texture.class);
		
		am.load ("Shell/RWall.png", Texture.class);
		am.load ("Shell/UFon.png", Texture.class);
	}
	
	@Override
	public void show() {
		
	}

	@Override
	public void render(float delta) {
		// Clears to black each frame, so anything outside the sprites stays black.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Each update() call loads a step and returns true once everything queued is in memory.
		// Only then are ms's assets ready to be taken from am.
		if(am.update ())
		{
			ms.load ();
			((Game)Gdx.app.getApplicationListener ()).setScreen (ms);
		}
		
		// The progress value runs from 0 to 1, so the fill spans 0.84 of the frame at most: at 0.5
		// with a 750-wide frame it is 315 wide.
		loaderLine.setSize (am.getProgress ()*(loader.getWidth ()*0.84f), loaderLine.getHeight ());
		
		batch.begin ();
		
		// Draw order matters: the fill is drawn before the frame, so the frame overlaps its edges.
		fon.draw (batch);
		loaderLine.draw (batch);
		loader.draw (batch);
		
		batch.end ();
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		// Releases the batch, the three textures created with new, every asset held in am, and the
		// main screen.
		batch.dispose ();
		fon.getTexture ().dispose ();
		loader.getTexture ().dispose ();
		loaderLine.getTexture ().dispose ();
		am.dispose ();
		ms.dispose ();
	}

}
