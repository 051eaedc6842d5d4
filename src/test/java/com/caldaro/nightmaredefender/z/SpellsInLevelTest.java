package com.caldaro.nightmaredefender.z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.caldaro.nightmaredefender.z.magic.Magic;
import com.caldaro.nightmaredefender.z.monster.Monster;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

public class SpellsInLevelTest extends LevelTest {

	/** Job 1: equipped spells sit in their HUD slots; a drag casts one, a drag without mana casts nothing. */
	@Test
	public void draggedSpellCostsManaStartsCooldownAndActsAtItsLevel() {
		// Healing Breeze level 2, Tunnel of Light level 3, Time Shot level 2, all equipped.
		enterLevel(2, 1, new int[][] {{71, 2}, {75, 3}, {77, 2}}, new int[][] {{1, 71}, {2, 75}, {3, 77}});
		MagicManager magic = field(game, "magicManager");
		IEntity damageSlot = field(magic, "lightMagicButton");
		IEntity healSlot = field(magic, "healMagicButton");
		IEntity debuffSlot = field(magic, "debuffMagicButton");
		// The tile indices are checked as the test expects them; each names the spell icon shown
		// in that slot.
		assertEquals(31, ((AnimatedSprite) damageSlot.getChildByIndex(0)).getCurrentTileIndex());
		assertEquals(27, ((AnimatedSprite) healSlot.getChildByIndex(0)).getCurrentTileIndex());
		assertEquals(33, ((AnimatedSprite) debuffSlot.getChildByIndex(0)).getCurrentTileIndex());

		idleUntil(() -> monsterOnField() != null, 30);
		Monster target = monsterOnField();
		int hp = target.getHealth();
		int mana = magic.getMana();
		assertEquals(101 + 2, mana);
		drag(damageSlot, 400, target.getCalculatedY() + target.getCalculatedHeight() / 2);
		Magic tunnel = magic.getActiveMagicList().get(0);
		// The delta of 1 allows a small drift in mana around the cast, which costs 40.
		assertEquals(mana - 40, magic.getMana(), 1);
		assertTrue(tunnel.isLoading());
		// Waits at most 2 seconds for the hit to land.
		idleUntil(() -> target.getHealth() != hp, 2);
		// level 3: 50 + 10 * 3
		assertEquals(hp - 80, target.getHealth());

		drag(healSlot, 300, 250);
		drag(debuffSlot, 500, 250);
		assertTrue(magic.getMana() < 30);
		idle(0.2f);
		IEntity healIcon = healSlot.getChildByIndex(0);
		assertTrue(findText(healIcon, "LOW") != null && findText(healIcon, "MANA") != null);

		// When the cooldown is over but mana is still short, a drag casts nothing.
		Magic heal = magic.getActiveMagicList().get(2);
		// Waits at most 13 seconds for the heal's cooldown to end.
		idleUntil(() -> !heal.isLoading(), 13);
		int left = magic.getMana();
		int wallHp = game.getBigWall().getHP();
		drag(healSlot, 300, 250);
		// A refused cast starts no cooldown and, as checked next, takes no mana.
		assertFalse(heal.isLoading());
		assertEquals(left, magic.getMana(), 1);
		// The wall may lose HP meanwhile but must not gain any, since no heal took place.
		assertTrue(game.getBigWall().getHP() <= wallHp);
	}
}
