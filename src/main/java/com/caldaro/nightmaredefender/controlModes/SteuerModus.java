/*
 * Abstract control mode bound to one scene. Subclasses decide how taps, long presses, down events
 * and engine touch events are handled.
 */
package com.caldaro.nightmaredefender.controlModes;

import android.view.MotionEvent;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public abstract class SteuerModus {

    public Scene scene;

    public SteuerModus(Scene s) {
        this.scene = s;
    }

    /* Einmal kurz getippt */
    public abstract boolean onSingleTapUp(MotionEvent e);

    /* Lange klicken */
    public abstract void onLongPress(MotionEvent e);

    /* Auf dem Touscreen irgendwie geclickt */
    public abstract boolean onDown(MotionEvent e);
    
    /**
     * Receives the engine's TouchEvent, whereas the other callbacks take Android MotionEvents.
     */
    public abstract void onTouchEvent(final TouchEvent event);
}
