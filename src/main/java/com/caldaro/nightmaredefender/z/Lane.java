/*
 * Splits the shorter camera dimension into equal lanes between a top padding of one eighth and a
 * bottom padding of one sixth. The longer dimension is used as the width, so the layout is the
 * same in either orientation. Spawn points sit just past the right edge, at the top of each lane.
 */
package com.caldaro.nightmaredefender.z;

import android.graphics.Point;
import android.util.Log;

import com.caldaro.nightmaredefender.manager.App;

public class Lane {

    float width, height, bottomPadding, topPadding;
    private int numberOfLanes;

    public Lane(int numberOfLanes, App app) {
        this.numberOfLanes = numberOfLanes;
        float localHeight = app.getCamera().getHeight();
        float localWidth = app.getCamera().getWidth();
        float realHeight = Math.min(localHeight, localWidth);
        width = Math.max(localHeight, localWidth);
        bottomPadding = realHeight / 6f;
        topPadding = realHeight / 8f;
        height = realHeight - bottomPadding - topPadding;

    }

    public Point getSpawningPoint(int lane) {
        // Ten pixels beyond the width places the point outside the camera's width.
        int x = (int) width + 10;
        // Lane 0 starts at topPadding. With 480 as the shorter side, padding is 60 top and 80
        // bottom and height is 340, so with 4 lanes lane 1 gives 60 + 85 = 145.
        float floatY = topPadding + (height / numberOfLanes) * lane;
        int y = (int) floatY;
        Point spawningPoint = new Point(x, y);
        Log.d("spawn", "y: " + y );

        return spawningPoint;
    }

    public int getNumberOfLanes() {
        return numberOfLanes;
    }

    public float getHeightOfLane() {
        return height / numberOfLanes;
    }
}
