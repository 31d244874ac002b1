package com.zenrodor.gardencontrol.utils;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Plays the audio attachment named by the "audioSrc" extra; stopping the service stops it.
 * Starting it again for the clip that is playing (same "postion" and source) stops it.
 */
public class MusicService extends Service {

	private MediaPlayer mPlayer;
	private String mSrc;
	/**
	 * -1 means no clip; release always resets to it.
	 */
	private int mPosition = -1;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String src = intent.getStringExtra("audioSrc");
			int position = intent.getIntExtra("postion", -1);
			// A repeat start for the clip that is playing stops it. A null source never matches,
			// so it goes to play.
			if (mPlayer != null && position == mPosition && src != null && src.equals(mSrc)) {
				release();
			} else {
				play(src, position);
			}
		}
		// After the process is killed, the service is not recreated.
		return START_NOT_STICKY;
	}

	/**
	 * Stops what is playing and starts the source once it is prepared.
	 */
	private void play(String src, int position) {
		// Releasing first keeps at most one player alive.
		release();
		mSrc = src;
		mPosition = position;
		mPlayer = new MediaPlayer();
		mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Playback starts only once prepareAsync finishes, so a network source does not
				// block onStartCommand.
				mp.start();
			}
		});
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Resets the position, so the next start of the same clip plays it again instead
				// of stopping it.
				release();
			}
		});
		try {
			mPlayer.setDataSource(src);
			mPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			// A source that cannot be set leaves no player behind.
			release();
		}
	}

	private void release() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		mSrc = null;
		mPosition = -1;
	}

	@Override
	public void onDestroy() {
		release();
		super.onDestroy();
	}
}
