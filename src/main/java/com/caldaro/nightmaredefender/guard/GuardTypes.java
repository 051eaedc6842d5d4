/*
 * Integer ids for the guard kinds and their skins, grouped by kind; GolemGuard compares its
 * appearance against the golem values.
 */
package com.caldaro.nightmaredefender.guard;

/**
 * Constants for the guard types and their skins.
 */
public class GuardTypes {

	/*
	 * Dog Guards
	 */
	public static final int DOG_GUARD_FIRST = 0;
	public static final int DOG_GUARD_STRENGTH = 1;
	public static final int DOG_GUARD_STRENGTH_SECOND = 3;
	public static final int DOG_GUARD_WISDOM = 2;
	public static final int DOG_GUARD_WISDOM_SECOND = 4;
	/**
	 * Each group's SCHRANKE value equals the first value of the next group, so 100 and 200 each
	 * occur twice.
	 */
	public static final int DOG_GUARD_SCHRANKE = 100;

	/*
	 * Golem Guards
	 */
	public static final int GOLEM_GUARD_FIRST = 100;
	public static final int GOLEM_GUARD_SCHRANKE = 200;
	public static final int GOLEM_GUARD_SECOND = 101;
	public static final int GOLEM_GUARD_THIRD = 102;

	/*
	 * Block Guards
	 */
	
	public static final int BLOCK_GUARD_FIRST = 200;
	public static final int BLOCK_GUARD_SECOND = 201;
	public static final int BLOCK_GUARD_THIRD = 202;
	public static final int BLOCK_GUARD_SCHRANKE = 300;
	
}
