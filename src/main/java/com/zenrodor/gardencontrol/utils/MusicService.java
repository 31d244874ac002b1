package com.zenrodor.gardencontrol.utils;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Plays the audio attachment named by the "audioSrc" extra; stopping the service stops it.
 */
public class MusicService extends Service {

	private MediaPlayer mPlayer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			play(intent.getStringExtra("audioSrc"));
		}
		return START_NOT_STICKY;
	}

	/**
	 * Stops what is playing and starts the source once it is prepared.
	 */
	private void play(String src) {
		release();
		mPlayer = new MediaPlayer();
		mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		});
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				release();
			}
		});
		try {
			mPlayer.setDataSource(src);
			mPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			release();
		}
	}

	private void release() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}

	@Override
	public void onDestroy() {
		release();
		super.onDestroy();
	}
}
