// Stand-in for the ad SDK's ThreadUtils (com.gzh.base).
package com.gzh.base.ybuts

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    fun runOnUiThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else Handler(Looper.getMainLooper()).post(action)
    }
}
