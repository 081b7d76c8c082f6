package thirdparty.bar.core

import android.content.Context

/** Keeps one flag in the app's storage; commit() writes it. */
class Md5Utils private constructor(context: Context) {

    companion object {
        fun getInstance(context: Context) = Md5Utils(context)
    }

    private val prefs = context.getSharedPreferences("bar", Context.MODE_PRIVATE)

    var flag = prefs.getBoolean("flag", false)

    fun commit() = prefs.edit().putBoolean("flag", flag).apply()
}
