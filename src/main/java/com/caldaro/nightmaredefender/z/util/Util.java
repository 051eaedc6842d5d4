/*
 * Static helpers for the game. A vibration call is gated by the global vibrateOn switch. Colour
 * builders take 0–255 channel values and funnel them through getColor. An overlap test treats
 * rectangle edges as exclusive. brighter and darker scale channels by 0.7.
 */
package com.caldaro.nightmaredefender.z.util;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

public class Util {

	public final static int UP = 0;
	public final static int DOWN = 1;
	public final static int LEFT = 2;
	public final static int RIGHT = 3;
	public static boolean vibrateOn = true;

	public static void vibrate(long duration, Activity activity){
		if(vibrateOn){
		    Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		    v.vibrate(duration);
		}
	}

	public static Color getColor(float r, float g, float b, float alpha){
		// Channels are divided by 255 to get the 0–1 range that AndEngine's Color uses. Alpha is
		// passed through as is, so it must already be 0–1. For example, (255, 51, 0) becomes (1.0,
		// 0.2, 0.0).
		float r1 = r/255f;
		float g1 = g/255f;
		float b1 = b/255f;
		Color color =  new Color(r1, g1, b1, alpha);
		return color;
	}

	public static Color brighter(int r, int g, int b, float alpha){
		double FACTOR = 0.7;
		// i is (int)(1 / 0.3) = 3. Pure black becomes (3, 3, 3) below, and non-zero channels under
		// 3 are raised to 3 before dividing.
		int i = (int)(1.0/(1.0-FACTOR));
		Color color;

		if ( r == 0 && g == 0 && b == 0) {
			color = getColor(i, i, i, alpha);
		}
		else {
			if ( r > 0 && r < i ) r = i;
			if ( g > 0 && g < i ) g = i;
			if ( b > 0 && b < i ) b = i;

			// Each channel is divided by 0.7 and capped at 255, so 100 becomes 142 and 200 becomes
			// 255; zero channels stay zero.
			color = getColor(Math.min((int)(r/FACTOR), 255),
				   Math.min((int)(g/FACTOR), 255),
				   Math.min((int)(b/FACTOR), 255), alpha);
		}
		return color;
	}

	 public static Color darker(float r, float g, float b, float alpha){
		 float FACTOR = 0.7f;
		 // Channels are scaled by 0.7 and truncated, so 200 becomes 140; the max with 0 only
		 // changes negative inputs.
		 Color color = getColor(Math.max((int)(r*FACTOR), 0),
			 		  Math.max((int)(g*FACTOR), 0),
			 		  Math.max((int)(b*FACTOR), 0), alpha);
		 return color;
	 }

	 public static boolean intersects(int aLeft, int aRight, int aTop,
             int aBottom, int bLeft, int bRight, int bTop,
             int bBottom) {
		// The comparisons are strict, so rectangles that only share an edge, such as aRight = 10
		// and bLeft = 10, do not count as intersecting.
		return aLeft < bRight && bLeft < aRight &&
		       aTop < bBottom && bTop < aBottom;
}

	 private void putRectangleInFrontOfSprite(final Sprite sprite,
				final int facingDirection, final Rectangle rect) {
			float x = 0;
			float y = 0;

			if (facingDirection == UP) {
				x = (sprite.getX() + sprite.getWidth() / 2) - rect.getWidth()
						/ 2;
				y = sprite.getY();

			}

			else if (facingDirection == DOWN) {

				x = (sprite.getX() + sprite.getWidth() / 2) - rect.getWidth()
						/ 2;
				y = sprite.getY() + sprite.getHeight();

			}
			else if (facingDirection == LEFT) {

				x = sprite.getX();
				y = (sprite.getY() + sprite.getHeight() / 2) - (rect.getHeight() / 2);

			}
			else if (facingDirection == RIGHT) {

				x = sprite.getX() + sprite.getWidth();
				y = (sprite.getY() + sprite.getHeight() / 2) - (rect.getHeight() / 2);

			}

			rect.setPosition(x, y);

		}



}
