// Stand-in for the ad SDK's MMKV store (com.gzh.base), kept in SharedPreferences.
package com.gzh.base.yuts

import android.content.Context
import com.gzh.base.ybase.YBastApp

object YMmkvUtils {
    private val prefs get() = YBastApp.yApp.getSharedPreferences("ymmkv", Context.MODE_PRIVATE)

    fun getString(key: String, default: String): String = prefs.getString(key, default) ?: default

    fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()
}
