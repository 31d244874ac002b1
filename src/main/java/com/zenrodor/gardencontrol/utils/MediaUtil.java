package com.zenrodor.gardencontrol.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Plays media attachments with the system's own players.
 */
public class MediaUtil {

	/**
	 * Opens the video at the url with the system viewer.
	 */
	public static void playVidio(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), "video/*");
		// Throws ActivityNotFoundException when no installed app handles video.
		context.startActivity(intent);
	}
}
