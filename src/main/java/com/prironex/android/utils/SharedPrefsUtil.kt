/*
 * Every call opens the same private SharedPreferences file by FILE_NAME. putValue picks the editor
 * method from the value's runtime type, and the getValue overloads read back with the matching
 * type. SharedPreferences throws ClassCastException if a key is read with a type other than the
 * one stored.
 */
package com.prironex.android.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Typed access to the app's one preferences file. SPManager builds its settings on these.
 */
object SharedPrefsUtil {

    /**
     * Changing this points every call at a different, empty file.
     */
    const val FILE_NAME = "prironex_prefs"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /**
     * Stores a String, Boolean, Int, Long or Float under key; null removes the key.
     */
    @JvmStatic
    fun putValue(context: Context, key: String, value: Any?) {
        val editor = prefs(context).edit()
        // Any other type is stored as its toString text and must be read back with the String
        // getValue; a Double, for example, is not saved as a Float.
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply updates memory at once and writes to disk in the background, so a getValue right
        // after already sees the new value.
        editor.apply()
    }

    @JvmStatic
    fun getValue(context: Context, key: String, defValue: String?): String? =
        prefs(context).getString(key, defValue)

    @JvmStatic
    fun getValue(context: Context, key: String, defValue: Boolean): Boolean =
        prefs(context).getBoolean(key, defValue)

    @JvmStatic
    fun getValue(context: Context, key: String, defValue: Int): Int =
        prefs(context).getInt(key, defValue)

    @JvmStatic
    fun getValue(context: Context, key: String, defValue: Long): Long =
        prefs(context).getLong(key, defValue)

    @JvmStatic
    fun getValue(context: Context, key: String, defValue: Float): Float =
        prefs(context).getFloat(key, defValue)

    /** Removes every stored value. */
    @JvmStatic
    fun clear(context: Context) {
        prefs(context).edit().clear().apply()
    }
}
