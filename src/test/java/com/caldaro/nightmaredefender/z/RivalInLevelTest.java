package com.caldaro.nightmaredefender.z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.caldaro.nightmaredefender.database.SaveSlotsDataBase;
import com.caldaro.nightmaredefender.guard.EvilPigGuard;
import com.caldaro.nightmaredefender.z.extensions.SpeechBubble;
import com.caldaro.nightmaredefender.z.monster.rivale.Rivale;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

public class RivalInLevelTest extends LevelTest {

	/** Job 5: after winning stage 10 the rival drives in, talks, duels with his guard; the result shows both bonuses. */
	@Test
	public void rivalAppearsAfterStageTenAndPaysHisBonuses() {
		// A strong, quick bow (strength and speed 20) and a strong dog (its second strength form).
		enterLevel(10, 10, new int[][] {{1, 20}, {2, 20}, {101, 1}, {1000, 3}}, new int[0][]);
		shootUntil(() -> field(game, "resultingModeStarted"), 600);
		for (int i = 0; i < 150 && game.monsterManager.getRivale() == null; i++) {
			waitReal(20);
		}
		Rivale rival = game.monsterManager.getRivale();
		assertNotNull(rival);
		assertEquals(11, game.getCurrentStage());
		idleUntil(() -> find(SpeechBubble.class, b -> b.isVisible() && b.hasParent()) != null, 10);
		SpeechBubble intro = find(SpeechBubble.class, b -> b.isVisible() && b.hasParent());
		assertFalse(intro.isTextCompletlyDisplayed());
		tap(400, 250);
		assertTrue("a tap before the whole text shows keeps the bubble", intro.isVisible());
		assertNotNull(bubbleText());
		tap(400, 250);
		assertNull(bubbleText());

		// His pig is no target for arrows: the dog fights it, the bow the rival.
		EvilPigGuard pig = field(game, "rivaleGuard");
		idleUntil(pig::isDead, 120);
		shootAt(() -> rival, rival::isDead, 300);
		for (int i = 0; i < 200 && bubbleText() == null; i++) {
			waitReal(20);
		}
		tap(400, 250);
		Scene result = field(game, "mResultScene");
		for (int i = 0; i < 300 && game.getChildScene() != result; i++) {
			idle(0.1f);
			waitReal(10);
		}
		assertSame(result, game.getChildScene());
		// the rival's and the guard's badges, and the pig's 10 * 50 xp as the stage xp
		Object badges = app().getResourceManager().bonusBadgesTextureRegion;
		assertNotNull(find(AnimatedSprite.class, s -> s.getTextureRegion() == badges && s.getCurrentTileIndex() == 2));
		assertNotNull(find(AnimatedSprite.class, s -> s.getTextureRegion() == badges && s.getCurrentTileIndex() == 3));
		assertNotNull(find(Text.class, t -> "500".contentEquals(t.getText())));
		// stored: 1 to 3 gold for the stage and 2 from the rival
		assertTrue(new SaveSlotsDataBase(activity).getSlot(1).getGold() >= 1 + 2);
	}
}
