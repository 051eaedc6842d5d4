/*
 * Plays levels end to end through the running game: each test opens the upgrade screen, writes the
 * save slot and attributes, and only then presses play, so the level starts from those values. The
 * tests then drive touches, taps and keys through the helpers of LevelTestBase and advance the
 * engine with idle and waitUntil. Afterwards they read the HUD texts, progress bars, wall, guard,
 * monster list and projectile list, and the slot saved to the database. The shared fields game and
 * activity point at the live level scene and activity; the evolution test resets game after the
 * level scene is rebuilt.
 */
package com.caldaro.nightmaredefender.z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.database.SaveSlot;
import com.caldaro.nightmaredefender.scenes.PauseScene;
import com.caldaro.nightmaredefender.scenes.UpgradeScene;
import com.caldaro.nightmaredefender.util.AdManager;
import com.caldaro.nightmaredefender.util.SwitchButtonSprite;
import com.caldaro.nightmaredefender.util.TextButtonSprite;
import com.caldaro.nightmaredefender.z.extensions.ProgressBar;
import com.caldaro.nightmaredefender.z.magic.MagicSlot;
import com.caldaro.nightmaredefender.z.monster.Monster;
import com.caldaro.nightmaredefender.z.shooting.Projectile;

import java.util.List;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The jobs of a level, played through the running game. */
public class PlayLevelTest extends LevelTestBase {

	@Test
	public void playStartsTheSlotsStageWithHudWallAndGuards() {
		toUpgradeScreen();
		// The stage written here, 3, is the one the HUD must show as "Stage: 3", and the 40 is
		// looked for among the HUD texts below.
		writeSlot(3, 1, 40, 7);
		setAttribute(101, 1); // the slot owns the dog guard
		// Here pressPlay returns the level; in the evolution test it returns null, because the
		// evolution screen comes first.
		assertNotNull(pressPlay());
		assertTrue(sawLoadingScene);

		HUD hud = activity.getEngine().getCamera().getHUD();
		assertSame(game.getHud(), hud);
		List<String> texts = texts(hud);
		assertTrue(texts.toString(), texts.contains("Stage: 3"));
		assertTrue(texts.toString(), texts.contains("40"));
		List<ProgressBar> bars = under(hud, ProgressBar.class);
		// Three bars in HUD order: index 0 is wall hp, 1 is mana, 2 is kills, the indexes the
		// other tests use too.
		assertEquals(3, bars.size());
		assertEquals(3, under(hud, MagicSlot.class).size());
		assertEquals(1, under(hud, SwitchButtonSprite.class).size());
		// the hp and mana bars are full, the kill bar is empty
		assertTrue(fill(bars.get(0)) > 0);
		assertTrue(fill(bars.get(1)) > 0);
		assertEquals(0, fill(bars.get(2)), 0);

		// The wall's shape is attached to the player layer and the guard's sprite to the monster
		// layer.
		assertSame(game.getPlayerLayer(), game.getBigWall().getShape().getParent());
		assertEquals(game.getBigWall().getMaxHp(), game.getBigWall().getHP());
		assertNotNull(game.guard);
		assertSame(game.getMonsterLayer(), game.guard.getSprite().getParent());
	}

	@Test
	public void aGuardAtItsEvolutionLevelEvolvesBeforeTheLevelStarts() {
		toUpgradeScreen();
		setAttribute(101, 1); // the slot owns the dog guard ...
		setAttribute(106, 15); // ... at level 15, its first evolution level
		assertNull(pressPlay());
		HUD hud = activity.getEngine().getCamera().getHUD();
		List<String> texts = texts(hud);
		assertTrue(texts.toString(), texts.contains(activity.getString(R.string.your_guard_is_evolving)));
		assertTrue(texts.toString(), texts.contains(activity.getString(R.string.wisdom)));
		assertTrue(texts.toString(), texts.contains(activity.getString(R.string.strength)));

		// the right path: strength
		TextButtonSprite right = null;
		for (TextButtonSprite button : under(hud, TextButtonSprite.class)) {
			// Keeps the button whose scene x of its local origin is largest, so the rightmost
			// button wins.
			if (right == null || button.convertLocalToSceneCoordinates(0, 0)[0] > right.convertLocalToSceneCoordinates(0, 0)[0]) right = button;
		}
		tap(right);
		idle(2.5f);
		// Choosing a path leaves the level scene, so the old reference is gone until the tap below
		// continues.
		assertNull(game);
		tap(400, 50);
		waitReal(1000);
		idle(1);
		// Attribute 1000 of slot 1 holds the chosen path; 1 stands for strength here.
		assertEquals(1, db().getAttribute(1, 1000).getCurrentValue());
		assertTrue(activity.getCurrentScene() instanceof GameManagerScene2);
		// The rebuilt level is a new scene object, so game must be read again from the activity.
		game = (GameManagerScene2) activity.getCurrentScene();
		assertSame(game.getHud(), activity.getEngine().getCamera().getHUD());
		assertNotNull(game.guard);
	}

	@Test
	public void monstersComeWalkToTheWallAndAttackIt() {
		toUpgradeScreen();
		pressPlay();
		passTutorials();
		assertTrue(waitUntil(() -> !living().isEmpty(), 3));
		Monster first = living().get(0);
		float startX = first.getX();
		idle(2);
		assertTrue(first.getX() < startX);
		assertTrue(living().size() >= 2);

		int maxHp = game.getBigWall().getHP();
		ProgressBar hpBar = under(game.getHud(), ProgressBar.class).get(0);
		float fullBar = fill(hpBar);
		assertTrue(waitUntil(() -> first.getIsCollided(), 30));
		float haltX = first.getX();
		assertTrue(waitUntil(() -> game.getBigWall().getHP() < maxHp, 10));
		// While attacking, the halted monster may drift at most 0.5 px from where it collided.
		assertEquals(haltX, first.getX(), 0.5f);
		assertTrue(fill(hpBar) < fullBar);
	}

	@Test
	public void holdingTheFieldShootsArrowsThatPushBackAndKill() {
		toUpgradeScreen();
		setAttribute(4, 20); // recoil: a hit pushes a monster 21 px back
		pressPlay();
		passTutorials();
		// arrows fly from the bow's tip along the line through the touched point
		touch(MotionEvent.ACTION_DOWN, 650, 100);
		assertTrue(waitUntil(() -> !game.shootManager.getActiveProjectilesList().isEmpty(), 3));
		idle(0.1f);
		touch(MotionEvent.ACTION_UP, 650, 100);
		Sprite bow = game.monsterManager.getPlayerSprite();
		// The bow tip is taken at 90 % of the sprite's width and a third of its height. Each arrow
		// must lie within 2 px of the line from that tip through (650, 100). Example: with the tip
		// at (100, 200) the slope is -100 / 550, so an arrow at x 650 sits at y 100.
		float bowX = bow.getX() + bow.getWidth() * 0.9f, bowY = bow.getY() + bow.getHeight() / 3f;
		for (Projectile arrow : game.shootManager.getActiveProjectilesList()) {
			assertEquals(bowY + (arrow.getX() - bowX) * (100 - bowY) / (650 - bowX), arrow.getY(), 2);
		}
		assertTrue(waitUntil(() -> !living().isEmpty(), 3));
		Monster target = living().get(0);
		boolean arrowFlew = false, pushedBack = false;
		// Aims 10 px inside the target; each step re-aims with ACTION_MOVE because the target
		// keeps moving.
		touch(MotionEvent.ACTION_DOWN, target.getX() + 10, target.getY() + 10);
		for (int i = 0; i < 100 && !target.isDead(); i++) {
			float x = target.getX();
			int hp = target.getHealth();
			idle(0.05f);
			for (Projectile arrow : game.shootManager.getActiveProjectilesList()) {
				arrowFlew |= arrow.isVisible() && arrow.getX() > game.monsterManager.getPlayerSprite().getX();
			}
			// A pushback counts only in a step where health dropped and x grew, since walking
			// alone lowers x.
			pushedBack |= target.getHealth() < hp && target.getX() > x;
			touch(MotionEvent.ACTION_MOVE, target.getX() + 10, target.getY() + 10);
		}
		touch(MotionEvent.ACTION_UP, target.getX(), target.getY());
		assertTrue(target.isDead());
		assertTrue(arrowFlew);
		assertTrue(pushedBack);

		ProgressBar killBar = under(game.getHud(), ProgressBar.class).get(2);
		// the monster leaves the layer when its death ends; steps shorter than a tick see that
		// before a later spawn takes it from the pool again
		for (int i = 0; i < 300 && target.hasParent(); i++) idle(0.01f);
		assertFalse(target.hasParent());
		// One kill: one dead target and 20 xp, which the HUD shows.
		assertEquals(1, game.deadTargets);
		assertEquals(20, game.experience.getXp());
		assertTrue(texts(game.getHud()).contains("20"));
		assertTrue(fill(killBar) > 0);
	}

	@Test
	public void killingAllMonstersWinsTheStageAndSavesIt() {
		toUpgradeScreen();
		writeSlot(1, 1, 0, 10);
		pressPlay();
		passTutorials();
		assertTrue(shootUntil(() -> game.getScene().getChildScene() instanceof ResultScene, 150));
		// Stage 1 sends 15 monsters, so a win means all 15 died.
		assertEquals(15, game.deadTargets);
		assertFalse(game.getHud().isVisible());
		assertEquals(0, badge().getCurrentTileIndex()); // the win badge
		// Integer division sets the bonus threshold: with a max hp of 126, any hp of 63 or more
		// earns the extra gold.
		int bonus = game.getBigWall().getHP() >= game.getBigWall().getMaxHp() / 2 ? 1 : 0;
		SaveSlot saved = slot();
		assertEquals(2, saved.getStage());
		// Start gold 10, plus 1 for the win, plus the hp bonus.
		assertEquals(11 + bonus, saved.getGold());
		assertEquals(game.experience.getXp(), saved.getExperience());
		assertTrue(saved.getExperience() >= 15 * 20);

		// Tapping the result scene continues; the real wait and the idle give the scene switch
		// time to finish.
		tap(400, 240);
		waitReal(800);
		idle(1);
		assertTrue(activity.getCurrentScene() instanceof UpgradeScene);
		List<String> texts = texts(activity.getEngine().getCamera().getHUD());
		assertTrue(texts.toString(), texts.contains("Stg.: 2"));
		assertTrue(texts.toString(), texts.contains("" + (11 + bonus)));
	}

	@Test
	public void theWallFallingFailsTheStageAndKeepsIt() {
		toUpgradeScreen();
		writeSlot(1, 1, 0, 10);
		pressPlay();
		passTutorials();
		// Stops shooting after two kills, so the xp read next is what the lost stage keeps. With
		// no knowledge attribute nothing is added, and the total equals it because the slot starts
		// at 0 xp.
		assertTrue(shootUntil(() -> game.deadTargets >= 2, 60));
		int xp = game.experience.getXp();
		assertTrue(waitUntil(() -> game.getScene().getChildScene() instanceof ResultScene, 120));
		assertEquals(0, game.getBigWall().getHP());
		assertEquals(1, badge().getCurrentTileIndex()); // the fail badge
		SaveSlot saved = slot();
		assertEquals(1, saved.getStage());
		assertEquals(10, saved.getGold());
		assertEquals(xp, saved.getExperience());
		assertEquals(xp, saved.getTotalExperience());
		assertEquals(1, saved.getLevel());
	}

	@Test
	public void pauseButtonMenuAndBackKeysPauseResumeAndQuit() {
		toUpgradeScreen();
		pressPlay();
		passTutorials();
		assertTrue(waitUntil(() -> living().size() >= 2, 6));
		// The only switch button on the HUD is the pause button.
		SwitchButtonSprite pause = under(game.getHud(), SwitchButtonSprite.class).get(0);

		tap(pause);
		assertPaused(true);
		tap(pause);
		assertPaused(false);

		key(KeyEvent.KEYCODE_MENU);
		assertPaused(true);
		key(KeyEvent.KEYCODE_MENU);
		assertPaused(false);

		// The first back key pauses; a second one from the pause scene quits to the upgrade screen
		// with the stage unchanged.
		key(KeyEvent.KEYCODE_BACK);
		assertPaused(true);
		key(KeyEvent.KEYCODE_BACK);
		waitReal(800);
		idle(1);
		assertTrue(activity.getCurrentScene() instanceof UpgradeScene);
		assertTrue(texts(activity.getEngine().getCamera().getHUD()).contains("Stg.: 1"));
	}

	/** Paused: the pause scene and banner show and nothing moves or spawns; resumed: all walk on. */
	private void assertPaused(boolean paused) {
		// Gives the toggle a short time to take effect before the state is read.
		idle(0.2f);
		assertEquals(paused, game.getScene().getChildScene() instanceof PauseScene);
		assertEquals(paused, game.getPauseFlag());
		assertEquals(paused ? View.VISIBLE : View.INVISIBLE, AdManager.adMobBanner.getVisibility());
		int count = game.monsterManager.getTargetList().size();
		List<Monster> monsters = living();
		float[] xs = new float[monsters.size()];
		for (int i = 0; i < xs.length; i++) xs[i] = monsters.get(i).getX();
		// Four seconds outlasts the two-second spawn timer of stage 1, so a running level both
		// moves and spawns in that time.
		idle(4);
		boolean moved = false;
		for (int i = 0; i < xs.length; i++) moved |= xs[i] != monsters.get(i).getX();
		// Paused exactly when no living monster changed its x and the monster list kept its size.
		assertEquals(paused, !moved);
		assertEquals(paused, count == game.monsterManager.getTargetList().size());
	}

	private AnimatedSprite badge() {
		ResultScene result = (ResultScene) game.getScene().getChildScene();
		AnimatedSprite badge = null;
		for (AnimatedSprite sprite : under(result, AnimatedSprite.class)) {
			// The badge is found by its texture region; tile 0 is the win badge, tile 1 the fail
			// badge. If no sprite matches, null is returned.
			if (sprite.getTiledTextureRegion() == result.app.getResourceManager().winFailTextureRegion) badge = sprite;
		}
		return badge;
	}
}
