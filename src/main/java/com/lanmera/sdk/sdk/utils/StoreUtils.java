/*
 * Values that outlive the process, kept in one SharedPreferences file.
 */
package com.lanmera.sdk.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreUtils {
    /**
     * Opened by name on each call; any Context of the app reaches the same private file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("xa_sdk_store", Context.MODE_PRIVATE);
    }

    /**
     * def is returned when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        // apply writes to disk in the background, but the next get already sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    /**
     * Same as putInt for long values; pairs with getLong.
     */
    public static void putlong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
