/*
 * Runs a stage with Angel's Tear and God's Blessing both certain and three 30-mana spells
 * equipped. The spells are cast until the mana runs out, to see the tear refill it once. The wall
 * is then left to fall, to see the blessing restore it once before the stage ends in a loss.
 */
package com.caldaro.nightmaredefender.z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.caldaro.nightmaredefender.z.defender.DefendingObject;
import com.caldaro.nightmaredefender.z.magic.Magic;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.junit.Test;

public class BlessingsInLevelTest extends LevelTest {

	/** Job 4: Angel's Tear refills the mana once none is left for a spell; God's Blessing saves the fallen wall once. */
	@Test
	public void angelsTearAndGodsBlessingEachHelpOnce() {
		// Both rolled for sure (value 50 gives 100 %); three equipped spells of 30 mana each.
		enterLevel(3, 1, new int[][] {{14, 50}, {15, 50}}, new int[][] {{1, 71}, {2, 74}, {3, 77}});
		MagicManager magic = field(game, "magicManager");
		AngelsTear tear = field(game, "angelsTear");
		GodsBlessing blessing = field(game, "godsBlessing");
		assertTrue(tear.isAngelsTear() && blessing.isGodsBlessing());
		IEntity[] slots = {field(magic, "lightMagicButton"), field(magic, "healMagicButton"), field(magic, "debuffMagicButton")};

		for (IEntity slot : slots) {
			drag(slot, 500, 250);
		}
		// 103 mana less three casts of 30 leaves 13, within 1.
		assertEquals(103 - 90, magic.getMana(), 1);
		// The tear refills to the full 103, and after that it is spent.
		idleUntil(() -> magic.getMana() == 103, 3);
		assertFalse(tear.isAngelsTear());
		for (Magic m : magic.getActiveMagicList()) {
			idleUntil(() -> !m.isLoading(), 20);
		}
		// Waits for the normal regeneration back to 103 after every spell has reloaded. With the
		// tear gone, the second round leaves the mana below 30.
		idleUntil(() -> magic.getMana() == 103, 20);
		for (IEntity slot : slots) {
			drag(slot, 500, 250);
		}
		idle(3);
		assertTrue(magic.getMana() < 30);

		DefendingObject wall = game.getBigWall();
		assertFalse("the wall has not fallen yet", blessing.isRunning() || !blessing.isGodsBlessing());
		idleUntil(blessing::isRunning, 300);
		idleUntil(() -> !blessing.isRunning(), 10);
		// The blessing brings the wall back to within a tenth of its maximum HP.
		assertEquals(wall.getMaxHp(), wall.getHP(), wall.getMaxHp() / 10f);
		assertFalse(blessing.isGodsBlessing());

		Scene result = field(game, "mResultScene");
		// Polls in real time for up to 300 times 20 ms, about 6 seconds, until the result scene
		// shows.
		for (int i = 0; i < 300 && game.getChildScene() != result; i++) {
			waitReal(20);
		}
		assertSame(result, game.getChildScene());
		assertFalse(game.getResultFlag());
	}
}
