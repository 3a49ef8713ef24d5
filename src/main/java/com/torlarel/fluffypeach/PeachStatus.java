/*
 * Runs the character's behaviour state machine as a lazily created singleton: each update call
 * reads the current touch event, tracks taps, petting and sleep time, and may move the state away
 * from 0 through setState. Most transitions start only from state 0, so once one fires, later
 * checks in the same call skip. clearStatus marks the finished state in statusFlags and returns to
 * 0, and isEnded and isStatusEnded read those marks until reset clears them.
 */
package com.torlarel.fluffypeach;

public class PeachStatus {
	private static PeachStatus instance;
	private GameSettings settings = GameSettings.getInstance();
	private int state = 0;
	private boolean active;
	private GameState gameState;
	private GameUtil util;
	boolean[] statusFlags = new boolean[34];
	boolean tapPending = false;
	boolean canTap = true;
	boolean songRequested = false;
	public float jumpPower;
	boolean moveTouch, upTouch, downTouch, onFloor;
	public float tapTimer = 0;
	int actionIndex;
	
	private float cooldownA, cooldownB, cooldownC, cooldownD, cooldownE = 0f;
	private float limitA = 20f;
	private float limitB = 15f;
	private float limitC = 15f;
	private float limitD = 15f;
	private float limitE = 5f;
	
	/**
	 * Indexed by actionIndex; slot 2 is never assigned, so the tap cycle always steps over it.
	 */
	boolean[] actionFlags = new boolean[8];
	
	static float distance = 0;
	
	private PeachStatus() {
		gameState = GameState.getInstance();
		util = GameUtil.getInstance();
	}
	
	public synchronized static PeachStatus getInstance() {
		if (instance == null) instance = new PeachStatus();
		return instance;
	}
	
	/**
	 * Runs on every setState. A distance past awakeTime drops to awakeTime minus 5, so 61 against
	 * 60 becomes 55, and cooldowns A to C above their limits drop to limit minus 5.
	 */
	private void clampDistance() {
		// Ограничиваем накопленное время до засыпания.
		if (distance > settings.awakeTime) {
			distance = settings.awakeTime - 5;
		}		
		
		// Клампинг кулдаунов смены состояния.
		if (cooldownA > limitA) cooldownA = limitA - 5f;
		if (cooldownB > limitB) cooldownB = limitB - 5f;
		if (cooldownC > limitC) cooldownC = limitC - 5f;
	}

	public int getState() {
		return state;
	}
	
	/**
	 * active is set by setState and cleared only by reset, so it stays true after clearStatus
	 * returns the state to 0.
	 */
	public boolean isActive() {
		if (active) {
			util.log("Status().onStatus()");
			return true;
		}
		return false;
	}
	
	public boolean isStatus(int s) {
		if (state == s && active) {
			util.log("Status().onStatus(" + state + ")");
			return true;
		}
		return false;
	}
	
	private boolean endFlag = false;
	
	/**
	 * Returns true at the first state whose end mark is set; with none set, endFlag ends false.
	 */
	public boolean isEnded() {
		for(int i = 0; i < 34; i ++) {
			if (statusFlags[i]) {
				util.log("Status().onStatusEnd(" + i + ")");
				endFlag = true;
				break;
			} else {
				endFlag = false;
			}
		}
		return endFlag;
	}
	
	public boolean isStatusEnded(int s) {
		if (statusFlags[s]) {
			util.log("Status().onStatusEnd(" + s + ")");
			return true;
		}
		return false;
	}
	
	public void reset() {
		active = false;
		for(int i = 0; i < 34; i ++) statusFlags[i] = false;
	}
	
	public void setState(int _state) {
		state = _state;
		active = true;
		clampDistance();
	}
	
	public void clearStatus() {
		statusFlags[state] = true;
		state = 0;
	}
	
	int difficulty = settings.idleActionsIntensity;

	public void update() {
		difficulty = settings.idleActionsIntensity;
		
		// Проверяем, что было только что сделано с экраном
		
		// Текущий момент
		downTouch = false;
		// Each flag compares the event name held in d.a.d.b.a.a_2.k; with touch disabled, all of
		// them stay false.
		if (settings.touchEnabled && d.a.d.b.a.a_2.k.equals("down")) downTouch = true;

		// Текущий момент
		moveTouch = false;
		if (settings.touchEnabled && d.a.d.b.a.a_2.k.equals("move")) moveTouch = true;

		// Текущий момент
		downTouch = false;
		if (settings.touchEnabled && d.a.d.b.a.a_2.k.equals("down")) downTouch = true;
		
		// Текущий момент
		upTouch = false;
		if (settings.touchEnabled && d.a.d.b.a.a_2.k.equals("up")) upTouch = true;
		
		
		// Событие будет активно один кадр.
		if (upTouch && canTap) {
			tapPending = true;
			tapTimer = 0;
		}
		
		// Если нажатие завершено, можем сгенерировать определённое поведение.
		if (tapPending && tapTimer == 0) {
			canTap = false;
			
			if (settings.actionTalk || 
					settings.actionFunny || 
					settings.actionRoll || 
					settings.actionJump || 
					settings.actionPop || 
					settings.actionWondering || 
					settings.actionBoo) 
			{
				actionFlags[0] = settings.actionTalk;
				actionFlags[1] = settings.actionFunny;
				actionFlags[3] = settings.actionJump;
				actionFlags[4] = settings.actionRoll;
				actionFlags[5] = settings.actionPop;
				actionFlags[6] = settings.actionWondering;
				actionFlags[7] = settings.actionBoo;
				
				// Переходим к следующему разрешённому действию.
				actionIndex++;
				if (actionIndex > 7) actionIndex = 0;
				
				while(!actionFlags[actionIndex]) {
					actionIndex++;
					if (actionIndex > 7) actionIndex = 0;
				}
				
				GameUtil.getInstance().log("actionType " + actionIndex);
			}
		}
		
		if (tapTimer < 2) tapTimer += LiveWallpaper.deltaTime;
		if (tapTimer > 1) canTap = true;
		
		if (settings.touchEnabled) onFloor = GameLayer.getInstance().levelScene.isPlayerHit();

		// Окончание поглаживания.
		if (state == 1) {
			if (jumpPower < 0) {
				clearStatus();
				SoundManager.getInstance().stopSound(4);
			}
		}
		
		// Example: jumpPower 1.49 plus deltaTime 0.05 gives 1.54, which passes 1.5 and enters
		// state 1. After release it falls 0.8 per unit of time, and below 0 the check above ends
		// state 1.
		if ((state == 0 || state == 1) && onFloor && moveTouch && settings.pet) {
			if (jumpPower < 1.5f) jumpPower += LiveWallpaper.deltaTime;
		}
		if (!moveTouch) {
			if (jumpPower > 0) { 
				jumpPower -= LiveWallpaper.deltaTime * 0.8f;
			}
		}
		if (jumpPower > 1.5f && state != 1) {
			setState(1);
		}
		if (state == 1) {
			// Called every frame in state 1; SoundManager skips it while effect 4 is still marked
			// playing.
			SoundManager.getInstance().playSound(4);
		}
		
		// Если долго не трогает, уснёт.
		if (settings.sleepingMode != 2) {
			// sleepingMode 2 never sleeps. Mode 0 counts only while hour is 1–6 or above
			// 20, and mode 1 always counts. Passing awakeTime sends the character to sleep and
			// restarts the count.
			if (state == 0) {
				// Пора поспать
				if (settings.sleepingMode == 0) {
					if ((gameState.hour > 0 && gameState.hour < 7) || gameState.hour > 20) {
						if (state == 0) {
							distance += LiveWallpaper.deltaTime; 
						}
					}
				}
				
				if (settings.sleepingMode == 1) {
					distance += LiveWallpaper.deltaTime;
				}
				
				if (distance > settings.awakeTime) {
					if (state == 0) {
						setState(3);
						distance = 0;
					}
				}
			} 
		}
		
		// Если сейчас спит, но экрана коснулись - разбудит.
		if (moveTouch || downTouch) {
			if (state == 3 && onFloor) {
				setState(4);
			}
		}

		// Кулдаун для случайного исполнения.
		if (state == 0) {
			if (cooldownD < limitD) cooldownD += LiveWallpaper.deltaTime;
		}	

		// Если пора что-то сделать.
		if (state == 0 && cooldownD > limitD && settings.idleActions) {
			cooldownD = 0;
			// Example: difficulty 5 gives a new limit between 5 and 30.
			limitD = util.randomBetween(difficulty, difficulty * 6);
			
			setState(5);
		}
		
		// Кулдаун для случайного исполнения.
		if (state == 0) {
			if (cooldownA < limitA) cooldownA += LiveWallpaper.deltaTime;
		}
		

		if (state == 0 && cooldownA > limitA 
				&& settings.idleActions) {
			cooldownA = 0f;
			limitA = util.randomBetween(difficulty, difficulty * 6);
			
			setState(6);
		}
		
		// Кулдаун для случайного исполнения.
		if (state == 0) {
			// Unlike the others, cooldownB has no cap here; the next setState pulls it back
			// through clampDistance.
			cooldownB += LiveWallpaper.deltaTime;
		}
		

		if (state == 0 && cooldownB > limitB 
				&& settings.idleActions) {

			// State 7 fires only for hour 1–6 or above 20. Otherwise cooldownB keeps
			// growing.
			if (gameState.hour > 0 && gameState.hour < 7 || gameState.hour > 20) {
				cooldownB = 0f;
				limitB = util.randomBetween(difficulty, difficulty * 6);
				
				setState(7);
			}
		}
		
		// Кулдаун для случайного исполнения.
		if (state == 0) {
			if (cooldownE < limitE) cooldownE += LiveWallpaper.deltaTime;
		}
		

		if (state == 0 && cooldownE > limitE 
				&& settings.idleActions) {

			cooldownE = 0f;
			limitE = util.randomBetween(difficulty, difficulty * 6);
				
			setState(8);
		}
		
		// Кулдаун для случайного исполнения.
		if (state == 0) {
			if (cooldownC < limitC) cooldownC += LiveWallpaper.deltaTime;
		}

		if (state == 0 && cooldownC > limitC 
				&& settings.idleActions) {

			cooldownC = 0f;
			limitC = util.randomBetween(difficulty, difficulty * 6);
				
			setState(9);
		}

		// Выбор действия по нажатию.
		if (state == 0 && onFloor && tapPending && settings.actionPop && actionIndex == 5) {
			setState(9);
		}
		
		if (state == 0 && onFloor && tapPending && settings.actionWondering && actionIndex == 6) {
			setState(11);
		}
		
		if (state == 0 && onFloor && tapPending && settings.actionJump && actionIndex == 3) {
			setState(12);
		}

		if (state == 0 && onFloor && tapPending && settings.actionRoll && actionIndex == 4) {
			setState(13);
		}
		
		if (state == 0 && onFloor && tapPending && settings.actionTalk && actionIndex == 0) {
			setState(14);
		}
		
		if (state == 0 && onFloor && tapPending && settings.actionFunny && actionIndex == 1) {
			setState(15);
		}
		
		if (state == 0 && onFloor && tapPending && settings.actionBoo && actionIndex == 7) {
			setState(17);
		}
		
		// Переход к следующей песне.
		if (state == 0 && songRequested) {
			songRequested = false;

			// Only shuffle advances the song, and the wrap keeps it in 0 to 7, the range of
			// SoundManager's song table.
			if (settings.shuffle) { 
				settings.song++;
			}

			if (settings.song > 7) settings.song = 0;

			setState(31);
		}
		
		tapPending = false;
	}

}
