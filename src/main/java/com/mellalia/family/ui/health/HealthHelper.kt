/*
 * Stores Health values as Gson JSON strings in the private "parent_health" preferences, keyed by
 * caller strings, and commits each write synchronously through one shared editor.
 */
package com.mellalia.family.ui.health

import android.content.Context
import com.google.gson.Gson
import com.mellalia.basiclibrary.api.bean.Health
import com.mellalia.family.App

object HealthHelper {
    const val TABLE_PREFS = "parent_health"
    private val preferences = App.ins.getSharedPreferences(TABLE_PREFS, Context.MODE_PRIVATE)
    private val editor = preferences.edit()
    private val gson = Gson()

    fun put(key: String, value: Health) {
        val json = gson.toJson(value)
        editor.putString(key, json)
        editor.commit()
    }

    fun get(key: String): Health? {
        val json = preferences.getString(key, "")
        // An absent key falls back to the empty default, so it returns null just like an empty
        // entry.
        if (json.isNullOrEmpty()) return null
        return gson.fromJson(json, Health::class.java)
    }

    fun remove(key: String) {
        editor.remove(key)
        editor.commit()
    }

    fun clear() {
        editor.clear()
        editor.commit()
    }

}
