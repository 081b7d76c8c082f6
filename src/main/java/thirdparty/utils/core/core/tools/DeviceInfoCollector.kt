package thirdparty.utils.core.core.tools

import android.util.Log

object DeviceInfoCollector {
    fun log(msg: String?) {
        Log.d("DeviceInfoCollector", msg.toString())
    }
}
