/*
 * Runs a rival monster that drives in on an animated chariot sprite, talks through a speech
 * bubble, fights a duel by shooting at a defender, then talks again and drives off. The sequence
 * is letEnterTheScreen, the intro talk, startDuell, handleActionAfterDuell, and goOut, which ends
 * in gameManager.win(). Each talk phase ends when the player touches a fully shown bubble or when
 * a 10-second timer fires, so the flow never waits on the player. comingIn tells which phase a
 * touch belongs to. A repeating 2-second timer plays random idle animations outside the duel, and
 * the current save slot's attributes set the projectile count and attack speed.
 */
package com.caldaro.nightmaredefender.z.monster.rivale;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.guard.IGuard;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.MonsterManager;
import com.caldaro.nightmaredefender.z.MonsterShootManager;
import com.caldaro.nightmaredefender.z.Stage;
import com.caldaro.nightmaredefender.z.TouchModes;
import com.caldaro.nightmaredefender.z.defender.DefendingObject;
import com.caldaro.nightmaredefender.z.extensions.SpeechBubble;
import com.caldaro.nightmaredefender.z.monster.Monster;

import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class Rivale extends Monster {

	private int yPosition;
	private int xInScreenPosition;
	SpeechBubble speechBubble;
	TimerHandler animationHandler;
	/**
	 * True from entering the screen until the duel ends; handleActionAfterBubbleTouch uses it to
	 * choose between starting the duel and leaving.
	 */
	private boolean comingIn;
	private boolean playerWon;
	private BaseGameActivity activity;
	Random random;
	DefendingObject defendingObject;
	private int gold;
	private boolean havingGuard;
    private IGuard rivaleGuard;
	MonsterManager monsterManager;
	private boolean doingSomethingRightNow;
	private int geschossAnzahl;
	private DefendingObject defender;
	AnimatedSprite streitwagenSprite;
	private GameManagerScene2 gameManager;
	private TimerHandler safeAbortionBeforeDuellTimerHandler;
	private TimerHandler safeAbortionAfterDuellTimerHandler;
	private TimerHandler safeGoOutTimerHandler;
	private GlobalGameData globalGameData;
	/**
	 * Stays 1 for a single projectile; the constructor lowers it as the projectile count grows,
	 * and getAttack multiplies by it.
	 */
	float damageCorrectorValue = 1;

	public Rivale(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			float stopPointPosition, App activity, Stage currentStage, GameManagerScene2 gameManager, boolean havingGuard, MonsterManager monsterManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager,
				stopPointPosition, activity, currentStage);
		setRecoilable(false);
		this.gameManager = gameManager;
		this.monsterManager = monsterManager;
		// Default target until handleActionAfterBubbleTouch replaces it with the defender passed
		// in.
		defender = gameManager.getBigWall();
		initialHp = 300;
		speechBubble = new SpeechBubble(app.getBaseGameActivity(),
				app.getResourceManager().menuMiddleTextFont, app.getVbom());
		attack = 9;
		speed = 15;
		attackSpeed = 1.4f;
		geschossAnzahl = 1;
		this.activity = app.getBaseGameActivity();
		this.havingGuard = havingGuard;
		globalGameData = GlobalGameData.getInstance(app);

		// The slot attribute with index 7, if present, sets projectiles per shot. With 3
		// projectiles the corrector is 0.4, so the base attack of 9 becomes (int)(9 * 0.4) = 3 in
		// getAttack.
		Attribute multiArrowAttribute = globalGameData.getAttribute(
				GlobalGameData.currentSlot, 7);
		if (multiArrowAttribute != null)
			geschossAnzahl = multiArrowAttribute.getCurrentEffect();
		if (geschossAnzahl == 2)
			damageCorrectorValue = 0.5f;
		else if (geschossAnzahl == 3)
			damageCorrectorValue = 0.4f;
		else if (geschossAnzahl >= 4)
			damageCorrectorValue = 0.35f;
		
		Attribute attackSpeedAttribute = globalGameData.getAttribute(
				GlobalGameData.currentSlot, 2);
		// Each point of effect takes 0.02 off attackSpeed: an effect of 10 gives 1.4 - 0.2 = 1.2.
		if (attackSpeedAttribute != null)
			attackSpeed -= attackSpeedAttribute.getCurrentEffect() * 0.02f;
		
		xp = xpMultiplier * 40;
		gold = 2;
		random = new Random();

		// The chariot must exist before letEnterTheScreen, because animateMonster animates
		// streitwagenSprite.
		attachStreitwagen();
		letEnterTheScreen();
		doRandomRivaleAnimation();
	}

	@Override
	public int getAttack() {
		// Above stage 11 the stage adds currentStage * 0.5, capped at 400, without changing the
		// attack field: at stage 20 every call gives 9 + 10 = 19. The cast to int truncates before
		// the corrector is applied.
		if (currentStage == 11)
			attack = 5;
		int attackWithStageBonus = attack;
		if (currentStage > 11) {
			attackWithStageBonus = (int) (attack + currentStage * 0.5f);
			if (attackWithStageBonus >= 400)
				attackWithStageBonus = 400;
		}
		// With 2 projectiles at stage 20: 19 * 0.5 = 9.5, truncated to 9.
		return (int) (attackWithStageBonus * damageCorrectorValue);
	}

	@Override
	public int getHealth() {
		// This value is treated as "not yet set". Only then is hp seeded from the stage: up to
		// stage 11 it is 100, and stage 15 gives 300 + 75 = 375.
		if (hp == -2147483647) {
			if (currentStage <= 11)
				hp = 100;
			else if (currentStage > 11) {
				hp = initialHp + currentStage * 5;
			}
		}
		return hp;
	}

	public int getGold() {
		return gold;
	}

	/**
	 * Left empty; the rival moves only through the MoveModifiers in letEnterTheScreen and goOut.
	 */
	@Override
	public void setPathForWalking() {

	}

	private void attachStreitwagen() {
		streitwagenSprite = new AnimatedSprite(0, 0, app.getResourceManager().streitwagenTextureRegion, app.getVbom());
		// Attaching is deferred to the update thread, but the position below is set at once. The
		// chariot's top-left goes 40 px left of the rival and 20 px above its vertical middle.
		app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
			public void run() {
				Rivale.this.attachChild(streitwagenSprite);
			}
		});
		streitwagenSprite.setPosition(-40, getHeight() / 2 - 20);
	}

	public void letEnterTheScreen() {
		comingIn = true;
		setVisible(true);
        setCurrentTileIndex(0);
		yPosition = (int) (app.getCameraHeight() / 2 - getHeight() / 2);
		// The MoveModifier below starts at cameraWidth + 20, so this x only holds until the
		// modifier first updates.
		setPosition(
				app.getCameraWidth() / 2, yPosition);
		// The rival stops at 70% of the camera width; goOut later starts its exit from this same
		// x.
		xInScreenPosition = (int) (app.getCameraWidth() * 0.7f);
		animateMonster();
		// A 4-second drive in from off the right edge. When it ends, the chariot stops, touches go
		// to the bubble, the intro is spoken and a 10-second fallback starts the duel if nobody
		// touches.
		registerEntityModifier(new MoveModifier(4, app.getCameraWidth() + 20,
				xInScreenPosition, yPosition, yPosition) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				streitwagenSprite.stopAnimation();
				gameManager.setTouchEventHandleMode(TouchModes.TOUCH_MODE_SPEECHBUBBLE);
				prepareTalkForIntro();
				app.getEngine().registerUpdateHandler(
						getSafeTalkAbortionBeforeDuellTimerHandler());
			}
		});
	}

	@Override
	public void animateMonster() {
		// Chariot frames play backwards from 10 to 0, 150 ms each, in a loop; tile 11 is kept for
		// animateDeath.
		streitwagenSprite.animate(new long[] {150, 150, 150, 150, 150, 150,
				150, 150, 150, 150, 150 }, new int[] { 10, 9, 8, 7, 6, 5, 4, 3,
				2, 1, 0 }, true);
	}

	protected void talk(String speechText) {
		// The text is set at once, while attaching and placing happen on the update thread. The
		// bubble is attached to the magic layer only once, so later talks reuse it.
		speechBubble.setText(speechText, null);
		app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
			public void run() {
				if (!speechBubble.hasParent())
					gameManager.getMagicLayer().attachChild(speechBubble);

				// The bubble goes up and to the left of the rival: a 300 x 100 bubble with the
				// rival at (900, 300) lands at (620, 150).
				speechBubble.setPosition(getX() - speechBubble.getWidth()
						+ 20, getY() - speechBubble.getHeight() * 2 + 50);
			}
		});
		speechBubble.showBubble();
	}

	/**
	 * Is called after the duell when the rival lost.
	 */
	private void prepareTalkAfterRivaleLost() {
		// nextInt(6) gives 0 to 5, so the default branch is never taken.
		int zufallsZahl = random.nextInt(6);
		String lostString;
		switch (zufallsZahl) {
		case 0:
			lostString = activity.getString(R.string.rivale_lose_talk_1);
			break;
		case 1:
			lostString = activity.getString(R.string.rivale_lose_talk_2);
			break;
		case 2:
			lostString = activity.getString(R.string.rivale_lose_talk_3);
			break;
		case 3:
			lostString = activity.getString(R.string.rivale_lose_talk_4);
			break;
		case 4:
			lostString = activity.getString(R.string.rivale_lose_talk_5);
			break;
		case 5:
			lostString = activity.getString(R.string.rivale_lose_talk_6);
			break;
		default:
			lostString = activity.getString(R.string.rivale_lose_talk_1);
			break;
		}
		talk(lostString);
	}

	/**
	 * Is called after the duell when the rival won.
	 */
	private void prepareTalkAfterRivaleWon() {
		// Cases 5 and 6 both load rivale_win_talk_6, so that line comes up 2 times in 7.
		int zufallsZahl = random.nextInt(7);
		String wonString;
		switch (zufallsZahl) {
		case 0:
			wonString = activity.getString(R.string.rivale_win_talk_1);
			break;
		case 1:
			wonString = activity.getString(R.string.rivale_win_talk_2);
			break;
		case 2:
			wonString = activity.getString(R.string.rivale_win_talk_3);
			break;
		case 3:
			wonString = activity.getString(R.string.rivale_win_talk_4);
			break;
		case 4:
			wonString = activity.getString(R.string.rivale_win_talk_5);
			break;
		case 5:
			wonString = activity.getString(R.string.rivale_win_talk_6);
			break;
		case 6:
			wonString = activity.getString(R.string.rivale_win_talk_6);
			break;
		default:
			wonString = activity.getString(R.string.rivale_win_talk_1);
			break;
		}
		talk(wonString);
	}

	/**
	 * Is called when rival has just entered the screen, before the duell
	 * begins.
	 */
	protected void prepareTalkForIntro() {
		String wonString;
		// Without a guard one of three lines is picked; with a guard one of twelve.
		if (!havingGuard) {
			int zufallsZahl = random.nextInt(3);
            switch(zufallsZahl){
                case 0: wonString = activity.getString(R.string.rivale_no_guard_talk_1); break;
                case 1: wonString = activity.getString(R.string.rivale_no_guard_talk_2); break;
                case 2: wonString = activity.getString(R.string.rivale_no_guard_talk_3); break;
                default: wonString = activity.getString(R.string.rivale_no_guard_talk_1); break;
            }
		} else {
			int zufallsZahl = random.nextInt(12);
			switch (zufallsZahl) {
			case 0:
				wonString = activity.getString(R.string.rivale_intro_talk_1);
				break;
			case 1:
				wonString = activity.getString(R.string.rivale_intro_talk_2);
				break;
			case 2:
				wonString = activity.getString(R.string.rivale_intro_talk_3);
				break;
			case 3:
				wonString = activity.getString(R.string.rivale_intro_talk_4);
				break;
			case 4:
				wonString = activity.getString(R.string.rivale_intro_talk_5);
				break;
			case 5:
				wonString = activity.getString(R.string.rivale_intro_talk_6);
				break;
			case 6:
				wonString = activity.getString(R.string.rivale_intro_talk_7);
				break;
			case 7:
				wonString = activity.getString(R.string.rivale_intro_talk_8);
				break;
			case 8:
				wonString = activity.getString(R.string.rivale_intro_talk_9);
				break;
			case 9:
				wonString = activity.getString(R.string.rivale_intro_talk_10);
				break;
			case 10:
				wonString = activity.getString(R.string.rivale_intro_talk_11);
				break;
			case 11:
				wonString = activity.getString(R.string.rivale_intro_talk_12);
				break;
			default:
				wonString = activity.getString(R.string.rivale_intro_talk_1);
				break;
			}
		}
		talk(wonString);
	}

	/**
	 * Stops the duel's attack handler and restarts idle animations. The speech is chosen from the
	 * player's side: playerWon true means the rival lost. A 10-second fallback then sends the
	 * rival out.
	 */
	public void handleActionAfterDuell(boolean playerWon) {
		app.getEngine().unregisterUpdateHandler(getAttackHandler());
		this.playerWon = playerWon;
		comingIn = false;
		doRandomRivaleAnimation();
		gameManager.setTouchEventHandleMode(TouchModes.TOUCH_MODE_SPEECHBUBBLE);
		if (playerWon)
			prepareTalkAfterRivaleLost();
		else
			prepareTalkAfterRivaleWon();
		app.getEngine().registerUpdateHandler(
				getSafeTalkAbortionAfterDuellTimerHandler());
	}

	/**
	 * Created once on first call and reused; after 10 seconds it closes the bubble and calls
	 * goOut.
	 */
	public TimerHandler getSafeTalkAbortionAfterDuellTimerHandler() {
		if (safeAbortionAfterDuellTimerHandler == null)
			safeAbortionAfterDuellTimerHandler = new TimerHandler(10,
					new ITimerCallback() {

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							if (speechBubble != null) {
								speechBubble.closeBubble(true);
								goOut();
							}
						}
					});
		return safeAbortionAfterDuellTimerHandler;
	}

	/**
	 * Created once on first call and reused; after 10 seconds it closes the bubble and starts the
	 * duel.
	 */
	public TimerHandler getSafeTalkAbortionBeforeDuellTimerHandler() {
		if (safeAbortionBeforeDuellTimerHandler == null)
			safeAbortionBeforeDuellTimerHandler = new TimerHandler(10,
					new ITimerCallback() {

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							if (speechBubble != null) {
								speechBubble.closeBubble(true);
								startDuell();
							}
						}
					});
		return safeAbortionBeforeDuellTimerHandler;
	}

	/**
	 * Touches are ignored until the bubble text is fully shown. The defender and manager stored
	 * here are what startDuell passes to startAttack.
	 */
	public void handleActionAfterBubbleTouch(DefendingObject defender,
			MonsterManager monsterManager) {
		this.defender = defender;
		this.monsterManager = monsterManager;
		if (speechBubble.isTextCompletlyDisplayed()) {
			speechBubble.closeBubble(true);
			if (comingIn)
				startDuell();
			else
				goOut();
		}
	}

	/**
	 * Unregisters the fallback first, so a touch-started duel is not started again when the timer
	 * fires. Idle animations are stopped and the rival freezes on tile 4 before attacking.
	 */
	private void startDuell() {
		app.getEngine().unregisterUpdateHandler(safeAbortionBeforeDuellTimerHandler);
		gameManager.startRivaleDuell();
		app.getEngine().unregisterUpdateHandler(animationHandler);
		stopAnimation(4);
		startAttack(defender, monsterManager);
		gameManager.setTouchEventHandleMode(TouchModes.TOUCH_MODE_SHOOTING);
		gameManager.setRivaleTalking(false);
	}

	private void goOut() {
		gameManager.setTouchEventHandleMode(TouchModes.TOUCH_MODE_SHOOTING);
		// Stops the after-duel fallback so a touch-triggered exit does not run goOut a second
		// time.
		app.getEngine().unregisterUpdateHandler(safeAbortionAfterDuellTimerHandler);
		// Faces the rival the other way to leave. The chariot moves from x = -40 to 40 to match
		// the flipped sprite.
		setFlippedHorizontal(true);
		streitwagenSprite.setFlippedHorizontal(true);
		streitwagenSprite.setPosition(40, getHeight() / 2 - 20);
		clearEntityModifiers();
		animateMonster();
		new PathModifier.Path(2).to(rivaleGuard.getSprite().getX(), rivaleGuard.getSprite().getY())
				.to(app.getCameraWidth() + 20, yPosition);
		// rivaleGuard must have been set through setRivaleGuard before this runs. The guard walks
		// from its current sprite position to the same off-screen exit point as the rival.
		rivaleGuard.walk(rivaleGuard.getWalkingPath(rivaleGuard.getSprite().getX(), rivaleGuard.getSprite().getY(), app.getCameraWidth() + 20, yPosition), false);
		// A 4-second drive from xInScreenPosition back off the right edge; finishing it calls win.
		registerEntityModifier(new MoveModifier(4, xInScreenPosition,
				app.getCameraWidth() + 20, yPosition, yPosition) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				gameManager.win();
			}
		});
		gameManager.setRivaleTalking(false);
		// Backup for the exit: fires 6 seconds after goOut, later than the 4-second move.
		app.getEngine().registerUpdateHandler(getSafeGoOutAbortionTimerHandler());
	}
	
	public TimerHandler getSafeGoOutAbortionTimerHandler() {
		if (safeGoOutTimerHandler == null)
			safeGoOutTimerHandler = new TimerHandler(6,
					new ITimerCallback() {

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							// win is called only if the winning scene is not already showing, so
							// normally the move's own win comes first.
							if (!gameManager.isWinningSceneShowing()) {
								gameManager.win();
							}
						}
					});
		return safeGoOutTimerHandler;
	}

	private void doRandomRivaleAnimation() {
		// Unregisters the previous handler, so only one repeating idle timer runs after each call.
		if (animationHandler != null)
			app.getEngine().unregisterUpdateHandler(animationHandler);
		animationHandler = new TimerHandler(2, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Every 2 seconds there is an even chance of laughing, with its sound, or waving
				// an arm.
				int randomAnimation = random.nextInt(2);
				if (randomAnimation == 0)
				{
					animateLachen();
					app.getSoundPack().playLachSound(true);
				}
				else
					animateArmwackeln();
			}
		});
		app.getEngine().registerUpdateHandler(animationHandler);
	}

	private void animateLachen() {
		// Six frames of 150 ms play once, 900 ms in all, which fits inside the 2-second idle
		// interval.
		animate(new long[] { 150, 150, 150, 150, 150, 150 }, new int[] { 0, 1,
				0, 1, 0, 1 }, false, new IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {
			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				
			}
		});
	}

	private void animateArmwackeln() {
		// Four frames of 150 ms play once, 600 ms in all, ending on frame 2.
		animate(new long[] { 150, 150, 150, 150 }, new int[] { 0, 2, 3, 2},
				false, new IAnimationListener() {
					@Override
					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationFrameChanged(
							AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
							int pNewFrameIndex) {
					}

					@Override
					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
						
					}
				});
	}

	@Override
	public void animateDeath(GameManagerScene2 gameManager) {
		// Tile 11 lies outside the 0 to 10 drive loop, so it shows a frame the loop never plays.
		streitwagenSprite.setCurrentTileIndex(11);
	}

	@Override
	public void animateAttack(final DefendingObject defender,
			final MonsterManager monsterManager) {
		// Stores the target and manager, then fires at once through attack.
		defendingObject = defender;
		this.monsterManager = monsterManager;
		this.attack(defender, monsterManager);
	}

	@Override
	public void animateHalt(DefendingObject defender, MonsterManager monsterManager) {
		
	}

	@Override
	public void attack(DefendingObject defender, MonsterManager monsterManager) {
		setRecoilable(false);
		MonsterShootManager monsterShootManager = monsterManager
				.getMonsterShootManager();
		// Aims at the defender's right edge (location x plus width), at the height of the rival's
		// vertical middle.
		int targetX = defender.getLocation().x + defender.getWidth();
		int targetY = (int) (getY() + getHeight() / 2);
		monsterShootManager.monsterShoot(targetX, targetY, this,
				2, defender, geschossAnzahl, 0);
	}

	@Override
	public void finishAttack(DefendingObject defender,
			MonsterManager monsterManager) {
	}

	@Override
	public void onPathFinished() {
	}

	@Override
	public void animateMonsterForAttack() {
	}

	@Override
	public float getCalculatedX() {
		// The hit box is offset from the sprite: a rival at x = 100 has its box start at 167.
		return getX() + getXAddition();
	}

	@Override
	public float getCalculatedY() {
		return getY() + getYAddition();
	}

	@Override
	public float getCalculatedWidth() {
		// A fixed box of 208 x 223, independent of the sprite's own size.
		return 208;
	}

	@Override
	public float getCalculatedHeight() {
		return 223;
	}

	@Override
	public float getXAddition() {
		return 67;
	}

	@Override
	public float getYAddition() {
		return 25;
	}

	public AnimatedSprite getStreitwagenSprite() {
		return streitwagenSprite;
	}

    /**
     * Must be called before goOut, which makes the guard walk out with the rival.
     */
    public void setRivaleGuard(IGuard rivaleGuard) {
        this.rivaleGuard = rivaleGuard;
    }
}
