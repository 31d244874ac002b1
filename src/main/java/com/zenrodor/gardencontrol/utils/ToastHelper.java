/*
 * Wraps Toast.makeText and show, so a caller picks the duration by method name.
 */
package com.zenrodor.gardencontrol.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast in one call.
 */
public class ToastHelper {

	/**
	 * Like any toast, this must be called on a thread that has a Looper, usually the main thread.
	 */
	public static void toastLong(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void toastShort(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
