package com.caldaro.nightmaredefender.z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caldaro.nightmaredefender.guard.DogGuard;
import com.caldaro.nightmaredefender.guard.GolemGuard;
import com.caldaro.nightmaredefender.z.defender.DefendingObject;
import com.caldaro.nightmaredefender.z.defender.DogWall;
import com.caldaro.nightmaredefender.z.monster.Monster;

import java.util.List;

import org.junit.Test;

public class GuardRulesTest extends LevelTest {

	/** The golem hits with its upgrades and pushes back, once each way; the dog's wall spell raises a DogWall of its magic power. */
	@Test
	public void guardActionsFollowTheirFormAndUpgrades() {
		// golem (out before) with strength 10; dog in its second strength form with intelligence 2
		enterLevel(2, 1, new int[][] {{201, 1}, {7003, 1}, {202, 10}, {101, 1}, {1000, 3}, {104, 2}}, new int[0][]);
		GolemGuard golem = field(game, "golemGuard");
		DogGuard dog = field(game, "guard");
		// Stopped so that only the golem changes the monster's health.
		dog.stopGuardActions();

		idleUntil(() -> monsterOnField() != null, 30);
		Monster m = monsterOnField();
		// Enough HP to survive and count two exact hits.
		m.setHP(1000);
		drag(golem.getSprite(), 150, m.getY() + m.getHeight() / 2);
		float[] x = {m.getX()};
		// x is tracked until the first hit, so the push is measured from where it struck.
		idleUntil(() -> {
			boolean hit = m.getHealth() != 1000;
			if (!hit) {
				x[0] = m.getX();
			}
			return hit;
		}, 20);
		// 5 + strength 10 (5 each), pushed back by 20
		assertEquals(1000 - 55, m.getHealth());
		// The margin of 8 allows for the monster's own walking.
		assertEquals(x[0] + 20, m.getX(), 8);
		// once more on the way back, and no more
		idleUntil(() -> m.getHealth() != 1000 - 55, 10);
		idle(3);
		assertEquals(1000 - 2 * 55, m.getHealth());

		// the second strength form casts 80 + 15 * 2
		int power = field(dog, "magicalPower");
		assertEquals(110, power);
		// Cast on the update thread, where the engine changes entities.
		app().getBaseGameActivity().runOnUpdateThread(() -> magic().getWallMagic().handleMagicDamage(400, 250, power));
		idleUntil(() -> field(game, "dogWall") != null, 5);
		DogWall wall = field(game, "dogWall");
		// The wall's max HP is the power passed in, 110.
		assertEquals(power, wall.getMaxHp());
		List<DefendingObject> defenders = field(game, "defendersList");
		assertTrue(defenders.contains(wall));
	}

	private MagicManager magic() {
		return field(game, "magicManager");
	}
}
