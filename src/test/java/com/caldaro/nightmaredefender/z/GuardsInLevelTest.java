package com.caldaro.nightmaredefender.z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.guard.BlockGuard;
import com.caldaro.nightmaredefender.guard.DogGuard;
import com.caldaro.nightmaredefender.guard.GolemGuard;
import com.caldaro.nightmaredefender.guard.VogelGuard;
import com.caldaro.nightmaredefender.z.monster.Monster;

import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

public class GuardsInLevelTest extends LevelTest {

	/** Job 2: the dog acts on its timer, golem and block guard are dragged into a lane, the parrot shoots eggs. */
	@Test
	public void ownedGuardsTakePartInTheStage() {
		// Dog, golem and block guard owned (the block guard has been out before); the parrot
		// belongs to slot 1.
		enterLevel(2, 1, new int[][] {{101, 1}, {201, 1}, {301, 1}, {7004, 1}, {7005, 1}}, new int[0][]);
		DogGuard dog = field(game, "guard");
		GolemGuard golem = field(game, "golemGuard");
		BlockGuard block = field(game, "blockGuard");
		VogelGuard parrot = field(game, "vogelGuard");
		// The golem tutorial bubble is up on entry.
		assertEquals(activity.getString(R.string.golem_tutorial_1), bubbleText());

		float dogX = dog.getSprite().getX(), dogY = dog.getSprite().getY();
		// Any move of the dog within 6 s shows its timer acting.
		idleUntil(() -> dog.getSprite().getX() != dogX || dog.getSprite().getY() != dogY, 6);

		idleUntil(() -> !game.getMonsterList().isEmpty(), 10);
		Monster first = game.getMonsterList().getFirst();
		// Dropped at the height of the first monster, so it runs in that lane. The drop also
		// closes the bubble.
		drag(golem.getSprite(), 150, first.getY() + first.getHeight() / 2);
		assertNull(bubbleText());
		idleUntil(golem::isRunning, 3);
		List<Monster> hitByGolem = field(golem, "hittedMonster");
		idleUntil(() -> !hitByGolem.isEmpty(), 20);

		drag(block.getSprite(), 400, 300);
		idleUntil(block::isDefending, 10);
		// Block guard centred on the drop x of 400.
		assertEquals(400, block.getSprite().getX() + block.getSprite().getWidth() / 2, 1);

		// An egg takes 2 * 2 + 30 from its target at stage 2 (retried when something else hits
		// the target while the egg flies).
		AnimatedSprite egg = field(parrot, "eiSprite");
		boolean eggHit = false;
		// Up to five eggs. Only an exact drop of 34 counts as this egg's hit.
		for (int shot = 0; shot < 5 && !eggHit; shot++) {
			idleUntil(egg::isVisible, 60);
			Monster target = field(parrot, "currentTarget");
			int hp = target.getHealth();
			// Waits for the target's health to change or the egg to vanish.
			idleUntil(() -> target.getHealth() != hp || !egg.isVisible(), 5);
			eggHit = target.getHealth() == hp - 34;
			idleUntil(() -> !egg.isVisible(), 5);
		}
		assertTrue(eggHit);
	}
}
