/*
 * Empty class with no fields or methods.
 */
package com.caldaro.nightmaredefender;

public class BuildManager {

}
