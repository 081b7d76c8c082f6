package app.device.id

import android.content.Context
import android.telephony.TelephonyManager
import com.gzh.base.ybase.YBastApp

object ImeiProvider {
    /** The device's IMEI, or "" when the system gives none (no permission, no phone). */
    fun getImei(): String = try {
        (YBastApp.yApp.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).imei ?: ""
    } catch (e: SecurityException) {
        ""
    }
}
