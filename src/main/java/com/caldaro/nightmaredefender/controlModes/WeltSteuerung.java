/*
 * Routes gesture and touch callbacks to whichever SteuerModus is held in currentMode, passing back
 * that mode's boolean result where the callback has one.
 */
package com.caldaro.nightmaredefender.controlModes;

import android.view.MotionEvent;

import com.caldaro.nightmaredefender.scenes.EditorScene;

import org.andengine.input.touch.TouchEvent;

public class WeltSteuerung {

    /**
     * Every forwarding method dereferences this mode, so it must be assigned before any input
     * arrives.
     */
    SteuerModus currentMode;

    public WeltSteuerung(EditorScene editorScene) {

    }

    public void onLongPress(MotionEvent e) {
        currentMode.onLongPress(e);
    }

    public boolean onSingleTapUp(MotionEvent e) {
        boolean returnValue = currentMode.onSingleTapUp(e);
        return returnValue;
    }

    public void setNormalMode() {

    }

    public boolean onDown(MotionEvent e) {
        return currentMode.onDown(e);
    }
    
    public void onTouchEvent(final TouchEvent event){
    	currentMode.onTouchEvent(event);
    }

}
