/*
 * Wraps the app's private SharedPreferences file, named after the package, with typed get and set
 * pairs, and reads the device id from the telephony service.
 */
package com.orange.blues.games.slots777.gold.jackpot.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

/** The app's preferences, and the device's IMEI. */
public class Utils {

	private Context mContext;
	private SharedPreferences mPreferences;

	public Utils(Context context) {
		mContext = context;
		mPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	public void setPreference(String key, int val) {
		// apply writes to disk in the background, but a get right after a set already sees the new
		// value in memory.
		mPreferences.edit().putInt(key, val).apply();
	}

	public int getPreference(String key, int defaultVal) {
		return mPreferences.getInt(key, defaultVal);
	}

	public void setPreference(String key, boolean val) {
		mPreferences.edit().putBoolean(key, val).apply();
	}

	public boolean getPreference(String key, boolean defaultVal) {
		return mPreferences.getBoolean(key, defaultVal);
	}

	public void setPreference(String key, String val) {
		mPreferences.edit().putString(key, val).apply();
	}

	public String getPreference(String key, String defaultVal) {
		return mPreferences.getString(key, defaultVal);
	}

	public String getIMEINo() {
		TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Needs the phone-state permission, and returns null when the device has no id to give.
		return manager.getDeviceId();
	}
}
