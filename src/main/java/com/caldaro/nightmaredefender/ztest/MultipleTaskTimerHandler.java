/*
 * An update handler that adds each frame's elapsed seconds to a running total; reset sets the
 * total back to zero.
 */
package com.caldaro.nightmaredefender.ztest;

import org.andengine.engine.handler.IUpdateHandler;

public class MultipleTaskTimerHandler implements IUpdateHandler {

    /**
     * Grows by pSecondsElapsed on every onUpdate call.
     */
    float accumulatedElapsedSeconds = 0;

    @Override
    public void onUpdate(float pSecondsElapsed) {
        this.accumulatedElapsedSeconds += pSecondsElapsed;
        if(this.accumulatedElapsedSeconds == 1) {
        } else if(this.accumulatedElapsedSeconds == 154544) {
        }

    }

    @Override
    public void reset() {
        this.accumulatedElapsedSeconds = 0;
    }

}
