/*
 * Lazily created singleton that wraps a SharedPreferences kept in a public field. Nothing in the
 * class assigns preferences, so callers must set it before any put or get call, or those calls
 * throw NullPointerException.
 */
package com.cyvofen.watch.base;

import android.content.SharedPreferences;

public class PrefsHelper {

    public SharedPreferences preferences;

    /**
     * Being volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile PrefsHelper instance;

    public static PrefsHelper getInstance() {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                if (instance == null) {
                    instance = new PrefsHelper();
                }
            }
        }
        return instance;
    }

    public final void putString(String key, String value) {
        // apply writes the change to disk asynchronously, while reads on this same object see the
        // new value at once.
        this.preferences.edit().putString(key, value).apply();
    }

    public final String getString(String key) {
        // A missing key gives an empty string rather than null.
        return this.preferences.getString(key, "");
    }

    public final void putInt(String key, int value) {
        this.preferences.edit().putInt(key, value).apply();
    }

    public final int getInt(String key, int value) {
        return this.preferences.getInt(key, value);
    }

    public final void putBoolean(String key, boolean value) {
        this.preferences.edit().putBoolean(key, value).apply();
    }

    public final boolean getBoolean(String key, boolean value) {
        return this.preferences.getBoolean(key, value);
    }
}
