package com.caldaro.nightmaredefender.util;

//Dates für das finden von einstellungen
public class Dates {

	/**
	 * Slot ids used with the database date lookups; values must stay stable to find stored dates.
	 */
	final public static int login_bonus = 4;
	
	final public static int facebook_share_bonus = 14;
	
	final public static int date_slot = 1;
}
