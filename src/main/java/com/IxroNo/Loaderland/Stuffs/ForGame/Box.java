/*
 * Places a box sprite on a random free interior cell of the WorldMap grid and keeps its grid
 * coordinates, the shared arrayMap and its on-screen position in step. Depending on its type, it
 * may also get a shrinking life bar and a timer that pushes it one cell at random. move() is the
 * single entry point for displacement, whether from the player or from the movement timer. Dying,
 * either by life bar running out or by stepping onto a mine, swaps the sprite to the dead image,
 * frees the cell and moves the box to the end of WorldMap.boxsList. The pause, resume and destroy
 * methods control the libGDX Timers that drive this.
 */
package com.IxroNo.Loaderland.Stuffs.ForGame;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.IxroNo.Loaderland.Screens.LS;
import com.IxroNo.Loaderland.Screens.MainScreen;
import com.IxroNo.Loaderland.Stuffs.ForData.UDH;
import com.IxroNo.Loaderland.Stuffs.Shell;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;

/**
 * Cell value 2 marks a box, 5 a box on a mine, and -5 a mine; any positive value blocks a move.
 */
public class Box extends Sprite{
	
	/*
	 * Typeofbox = 0 - обычный предмет (ничего интересного)
	 * Typeofbox = 1 - линия жизни 
	 * Typeofbox = 2 - движущийся предмет
	 * Typeofbox = 3 - линия жизни + подвижность
	 */	
	
	boolean isFollow = false;
	/**
	 * A Type outside 0..3 is ignored by the constructor, so the box stays type 0.
	 */
	int  typeOfBox = 0;
	public Sprite Gbox;
	public Sprite dead;
	public int pointerPosX, pointerPosY;
	boolean isAlive;
	boolean drawMove, drawTimer;
	public int posX, posY;
	private float steckSize;
	public int vin;
	private Vector2 gridPos;
	private float timerLiveTime;
	private float timerMoveTime;
	public Sprite PB_P, PB_L;
	public Sprite box_M;
	public Timer timerLive, timerMove, timerMoveLight;
	/**
	 * Shared by every box, so the constructor's setSize call also resizes it for all others;
	 * Sprite.set copies its size and position too, which is why each set(Rbox) is followed by
	 * setPosition.
	 */
	public static Sprite Rbox = new Sprite(LS.am.get("MS/Game/Box/box.png", Texture.class));
	
	public Box(int Type, float live, float move){ 
		super(Rbox);
		do 
		{
			// nextInt(gridKoef - 2) + 1 picks 1..gridKoef-2, so a box never spawns on the border
			// row or column; the loop retries until the cell is 0.
			posX = MainScreen.rand.nextInt(WorldMap.gridKoef - 2) + 1;
			posY = MainScreen.rand.nextInt(WorldMap.gridKoef - 2) + 1;
		}
		while(WorldMap.arrayMap[posX][posY] != 0);
			
		Gbox = new Sprite(LS.am.get("MS/Game/Box/box_g.png", Texture.class));
		dead = new Sprite(LS.am.get("MS/Game/Box/dead.png", Texture.class));
		pointerPosX = -10; pointerPosY = -10;
		vin = 0;
		isAlive = true;
		drawMove = false;
		drawTimer = false;
		
		if(Type >= 0 && Type < 4)
			typeOfBox = Type;
		
		steckSize = WorldMap.stecksize;
		gridPos = new Vector2(WorldMap.grid.getX(), WorldMap.grid.getY());
		
		setSize(steckSize, steckSize);
		
		Rbox.setSize(steckSize, steckSize);
		Gbox.setSize(steckSize, steckSize);
		dead.setSize(steckSize, steckSize);
		
		// Grid cell to world position: origin plus index times cell size, e.g. posX 3 with cell 40
		// gives grid.x + 120.
		this.setPosition((gridPos.x + posX * steckSize), (gridPos.y + posY * steckSize));
		
		WorldMap.arrayMap[posX][posY] = 2;
		
		// The bar loses 0.05 cell widths per tick from 0.55, so it empties after roughly eleven
		// ticks; live = 10 gives a 0.5 s tick and about 5.5 s of life.
		timerLiveTime = live / 20f;
		timerMoveTime = move;
		
		if(typeOfBox == 1 || typeOfBox == 3){
			
			PB_P = new Sprite(LS.am.get("MS/Game/Box/PB_P.png", Texture.class));
			PB_L = new Sprite(LS.am.get("MS/Game/Box/PB_L.png", Texture.class));
			
			PB_L.setSize(steckSize * 0.55f, steckSize);
			PB_P.setSize(steckSize, steckSize);
			PB_L.setPosition(gridPos.x + posX * steckSize + steckSize * 0.18f, gridPos.y + posY * steckSize);
			PB_P.setPosition(gridPos.x + posX * steckSize, gridPos.y + posY * steckSize);
			
			timerLive = new Timer();
			timerLive.scheduleTask(new Timer.Task() {
				@Override
				public void run() {
						if(PB_L.getWidth() > 0){
							PB_L.setSize(PB_L.getWidth() - steckSize * 0.05f, PB_L.getHeight());
						}
						else{
							// The death is delayed by 0.275 s so the explosion follows the last
							// bar tick; the repeating timer is stopped right after scheduling so
							// it cannot fire the death again.
							Timer.schedule(new Timer.Task() {
								@Override
								public void run() {
									if(LS.isSoundOn == 1)
										MainScreen.explodeS.play();
									dead.setPosition(getX(), getY());
									set(dead);
									isAlive = false;
									if(isFollow){
										if(Shell.MCon.get(3).minus != null)
											Shell.MCon.get(3).minus.kill();
										Timeline.createSequence().push(Tween.to(Shell.MCon.get(3).len, SA.widhtheight, 0.2f).target(0, Shell.MCon.get(5).len.getHeight())).start(MainScreen.tweenmanager);
										Player.makeHook = false;
									}
									WorldMap.arrayMap[posX][posY] = 0;
									Box b = null;
									// The box is found again by grid position and moved to the end
									// of boxsList.
									for(Box box: WorldMap.boxsList){
										if(box.posX == posX && box.posY == posY){
											b = box;
											break;
										}
									}
									WorldMap.boxsList.remove(b);
									WorldMap.boxsList.add(b);
								}
							}, 0.275f);
							timerLive.stop();
						}
					}
			}, timerLiveTime, timerLiveTime);
			drawTimer = true;
			
		}
		
		if(typeOfBox == 2 || typeOfBox == 3){
	
			box_M = new Sprite(LS.am.get("MS/Game/Box/box_M.png", Texture.class));
			box_M.setSize(steckSize, steckSize);
			box_M.setPosition(gridPos.x + posX * steckSize, gridPos.y + posY * steckSize);
			box_M.setAlpha(0.4f);
			timerMove = new Timer();
			timerMove.scheduleTask(new Timer.Task() {
				
				@Override
				public void run() {
					
					// Picks px in -1..1 and only rolls py when px is 0, so steps are never
					// diagonal; (0,0) is possible but move rejects it because the own cell holds
					// 2.
					int px = MainScreen.rand.nextInt(3) - 1;
					move (px, (px == 0) ? MainScreen.rand.nextInt(3) - 1 : 0);
					
				}
			}, timerMoveTime, timerMoveTime);
			
			drawMove = true;
			
			timerMoveLight = new Timer();
			timerMoveLight.scheduleTask(new Timer.Task() {
				
				@Override
				public void run() {
					// Every 2.2 s the movement overlay fades from 0.4 to full alpha in 0.5 s and
					// back once.
					Timeline.createSequence().push(Tween.to(box_M, SA.alpha, 0.5f).target(1)).repeatYoyo(1, 0f).start(MainScreen.tweenmanager);
					
				}
			}, 0f, 2.2f);

		}
	}
	
	/**
	 * Returns true when the box actually moves, and false when blocked by the border, an occupied
	 * cell, the player's cell or death.
	 */
	public boolean move(int px, int py){
		
		boolean out = false;
		Place tplace;
		// The bounds test runs first so the arrayMap index that follows is always valid.
		if(posX + px < 0 || posX + px >= WorldMap.gridKoef || posY + py < 0 || posY + py >= WorldMap.gridKoef || 
				WorldMap.arrayMap[posX + px][posY + py] > 0)
			out = false;
		else if(!isAlive){
			out = false;
		}
		else if(WorldMap.arrayMap[posX + px][posY + py] == -5){ // if ur in mine
			// Stepping onto a mine counts a lost box, marks the new cell 5 and still animates the
			// slide; the delayed task then explodes the box, removes the mine and clears the cell.
			UDH.setNumLostBox(UDH.getNumLostBox() + 1L);
			WorldMap.arrayMap[posX][posY] = 0;
			WorldMap.arrayMap[posX += px][posY += py] = 5;
			this.TweenSequence(); pointerPosX = px; pointerPosY = py;
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					if(LS.isSoundOn == 1)
						MainScreen.explodeS.play();
					
					dead.setPosition(getX(), getY());
					set(dead);
					isAlive = false;
					WorldMap.removeMine(posX,posY);
					if(isFollow){
						if(Shell.MCon.get(3).minus != null)
							Shell.MCon.get(3).minus.kill();
						Timeline.createSequence().push(Tween.to(Shell.MCon.get(3).len, SA.widhtheight, 0.2f).target(0, Shell.MCon.get(5).len.getHeight())).start(MainScreen.tweenmanager);
						Player.makeHook = false;
					}
					WorldMap.arrayMap[posX][posY] = 0;
					Box b = null;
					for(Box box: WorldMap.boxsList){
						if(box.posX == posX && box.posY == posY){
							b = box;
							break;
						}
					}
					WorldMap.boxsList.remove(b);
					WorldMap.boxsList.add(b);
				}
			}, 0.275f);
			out = true;
			if(drawTimer){
				timerLive.stop();
			}	
			if(drawMove){
				timerMove.stop();
			}

		}
		else if(Player.followBox == this){
			WorldMap.arrayMap[posX][posY] = 0;
			WorldMap.arrayMap[posX += px][posY += py] = 2;
			this.TweenSequence(); pointerPosX = px; pointerPosY = py;
			// Entering a place: after the slide turns the sprite green, sets vin, runs the win
			// check, stops the life timer and refills the bar to 0.60. Leaving one, the first
			// non-matching place reverts it, since vin is reset to 0 and the branch cannot repeat.
			for(int i = 0; i < WorldMap.placeList.size(); i++){
				tplace = WorldMap.placeList.get(i);
				if(tplace.getPosX() == this.getPosX() && tplace.getPosY() == this.getPosY()){
					Timer.schedule(new Timer.Task() {
						@Override
						public void run() {
							Gbox.setPosition(getX(), getY());
							set(Gbox);
						}
					}, 0.275f);
					vin = 1;
					out = true;
					LevelLoader.checkWin();
					if(drawTimer){
						timerLive.stop();
						Tween.to(PB_L, SA.widhtheight, 1f).target(steckSize * 0.60f, steckSize).start(MainScreen.tweenmanager);
					}
					break;
				}
				else if(vin == 1){
					Rbox.setPosition(this.getX(), this.getY());
					this.set(Rbox);
					vin = 0;
					out = true;
					// The life timer restarts only when the world has not globally stopped death
					// timers.
					if(!WorldMap.isStoptimerForDie && drawTimer){
						timerLive.start();
					}
				}
			}
			out = true;
		}
		else if(posX + px == Player.posX && posY + py == Player.posY)
			out = false;
		else{
			// Same cell update and place check as the followed branch, reached only when the
			// target is free and not the player's cell.
			WorldMap.arrayMap[posX][posY] = 0;
			WorldMap.arrayMap[posX += px][posY += py] = 2;
			this.TweenSequence(); pointerPosX = px; pointerPosY = py;
			for(int i = 0; i < WorldMap.placeList.size(); i++){
				tplace = WorldMap.placeList.get(i);
				if(tplace.getPosX() == this.getPosX() && tplace.getPosY() == this.getPosY()){
					Timer.schedule(new Timer.Task() {
						@Override
						public void run() {
							Gbox.setPosition(getX(), getY());
							set(Gbox);
						}
					}, 0.275f);
					vin = 1;
					out = true;
					LevelLoader.checkWin();
					if(drawTimer){
						timerLive.stop();
						Tween.to(PB_L, SA.widhtheight, 1f).target(steckSize * 0.60f, steckSize).start(MainScreen.tweenmanager);
					}
					break;
				}
				else if(vin == 1){
					Rbox.setPosition(this.getX(), this.getY());
					this.set(Rbox);
					vin = 0;
					out = true;
					if(!WorldMap.isStoptimerForDie && drawTimer){
						timerLive.start();
					}
				}
			}
			out = true;	
		}
		return out;
	}
	
	/**
	 * Slides the box and each overlay its type owns to the current cell in 0.3 s, in parallel;
	 * callers must update posX/posY first.
	 */
	void TweenSequence(){
		
		switch (typeOfBox) {
		case 0:
			Timeline.createSequence().beginParallel().push(Tween.to(this, SA.posXY, 0.3f).target((gridPos.x + posX * steckSize), gridPos.y + posY * steckSize))
			.end().start(MainScreen.tweenmanager);
			break;
		case 1:
			Timeline.createSequence().beginParallel().push(Tween.to(this, SA.posXY, 0.3f).target((gridPos.x + posX * steckSize), gridPos.y + posY * steckSize))
			.push(Tween.to(PB_L, SA.posXY, 0.3f).target(gridPos.x + posX * steckSize + steckSize * 0.18f, gridPos.y + posY * steckSize))
			.push(Tween.to(PB_P, SA.posXY, 0.3f).target((gridPos.x + posX * steckSize), gridPos.y + posY * steckSize))
			.end().start(MainScreen.tweenmanager);
			break;
		case 2:
			Timeline.createSequence().beginParallel().push(Tween.to(this, SA.posXY, 0.3f).target((gridPos.x + posX * steckSize), gridPos.y + posY * steckSize))
			.push(Tween.to(box_M, SA.posXY, 0.3f).target((gridPos.x + posX * steckSize), gridPos.y + posY * steckSize)).end().start(MainScreen.tweenmanager);
			break;
		case 3:
			Timeline.createSequence().beginParallel().push(Tween.to(this, SA.posXY, 0.3f).target((gridPos.x + posX * steckSize), gridPos.y + posY * steckSize))
			.push(Tween.to(box_M, SA.posXY, 0.3f).target((gridPos.x + posX * steckSize), gridPos.y + posY * steckSize))
			.push(Tween.to(PB_L, SA.posXY, 0.3f).target(gridPos.x + posX * steckSize + steckSize * 0.18f, gridPos.y + posY * steckSize))
			.push(Tween.to(PB_P, SA.posXY, 0.3f).target((gridPos.x + posX * steckSize), gridPos.y + posY * steckSize + steckSize / 2f - (PB_L.getHeight()) / 2f))
			.end().start(MainScreen.tweenmanager);
			break;
		}
		
		
	}
	
	@Override
	public void draw(Batch batch) {
		// The base sprite (normal, green or dead) is always drawn; the move and life overlays only
		// while alive.
		super.draw(batch);
		if(isAlive)
		{
			if(drawMove){
				box_M.draw(batch);
			}
			if(drawTimer){
				PB_L.draw(batch);
				PB_P.draw(batch);
			}
			
		}
	}
	
	public int getPosX(){
		return posX;
	}
	
	public int getPosY(){
		return posY;
	}
	
	public void setPoinerPos(int point){
		pointerPosX = point; pointerPosY = point;
	}
	
	public int getVin(){
		return vin;
	}
	
	public void stopMoveTimer(){
		if(timerMove != null)
			timerMove.stop();
		if(timerMoveLight != null)
			timerMoveLight.stop();
	}
	
	public void resumeMoveTimer(){
		if(timerMove != null)
			timerMove.start();
		if(timerMoveLight != null)
			timerMoveLight.start();
	}
	
	public void stopLiveTimer(){
		if(timerLive != null)
			timerLive.stop();
	}
	
	public void resumeLiveTimer(){
		if(timerLive != null)
			timerLive.start();
	}
	
	/**
	 * After this the stop and resume methods do nothing, because their null checks skip the
	 * cleared timers.
	 */
	public void destroyTimers(){
		if(timerLive != null){
			timerLive.stop();
			timerLive.clear();
			timerLive = null;
		}
		if(timerMove != null){
			timerMove.stop();
			timerMove.clear();
			timerMove = null;
		}
		if(timerMoveLight != null){
			timerMoveLight.stop();
			timerMoveLight.clear();
			timerMoveLight = null;
		}
	}
	
	public boolean isAlive(){
		return isAlive;
	}
	
	/**
	 * Reviving re-marks the cell as a box, restores the normal sprite at the grid position and
	 * refills the life bar to 0.60, but restarts no timers; passing false only clears the flag.
	 */
	public void setisAlive(boolean al){
		if(al == true){
			WorldMap.arrayMap[posX][posY] = 2;
			this.set(Rbox);
			this.setPosition(gridPos.x + posX * steckSize, gridPos.y + posY * steckSize);
			if(PB_L != null){
				PB_L.setSize(steckSize * 0.600f, steckSize);
			}
		}
		this.isAlive = al;
	}
}
