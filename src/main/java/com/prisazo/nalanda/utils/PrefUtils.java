/*
 * Static wrappers over the preferences file, looked up again on every call through
 * MainApplication's context, so they need the application to have been created.
 */
package com.prisazo.nalanda.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file, for the logged-in user and the current student.
 */
public class PrefUtils {

    private static SharedPreferences getPreferences() {
        return MainApplication.getContext().getSharedPreferences("nalanda", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // getString right after sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }
}
