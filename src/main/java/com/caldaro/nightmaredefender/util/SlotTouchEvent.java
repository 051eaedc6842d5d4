/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.caldaro.nightmaredefender.util;

public class SlotTouchEvent {

}
