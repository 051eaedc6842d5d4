package com.caldaro.nightmaredefender.z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.caldaro.nightmaredefender.database.SaveSlotsDataBase;
import com.caldaro.nightmaredefender.z.defender.DefendingObject;
import com.caldaro.nightmaredefender.z.monster.EndgegnerHand;
import com.caldaro.nightmaredefender.z.monster.Monster;

import org.junit.Test;

public class BossInLevelTest extends LevelTest {

	/** Job 6: on stage 20 the boss hand attacks the wall and has to be shot down before the stage is won. */
	@Test
	public void bossHandOfStageTwentyAttacksTheWallAndMustBeShotDown() {
		// A strong, quick bow and a sturdy wall.
		enterLevel(20, 20, new int[][] {{1, 40}, {2, 20}, {11, 200}}, new int[0][]);
		// The hand must appear within 2 s of the stage starting.
		idleUntil(() -> hand() != null, 2);
		EndgegnerHand hand = hand();
		DefendingObject wall = game.getBigWall();
		// A slap of the hand takes its attack of 30 off the wall and leaves it on tile 2. Till then
		// the bow only aims below the hand, at the monsters in the lower lanes.
		int[] hp = {wall.getHP()};
		int[] tile = {hand.getCurrentTileIndex()};
		shootAt(() -> {
			for (Monster m : game.getMonsterList()) {
				// Only living monsters other than the hand, on screen (x < 790), and wholly below
				// the hand's bottom edge.
				if (!m.isDead() && m != hand && m.getX() < 790 && m.getY() > hand.getY() + hand.getHeight()) {
					return m;
				}
			}
			return null;
		}, () -> {
			// A slap is a drop of 30 or more in HP since the last check, while the tile has just
			// turned to 2.
			boolean slap = hp[0] - wall.getHP() >= 30 && tile[0] != 2 && hand.getCurrentTileIndex() == 2;
			// Remember this check's values for the next one.
			hp[0] = wall.getHP();
			tile[0] = hand.getCurrentTileIndex();
			return slap;
		}, 300);
		// The stage is not over before the hand is down.
		boolean[] wonWhileHandStood = {false};
		shootUntil(() -> {
			boolean won = field(game, "resultingModeStarted");
			// Records a win that started while the hand was still alive.
			wonWhileHandStood[0] |= won && game.getMonsterList().contains(hand) && !hand.isDead();
			return won;
		}, 900);
		assertFalse(wonWhileHandStood[0]);
		assertFalse(game.getMonsterList().contains(hand));
		// Saving the next stage can lag behind the win, so this polls for up to 3 s.
		for (int i = 0; i < 150 && new SaveSlotsDataBase(activity).getSlot(1).getStage() == 20; i++) {
			waitReal(20);
		}
		assertEquals(21, new SaveSlotsDataBase(activity).getSlot(1).getStage());
	}

	private EndgegnerHand hand() {
		for (Monster m : game.getMonsterList()) {
			if (m instanceof EndgegnerHand) {
				return (EndgegnerHand) m;
			}
		}
		return null;
	}
}
