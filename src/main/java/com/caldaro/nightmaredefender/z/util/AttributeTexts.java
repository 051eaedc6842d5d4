/*
 * Gives static callers access to string resources through an activity that each constructed
 * instance saves in a shared static field; getString throws NullPointerException until one
 * instance exists.
 */
package com.caldaro.nightmaredefender.z.util;

import org.andengine.ui.activity.BaseGameActivity;

public class AttributeTexts {

    private static BaseGameActivity activity;

    public AttributeTexts(BaseGameActivity baseGameActivity) {
        activity = baseGameActivity;
    }

    public static String getString(int id) {
        return activity.getString(id);
    }

}
