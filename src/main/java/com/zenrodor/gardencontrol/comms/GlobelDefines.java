/*
 * Holds shared string constants: a preferences file name, two preference keys, and app, merchant
 * and API key identifiers.
 */
package com.zenrodor.gardencontrol.comms;

public class GlobelDefines {
	public static final String PREFS_NAME = "ElifeFrefsFile";
	public static final String KEY_USER = "key_user";
	public static final String KEY_FIRST_ENTER = "key_first_enter";
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	public static final String MCH_ID = "*****"; //商家Id
	public static final String API_KEY = "*****";//商家API

}
