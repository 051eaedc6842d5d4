/*
 * Checks the attribute factory and its cost and error rules without running the game. Each test
 * passes an id and a current value to AttributeCreator, then compares the currency, cost, effect
 * text and error messages with fixed numbers.
 */
package com.caldaro.nightmaredefender.attributes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.caldaro.nightmaredefender.MainActivity;
import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.skills.TimeShotSkill;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cost, currency and upgradeability rules that the upgrade screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class AttributeRulesTest {

	private MainActivity activity;

	@Before
	public void texts() {
		// get() without setup() gives an activity whose lifecycle has not run; only its resources
		// and context are used, for AttributeTexts and getString.
		activity = Robolectric.buildActivity(MainActivity.class).get();
		new AttributeTexts(activity);
	}

	@Test
	public void creatorMapsIdsToTheirCurrencyAndCost() {
		Attribute strength = AttributeCreator.createAttribute(Attribute.ID_STRENGTH, 10);
		assertTrue(strength instanceof StrengthAttribute);
		assertEquals(Attribute.CURRENCY_EXP, strength.getCurrency());
		assertEquals(2000, strength.getCost());
		assertEquals("Now: 10  Next: 11", strength.getCurrentAndNextEffectAsString());

		Attribute timeShot = AttributeCreator.createAttribute(Attribute.ID_TIME_SHOT, 30);
		assertTrue(timeShot instanceof TimeShotSkill);
		assertEquals(Attribute.CURRENCY_GOLD, timeShot.getCurrency());
		// At value 30 the cost is 46 but at 19 it equals the value, so any change to the time shot
		// cost must keep both points.
		assertEquals(46, timeShot.getCost());
		assertEquals(19, AttributeCreator.createAttribute(Attribute.ID_TIME_SHOT, 19).getCost());

		assertTrue(AttributeCreator.createAttribute(Attribute.ID_AGILITY, 0) instanceof SpeedAttribute);
		// An unknown id gives null, not an exception.
		assertNull(AttributeCreator.createAttribute(9999, 0));
	}

	@Test
	public void levelRestrictionAndMaximumDecideTheError() {
		Attribute tear = AttributeCreator.createAttribute(Attribute.ID_ANGELSTEAR, 10);
		assertEquals(50, tear.getCost());
		// At value 10 the level restriction is 20: level 19 gets the restriction text with 20
		// appended, and level 20 gets no error.
		assertEquals(activity.getString(R.string.attribute_levelrestriction) + 20, tear.getError(19));
		assertNull(tear.getError(20));

		tear.setCurrentValue(50);
		// the maximum message replaces the level one when both hold
		assertEquals(activity.getString(R.string.attribute_maxLevel), tear.getError(1));
	}
}
