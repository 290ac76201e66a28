package com.talvetro.nsmiles.dagger.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's preferences. Uses the same "HAPPY_BEING" file that the screens open
 * directly, so a value written one way is read the other way.
 */
public class PreferenceManager {

    public static final String PREF_NAME = "HAPPY_BEING";

    private final SharedPreferences preferences;

    public PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void add(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void add(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public void add(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int get(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
