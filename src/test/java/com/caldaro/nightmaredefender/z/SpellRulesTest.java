package com.caldaro.nightmaredefender.z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.ResourceManager;
import com.caldaro.nightmaredefender.z.defender.DefendingObject;
import com.caldaro.nightmaredefender.z.magic.EternalYouth;
import com.caldaro.nightmaredefender.z.magic.HealingBreeze;
import com.caldaro.nightmaredefender.z.magic.Magic;
import com.caldaro.nightmaredefender.z.magic.PassOfTime;
import com.caldaro.nightmaredefender.z.magic.SlowPoison;
import com.caldaro.nightmaredefender.z.magic.SolomonsWisdom;
import com.caldaro.nightmaredefender.z.magic.TimeShot;
import com.caldaro.nightmaredefender.z.monster.Monster;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.junit.Test;

/** Each spell at level 3, cast the way a drag casts it, has the effect that level buys. */
public class SpellRulesTest extends LevelTest {

	private MagicManager magic;
	private Lane lane;

	private void enter(int stage, int[][] skills, int[][] equips) {
		enterLevel(stage, 1, skills, equips);
		magic = field(game, "magicManager");
		lane = game.monsterManager.getLane();
	}

	/** Start, move and drop, as the game's drag handling calls them. */
	private void cast(Magic spell, float x, float y) {
		spell.handleActionOnStartDragging(x, y);
		spell.handleActionWhileMoving(x, y);
		spell.handleActionOnStopDragging(x, y);
	}

	private interface Maker<T extends Magic> {
		T make(App app, GameManagerScene2 game, Lane lane, MagicManager magic, AnimatedSprite sprite, AnimatedSprite icon,
				Font font, AnimatedSprite circle);
	}

	/** A spell as the magic manager builds one, with its own sprite, an icon and a circle. */
	private <T extends Magic> T spell(Maker<T> maker, ITiledTextureRegion region) {
		ResourceManager r = app().getResourceManager();
		return maker.make(app(), game, lane, magic, sprite(region), sprite(r.attributeBlackFrameIconsTextureRegion),
				r.fontMagicManager, sprite(r.bannkreisTextureRegion));
	}

	private AnimatedSprite sprite(ITiledTextureRegion region) {
		return new AnimatedSprite(0, 0, region, app().getVbom());
	}

	private Monster target() {
		idleUntil(() -> monsterOnField() != null, 30);
		Monster m = monsterOnField();
		m.setHP(1000);
		return m;
	}

	private void assertHitBy(Monster m, int damage) {
		idleUntil(() -> m.getHealth() != 1000, 3);
		assertEquals(1000 - damage, m.getHealth());
	}

	@Test
	public void healingSpellsRestoreWhatTheirLevelBuys() {
		// stage 1: the tutorial holds the monsters, so nothing else touches wall or mana
		enter(1, new int[][] {{71, 3}, {72, 3}, {73, 3}}, new int[][] {{1, 73}});
		ResourceManager r = app().getResourceManager();
		DefendingObject wall = game.getBigWall();
		HealingBreeze breeze = spell(HealingBreeze::new, r.healingBreezeTextureRegion);
		wall.setHP(50);
		cast(breeze, 300, 250);
		// 10 + 10 * 3
		assertEquals(90, wall.getHP());

		EternalYouth youth = spell(EternalYouth::new, r.eternalYouthTextureRegion);
		wall.setHP(20);
		cast(youth, 300, 250);
		idle(0.8f + 11 + 2);
		// 5 + 2 * 3 = 11 seconds of 11 / 10 + 6 = 7 hp
		assertEquals(20 + 11 * 7, wall.getHP());

		SolomonsWisdom wisdom = (SolomonsWisdom) magic.getActiveMagicList().get(2);
		magic.decreaseMana(1000);
		cast(wisdom, 300, 250);
		idle(0.8f + 0.6f);
		int start = magic.getMana();
		idle(3 + 2 * 3);
		// 3 + 2 * 3 = 9 seconds of 4 mana each half second
		assertEquals(start + 9 * 2 * 4, magic.getMana(), 4);
		idle(3);
		assertEquals(start + 72 + 3, magic.getMana(), 5);
	}

	@Test
	public void damageSpellsHitByTheirLevel() {
		enter(2, new int[][] {{74, 3}, {75, 3}, {76, 3}}, new int[0][]);
		Monster m = target();
		cast(magic.getGlimmerOfHope(), m.getX() + m.getWidth() / 2 + 200, m.getY() + m.getHeight() / 2);
		idle(2);
		assertEquals("out of the radius of 75", 1000, m.getHealth());
		cast(magic.getGlimmerOfHope(), m.getX() + m.getWidth() / 2, m.getY() + m.getHeight() / 2);
		// 15 + 12 * 3
		assertHitBy(m, 51);

		// Tunnel of Light hits the lane it shows, from the lane's top edge, wherever in the lane it
		// is dropped: here at the lane's foot, below the monster at the top of its lane.
		m = target();
		int row = 0;
		while (row + 1 < lane.getNumberOfLanes() && lane.getSpawningPoint(row + 1).y <= m.getCalculatedY()) {
			row++;
		}
		if (row > 1) {
			cast(magic.getTunnelOfLight(), 400, lane.getSpawningPoint(row - 2).y + lane.getHeightOfLane() / 2);
			idle(2);
			assertEquals("two lanes up", 1000, m.getHealth());
		}
		Magic tunnel = magic.getTunnelOfLight();
		cast(tunnel, 400, lane.getSpawningPoint(row).y + lane.getHeightOfLane() - 2);
		// 50 + 10 * 3
		assertHitBy(m, 80);
		// a tap that never moves over a lane casts nothing, not even on the lane of the last cast
		m.setHP(1000);
		tunnel.handleActionOnStartDragging(400, lane.getSpawningPoint(row).y + 2);
		tunnel.handleActionOnStopDragging(400, lane.getSpawningPoint(row).y + 2);
		idle(3);
		assertEquals(1000, m.getHealth());

		m = target();
		cast(magic.getBlindingDeath(), 400, 240);
		// every monster: 100 + 15 * 3
		assertHitBy(m, 145);
	}

	@Test
	public void freezingSpellsHoldAndHurtByTheirLevel() {
		enter(2, new int[][] {{77, 3}, {78, 3}, {79, 3}}, new int[][] {{3, 77}});
		ResourceManager r = app().getResourceManager();
		Monster m = target();
		cast(spell(TimeShot::new, r.stopShotTextureRegion), m.getX() + m.getWidth() / 2, m.getY() + m.getHeight() / 2);
		// 5 * 3 + 5, frozen 5 + 3 seconds
		assertHitBy(m, 20);
		assertFrozenFor(m, 8);

		m = target();
		cast(spell(SlowPoison::new, r.slowPoisonTextureRegion), m.getX() + m.getWidth() / 2, m.getY() + m.getHeight() / 2);
		Monster poisoned = m;
		idleUntil(poisoned::isStopMagicActive, 5);
		// poison of 5 * 3 + 5 every 2 seconds while frozen for 3 + 5 seconds
		assertFrozenFor(m, 8);
		assertTrue((1000 - m.getHealth()) % 20 == 0 && m.getHealth() <= 1000 - 3 * 20);

		m = target();
		cast(spell(PassOfTime::new, r.passOfTimeTextureRegion), 400, 240);
		// every monster frozen for 2 * 3 + 10 seconds, hit by 3 + 10 every 2 seconds
		assertFrozenFor(m, 16);
		assertTrue((1000 - m.getHealth()) % 13 == 0 && m.getHealth() <= 1000 - 7 * 13);
	}

	private void assertFrozenFor(Monster m, int seconds) {
		float x = m.getX();
		idle(seconds - 1);
		assertTrue(m.isStopMagicActive());
		assertEquals(x, m.getX(), 0);
		idle(2);
		assertFalse(m.isStopMagicActive());
	}
}
