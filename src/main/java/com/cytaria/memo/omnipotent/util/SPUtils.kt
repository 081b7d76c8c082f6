package com.cytaria.memo.omnipotent.util

import android.content.Context
import com.cytaria.memo.omnipotent.app.WyMyApplication

/** The app's settings, kept in SharedPreferences. */
class SPUtils private constructor() {

    companion object {
        private val instance = SPUtils()
        fun getInstance() = instance
    }

    private val prefs get() = WyMyApplication.CONTEXT.getSharedPreferences("memo", Context.MODE_PRIVATE)

    fun getBoolean(key: String, default: Boolean) = prefs.getBoolean(key, default)

    fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default

    fun getInt(key: String, default: Int) = prefs.getInt(key, default)

    fun getLong(key: String, default: Long) = prefs.getLong(key, default)

    fun put(key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
