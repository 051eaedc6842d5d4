/*
 * Maps an attribute ID constant from Attribute to a new instance of the matching subclass and
 * passes the given value to its constructor. The lookup is one chain of nested if-else tests on
 * the ID, one per constant. Each of the 50 ID constants declared in Attribute has exactly one
 * branch, and the first match ends the chain. An ID that matches none of them, such as 0 or 16,
 * falls through every test and produces null, which callers have to handle.
 */
package com.caldaro.nightmaredefender.attributes;

import com.caldaro.nightmaredefender.guard.attr.BlockGuardAppearanceAttr;
import com.caldaro.nightmaredefender.guard.attr.BlockGuardCorrectionValueAttribute;
import com.caldaro.nightmaredefender.guard.attr.BlockGuardCourageAttribute;
import com.caldaro.nightmaredefender.guard.attr.BlockGuardLevelAttribute;
import com.caldaro.nightmaredefender.guard.attr.BlockGuardLockAttribute;
import com.caldaro.nightmaredefender.guard.attr.BlockGuardStaminaAttribute;
import com.caldaro.nightmaredefender.guard.attr.DogGuardAppearanceAttr;
import com.caldaro.nightmaredefender.guard.attr.DogGuardCourageAttribute;
import com.caldaro.nightmaredefender.guard.attr.DogGuardIntelligenceAttribute;
import com.caldaro.nightmaredefender.guard.attr.DogGuardLevelAttribute;
import com.caldaro.nightmaredefender.guard.attr.DogGuardLockAttribute;
import com.caldaro.nightmaredefender.guard.attr.DogGuardStrengthAttribute;
import com.caldaro.nightmaredefender.guard.attr.DogGuardWillpowerAttribute;
import com.caldaro.nightmaredefender.guard.attr.GolemGuardAppearanceAttr;
import com.caldaro.nightmaredefender.guard.attr.GolemGuardCorrectionValueAttribute;
import com.caldaro.nightmaredefender.guard.attr.GolemGuardCourageAttribute;
import com.caldaro.nightmaredefender.guard.attr.GolemGuardLevelAttribute;
import com.caldaro.nightmaredefender.guard.attr.GolemGuardLockAttribute;
import com.caldaro.nightmaredefender.guard.attr.GolemGuardStrengthAttribute;
import com.caldaro.nightmaredefender.settings.FirstBlockGuardAppearance;
import com.caldaro.nightmaredefender.settings.FirstDogGuardAppearanceAttribute;
import com.caldaro.nightmaredefender.settings.FirstGolemGuardAppearance;
import com.caldaro.nightmaredefender.settings.PapageiGuardBesitzAttribut;
import com.caldaro.nightmaredefender.settings.SettingImmersiveAttribute;
import com.caldaro.nightmaredefender.settings.SettingVibrationAttribute;
import com.caldaro.nightmaredefender.settings.SettingVolumeAttribute;
import com.caldaro.nightmaredefender.skills.BlindingDeathSkill;
import com.caldaro.nightmaredefender.skills.EternalYouthSkill;
import com.caldaro.nightmaredefender.skills.GlimmerOfHopeSkill;
import com.caldaro.nightmaredefender.skills.HealingBreezeSkill;
import com.caldaro.nightmaredefender.skills.PassOfTimeSkill;
import com.caldaro.nightmaredefender.skills.SlowPoisonSkill;
import com.caldaro.nightmaredefender.skills.SolomonsWisdomSkill;
import com.caldaro.nightmaredefender.skills.TimeShotSkill;
import com.caldaro.nightmaredefender.skills.TunnelOfLightSkill;

/**
 * Holds only the static factory method and keeps no state.
 */
public class AttributeCreator
{
	/**
	 * Erstellt ein neues Attribut. Wichtig: Neues Attribut muss hier definiert
	 * werden. Die ID wird in der Attribute-Datei als Konstante
	 * ausgezeichnet
	 * @param attributeId
	 * @param value
	 */
	public static Attribute createAttribute(int attributeId, int value)
	{

		// Stays null unless one of the branches below assigns it.
		Attribute attr = null;

		// ID_STRENGTH (1) is tested first, so createAttribute(1, v) builds a StrengthAttribute
		// holding v after a single comparison.
		if (attributeId == Attribute.ID_STRENGTH)
		{
			attr = new StrengthAttribute(value);
		} else
		{

			// The tests do not follow numeric order: ID_CRITHIT (3) comes before ID_AGILITY (2).
			// Since IDs are distinct, the order does not change the result, only how many
			// comparisons run before a match.
			if (attributeId == Attribute.ID_CRITHIT)
			{
				// For example, createAttribute(3, 10) yields an effect of 10 and an experience
				// cost of 3000 plus 150 times 10, that is 4500.
				attr = new CritHitAttribute(value);
			} else
			{
				// ID_AGILITY builds a SpeedAttribute, so the constant name and the class name
				// differ here.
				if (attributeId == Attribute.ID_AGILITY)
				{
					attr = new SpeedAttribute(value);
				} else
				{
					if (attributeId == Attribute.ID_RECOIL)
					{
						attr = new RecoilAttribute(value);
					} else
					{
						// ID_LUCKYCHARM (5) and then ID_KNOWLEDGE (6) follow ID_RECOIL (4).
						if (attributeId == Attribute.ID_LUCKYCHARM)
						{
							attr = new LuckyCharmAttribute(value);
						} else
						{
							if (attributeId == Attribute.ID_KNOWLEDGE)
							{
								attr = new KnowledgeAttribute(value);
							} else
							{
								if (attributeId == Attribute.ID_MULTIARROW)
								{
									attr = new MultiArrowAttribute(value);
								} else
								{
									// ID_LIGHTEMISSION (9) is tested before ID_LIGHTARROW (8).
									if (attributeId == Attribute.ID_LIGHTEMISSION)
									{
									attr = new LightEmissionAttribute(value);
									} else
									{
										if (attributeId == Attribute.ID_LIGHTARROW)
										{
											attr = new LightArrowAttribute(value);
										} else
										{
											if (attributeId == Attribute.ID_EXTRAARROW)
											{
												attr = new ExtraArrowAttribute(value);
											} else
											{
												if (attributeId == Attribute.ID_HEALTH)
												{
												attr = new HealthAttribute(value);
												} else
												{
													// ID_MANA (13) is tested before ID_DEFENSE (12).
													if (attributeId == Attribute.ID_MANA)
													{
														attr = new ManaAttribute(value);
													} else
													{
														if (attributeId == Attribute.ID_DEFENSE)
														{
															attr = new DefenseAttribute(value);
														} else
														{
															if (attributeId == Attribute.ID_GODSBLESSING)
															{
																attr = new GodsblessingAttribute(value);
															} else
															{
																// ID_ANGELSTEAR (15) closes the player attribute
																// range. createAttribute(15, 4) yields an effect of
																// 8 and a cost of 20 gold.
																if (attributeId == Attribute.ID_ANGELSTEAR)
																{
																attr = new AngelsTearAttribute(value);
																} else
																{
																	// Skill IDs start here at 71 and are tested in
																	// numeric order up to ID_PASS_OF_TIME (79).
																	if (attributeId == Attribute.ID_HEALING_BREEZE)
																	{
																		attr = new HealingBreezeSkill(value);
																	} else
																	{
																		if (attributeId == Attribute.ID_ETERNAL_YOUTH)
																		{
																			attr = new EternalYouthSkill(value);
																		} else
																		{
																			if (attributeId == Attribute.ID_SOLOMONS_WISDOM)
																			{
																				attr = new SolomonsWisdomSkill(value);
																			} else
																			{
																				if (attributeId == Attribute.ID_GLIMMER_OF_HOPE)
																				{
																					attr = new GlimmerOfHopeSkill(value);
																				} else
																				{
																					if (attributeId == Attribute.ID_TUNNEL_OF_LIGHT)
																					{
																						attr = new TunnelOfLightSkill(value);
																					} else
																					{
																						if (attributeId == Attribute.ID_BLINDING_DEATH)
																						{
																							attr = new BlindingDeathSkill(value);
																						} else
																						{

																							if (attributeId == Attribute.ID_TIME_SHOT)
																							{
																								attr = new TimeShotSkill(value);
																							} else
																							{

																								if (attributeId == Attribute.ID_SLOW_POISON)
																								{
																									attr = new SlowPoisonSkill(value);
																								} else
																								{
																									if (attributeId == Attribute.ID_PASS_OF_TIME)
																									{
																										attr = new PassOfTimeSkill(value);
																									} else
																									{
																										// Dog guard branches begin with ID_DOG_GUARD_LOCK
																										// (101).
																										if (attributeId == Attribute.ID_DOG_GUARD_LOCK)
																										{
																											attr = new DogGuardLockAttribute(value);
																										} else
																										{
																											// ID_DOG_GUARD_APPEARANCE (1000) lies outside the
																											// 101 to 106 range but is tested among the dog guard
																											// IDs.
																											if(attributeId == Attribute.ID_DOG_GUARD_APPEARANCE)
																											{
																												attr = new DogGuardAppearanceAttr(value);
																											} else
																											{
																												if (attributeId == Attribute.ID_DOG_GUARD_STRENGTH)
																												{ 
																													attr = new DogGuardStrengthAttribute(value);
																												} else
																												{
																													if (attributeId == Attribute.ID_DOG_GUARD_COURAGE)
																													{
																														attr = new DogGuardCourageAttribute(value);
																													} else
																													{
																														if (attributeId == Attribute.ID_DOG_GUARD_INTELLIGENCE)
																														{
																															attr = new DogGuardIntelligenceAttribute(value);
																														} else
																														{
																															if (attributeId == Attribute.ID_DOG_GUARD_WILLPOWER)
																															{
																																attr = new DogGuardWillpowerAttribute(value);
																															} else
																															{
																																// ID_DOG_GUARD_LEVEL (106) ends the dog guard group.
																																if (attributeId == Attribute.ID_DOG_GUARD_LEVEL)
																																{
																																	attr = new DogGuardLevelAttribute(value);
																																} else
																																{
																																	// Golem guard branches begin with
																																	// ID_GOLEM_GUARD_LOCK (201).
																																	if (attributeId == Attribute.ID_GOLEM_GUARD_LOCK)
																																	{
																																		attr = new GolemGuardLockAttribute(value);
																																	} else
																																	{
																																		
																																		// ID_GOLEM_GUARD_APPEARANCE (1001) is grouped with
																																		// the golem IDs, before courage and level.
																																		if(attributeId == Attribute.ID_GOLEM_GUARD_APPEARANCE)
																																		{
																																			attr = new GolemGuardAppearanceAttr(value);
																																		} else
																																		{
																																			if (attributeId == Attribute.ID_GOLEM_GUARD_COURAGE)
																																			{
																																				attr = new GolemGuardCourageAttribute(value);
																																			} else
																																			{
																																				if (attributeId == Attribute.ID_GOLEM_GUARD_LEVEL)
																																				{
																																					attr = new GolemGuardLevelAttribute(value);
																																				} else
																																				{
																																				
																																					// ID_GOLEM_GUARD_CORRECTION (7006) comes from the
																																					// 7000 range but is tested among the golem IDs,
																																					// ahead of ID_GOLEM_GUARD_STRENGTH (202).
																																					if(attributeId == Attribute.ID_GOLEM_GUARD_CORRECTION)
																																					{
																																						attr = new GolemGuardCorrectionValueAttribute(value);
																																					} else
																																					{
																																						if (attributeId == Attribute.ID_GOLEM_GUARD_STRENGTH)
																																						{ 
																																							attr = new GolemGuardStrengthAttribute(value);
																																						} else
																																						{
																																							// Block guard branches begin with
																																							// ID_BLOCK_GUARD_LOCK (301).
																																							if (attributeId == Attribute.ID_BLOCK_GUARD_LOCK)
																																							{
																																								attr = new BlockGuardLockAttribute(value);
																																							} else
																																							{
																																								// ID_BLOCK_GUARD_APPEARANCE (1002) is grouped with
																																								// the block guard IDs.
																																								if(attributeId == Attribute.ID_BLOCK_GUARD_APPEARANCE)
																																								{
																																									attr = new BlockGuardAppearanceAttr(value);
																																								} else
																																								{
																																									if (attributeId == Attribute.ID_BLOCK_GUARD_COURAGE)
																																									{
																																										attr = new BlockGuardCourageAttribute(value);
																																									} else
																																									{
																																										if (attributeId == Attribute.ID_BLOCK_GUARD_LEVEL)
																																										{
																																											attr = new BlockGuardLevelAttribute(value);
																																										} else
																																										{
																																										
																																											// ID_BLOCK_GUARD_CORRECTION (7007) is tested ahead
																																											// of ID_BLOCK_GUARD_STAMINA (302).
																																											if(attributeId == Attribute.ID_BLOCK_GUARD_CORRECTION)
																																											{
																																												attr = new BlockGuardCorrectionValueAttribute(value);
																																											} else
																																											{
																																												if (attributeId == Attribute.ID_BLOCK_GUARD_STAMINA)
																																												{ 
																																													attr = new BlockGuardStaminaAttribute(value);
																																												}																																																					else
																																												{
																																													// Setting and flag IDs follow, with
																																													// ID_VOLUME_SETTING (7000) first and
																																													// ID_VIBRATION_SETTING (7001) next.
																																													if (attributeId == Attribute.ID_VOLUME_SETTING)
																																													{ 

																																														attr = new SettingVolumeAttribute(value);
																																													} else
																																													{

																																														if (attributeId == Attribute.ID_VIBRATION_SETTING)
																																														{ 

																																															attr = new SettingVibrationAttribute(value);
																																														} else
																																														{
																																															// The first appearance IDs, 7002 to 7004, map to
																																															// classes from the settings package.
																																															if (attributeId == Attribute.ID_FIRST_DOG_GUARD_APPEARANCE)
																																															{
																																																attr = new FirstDogGuardAppearanceAttribute(value);
																																															} else
																																															{
																																																if (attributeId == Attribute.ID_FIRST_GOLEM_GUARD_APPEARANCE)
																																																{ 

																																																	attr = new FirstGolemGuardAppearance(value);
																																																} else
																																																{

																																																	if (attributeId == Attribute.ID_FIRST_BLOCK_GUARD_APPEARANCE)
																																																	{ 

																																																		attr = new FirstBlockGuardAppearance(value);
																																																	} else
																																																	{
																																																		// ID_PAPAGEI_GUARD_BESITZ (7005) maps to a settings
																																																		// class as well.
																																																		if (attributeId == Attribute.ID_PAPAGEI_GUARD_BESITZ)
																																																		{ 

																																																			attr = new PapageiGuardBesitzAttribut(value);
																																																		} else
																																																		{
																																																			// ID_IMMVERSIVE_SETTING (6999) is the last test and
																																																			// is reached only after 49 failed comparisons. This
																																																			// innermost if has no else, so an unmatched ID
																																																			// leaves the chain here with attr still null.
																																																			if (attributeId == Attribute.ID_IMMVERSIVE_SETTING)
																																																			{ 

																																																				attr = new SettingImmersiveAttribute(value);
																																																			} 
																																																		}
																																																	}
																																																}
																																															}
																																														}
																																													}
																																												}
																																											}
																																										}
																																									}
																																								}
																																							}
																																						}
																																					}
																																					
																																				}
																																			}
																																		}
																																	}

																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}

																						}
																					}
																				}
																			}
																		}

																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// Returns the new instance or null. The value reaches the constructor unchanged, so any
		// range check against the attribute's cap happens elsewhere.
		return attr;

	}
}
