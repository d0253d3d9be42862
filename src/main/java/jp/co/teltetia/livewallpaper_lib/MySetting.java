/*
 * Wraps one named SharedPreferences file for a preference screen. The two-argument onCreate points
 * the preference manager at that file and opens one editor on it, and every save and read helper
 * then uses that editor or file. Subclasses must call that onCreate before any helper, because
 * prefs and prefsEditor stay null until it runs.
 */
package jp.co.teltetia.livewallpaper_lib;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

public class MySetting extends PreferenceActivity {

	SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;




	protected void onCreate(Bundle savedInstanceState, String prefName) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(prefName);
		prefs = getSharedPreferences(prefName, MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}



	/**
	 * Removes every key in the file and commits at once.
	 */
	public void allDeletePrefData() {
		prefsEditor.clear();
		prefsEditor.commit();
	}

	/**
	 * Each save helper commits right away, so one synchronous write runs per stored key.
	 */
	public void saveStringData(String key, String val) {
		prefsEditor.putString(key, val);
		prefsEditor.commit();
	}

	public void saveIntData(String key, int val) {
		prefsEditor.putInt(key, val);
		prefsEditor.commit();
	}

	public void saveLongData(String key, long val) {
		prefsEditor.putLong(key, val);
		prefsEditor.commit();
	}

	public void saveFloatData(String key, float val) {
		prefsEditor.putFloat(key, val);
		prefsEditor.commit();
	}

	public void saveBooleanData(String key, boolean val) {
		prefsEditor.putBoolean(key, val);
		prefsEditor.commit();
	}


	/**
	 * Reads return a fixed default when the key is absent: an empty string for strings, 0 for
	 * numbers and false for booleans.
	 */
	public String readStringData(String key) {
		return prefs.getString(key, "");
	}

	public int readIntData(String key) {
		return prefs.getInt(key, 0);
	}

	public long readLongData(String key) {
		return prefs.getLong(key, 0);
	}

	public float readFloatData(String key) {
		return prefs.getFloat(key, 0);
	}

	public boolean readBooleanData(String key) {
		return prefs.getBoolean(key, false);
	}
}
