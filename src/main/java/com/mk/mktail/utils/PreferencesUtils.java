package com.mk.mktail.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept across starts, in one shared preferences file.
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "mktail_preferences";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return get(context).edit().putString(key, value).commit();
    }

    /**
     * @return the saved value, or null if there is none
     */
    public static String getString(Context context, String key) {
        return get(context).getString(key, null);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return get(context).edit().putBoolean(key, value).commit();
    }

    /**
     * @return the saved value, or false if there is none
     */
    public static boolean getBoolean(Context context, String key) {
        return get(context).getBoolean(key, false);
    }
}
