/*
 * Runs the game's single libGDX screen: the main menu and every sub-screen reached from it, chosen
 * by the static integer gameType. render() draws the view that gameType selects, touchDown() sends
 * touches to it, and keyDown() handles the back key for each mode. load() must run before the
 * first render or input event, because it creates the batch, sounds, tween manager, fonts and menu
 * items that those methods use. All state is static and is read and written by the other game
 * classes.
 */
package com.IxroNo.Loaderland.Screens;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.IxroNo.Loaderland.Loaderland;
import com.IxroNo.Loaderland.Stuffs.ForData.UDH;
import com.IxroNo.Loaderland.Stuffs.ForGame.BeforeGameContainer;
import com.IxroNo.Loaderland.Stuffs.ForGame.Box;
import com.IxroNo.Loaderland.Stuffs.ForGame.LevelLoader;
import com.IxroNo.Loaderland.Stuffs.ForGame.MonitorKontainer;
import com.IxroNo.Loaderland.Stuffs.ForGame.SA;
import com.IxroNo.Loaderland.Stuffs.ForGame.TotalForLevel;
import com.IxroNo.Loaderland.Stuffs.ForGame.WorldMap;
import com.IxroNo.Loaderland.Stuffs.ForMenu.AboutUs;
import com.IxroNo.Loaderland.Stuffs.ForMenu.BuyMenu;
import com.IxroNo.Loaderland.Stuffs.ForMenu.HTP;
import com.IxroNo.Loaderland.Stuffs.ForMenu.MenuItems;
import com.IxroNo.Loaderland.Stuffs.ForMenu.SPUpgrade;
import com.IxroNo.Loaderland.Stuffs.Shell;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Music.OnCompletionListener;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainScreen implements Screen, InputProcessor{
	/**
	 * Read once, when the class is initialised, so Gdx.graphics must already exist; resize() is
	 * empty, so these sizes stay as they were at start-up.
	 */
	public static final float w = Gdx.graphics.getWidth(), h =  Gdx.graphics.getHeight();
	
	public static SpriteBatch batch;
	
	public static Random rand = new Random();
	
	public static List<MenuItems> MIL;
	
	public static Sprite AdsBlock;
	public static String AdsBlockS;
	public static BitmapFont AdsBlockF;
	public static float adSize;
	
	/**
	 * 0 is the menu and 1 is the world map; 2, 3, 8 and 9 pick the sub-screens in render() and
	 * touchDown(). Any other value draws only Shell and the ad block.
	 */
	public static int gameType = 0;
	/**
	 * Menu touches are accepted only while this is true; each delayed back-key task sets it again
	 * when it returns to the menu.
	 */
	public static boolean tableActive = true;
	/**
	 * Set by the first back press on the menu and cleared by a timer 2 s later; a second press in
	 * that window exits.
	 */
	public static boolean isExit = false;
	
	public static WorldMap worldmap;
	
	public static Music hookM;
	public static Music mt1M, mt2M;
	public static Sound explodeS, buyS, resurectS;
	public static Sound timeUS, timeDS; public static TweenManager tweenmanager;
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Tweens advance before drawing, so sprites are drawn at this frame's animated values.
		tweenmanager.update(delta);
		batch.begin();
		switch(gameType){
		case 0:
			for(MenuItems mi : MIL){
				mi.draw(batch);
			}
			break;
		case 1:
			worldmap.draw(batch);
			break;
		case 2:
			SPUpgrade.draw(batch);
			break;
		case 3:
			BuyMenu.draw(batch);
			break;
		case 8:
			HTP.draw(batch);
			break;
		case 9:
			AboutUs.draw(batch);
			break;
		}
		// Shell and the ad block are drawn after the switch, so they sit on top of every mode.
		Shell.draw(batch);
		AdsBlock.draw(batch);
		// x centres the text: w/2 minus half its width. The "- -" adds half the text height to the
		// block's centre, because the y given to BitmapFont.draw is the top of the text. Block y
		// 1000, height 40, text height 20 gives y = 1000 + 20 + 10 = 1030.
		AdsBlockF.draw(batch, AdsBlockS, w/2 - new GlyphLayout(AdsBlockF, AdsBlockS).width/2, AdsBlock.getY() + AdsBlock.getHeight()/2 - -new GlyphLayout(AdsBlockF, AdsBlockS).height/2);
		batch.end();
	}
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);

	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		// This is the state in which back toggles the pause, so returning to the app reopens the
		// pause overlay.
		if(gameType == 1 && WorldMap.mapType == 1){
			Shell.showPause(true);
		}
	}

	@Override
	public void dispose() {
		// Frees what load() created; each music track is stopped before it is disposed.
		batch.dispose(); AdsBlockF.dispose();
		for(BeforeGameContainer bc : WorldMap.buyList){
			bc.moneyF.dispose();
		}
		mt1M.stop(); mt1M.dispose();
		mt2M.stop(); mt2M.dispose();
		hookM.stop(); hookM.dispose();
		timeDS.dispose(); timeUS.dispose();
		explodeS.dispose(); buyS.dispose(); resurectS.dispose();
		Shell.dispose();
		TotalForLevel.dispose();
		AboutUs.dispose();
		SPUpgrade.dispose();
	}
	public void load(){
		// Band height in density-scaled units. A phone at density 2 gives 100 px; the block is
		// then 80 px tall and its centre sits 50 px below the top edge.
		if(Loaderland.ti.isTablet()) adSize = 90 * Gdx.graphics.getDensity();
		else adSize = 50 * Gdx.graphics.getDensity();
		batch = new SpriteBatch();
		
		// 0 picks English, 1 Russian and any other value Ukrainian. The band text depends on
		// whether the device is online when load() runs.
		if(LS.language == 0){
			if(Loaderland.ti.checkInternetConnection()) AdsBlockS = "Thank you for your choice."; else AdsBlockS = "Please connect to the Internet.";
		}else if(LS.language == 1){
			if(Loaderland.ti.checkInternetConnection()) AdsBlockS = "Спасибо за ваш выбор."; else AdsBlockS = "Пожалуйста подключитесь к интернету.";
		}else{
			if(Loaderland.ti.checkInternetConnection()) AdsBlockS = "Дякуємо за ваш вибір."; else AdsBlockS = "Будь-ласка підключіться до інтернету.";
		}
		
		hookM = LS.am.get("lightning.mp3", Music.class);
		
		mt1M = LS.am.get("main_Theme_1.mp3", Music.class); mt1M.setVolume(0.8f);
		// Both themes share this logic: when one ends, both are stopped, and if sound is on, one
		// of the two is chosen with equal chance. The isPlaying checks keep them from playing
		// together, so the music keeps cycling through random picks.
		mt1M.setOnCompletionListener(new OnCompletionListener() {
			
			@Override
			public void onCompletion(Music music) {
				mt1M.stop();
				mt2M.stop();
				if(LS.isSoundOn == 1) {
					if(rand.nextInt(2) == 0){
						if(!mt1M.isPlaying() && !mt2M.isPlaying()) {
							mt1M.play();
						}
					}else{
						if(!mt1M.isPlaying() && !mt2M.isPlaying()) {
							mt2M.play();
						}
					}
				}
			}
		});
		mt2M = LS.am.get("main_Theme_2.mp3", Music.class); mt2M.setVolume(0.8f);
		mt2M.setOnCompletionListener(new OnCompletionListener() {
			
			@Override
			public void onCompletion(Music music) {
				mt1M.stop();
				mt2M.stop();
				if(LS.isSoundOn == 1) {
					if(rand.nextInt(2) == 0){
						if(!mt1M.isPlaying() && !mt2M.isPlaying()) {
							mt1M.play();
						}
					}else{
						if(!mt1M.isPlaying() && !mt2M.isPlaying()) {
							mt2M.play();
						}
					}
				}
			}
		});
		
		explodeS = LS.am.get("bang.mp3", Sound.class);
		buyS = LS.am.get("money.mp3", Sound.class);
		resurectS = LS.am.get("resurrection.mp3", Sound.class);
		timeUS = LS.am.get("start_Time.mp3", Sound.class);
		timeDS = LS.am.get("stop_Time.mp3", Sound.class);
		
		tweenmanager = new TweenManager();
		
		// Needed before any Tween.to on a Sprite, such as the rotation in showFirstPlay(). The
		// limit raises how many values one tween may drive, up from the library's default of 3.
		Tween.registerAccessor(Sprite.class, new SA());
		Tween.setCombinedAttributesLimit(5);
		
		Shell.placeAll();
		
		worldmap = new WorldMap();
		
		AdsBlock = new Sprite(LS.am.get("MS/Menu/MonitorLineFull.png", Texture.class));AdsBlock.setSize(w * 0.9f, adSize * 0.8f);
		AdsBlock.setPosition(w/2 - AdsBlock.getWidth()/2, h - adSize/2 - AdsBlock.getHeight()/2);
		// ASCII plus the Cyrillic ranges needed for the Russian and Ukrainian texts
		String MEGAFONT_CHARS = ""; for(int i = 32; i < 127; i++) MEGAFONT_CHARS += (char)i;
		// The two loops together add every character from 1024 to 1278.
		for(int i = 1024; i < 1104; i++) MEGAFONT_CHARS += (char)i; for(int i = 1104; i < 1279; i++) MEGAFONT_CHARS += (char)i;
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(LS.FH));
        // Font size is 4% of the band width; w = 1080 gives 1080 × 0.9 × 0.04 = 38.88, cast to 38.
        // The generator is disposed at once, while the generated font is kept until dispose().
        FreeTypeFontParameter parameter = new FreeTypeFontParameter();parameter.size =(int) (w * 0.9f * 0.04f);parameter.characters = MEGAFONT_CHARS;
        AdsBlockF = generator.generateFont(parameter);generator.dispose();AdsBlockF.setColor(Color.GREEN);
        
        // Item 12 is added first, so it is drawn beneath the rest, and every later index is
        // shifted by one: MIL.get(9) holds MenuItems(8).
        MIL = new ArrayList<MenuItems>();
		MIL.add(new MenuItems(12));
		MIL.add(new MenuItems(0));
		MIL.add(new MenuItems(1));
		MIL.add(new MenuItems(2));
		MIL.add(new MenuItems(3));
		MIL.add(new MenuItems(4));
		MIL.add(new MenuItems(5));
		MIL.add(new MenuItems(6));
		MIL.add(new MenuItems(7));
		MIL.add(new MenuItems(8));
		MIL.add(new MenuItems(9));
		MIL.add(new MenuItems(10));
		MIL.add(new MenuItems(11));
		
		// These steps run last: showFirstPlay() tweens MIL.get(9) through tweenmanager, so both
		// must already exist.
		WorldMap.startGame();
		
		LevelLoader.AfterGameCheckForAchievements();
		showFirstPlay();
		
		Loaderland.ti.GetInfoAboutClient();
		Loaderland.ti.showAds(true);
	}
	@Override
	public boolean keyDown(int keycode) {
		if(gameType == 0){
			// The check reads the back key's live state instead of using keycode.
			if(Gdx.input.isKeyPressed(Input.Keys.BACK)){
				if(isExit){
					Loaderland.ti.FlurryEvent("Exit");
					// Before exiting, Loaderland.ls is disposed.
					Loaderland.ls.dispose();
					System.runFinalization();
					System.exit(0);
				}else{
					if(LS.language == 0){
						Loaderland.ti.showMessage("Press again to exit.");
						isExit = true; Timer.schedule(new Task() {
							
							@Override
							public void run() {
								isExit = false;
							}
						}, 2);
					}else if(LS.language == 1){
						Loaderland.ti.showMessage("Нажмите еще раз, чтобы выйти.");
						isExit = true; Timer.schedule(new Task() {
							
							@Override
							public void run() {
								isExit = false;
							}
						}, 2);
					}else{
						Loaderland.ti.showMessage("Натисніть ще раз, щоб вийти.");
						isExit = true; Timer.schedule(new Task() {
							
							@Override
							public void run() {
								isExit = false;
							}
						}, 2);
					}
				}
			}
		}else if(gameType == 1 && WorldMap.mapType == 1){
			if(Gdx.input.isKeyPressed(Input.Keys.BACK)){
				if(!Shell.isPaused)Shell.showPause(true);
				else Shell.showPause(false);
			}
		}else{
			if(Gdx.input.isKeyPressed(Input.Keys.BACK)){
				switch(gameType){
				case 2:
					// Setting the sub-screen's flag to false makes repeated back presses do
					// nothing while the 0.7 s transition runs. When the timer fires, control
					// returns to the menu with menu touches enabled.
					if(SPUpgrade.tableActive){
						Shell.showRestart();
						SPUpgrade.tableActive = false;
						for(MonitorKontainer mc : Shell.MCon){
							mc.reLoad();
						}
						Timer.schedule(new Task() {
							
							@Override
							public void run() {
								gameType = 0;
								tableActive = true;
							}
						}, 0.7f);
					}
					break;
				case 3:
					if(BuyMenu.tableActive){
						Shell.showRestart();
						BuyMenu.tableActive = false;
						Timer.schedule(new Task() {
							
							@Override
							public void run() {
								gameType = 0;
								tableActive = true;
							}
						}, 0.7f);
					}
					break;
				case 8:
					if(HTP.tableActive){
						// The first back press while show is 0 sets show to 1 after the transition
						// and stays on this screen; only a press after that leaves for the menu.
						if(HTP.show == 0){
							Shell.showRestart();
							Timer.schedule(new Task() {
								
								@Override
								public void run() {
									HTP.show = 1;
								}
							}, 0.7f);
						}else{
							Shell.showRestart();
							HTP.tableActive = false;
							Timer.schedule(new Task() {
								
								@Override
								public void run() {
									gameType = 0;
									tableActive = true;
								}
							}, 0.7f);
						}
					}
					break;
				case 9:
					if(AboutUs.tableActive){
						Shell.showRestart();
						AboutUs.tableActive = false;
						Timer.schedule(new Task() {
								
							@Override
							public void run() {
								gameType = 0;
								tableActive = true;
							}
						}, 0.7f);
					}
					break;
				}
			}
		}
		// Events are never reported as consumed.
		return false;
	}
	@Override
	public boolean keyUp(int keycode) {
		return false;
	}
	@Override
	public boolean keyTyped(char character) {
		return false;
	}
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// flip to a bottom-left origin
		screenY = Gdx.graphics.getHeight() - screenY;
		switch(gameType){
		case 0:
			if(tableActive){
				// Until the first game is done, only MIL.get(9) answers touches. Pressing it
				// records completion, which also stops the wobble loop in showFirstPlay().
				if(UDH.getFirstGameComplete() == 0){
					if(MIL.get(9).checkPress(screenX, screenY)){
						UDH.setFirstGameComplete(1);
					}
				}else{
					for(MenuItems mi : MIL){
						mi.checkPress(screenX, screenY);
					}
				}
			}
			break;
		case 1:
			if(!Shell.isPaused){
				if(WorldMap.mapType == 1){
					// Shell gets the touch first; only when it does not take it are the containers
					// tried, stopping at the first one that accepts.
					if(!Shell.checkPress(screenX, screenY, pointer)){
						for(MonitorKontainer MC : Shell.MCon){
							if(MC.checkPressWhenPlay(screenX, screenY)) break;
						}
					}
				}else{
					WorldMap.chekPress(screenX, screenY);
				}
			}else{
				// While paused, only the pause overlay receives touches.
				Shell.checkPressPause(screenX, screenY, pointer);
			}
			break;
		case 2:
			SPUpgrade.checkPress(screenX, screenY);
			break;
		case 3:
			BuyMenu.checkPress(screenX, screenY);
			break;
		case 8:
			HTP.checkPress(screenX, screenY);
			break;
		case 9:
			AboutUs.checkPress(screenX, screenY);
			break;
		}
		return false;
	}
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Releasing a touch during play sets the pointer position of the player and of every box
		// to zero.
		if(gameType == 1 && WorldMap.mapType == 1){
			WorldMap.player.setPoinerPos(0, 0);
			for(Box box : WorldMap.boxsList){
				box.setPoinerPos(0);
			}
		}
		return false;
	}
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	
	/**
	 * Schedules one wobble of MIL.get(9) 0.6 s from now, and only while the first game is
	 * incomplete. Each run schedules the next, so one call keeps the chain going until the flag is
	 * set. A second call while the chain runs would start a parallel one.
	 */
	public void showFirstPlay(){
		if(UDH.getFirstGameComplete() == 0){
			Timer.schedule(new Task() {
				
				@Override
				public void run() {
					// Re-arms itself every 0.6 s while the first game is still incomplete. Each
					// run wobbles item 9 to 30, then -30, then 0 degrees of rotation, taking 0.6 s in
					// total, so the wobbles run back to back.
					if(UDH.getFirstGameComplete() == 0) showFirstPlay();
					Timeline.createSequence()
					.push(Tween.to(MIL.get(9).item, SA.rotation, 0.2f).target(30))
					.push(Tween.to(MIL.get(9).item, SA.rotation, 0.2f).target(-30))
					.push(Tween.to(MIL.get(9).item, SA.rotation, 0.2f).target(0))
					.start(tweenmanager);
				}
			}, 0.6f);
		}
	}
}
