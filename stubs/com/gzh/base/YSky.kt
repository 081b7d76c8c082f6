// Stand-in for the ad SDK's YSky switches (com.gzh.base): no ad is set up, so every ad switch answers off.
package com.gzh.base

import android.app.Activity
import android.os.Build
import com.gzh.base.yok.YOkCallBack
import com.gzh.base.yuts.YMmkvUtils
import java.security.MessageDigest

object YSky {
    const val XT_NATIVE = "native"
    const val XT_FULLVIDEO = "fullvideo"

    fun isYTagWallpaper() = false
    fun isYTagDeviceMag() = false
    fun isYTagApp() = false
    fun getYIsShow() = false
    fun getYDMInterTime(): Long = 0
    fun showDeveMag(activity: Activity) {}

    /** No ad positions are configured. */
    fun findXBeanByPositionId(positionId: String): Any? = null

    /** Not a decoder: the position name is used as it is. */
    fun decode(value: String) = value

    /** Works the fingerprint out from the build's own fingerprint and keeps it where AppConfig reads it. */
    fun getFingerprint(callBack: YOkCallBack) {
        val digest = MessageDigest.getInstance("MD5").digest(Build.FINGERPRINT.toByteArray())
        YMmkvUtils.put("fingerprint", digest.joinToString("") { "%02x".format(it) })
        callBack.finish()
    }
}
