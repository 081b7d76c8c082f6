package app.core.config.data

import android.content.pm.PackageManager
import com.gzh.base.ybase.YBastApp
import com.gzh.base.yuts.YMmkvUtils

/** The app's source, channel and version from its own package; uid and fingerprint as kept on the device. */
class AppConfig private constructor() {

    companion object {
        private val instance = AppConfig()
        fun getInstance() = instance
    }

    fun getAppSource(): String = YBastApp.yApp.packageName

    fun getChannel(): String = YBastApp.yApp.packageManager
        .getApplicationInfo(YBastApp.yApp.packageName, PackageManager.GET_META_DATA).metaData?.getString("CHANNEL") ?: ""

    fun getAppVersion(): String = YBastApp.yApp.packageManager.getPackageInfo(YBastApp.yApp.packageName, 0).versionName ?: ""

    fun getUid() = YMmkvUtils.getString("uid", "")

    fun getFingerprint() = YMmkvUtils.getString("fingerprint", "")
}
