package com.zenrodor.gardencontrol.application;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenrodor.gardencontrol.comms.GlobelDefines;
import com.zenrodor.gardencontrol.model.UserInfoMessage;
import com.zenrodor.gardencontrol.request.RequestManager;
import com.zenrodor.gardencontrol.utils.SharedPreferencesHelper;

/**
 * The application: sets up the request queue and keeps the signed-in user, in memory and as JSON
 * in the shared preferences so that it survives a restart.
 */
public class MyApplication extends Application {
	private static MyApplication instance;
	private UserInfoMessage userInfo;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so that getInstance works for everything started from here on.
		instance = this;
		RequestManager.init(this);
		// getValue gives "" when nothing is stored, so the empty check covers the first launch and
		// a sign-out.
		String json = getPrefs().getValue(GlobelDefines.KEY_USER);
		if (!TextUtils.isEmpty(json)) {
			userInfo = new Gson().fromJson(json, UserInfoMessage.class);
		}
	}

	/**
	 * Null until onCreate has run.
	 */
	public static MyApplication getInstance() {
		return instance;
	}

	/**
	 * The signed-in user, or null when nobody is signed in.
	 */
	public UserInfoMessage getUserInfo() {
		return userInfo;
	}

	/**
	 * Stores the signed-in user; null signs out and removes the stored user.
	 */
	public void setUserInfo(UserInfoMessage userInfo) {
		// Memory is updated first, so getUserInfo reflects the change at once.
		this.userInfo = userInfo;
		// A null value removes the key.
		getPrefs().putValue(GlobelDefines.KEY_USER,
				userInfo == null ? null : new Gson().toJson(userInfo));
	}

	private SharedPreferencesHelper getPrefs() {
		return SharedPreferencesHelper.getInstance(this, GlobelDefines.PREFS_NAME);
	}
}
