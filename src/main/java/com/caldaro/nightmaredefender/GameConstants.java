/*
 * Holds integer codes for directions, facing directions, relative target positions, resource
 * kinds, object and tile types, and drawing layers as public static fields. Values repeat across
 * groups and sometimes within one, so a code only has meaning within the group it is compared
 * against.
 */
package com.caldaro.nightmaredefender;

public class GameConstants {
	
	public static int MAINDIRECTION_NORTH = 0;
	public static int MAINDIRECTION_EAST = 1;
	public static int MAINDIRECTION_SOUTH = 2;
	public static int MAINDIRECTION_WEST = 3;
	/**
	 * Same value as MAINDIRECTION_WEST, so a comparison cannot tell the two apart.
	 */
	public static int MAINDIRECTION_WEST_2 = 3;
	public static int SIDEDIRECTION_NORTH = 4;
	public static int SIDEDIRECTION_EAST = 5;
	public static int SIDEDIRECTION_SOUTH = 6;
	public static int SIDEDIRECTION_WEST = 7;
	
	/**
	 * The only final field here; every other field can be reassigned at runtime, which changes it
	 * for all readers.
	 */
	public static final int FACINGDIRECTION_UP = 9;
	public static int FACINGDIRECTION_RIGHT = 5;
	public static int FACINGDIRECTION_DOWN = 1;
	public static int FACINGDIRECTION_LEFT = 13;
	
	public static int ziel_noerdlich_von_beobachter = 0;
	public static int ziel_oestlich_von_beobachter = 1;
	public static int ziel_suedlich_von_beobachter = 2;
	public static int ziel_westlich_von_beobachter = 3;
	
	public static int rohstoff_holz = 0;
	public static int rohstoff_stein = 1;
	public static int rohstoff_metall = 2;
	public static int rohstoff_stoff = 3;
	public static int rohstoff_zeit = 4;
	public static int rohstoff_energy = 5;
	
	public static int zaun_level_null = 0;
	public static int tuer_level_null = 1;
	
	public static int stein = 12;
	public static int baum = 13;
	public static int bollerwagen_level_null = 14;
	
	public static int hochstand = 15;
	
	public static int erde = 16;
	public static int leiter = 17;
	public static int standardmensch = 18;
	/**
	 * Fence piece codes overlap: zaun_T_nach_links and zaun_eck_rechts_oben are both 2, and
	 * zaun_T_nach_rechts and zaun_eck_links_oben are both 0.
	 */
	public static int zaun_senkrecht = 4;
	public static int zaun_waagerecht = 1;
	public static int zaun_eck_links_oben = 0;
	public static int zaun_eck_rechts_oben = 2;
	public static int zaun_eck_links_unten = 8;
	public static int zaun_eck_rechts_unten = 10;
	public static int zaun_T_nach_oben = 9;
	public static int zaun_T_nach_unten = 5;
	public static int zaun_T_nach_links = 2;
	public static int zaun_T_nach_rechts = 0;
	public static int zaun_tuer_waagerecht = 7;
	public static int zaun_tuer_senkrecht = 6;
	public static int erde_nass = 11;
	
	public static int baumstamm_layer = 2;
	public static int figuren_layer = 3;
	public static int baumwipfel_layer = 4;
	public static int hausdach_layer = 5;
	public static int wetter_layer = 6;
	public static int menu_layer = 7;
	
}
