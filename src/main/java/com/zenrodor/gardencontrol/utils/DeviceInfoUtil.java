package com.zenrodor.gardencontrol.utils;

import android.content.Context;

/**
 * Facts about the device's screen.
 */
public class DeviceInfoUtil {

	/**
	 * The screen width in pixels.
	 */
	public static int getWidth(Context context) {
		// The width in the current orientation, so it changes on rotation.
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
