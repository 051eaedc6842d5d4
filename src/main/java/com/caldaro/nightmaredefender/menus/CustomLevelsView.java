/*
 * Empty class with no fields or methods.
 */
package com.caldaro.nightmaredefender.menus;

public class CustomLevelsView {
}
