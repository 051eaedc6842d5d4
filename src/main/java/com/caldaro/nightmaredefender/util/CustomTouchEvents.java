/*
 * Touch actions on a save slot: selecting it, deleting it and loading it.
 */
package com.caldaro.nightmaredefender.util;

public enum CustomTouchEvents {
	SAVE_SLOT_TOUCHED,
	DELETE_SAVE_SLOT_TOUCHED,
	LOAD_SAVE_SLOT_TOUCHED
}
