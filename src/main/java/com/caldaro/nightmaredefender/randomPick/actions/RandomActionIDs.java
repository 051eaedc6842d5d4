/*
 * Integer ids for the random actions, in separate ranges: the generic formation is 0, the single
 * monster is 1, formations are 2 to 11, monsters are 12 to 24 and guard actions are -10 to -16, so
 * no two groups share a value.
 */
package com.caldaro.nightmaredefender.randomPick.actions;

public class RandomActionIDs {
	
	//single monster
	public static final int SINGLE_MONSTER = 1;
	//formations
	public static final int FORMATION = 0;
	/**
	 * Formation ids continue from 2 and skip 1, which SINGLE_MONSTER holds.
	 */
	public static final int FORMATION_V = 2;
	public static final int FORMATION_I = 3;
	public static final int FORMATION_I_SMALL = 4;
	public static final int FORMATION_3 = 5;
	
	public static final int FORMATION_MINUS = 6;
	public static final int FORMATION_MINUS_SMALL = 7;
	public static final int FORMATION_FILLED_V = 8;
	public static final int FORMATION_II = 9;
	public static final int FORMATION_III = 10;
	public static final int FORMATION_BESCHWOERER = 11;
	
	//monsters
	public static final int MONSTER_BLOB = 12;
	/**
	 * Monster ids run on from the last formation id, 11, without gaps up to 24.
	 */
	public static final int MONSTER_ZUNGENMONSTER = 13;
	public static final int MONSTER_FOXMONSTER = 14;
	public static final int MONSTER_EXPLOSIONSMONSTER = 15;
	public static final int MONSTER_WITCH = 16;
	public static final int MONSTER_DICKBAUCHMONSTER = 17;
	public static final int MONSTER_RAUPENMONSTER = 18;
	public static final int MONSTER_BESCHWOERER = 19;
	public static final int MONSTER_HORNMONSTER = 20;
	public static final int MONSTER_RELAXOGENGAR = 21;
	public static final int MONSTER_FAUSTMONSTER = 22;
	public static final int MONSTER_PROPELLERMONSTER = 23;
	public static final int MONSTER_VOGEL = 24;
	
	//guard
	public static int GUARD_BUMMEL_ACTION = -10;
	/**
	 * The guard ids are negative and static but not final, so they are not compile-time constants
	 * and cannot serve as switch case labels.
	 */
	public static int GUARD_ATTACK_ACTION = -11;
	public static int GUARD_PHYSICAL_ATTACK_ACTION = -12;
	public static int GUARD_MAGICAL_ATTACK_ACTION = -13;
	
	public static int GUARD_KNOCHENMAGIC = -14;
	public static int GUARD_KUHSCHAEDELMAGIC = -15;
	public static int GUARD_BLINDING_DEATH = -16;
}
