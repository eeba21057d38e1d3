/*
 * Builds and drives the main-menu sprites: each instance is one of thirteen layouts (type 0–12),
 * loading its texture from LS.am and placing it by fractions of the shared static background, or
 * of the player sprite for Play. Type 12 must be constructed before the others because it creates
 * background and background_door. Type 0 creates player and must precede type 1, which places its
 * button from player. draw renders each instance's part, and checkPress hit-tests a touch against
 * a button. On a hit it plays a wobble on MainScreen.tweenmanager and uses Timer tasks to change
 * MainScreen.gameType, open another panel, toggle persisted settings through UDH and LS, or call
 * out through Loaderland.ti.
 */
package com.IxroNo.Loaderland.Stuffs.ForMenu;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.IxroNo.Loaderland.Loaderland;
import com.IxroNo.Loaderland.Screens.LS;
import com.IxroNo.Loaderland.Screens.MainScreen;
import com.IxroNo.Loaderland.Stuffs.ForData.UDH;
import com.IxroNo.Loaderland.Stuffs.ForGame.BeforeGameContainer;
import com.IxroNo.Loaderland.Stuffs.ForGame.SA;
import com.IxroNo.Loaderland.Stuffs.ForGame.WorldMap;
import com.IxroNo.Loaderland.Stuffs.Shell;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Timer;

@SuppressWarnings("unused")
public class MenuItems {
	/**
	 * Selects which constructor branch runs and which branches draw and checkPress take; a value
	 * outside 0–12 leaves every sprite of the instance null.
	 */
	public int type;
	/**
	 * The sprite drawn and hit-tested. For types 4 and 10 it is only a reference to one of itemF,
	 * itemS or itemT, so reassigning it changes the visible icon without loading anything. Type 0
	 * never sets it.
	 */
	public Sprite item;
	/**
	 * Alternate faces that share one size and position, so swapping item between them never moves
	 * the button. Type 4 uses itemF for on and itemS for off. Type 10 uses itemF, itemS and itemT
	 * for languages 0, 1 and 2. Type 12 reuses itemF as the full-size lights overlay.
	 */
	public Sprite itemS, itemF, itemT;
	
	/**
	 * Static because every type's layout reads them. background and background_door are set by
	 * type 12, and player by type 0. Building a type before its source exists makes the
	 * constructor read a null sprite.
	 */
	public static Sprite background, background_door, player;
	/**
	 * lightTimer holds the repeating overlay pulse that type 12 schedules; it is static, so every
	 * type 12 instance adds to the same timer.
	 */
	public static Timer lightTimer = new Timer(), volTimer = new Timer();
	
	/**
	 * Every button is a square 0.15 of the screen width (162 px when w=1080), placed at a fraction
	 * of the background's bounds. setOriginCenter makes the rotation tweens in checkPress spin
	 * each button about its middle.
	 */
	public MenuItems(int tp) {
		type = tp;
    	switch (type) {
    		case 0: {
    			// player is a quarter of the background each way, shifted left by a third of its
    			// width and down by two thirds of its height from the background centre. With a
    			// 972 px background at (54, 420), player is 243 px and sits at (459, 744).
    			player = new Sprite(LS.am.get("MS/Game/Player/player.png", Texture.class));
    			player.setSize(background.getWidth() * 0.25f, background.getHeight() * 0.25f);
    			player.setPosition(background.getX() + background.getWidth()/2f - player.getWidth()/3f, background.getY() + background.getHeight()/2f - player.getHeight()/1.5f);
    			player.setOriginCenter();
    			break;
	    	}
    		case 1: {
    			item = new Sprite(LS.am.get("MS/Menu/M/Play.png", Texture.class));
    			item.setSize(MainScreen.w * 0.15f, MainScreen.w * 0.15f);
    			// Centres Play horizontally over player and puts it 0.2 player heights above
    			// player's top. With the numbers above, Play sits at (499.5, 1035.6).
    			item.setPosition(player.getX() + player.getWidth()/2f - item.getWidth()/2f, player.getY() + player.getHeight()*1.2f);
    			item.setOriginCenter();			
    			break;
	    	}
    		case 2: {
    			item = new Sprite(LS.am.get("MS/Menu/M/Upgrade.png", Texture.class));
    			item.setSize(MainScreen.w * 0.15f, MainScreen.w * 0.15f);
    			item.setPosition(background.getX() + background.getWidth() * 0.7f, background.getY() + background.getHeight() * 0.31f);
    			item.setOriginCenter();	
    			break;
	    	}
    		case 3: {
    			item = new Sprite(LS.am.get("MS/Menu/M/Shop.png", Texture.class));
    			item.setSize(MainScreen.w * 0.15f, MainScreen.w * 0.15f);
    			item.setPosition(background.getX() + background.getWidth() * 0.15f, background.getY() + background.getHeight() * 0.3f);
    			item.setOriginCenter();
    			break;
	    	}
    		case 4: {
    			itemF = new Sprite(LS.am.get("MS/Menu/M/soundOn.png", Texture.class));
    			itemF.setSize(MainScreen.w * 0.15f, MainScreen.w * 0.15f);
    			itemF.setPosition(background.getX() + background.getWidth() * 0.75f, background.getY() + background.getHeight() * 0.5f);
    			itemF.setOriginCenter();
    			
    			itemS = new Sprite(LS.am.get("MS/Menu/M/soundOff.png", Texture.class));
    			itemS.setSize(MainScreen.w * 0.15f, MainScreen.w * 0.15f);
    			itemS.setPosition(background.getX() + background.getWidth() * 0.75f, background.getY() + background.getHeight() * 0.5f);
    			itemS.setOriginCenter();
    			
    			// Only a value of 1 shows the on face; any other value of LS.isSoundOn shows the
    			// off face.
    			if(LS.isSoundOn == 1) {
    				item = itemF;
    			} else {
    				item = itemS;
    			}
    			break;
	    	}
    		case 5: {
    			item = new Sprite(LS.am.get("MS/Menu/M/RateThisApp.png", Texture.class));
    			item.setSize(MainScreen.w * 0.15f, MainScreen.w * 0.15f);
    			item.setPosition(background.getX() + background.getWidth() * 0.215f, background.getY() + background.getHeight() * 0.08f);
    			item.setOriginCenter();
    			break;
	    	}
    		case 6: {
    			item = new Sprite(LS.am.get("MS/Menu/M/Achievements.png", Texture.class));
    			item.setSize(MainScreen.w * 0.15f, MainScreen.w * 0.15f);
    			item.setPosition(background.getX() + background.getWidth() * 0.25f, background.getY() + background.getHeight() * 0.5f);
    			item.setOriginCenter();
    			break;
	    	}
    		case 7: {
    			item = new Sprite(LS.am.get("MS/Menu/M/Leaderboard.png", Texture.class));
    			item.setSize(MainScreen.w * 0.15f, MainScreen.w * 0.15f);
    			item.setPosition(background.getX() + background.getWidth() * 0.2f, background.getY() + background.getHeight() * 0.68f);
    			item.setOriginCenter();
    			break;
	    	}
    		case 8: {
    			item = new Sprite(LS.am.get("MS/Menu/M/HTP.png", Texture.class));
    			item.setSize(MainScreen.w * 0.15f, MainScreen.w * 0.15f);
    			item.setPosition(background.getX() + background.getWidth() * 0.65f, background.getY() + background.getHeight() * 0.01f);
    			item.setOriginCenter();
    			break;
	    	}
    		case 9: {
    			item = new Sprite(LS.am.get("MS/Menu/M/AboutUs.png", Texture.class));
    			item.setSize(MainScreen.w * 0.15f, MainScreen.w * 0.15f);
    			item.setPosition(background.getX() + background.getWidth() * 0.775f, background.getY() + background.getHeight() * 0.165f);
    			item.setOriginCenter();
    			break;
	    	}
    		case 10: {
    			itemF = new Sprite(LS.am.get("MS/Menu/M/ENG.png", Texture.class));
    			itemF.setSize(MainScreen.w * 0.15f, MainScreen.w * 0.15f);
    			itemF.setPosition(background.getX() + background.getWidth() * 0.7f, background.getY() + background.getHeight() * 0.7f);
    			itemF.setOriginCenter();
    			
    			itemS = new Sprite(LS.am.get("MS/Menu/M/RUS.png", Texture.class));
    			itemS.setSize(MainScreen.w * 0.15f, MainScreen.w * 0.15f);
    			itemS.setPosition(background.getX() + background.getWidth() * 0.7f, background.getY() + background.getHeight() * 0.7f);
    			itemS.setOriginCenter();
    			
    			itemT = new Sprite(LS.am.get("MS/Menu/M/UA.png", Texture.class));
    			itemT.setSize(MainScreen.w * 0.15f, MainScreen.w * 0.15f);
    			itemT.setPosition(background.getX() + background.getWidth() * 0.7f, background.getY() + background.getHeight() * 0.7f);
    			itemT.setOriginCenter();
    			
    			// Only languages 0, 1 and 2 assign item here.
    			if(LS.language == 0) {
    				item = itemF;
    			} else if(LS.language == 1) {
    				item = itemS;
    			} else if(LS.language == 2) {
    				item = itemT;
    			}
    			break;
	    	}
    		case 11: {
    			item = new Sprite(LS.am.get("MS/Menu/M/Exit.png", Texture.class));
    			item.setSize(MainScreen.w * 0.15f, MainScreen.w * 0.15f);
    			// Exit hangs off the background's left edge by a sixth of its own width.
    			item.setPosition(background.getX() - item.getWidth()/6f, background.getY() + background.getHeight() * 0.25f);
    			item.setOriginCenter();
    			break;
	    	}
    		case 12: {
    			// The background is a square of 0.9 of the width, centred horizontally with a 0.05
    			// margin. It is raised (h - w)/2, where the panels and the field sit. For
    			// example, with w=1080 and h=1920 it sits at y=420.
    			background = new Sprite(LS.am.get("MS/Menu/M/background.png", Texture.class));
    			background.setSize(MainScreen.w * 0.9f, MainScreen.w * 0.9f);
    			background.setPosition(MainScreen.w * 0.05f, (MainScreen.h - MainScreen.w)/2f);
    			
    			item = new Sprite(LS.am.get("MS/Menu/M/share.png", Texture.class));
    			item.setSize(MainScreen.w * 0.15f, MainScreen.w * 0.15f);
    			// The share button sits a little left of the background's horizontal centre, an
    			// eighth of the way up.
    			item.setPosition(background.getX() + background.getWidth() * 0.45f, background.getY() + background.getHeight() * 0.125f);
    			item.setOriginCenter();
    			
    			background_door = new Sprite(LS.am.get("MS/Menu/M/background_door.png", Texture.class));
    			// A strip across the top 13 percent of the background. draw paints it after
    			// player, so it covers the player as the player flies upward in the Play
    			// animation.
    			background_door.setSize(background.getWidth() * 0.4f, background.getHeight() * 0.13f);
    			background_door.setPosition(background.getX() + background.getWidth() * 0.32f, background.getY() + background.getHeight() * 0.87f);
    			
    			itemF = new Sprite(LS.am.get("MS/Menu/M/background_lights.png", Texture.class));
    			// The overlay has exactly the background's bounds, so fading its alpha in the
    			// timer below brightens and dims the whole backdrop.
    			itemF.setSize(MainScreen.w * 0.9f, MainScreen.w * 0.9f);
    			itemF.setPosition(MainScreen.w * 0.05f, (MainScreen.h - MainScreen.w)/2f);
    			// Every 2.5 s the overlay's alpha goes to 0.2 over 1 s and back over
    			// 1 s. That 2 s cycle ends before the next run starts. Each new type 12 instance
    			// adds another schedule to the shared lightTimer.
    			lightTimer.scheduleTask(new Timer.Task() {
					@Override
					public void run() {
						// Each run fades the overlay to 0.2 over 1 s and back over 1 s. The tween
						// moves only while MainScreen.tweenmanager is updated.
						Timeline.createSequence()
						.push(Tween.to(itemF, SA.alpha, 1f).target(0.2f))
						.repeatYoyo(1, 0f).start(MainScreen.tweenmanager);
					}
    			}, 0f, 2.5f);
    			
    			break;
	    	}
	    }
	}
	/**
	 * Instances with type 1 to 11 paint their current item. Type 1 also paints player and then the
	 * door, so the door lies over the player. Type 0 paints nothing of its own here.
	 */
	public void draw(Batch batch) {
		if(type == 12) {
			background.draw(batch);
			// Paint order is background, then lights overlay, then share button, so each lies over
			// the one before.
			itemF.draw(batch);
			item.draw(batch);
		} else {
			if(type != 0) {
				item.draw(batch);
				
				if(type == 1) {
					player.draw(batch);
					background_door.draw(batch);
				}
			}
		}
	}
	/**
	 * Returns true when the touch falls inside this button and its action has started, and false
	 * otherwise, always for type 0. The bounds tests are strict, so a touch exactly on an edge
	 * misses.
	 */
	public boolean checkPress(int x, int y) {
		if(type != 0) {
			if(type == 1) {
				// Play's hit box reaches 1.8 button heights below the button, into the player
				// area. With a 162 px button that adds 291.6 px under its bottom edge.
				if(x > item.getX() && x < item.getX() + item.getWidth() && y > item.getY() - item.getHeight()*1.8f && y < item.getY() + item.getHeight()) {
					// Every press of Play starts from level 1.
					WorldMap.level = 1;
					if (LS.isSoundOn == 1) {
						// Picks one of the two tracks with even odds. Neither starts while either
						// is already playing, so repeated presses never layer music.
						if (MainScreen.rand.nextInt(2) == 0) {
								if (!MainScreen.mt1M.isPlaying() && !MainScreen.mt2M.isPlaying()) {
				    				MainScreen.mt1M.play();
								}
						} else {
								if (!MainScreen.mt1M.isPlaying() && !MainScreen.mt2M.isPlaying()) {
				    				MainScreen.mt2M.play();
								}
						}
					}
					// Refreshes buyList entries 1 to 6 only; index 0 is skipped, so the list needs
					// at least seven entries.
					for(int i = 1; i <= 6; i++) {
						WorldMap.buyList.get(i).reLoadBuy();
					}
					Loaderland.ti.FlurryEvent("Press play game");
					Loaderland.ti.GetInfoAboutClient();
					MainScreen.tableActive = false;
					// Plays a 0.6 s wobble, then the player dips half its height (0.4 s) and
					// shakes (0.3 s). It then rises to 1.5 screen heights, off screen by 2.5 s,
					// waits 3 s and returns to its layout position: 6.7 s in all. The targets are
					// computed now from the player's current position.
					Timeline.createSequence()
					.push(Tween.to(item, SA.rotation, 0.2f).target(30f))
					.push(Tween.to(item, SA.rotation, 0.2f).target(-30f))
					.push(Tween.to(item, SA.rotation, 0.2f).target(0f))
					
					.push(Tween.to(player, SA.posXY, 0.4f).target(player.getX(), player.getY() - player.getHeight()/2f))
					.push(Tween.to(player, SA.rotation, 0.1f).target(5f))
					.push(Tween.to(player, SA.rotation, 0.1f).target(-5f))
					.push(Tween.to(player, SA.rotation, 0.1f).target(0f))
					.push(Tween.to(player, SA.posXY, 1.2f).target(player.getX(), MainScreen.h * 1.5f))
					.pushPause(3f)
					.push(Tween.to(player, SA.posXY, 1.2f).target(background.getX() + background.getWidth()/2f - player.getWidth()/3f, background.getY() + background.getHeight()/2f - player.getHeight()/1.5f))
					.start(MainScreen.tweenmanager);
					
					// Runs at 2.3 s, while the player is still rising. It resets the score and
					// starts the game before any limits are checked. The later switch of gameType
					// is timed after the player has left the screen.
					Timer.schedule(new Timer.Task() {
						@Override
						public void run() {
        					WorldMap.pointScore = 0;
        					WorldMap.startGame();
        					for(BeforeGameContainer bg : WorldMap.buyList) {
        						bg.checkMaxPerLevel();
        					}
						}
	    			}, 2.3f);
					
					// At 2.9 s, after the player is off screen at 2.5 s, the screen is switched to
					// the game.
					Timer.schedule(new Timer.Task() {
						@Override
						public void run() {
        					MainScreen.gameType = 1;
						}
	    			}, 2.9f);
					return true;
				}
			} else {
				// Every button other than Play is hit-tested against its exact bounds.
				if(x > item.getX() && x < item.getX() + item.getWidth() && y > item.getY() && y < item.getY() + item.getHeight()) {
					switch(type) {
						case 2: {
							Loaderland.ti.FlurryEvent("Press upgrade");
							MainScreen.tableActive = false;
							// Every button uses the same 0.6 s wobble: rotation to 30, then
							// -30, then back to 0. Delayed actions are timed against it.
							Timeline.createSequence()
							.push(Tween.to(item, SA.rotation, 0.2f).target(30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(-30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(0f)).start(MainScreen.tweenmanager);
							// showRestart fires at 0.6 s, when the wobble ends. The panel opens at
							// 1.1 s, half a second later.
							Timer.schedule(new Timer.Task(){@Override public void run() {Shell.showRestart();}}, 0.6f);
							Timer.schedule(new Timer.Task(){@Override public void run() {
								// The panel loads once, guarded by its load flag. Its purchases,
								// money and levels are refreshed on every open.
								if (!SPUpgrade.load)SPUpgrade.load();
								SPUpgrade.reLoadBuy();
								SPUpgrade.reloadMoney();
								SPUpgrade.calcUpgradeLevelType();
								SPUpgrade.tableActive = true;
								MainScreen.gameType = 2;
							}}, 1.1f);
			    			break;
						}
						case 3: {
							Loaderland.ti.FlurryEvent("Press shop");
							MainScreen.tableActive = false;
							Timeline.createSequence()
							.push(Tween.to(item, SA.rotation, 0.2f).target(30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(-30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(0f)).start(MainScreen.tweenmanager);
							Timer.schedule(new Timer.Task(){@Override public void run() {Shell.showRestart();}}, 0.6f);
							Timer.schedule(new Timer.Task(){@Override public void run() {
								if (!BuyMenu.load)BuyMenu.load();
								MainScreen.gameType = 3;
								BuyMenu.reloadMoney();
								BuyMenu.tableActive = true;
							}}, 1.1f);
			    			break;
						}
						case 4: {
							// The new value is stored through UDH and then mirrored into LS.
							// Turning sound off stops both tracks, while turning it on starts no
							// music; the next Play press does that.
							if(LS.isSoundOn == 1) {
								UDH.setSound(0);
								LS.isSoundOn = 0;
								item = itemS;
								if(MainScreen.mt1M.isPlaying())MainScreen.mt1M.stop();
								if(MainScreen.mt2M.isPlaying())MainScreen.mt2M.stop();
							} else {
								UDH.setSound(1);
								LS.isSoundOn = 1;
								item = itemF;
							}
							// Reads the setting back from UDH after the change, so the event names
							// the new value.
							Loaderland.ti.FlurryEvent("Press change sound to " + UDH.getSound());
							
							// item was reassigned above, so the wobble plays on the newly shown
							// face.
							Timeline.createSequence()
							.push(Tween.to(item, SA.rotation, 0.2f).target(30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(-30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(0f)).start(MainScreen.tweenmanager);
			    			break;
						}
						case 5: {
							Timeline.createSequence()
							.push(Tween.to(item, SA.rotation, 0.2f).target(30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(-30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(0f)).start(MainScreen.tweenmanager);
							Timer.schedule(new Timer.Task(){@Override public void run() {Loaderland.ti.RateThisApp();}}, 0.6f);
			    			break;
						}
						case 6: {
							Timeline.createSequence()
							.push(Tween.to(item, SA.rotation, 0.2f).target(30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(-30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(0f)).start(MainScreen.tweenmanager);
							Timer.schedule(new Timer.Task(){@Override public void run() {Loaderland.ti.getAchievementsGPGS();}}, 0.6f);
			    			break;
						}
						case 7: {
							Timeline.createSequence()
							.push(Tween.to(item, SA.rotation, 0.2f).target(30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(-30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(0f)).start(MainScreen.tweenmanager);
							Timer.schedule(new Timer.Task(){@Override public void run() {Loaderland.ti.getLeaderboardGPGS();}}, 0.6f);
			    			break;
						}
						case 8: {
							Loaderland.ti.FlurryEvent("Press HTP");
							MainScreen.tableActive = false;
							Timeline.createSequence()
							.push(Tween.to(item, SA.rotation, 0.2f).target(30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(-30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(0f)).start(MainScreen.tweenmanager);
							Timer.schedule(new Timer.Task(){@Override public void run() {Shell.showRestart();}}, 0.6f);
							Timer.schedule(new Timer.Task(){@Override public void run() {
								if (!HTP.load)HTP.load();
								HTP.changeLanguage();
								HTP.show = 0;
								MainScreen.gameType = 8;
								HTP.tableActive = true;
							}}, 1.1f);
			    			break;
						}
						case 9: {
							Loaderland.ti.FlurryEvent("Press About Us");
							MainScreen.tableActive = false;
				    		Timeline.createSequence()
							.push(Tween.to(item, SA.rotation, 0.2f).target(30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(-30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(0f)).start(MainScreen.tweenmanager);
							Timer.schedule(new Timer.Task(){@Override public void run() {Shell.showRestart();}}, 0.6f);
				    		Timer.schedule(new Timer.Task(){@Override public void run() {
				    			if (!AboutUs.load)AboutUs.load();
				    			AboutUs.tableActive = true;
				    			MainScreen.gameType = 9;
				    			AboutUs.changeLanguage();
				    		}}, 1.1f);
			    			break;
						}
						case 10: {
							// Cycles language 0 → 1 → 2 → 0, storing it and swapping the flag
							// face. The AdsBlockS message is written in the new language and
							// chosen by whether a connection is available.
							if(LS.language == 0) {
								Loaderland.ti.FlurryEvent("Press change language to rus");
	    						UDH.setLanguage(1);
	    						LS.language = 1;
								item = itemS;
    							if(Loaderland.ti.checkInternetConnection()) {
									MainScreen.AdsBlockS = "Спасибо за ваш выбор.";
								} else {
									MainScreen.AdsBlockS = "Пожалуйста подключитесь к интернету.";
								}
	    					} else if(LS.language == 1) {
	    						Loaderland.ti.FlurryEvent("Press change language to ua");
	    						UDH.setLanguage(2);
	    						LS.language = 2;
								item = itemT;
	    						if(Loaderland.ti.checkInternetConnection()) {
									MainScreen.AdsBlockS = "Дякуємо за ваш вибір.";
								} else {
									MainScreen.AdsBlockS = "Будь-ласка підключіться до інтернету.";
								}
	    					} else if(LS.language == 2) {
	    						Loaderland.ti.FlurryEvent("Press change language to eng");
	    						UDH.setLanguage(0);
	    						LS.language = 0;
								item = itemF;
	    						if(Loaderland.ti.checkInternetConnection()) {
									MainScreen.AdsBlockS = "Thank you for your choice.";
								} else {
									MainScreen.AdsBlockS = "Please connect to the Internet.";
								}
	    					}
							
							Timeline.createSequence()
							.push(Tween.to(item, SA.rotation, 0.2f).target(30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(-30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(0f)).start(MainScreen.tweenmanager);
			    			break;
						}
						case 11: {
							Loaderland.ti.FlurryEvent("Press Exit");
							Timeline.createSequence()
							.push(Tween.to(item, SA.rotation, 0.2f).target(30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(-30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(0f)).start(MainScreen.tweenmanager);
							// After the wobble, disposes Loaderland.ls and ends the process with
							// status 0.
							Timer.schedule(new Timer.Task(){@Override public void run() {Loaderland.ls.dispose(); System.runFinalization(); System.exit(0);}}, 0.6f);
			    			break;
						}
						case 12: {
							Timeline.createSequence()
							.push(Tween.to(item, SA.rotation, 0.2f).target(30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(-30f))
							.push(Tween.to(item, SA.rotation, 0.2f).target(0f)).start(MainScreen.tweenmanager);
							// The record is read from UDH when the task runs, 0.6 s after the
							// press.
							Timer.schedule(new Timer.Task(){@Override public void run() {Loaderland.ti.ShareButton("OMG! My best score is " + UDH.getPointRecord() + " points in Loaderland https://apps.example/details?id=com.example.loaderland");}}, 0.6f);
			    			break;
						}
					}
					// Any hit on types 2–12 returns true, whatever that case does; a type with no
					// case here still reports the hit.
					return true;
				}
			}
		}
		return false;
	}
}
