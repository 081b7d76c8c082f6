package thirdparty.utils.core.core.tools

import android.util.Log

object LogUtils {
    fun log(msg: String?) {
        Log.d("LogUtils", msg.toString())
    }
}
