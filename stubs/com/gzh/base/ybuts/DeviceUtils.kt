// Stand-in for the ad SDK's DeviceUtils (com.gzh.base): reads the values from the device itself.
package com.gzh.base.ybuts

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import com.gzh.base.ybase.YBastApp
import com.gzh.base.yuts.YMmkvUtils
import java.util.UUID

object DeviceUtils {
    val macAddress: String @JvmName("macAddress") get() = getMacAddress()

    fun getMacAddress(): String =
        (YBastApp.yApp.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo.macAddress ?: ""

    fun getManufacturer(): String = Build.MANUFACTURER

    fun getModel(): String = Build.MODEL

    fun getSDKVersionName(): String = Build.VERSION.RELEASE

    /** Made once and kept on the device. */
    fun getUniqueDeviceId(): String {
        val id = YMmkvUtils.getString("unique_device_id", "")
        if (id.isNotEmpty()) return id
        return UUID.randomUUID().toString().also { YMmkvUtils.put("unique_device_id", it) }
    }
}
