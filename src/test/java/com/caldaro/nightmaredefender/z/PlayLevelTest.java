package com.caldaro.nightmaredefender.z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.caldaro.nightmaredefender.util.SwitchButtonSprite;
import com.caldaro.nightmaredefender.z.extensions.ProgressBar;
import com.caldaro.nightmaredefender.z.magic.MagicSlot;
import com.caldaro.nightmaredefender.z.monster.Monster;

import java.util.List;

import org.andengine.engine.camera.hud.HUD;
import org.junit.Test;

/** The jobs of a level, played through the running game. */
public class PlayLevelTest extends LevelTestBase {

	@Test
	public void playStartsTheSlotsStageWithHudWallAndGuards() {
		toUpgradeScreen();
		writeSlot(3, 1, 40, 7);
		setAttribute(101, 1); // the slot owns the dog guard
		assertNotNull(pressPlay());

		HUD hud = activity.getEngine().getCamera().getHUD();
		assertSame(game.getHud(), hud);
		List<String> texts = texts(hud);
		assertTrue(texts.toString(), texts.contains("Stage: 3"));
		assertTrue(texts.toString(), texts.contains("40"));
		List<ProgressBar> bars = all(hud, ProgressBar.class);
		assertEquals(3, bars.size());
		assertEquals(3, all(hud, MagicSlot.class).size());
		assertEquals(1, all(hud, SwitchButtonSprite.class).size());
		// the hp and mana bars are full, the kill bar is empty
		assertTrue(fill(bars.get(0)) > 0);
		assertTrue(fill(bars.get(1)) > 0);
		assertEquals(0, fill(bars.get(2)), 0);

		assertSame(game.getPlayerLayer(), game.getBigWall().getShape().getParent());
		assertEquals(game.getBigWall().getMaxHp(), game.getBigWall().getHP());
		assertNotNull(game.guard);
		assertSame(game.getMonsterLayer(), game.guard.getSprite().getParent());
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
		ProgressBar hpBar = all(game.getHud(), ProgressBar.class).get(0);
		float fullBar = fill(hpBar);
		assertTrue(waitUntil(() -> first.getIsCollided(), 30));
		float haltX = first.getX();
		assertTrue(waitUntil(() -> game.getBigWall().getHP() < maxHp, 10));
		assertEquals(haltX, first.getX(), 0.5f);
		assertTrue(fill(hpBar) < fullBar);
	}
}
