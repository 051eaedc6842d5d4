package com.caldaro.nightmaredefender.z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.MotionEvent;

import com.caldaro.nightmaredefender.database.SaveSlot;
import com.caldaro.nightmaredefender.z.monster.Monster;
import com.caldaro.nightmaredefender.z.shooting.LightArrow;
import com.caldaro.nightmaredefender.z.shooting.Projectile;

import java.util.List;

import org.junit.Test;

/** The rules a level rests on, checked in the running game. */
public class LevelRulesTest extends LevelTestBase {

	@Test
	public void stageMonsterCountAndSpawnInterval() {
		int[][] countByStage = {{1, 15}, {2, 25}, {10, 65}, {11, 76}, {50, 115}, {51, 140}, {100, 165}, {101, 165}};
		for (int[] c : countByStage) {
			Stage stage = new Stage(c[0]);
			stage.setAnzahlMonster();
			assertEquals("stage " + c[0], c[1], stage.getAnzahlMonster());
		}

		toUpgradeScreen();
		pressPlay();
		int[][] delayByStage = {{1, 2}, {2, 2}, {3, 3}, {40, 3}, {41, 4}, {60, 4}, {61, 6}, {100, 6}, {101, 8}};
		for (int[] d : delayByStage) {
			game.monsterManager.unregisterSpawnTimerHandler();
			game.monsterManager.spawnTimerHandler = null;
			game.setStage(d[0]);
			game.monsterManager.createSpawnTimeHandler();
			assertEquals("stage " + d[0], d[1], game.monsterManager.spawnTimerHandler.getTimerSeconds(), 0);
		}
	}

	/** Melee halts at the wall, a charger bounces back, shooters and summoners halt afar, an exploder dies. */
	@Test
	public void eachKindOfMonsterAttacksTheWallItsOwnWay() {
		toUpgradeScreen();
		writeSlot(3, 1, 0, 0);
		pressPlay();
		game.monsterManager.spawnTimerHandler.setTimerSeconds(10000); // only the monsters sent here

		Monster blob = sendAndAwaitBlow(12);
		assertTrue(blob.getIsCollided());
		float wallX = blob.getX();
		idle(1);
		assertEquals(wallX, blob.getX(), 0);

		Monster horn = sendAndAwaitBlow(20);
		float hitX = horn.getX(), maxX = hitX;
		for (int i = 0; i < 20; i++) {
			idle(0.1f);
			maxX = Math.max(maxX, horn.getX());
		}
		assertTrue(maxX > hitX + 5);

		Monster witch = sendAndAwaitBlow(16);
		assertTrue(witch.getX() > wallX + 100);
		// every shot costs the wall the same: her attack plus the stage's bonus
		int hit = game.getBigWall().getHP();
		game.getBigWall().setFullHP();
		int full = game.getBigWall().getHP();
		assertTrue(waitUntil(() -> game.getBigWall().getHP() < full, 60));
		assertEquals(full - hit, full - game.getBigWall().getHP());

		int before = game.monsterManager.getTargetList().size();
		Monster summoner = sendAndAwaitBlow(19);
		assertTrue(summoner.getX() > wallX + 100);
		assertTrue(game.monsterManager.getTargetList().size() > before);

		Monster exploder = sendAndAwaitBlow(15);
		assertTrue(waitUntil(() -> !game.monsterManager.getTargetList().contains(exploder), 5));

		// formations: the V puts one monster in each of the 7 lanes, the double column two
		for (Monster m : game.monsterManager.getTargetList()) m.hit(100000);
		idle(2);
		game.monsterManager.summonMonsterFormation(2, 12, 810);
		idle(0.1f);
		assertEquals(7, lanesOf(game.monsterManager.getTargetList()).size());
		assertEquals(7, game.monsterManager.getTargetList().size());
		game.monsterManager.summonMonsterFormation(9, 13, 810);
		idle(0.1f);
		assertEquals(7 + 14, game.monsterManager.getTargetList().size());
	}

	private java.util.Set<Float> lanesOf(List<Monster> monsters) {
		java.util.Set<Float> lanes = new java.util.HashSet<>();
		for (Monster m : monsters) lanes.add(m.getY());
		return lanes;
	}

	/** Sends one monster of the type down lane 3 with the wall at full HP and waits for its first blow. */
	private Monster sendAndAwaitBlow(int type) {
		for (Monster m : game.monsterManager.getTargetList()) m.hit(100000);
		idle(2);
		game.getBigWall().setFullHP();
		int full = game.getBigWall().getHP();
		Point spawn = game.monsterManager.getLane().getSpawningPoint(3);
		game.monsterManager.startMonsterCreation(spawn.x, spawn.y, type);
		idle(0.1f);
		Monster monster = game.monsterManager.getTargetList().getLast();
		assertTrue("monster " + type, waitUntil(() -> game.getBigWall().getHP() < full, 60));
		assertFalse(monster.isDead() && type != 15);
		return monster;
	}

	/**
	 * Strength 3 split over a volley of 3 multi arrows and 1 extra arrow: (2 + 3) * 0.4 = 2 each; all are
	 * light arrows (+50 %: 3); a critical hit doubles it: 6.
	 */
	@Test
	public void volleyArrowDamageAndCriticalHits() {
		toUpgradeScreen();
		writeSlot(6, 1, 0, 0);
		setAttribute(1, 3); // strength
		setAttribute(7, 3); // multi arrow: 3 arrows
		setAttribute(10, 50); // extra arrow: 100 %
		setAttribute(8, 100); // light arrow: 100 %
		setAttribute(9, 50); // light emission: +50 %
		setAttribute(3, 100); // critical hit: 100 %
		pressPlay();
		game.monsterManager.spawnTimerHandler.setTimerSeconds(10000);
		Point spawn = game.monsterManager.getLane().getSpawningPoint(3);
		game.monsterManager.startMonsterCreation(spawn.x, spawn.y, 12);
		idle(0.1f);
		Monster blob = game.monsterManager.getTargetList().getLast();
		int hp = blob.getHealth();
		assertEquals(2 + 6 * 2 - 1, hp); // a blob's 2 hp plus the stage's

		touch(MotionEvent.ACTION_DOWN, blob.getX() + 10, blob.getY() + 10);
		List<Projectile> volley = null;
		for (int i = 0; i < 400 && blob.getHealth() == hp; i++) {
			idle(0.01f); // at most one engine tick: one hit
			if (volley == null && !game.shootManager.getActiveProjectilesList().isEmpty()) {
				idle(0.02f);
				volley = game.shootManager.getCopyOfActiveProjectilesList();
			}
		}
		touch(MotionEvent.ACTION_UP, blob.getX(), blob.getY());
		assertEquals(4, volley.size());
		for (Projectile arrow : volley) {
			assertTrue(arrow instanceof LightArrow);
			assertEquals(3, arrow.getDamage());
		}
		assertEquals(hp - 6, blob.getHealth());
	}

	/** HP 100 + 20 per health point + 2 per level; each blow less the defence; God's Blessing saves once. */
	@Test
	public void wallHealthDefenceAndGodsBlessing() {
		toUpgradeScreen();
		writeSlot(1, 3, 0, 10);
		setAttribute(11, 1); // health: +20
		setAttribute(12, 4); // defence: 4
		setAttribute(14, 50); // God's Blessing: 100 %
		pressPlay();
		passTutorials();
		int full = game.getBigWall().getHP();
		assertEquals(100 + 20 + 3 * 2, full);
		game.getBigWall().dealDamage(3); // weaker than the defence: no harm, no healing
		assertEquals(full, game.getBigWall().getHP());
		assertTrue(waitUntil(() -> game.getBigWall().getHP() < full, 30));
		assertEquals(0, (full - game.getBigWall().getHP()) % (10 - 4)); // a blob hits for 10

		assertTrue(waitUntil(() -> game.godsBlessing.isRunning(), 120));
		assertNull(game.getScene().getChildScene());
		assertTrue(waitUntil(() -> !game.godsBlessing.isRunning(), 10));
		assertEquals(full, game.getBigWall().getHP());
		for (Monster m : living()) assertTrue(m.getX() > 400);

		assertTrue(waitUntil(() -> game.getScene().getChildScene() instanceof ResultScene, 120));
		assertEquals(1, slot().getStage());
	}

	/** Stage 5 won with 100 xp from kills: xp doubled, 10 % knowledge on top, 1 gold + 1 lucky charm. */
	@Test
	public void winBookkeeping() {
		toUpgradeScreen();
		writeSlot(5, 3, 100, 10);
		setTotalXp(8900);
		setAttribute(6, 5); // knowledge: 10 %
		setAttribute(5, 20); // lucky charm: 100 %
		pressPlay();
		game.experience.increaseXp(100);
		game.getBigWall().setHP(10); // below half: no HP bonus
		game.win();
		idle(0.5f);
		SaveSlot saved = slot();
		assertEquals(6, saved.getStage());
		assertEquals(10 + 1 + 1, saved.getGold());
		assertEquals(100 + 100 + 100 + 20, saved.getExperience());
		assertEquals(8900 + 220, saved.getTotalExperience());
		assertEquals(3, saved.getLevel()); // 9120 xp
		List<String> shown = texts(game.getScene().getChildScene());
		assertTrue(shown.toString(), shown.containsAll(List.of("200", "20", "220", "Touch to continue!")));
	}

	/** Stage 5 lost with 100 xp from kills: only the knowledge share is added; stage and gold stay. */
	@Test
	public void failBookkeeping() {
		toUpgradeScreen();
		writeSlot(5, 2, 100, 10);
		setTotalXp(8900);
		setAttribute(6, 5); // knowledge: 10 %
		setAttribute(5, 20); // lucky charm: 100 %, but only for a win
		pressPlay();
		game.experience.increaseXp(100);
		game.fail();
		idle(0.5f);
		SaveSlot saved = slot();
		assertEquals(5, saved.getStage());
		assertEquals(10, saved.getGold());
		assertEquals(100 + 100 + 10, saved.getExperience());
		assertEquals(8900 + 110, saved.getTotalExperience());
		assertEquals(3, saved.getLevel());
		assertTrue(game.getScene().getChildScene() instanceof ResultScene);
	}

	/**
	 * The level never falls as the all-time xp grows, also at the edges of the xp bands; the xp for
	 * the next level is where the next level starts.
	 */
	@Test
	public void levelGrowsWithXpAcrossTheBands() {
		int[] xp = {0, 2999, 3000, 8999, 9000, 9001, 17000, 25000, 25001, 85001, 985001};
		int[] level = {1, 1, 2, 3, 3, 3, 4, 5, 5, 10, 40};
		Level calculator = new Level();
		for (int i = 0; i < xp.length; i++) {
			calculator.setAllTimeXpForLevel(xp[i]);
			calculator.calculateCurrentLevel();
			assertEquals("xp " + xp[i], level[i], calculator.getCurrentLevel());
			int next = calculator.getXpForNextLevel();
			calculator.setAllTimeXpForLevel(next - 1);
			calculator.calculateCurrentLevel();
			assertEquals("xp " + (next - 1), level[i], calculator.getCurrentLevel());
			calculator.setAllTimeXpForLevel(next);
			calculator.calculateCurrentLevel();
			assertEquals("xp " + next, level[i] + 1, calculator.getCurrentLevel());
		}
	}

	private void setTotalXp(int xp) {
		SaveSlot s = slot();
		s.setTotalExperience(xp);
		db().updateSlotEntry(s);
	}
}
