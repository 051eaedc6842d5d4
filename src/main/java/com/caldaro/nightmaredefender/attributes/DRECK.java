/*
 * Declares an empty public class with no fields or methods.
 */
package com.caldaro.nightmaredefender.attributes;

public class DRECK {
	
}
