/*
 * Declares an empty class with no fields or methods.
 */
package com.caldaro.nightmaredefender.z.util;

public class FacebookManager {
}
