package com.caldaro.nightmaredefender.menuItems;

/**
 * Callback for menu items; the event is passed as Object so any CustomTouchEvents value fits.
 */
public abstract class TouchListener {
		//These are general enough that they are set up for all touch events
		public abstract void touchOccurred(Object touchEvents);		
}
