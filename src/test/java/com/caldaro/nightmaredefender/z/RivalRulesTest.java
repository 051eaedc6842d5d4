package com.caldaro.nightmaredefender.z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caldaro.nightmaredefender.z.monster.rivale.Rivale;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Test;

public class RivalRulesTest extends LevelTest {

	/** The rival comes after stages 3 and 10 always, after 20, 30, ... on a roll below 70, else never. */
	@Test
	public void rivalAppearsAfterStagesThreeAndTenAndWithSeventyPercentAfterEachTenth() throws Exception {
		enterLevel(2, 1, new int[0][], new int[0][]);
		// stage won, roll, appears
		assertRival(3, 99, true);
		// The first rival, after stage 3, can be beaten: he has 100 hp like the one after stage 10.
		Rivale first = game.monsterManager.getRivale();
		assertEquals(100, first.getHealth());
		first.hit(60);
		first.hit(60);
		assertTrue(first.isDead());
		assertRival(10, 99, true);
		assertRival(20, 69, true);
		// after stage 20 his attack is 9 + 21 * 0.5, however often it is read
		Rivale later = game.monsterManager.getRivale();
		assertEquals(19, later.getAttack());
		assertEquals(19, later.getAttack());
		assertRival(20, 70, false);
		assertRival(30, 0, true);
		assertRival(30, 99, false);
		assertRival(4, 0, false);
		assertRival(11, 0, false);
		assertRival(25, 0, false);
	}

	private void assertRival(int stage, int roll, boolean appears) throws Exception {
		set("random", new Random() {
			@Override
			public int nextInt(int bound) {
				return roll;
			}
		});
		set("wasRivaleDuellCheck", false);
		game.setStage(stage);
		game.setTouchEventHandleMode(1);
		Object before = game.monsterManager.getRivale();
		game.win();
		idle(0.1f);
		assertEquals("after stage " + stage + " with " + roll, appears, game.monsterManager.getRivale() != before);
		assertEquals(stage + 1, game.getCurrentStage());
	}

	private void set(String name, Object value) throws Exception {
		Field f = GameManagerScene2.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(game, value);
	}
}
