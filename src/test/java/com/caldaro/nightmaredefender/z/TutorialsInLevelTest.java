package com.caldaro.nightmaredefender.z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.guard.BlockGuard;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.z.monster.Monster;

import org.andengine.entity.IEntity;
import org.junit.Test;

public class TutorialsInLevelTest extends LevelTest {

	/** Job 3: stage 1 shows the shooting tutorial, then the magic one; each goes on a touch. */
	@Test
	public void stageOneShowsTheShootingThenTheMagicTutorial() {
		enterLevel(1, 1, new int[0][], new int[0][]);
		Object handRegion = app().getResourceManager().tutorialSymbolsTextureRegion;
		assertEquals(activity.getString(R.string.schiess_tutorial_1), bubbleText());
		assertNotNull(find(hud(), handRegion));
		idleUntil(() -> !game.getMonsterList().isEmpty(), 10);
		Monster first = game.getMonsterList().getFirst();
		float x = first.getX();
		idle(2);
		// A delta of 0 means the monster has not moved at all.
		assertEquals("monsters wait during the tutorial", x, first.getX(), 0);

		// The first tap closes the shooting tutorial and opens the magic one; the second tap
		// closes that too.
		tap(400, 250);
		assertEquals(activity.getString(R.string.magic_tutorial_1), bubbleText());
		assertNotNull(find(hud(), handRegion));
		tap(400, 250);
		assertNull(bubbleText());
		assertNull(find(hud(), handRegion));
		// With both tutorials gone, the monster moves again.
		idle(2);
		assertNotEquals(x, first.getX(), 0);
	}

	/** The block guard's first appearance shows its own drag tutorial, which goes once it is dragged. */
	@Test
	public void firstBlockGuardShowsItsDragTutorialUntilDragged() {
		enterLevel(2, 1, new int[][] {{301, 1}}, new int[0][]);
		BlockGuard block = field(game, "blockGuard");
		assertEquals(activity.getString(R.string.blockGuard_tutorial_1), bubbleText());
		// the hand points at the block guard, whose correction value is stored: stage 2 gives 4
		IEntity hand = find(hud(), app().getResourceManager().tutorialSymbolsTextureRegion);
		// Polls for up to 5 seconds until the hand reaches x 30.
		idleUntil(() -> hand.getX() == 30, 5);
		// The hand sits level with the block guard's sprite, within 10 pixels.
		assertEquals(block.getSprite().getY(), hand.getY(), 10);
		assertEquals(4, GlobalGameData.getInstance(app()).getAttributeDirectlyFromDb(1, 7007).getCurrentValue());
		assertEquals(1, GlobalGameData.getInstance(app()).getAttributeDirectlyFromDb(1, 7004).getCurrentValue());

		drag(block.getSprite(), 400, 300);
		assertNull(bubbleText());
		// After the drag, the guard must start defending within 10 seconds.
		idleUntil(block::isDefending, 10);
	}
}
