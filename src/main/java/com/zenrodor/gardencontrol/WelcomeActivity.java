/*
 * Shows a splash screen for three seconds, then opens the home screen if the application object
 * holds user info and the login screen otherwise. It then finishes itself with a fade transition.
 * The timer is created and started in onCreate. getLayoutId gives BaseActivity the splash layout,
 * and the other hooks are empty because the splash has no views, data or clicks to handle.
 */
package com.zenrodor.gardencontrol;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.comms.GlobelDefines;
import com.zenrodor.gardencontrol.model.UserInfoMessage;
import com.zenrodor.gardencontrol.utils.SharedPreferencesHelper;

public class WelcomeActivity extends BaseActivity {

	private boolean isFristEnter = true;
	private CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Three-second splash; onTick does nothing, so the tick interval only sets how often the
		// empty callback runs. onDestroy cancels it, so a splash left early opens nothing.
		timer = new CountDownTimer(1000 * 3, 1500) {

			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(
						WelcomeActivity.this, GlobelDefines.PREFS_NAME);
				// The stored first-enter flag defaults to true when the key has never been
				// written, but the screen chosen below depends only on the user info.
				isFristEnter = helper.getBoolean(GlobelDefines.KEY_FIRST_ENTER, true);
				UserInfoMessage userInfoMessage = MyApplication.getInstance()
						.getUserInfo();

				// A non-null user info from MyApplication is all it takes to skip login.
				if (userInfoMessage != null) {
					Intent intent = new Intent(WelcomeActivity.this,
							HomeActivity.class);
					startActivity(intent);

				} else {
					Intent intent = new Intent(WelcomeActivity.this,
							LoginActivity.class);
					startActivity(intent);
				}
				// Finishing removes the splash from the back stack, so pressing back on the next
				// screen does not return here.
				finish();
				// This is called right after startActivity and finish so the fade replaces the
				// default transition between the two screens.
				overridePendingTransition(R.anim.just_fade_in,
						R.anim.just_fade_out); // Activtiy 淡入淡出动画

			}

		}.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_welcome;
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListener() {

	}

	@Override
	public void onClick(View v) {

	}

}
