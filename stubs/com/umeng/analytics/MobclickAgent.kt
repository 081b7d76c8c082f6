// Stand-in for Umeng analytics: an event is only logged.
package com.umeng.analytics

import android.content.Context
import android.util.Log

object MobclickAgent {
    fun onEvent(context: Context, event: String) {
        Log.i("MobclickAgent", event)
    }
}
