package com.caldaro.nightmaredefender.z.util;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The game camera, which can shake, and the factory that builds it.
 */
public class CameraUtil {

    /**
     * A camera that jitters its centre for a while, e.g. when a magic hits, and then goes back to
     * where it was.
     */
    public static class ShakeCamera extends Camera {

        /**
         * Each camera has its own Random, so offsets are not shared with other cameras.
         */
        private final Random random = new Random();

        private boolean shaking;
        private float shakeDuration;
        private float shakeIntensity;
        /**
         * Game seconds since the latest shake() call. It is reset to 0 by every shake().
         */
        private float shakeElapsed;

        /**
         * The centre the camera goes back to when the shake ends.
         */
        private float restingCenterX;
        private float restingCenterY;

        public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
            super(pX, pY, pWidth, pHeight);
        }

        /**
         * Shakes the centre by up to intensity px in x and y for duration seconds of game time. A
         * shake that starts while another one runs restarts the time with the new values but keeps
         * the resting centre of the first one.
         */
        public void shake(float duration, float intensity) {
            // Only the first shake records the resting centre. Reading it during a shake would
            // store a shaken position.
            if (!shaking) {
                restingCenterX = getCenterX();
                restingCenterY = getCenterY();
                shaking = true;
            }
            shakeDuration = duration;
            shakeIntensity = intensity;
            shakeElapsed = 0;
        }

        /**
         * A centre set by the game during a shake becomes the new resting centre, so the end of the
         * shake does not undo it.
         */
        @Override
        public void setCenter(float pCenterX, float pCenterY) {
            if (shaking) {
                restingCenterX = pCenterX;
                restingCenterY = pCenterY;
            }
            super.setCenter(pCenterX, pCenterY);
        }

        @Override
        public void onUpdate(float pSecondsElapsed) {
            super.onUpdate(pSecondsElapsed);
            if (!shaking) {
                return;
            }
            shakeElapsed += pSecondsElapsed;
            // A duration of 0 or less ends the shake on the first update, which only puts the
            // centre back.
            if (shakeElapsed >= shakeDuration) {
                shaking = false;
                // This calls super.setCenter, not setCenter. The override would take the position
                // as a new resting centre.
                super.setCenter(restingCenterX, restingCenterY);
            } else {
                // A random offset between -intensity and +intensity on each axis.
                float offsetX = (random.nextFloat() * 2 - 1) * shakeIntensity;
                float offsetY = (random.nextFloat() * 2 - 1) * shakeIntensity;
                // super.setCenter keeps the resting centre fixed. With setCenter, each offset
                // would add to the last, and the camera would drift. For example, with intensity 5
                // and a rest of (400, 240), x stays between 395 and 405.
                super.setCenter(restingCenterX + offsetX, restingCenterY + offsetY);
            }
        }
    }

    public static class CameraFactory {

        /**
         * The camera starts at 0,0 with the given size. The activity is not needed to build it.
         */
        public static ShakeCamera getShakeCamera(BaseGameActivity activity, int width, int height) {
            return new ShakeCamera(0, 0, width, height);
        }
    }
}
