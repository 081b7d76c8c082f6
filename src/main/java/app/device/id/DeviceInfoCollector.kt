/*
 * Builds maps of app and device identifiers: config values from AppConfig, MD5 hashes of the OAID,
 * Android ID, IMEI and MAC address, the manufacturer and model, a unique device id and a WebView
 * user agent. Each collect method starts a new map and fills it with its own set and spelling of
 * keys. Each one blocks on a CountDownLatch until the UI thread has written the user agent, then
 * returns the map. The helper methods below hold the shared rules for hashing and empty values,
 * and the object keeps no state between calls.
 */
package app.device.id

import android.provider.Settings
import android.webkit.WebView
import app.core.config.data.AppConfig
import app.device.state.ImeiSwitch
import com.gzh.base.YSky
import com.gzh.base.ybase.YBastApp
import com.gzh.base.ybuts.DeviceUtils
import com.gzh.base.ybuts.ThreadUtils
import com.gzh.base.yok.YOkCallBack
import com.gzh.base.yuts.YMmkvUtils
import java.util.Locale
import java.util.concurrent.CountDownLatch

/**
 * 设备信息收集器
 * 收集设备信息，包括设备指纹、标识符等信息
 */
object DeviceInfoCollector {
    
    /**
     * 收集完整的设备信息
     * @param oaid OAID标识符，用于设备信息的收集
     * @return 包含完整设备信息的Map，包括应用源、渠道、版本、品牌、型号、IMEI、Android ID、MAC地址、OAID的MD5等信息
     */
    fun collectFullInfo(oaid: String): MutableMap<String, Any> {
        val data = mutableMapOf<String, Any>()
        data["appSource"] = AppConfig.getInstance().getAppSource()
        data["channel"] = AppConfig.getInstance().getChannel()
        data["appver"] = AppConfig.getInstance().getAppVersion()
        // Every collect method writes "os" as the fixed string "0".
        data["os"] = "0"
        data["azem"] = getImeiMd5()
        data["od"] = hashOaid(oaid)
        val androidId = getAndroidId()
        // A null or empty Android ID gives "" here instead of a hash.
        data["azidm"] = if (androidId.isNullOrEmpty()) "" else Md5Utils.stringToMd5(androidId)
        var mcm = ""
        val macAddress = DeviceUtils.getMacAddress()
        // A null or empty MAC, or exactly "02:00:00:00:00:00", leaves "mcm" as "".
        if (!macAddress.isNullOrEmpty() && "02:00:00:00:00:00" != macAddress) {
            val stripped = macAddress.replace(":", "")
            // For example, "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF" (upper-cased with the
            // default locale) before it is hashed.
            mcm = Md5Utils.stringToMd5(stripped.uppercase(Locale.getDefault()))
        }
        data["mcm"] = mcm
        data["brand"] = DeviceUtils.getManufacturer().lowercase(Locale.getDefault())
        data["ml"] = DeviceUtils.getModel()
        // A WebView may only be built on the UI thread, so the user agent is read there and "uua"
        // is written into the map from that thread; the map is returned once it is written.
        val uaRead = CountDownLatch(1)
        ThreadUtils.runOnUiThread {
            data["uua"] = WebView(YBastApp.yApp).settings.userAgentString
            uaRead.countDown()
        }
        // The await has no timeout. Because the write happens before countDown, the "uua" entry is
        // visible to this thread once await returns.
        uaRead.await()
        return data
    }

    /**
     * Lower-cases the id from DeviceUtils with the default locale, so the same device always gives
     * the same string.
     */
    fun getUniqueId(): String {
        return DeviceUtils.getUniqueDeviceId().lowercase(Locale.getDefault())
    }

    /**
     * Returns "" when ImeiSwitch is off or the IMEI is null or empty; otherwise returns the MD5 of
     * the IMEI.
     */
    fun getImeiMd5(): String {
        if (ImeiSwitch.isEnabled()) {
            return if (ImeiProvider.getImei().isNullOrEmpty()) "" else Md5Utils.stringToMd5(
                ImeiProvider.getImei()
            )
        }
        return ""
    }

    /**
     * May return null; some callers map null to "" and others hash a fallback value.
     */
    fun getAndroidId(): String? {
        return Settings.System.getString(YBastApp.yApp.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * 收集基本设备信息
     * @param oaid OAID标识符，用于设备信息的收集
     * @return 包含基本设备信息的Map，包括应用源、渠道、版本、品牌、型号、IMEI、Android ID等基本信息
     */
    fun collectBasicInfo(oaid: String): MutableMap<String, Any> {
        // Compared with collectFullInfo, this also adds "did" and, when set, "uid".
        val data = mutableMapOf<String, Any>()
        data["appSource"] = AppConfig.getInstance().getAppSource()
        data["channel"] = AppConfig.getInstance().getChannel()
        data["appver"] = AppConfig.getInstance().getAppVersion()
        data["brand"] = DeviceUtils.getManufacturer().lowercase(Locale.getDefault())
        data["os"] = "0"
        data["od"] = hashOaid(oaid)
        val androidId = getAndroidId()
        data["azidm"] = Md5Utils.stringToMd5(androidId ?: Settings.Secure.ANDROID_ID)
        data["azem"] = getImeiMd5()
        val uaRead = CountDownLatch(1)
        ThreadUtils.runOnUiThread {
            data["uua"] = WebView(YBastApp.yApp).settings.userAgentString
            uaRead.countDown()
        }
        uaRead.await()
        data["ml"] = DeviceUtils.getModel()
        val macAddress = DeviceUtils.macAddress
        val strippedMac: String = macAddress.replace(":", "")
        val uppercaseMac = strippedMac.uppercase(Locale.getDefault())
        // Only the exact value "02:00:00:00:00:00" gives ""; any other value, including an empty
        // one, is stripped, upper-cased and hashed.
        data["mcm"] = if ("02:00:00:00:00:00" == macAddress) "" else Md5Utils.stringToMd5(uppercaseMac)
        data["did"] = getUniqueId()
        // "uid" is added only when the configured uid is non-empty, so callers must allow for the
        // key being absent.
        if (!AppConfig.getInstance().getUid().isNullOrEmpty()) {
            data["uid"] = AppConfig.getInstance().getUid()
        }
        return data
    }

    /**
     * 收集SDK设备信息
     * @param oaid OAID标识符，用于设备信息的收集
     * @return 包含设备信息的Map，包括应用源、渠道、版本、品牌、系统版本、IMEI、Android ID、唯一ID、MAC地址、型号、时间戳等信息
     */
    fun collectSdkInfo(oaid: String): MutableMap<String, Any> {
        // Uses the key "app_source" with an underscore rather than "appSource", and adds "osver"
        // and "ts".
        val data = mutableMapOf<String, Any>()
        data["app_source"] = AppConfig.getInstance().getAppSource()
        data["channel"] = AppConfig.getInstance().getChannel()
        data["appver"] = AppConfig.getInstance().getAppVersion()
        data["brand"] = DeviceUtils.getManufacturer().lowercase(Locale.getDefault())
        data["os"] = "0"
        data["osver"] = DeviceUtils.getSDKVersionName()
        data["azem"] = getImeiMd5()
        data["od"] = hashOaid(oaid)
        val androidId = getAndroidId()
        data["azidm"] = Md5Utils.stringToMd5(androidId ?: Settings.Secure.ANDROID_ID)
        data["did"] = getUniqueId()
        val macAddress = DeviceUtils.macAddress
        val strippedMac: String = macAddress.replace(":", "")
        val uppercaseMac = strippedMac.uppercase(Locale.getDefault())
        data["mcm"] = if ("02:00:00:00:00:00" == macAddress) "" else Md5Utils.stringToMd5(uppercaseMac)
        data["ml"] = DeviceUtils.getModel()
        // "ts" is the wall-clock time in milliseconds since the epoch, taken before the user-agent
        // wait.
        data["ts"] = System.currentTimeMillis()
        val uaRead = CountDownLatch(1)
        ThreadUtils.runOnUiThread {
            data["uua"] = WebView(YBastApp.yApp).settings.userAgentString
            uaRead.countDown()
        }
        uaRead.await()
        if (!AppConfig.getInstance().getUid()
                .isNullOrEmpty()
        ) data["uid"] =
            AppConfig.getInstance().getUid()
        // With a non-empty configured fingerprint the map gets "fingerprint". Otherwise no key is
        // added, YSky.getFingerprint is started and its callback here does nothing, so this map
        // never waits for it.
        if (!AppConfig.getInstance().getFingerprint().isNullOrEmpty()) data["fingerprint"] =
            AppConfig.getInstance().getFingerprint() else YSky.getFingerprint(object : YOkCallBack() {
            override fun finish() {
            }
        })
        // "aid" comes from MMKV storage and is added only when present and non-empty; the ""
        // default keeps the key out.
        val aid = YMmkvUtils.getString("ji_hua_aid", "")
        if (!aid.isNullOrEmpty()) data["aid"] = aid
        return data
    }

    /**
     * 收集轻量级设备信息
     * @param oaid OAID标识符，用于设备信息的收集
     * @return 包含轻量级设备信息的Map，包括应用源、渠道、版本、OD、IMEI、Android ID、操作系统、时间戳、型号、MAC地址等信息
     */
    fun collectLightInfo(oaid: String): MutableMap<String, Any> {
        // Writes the MAC hash under "mc" and the unique id under "muid" instead of "mcm" and
        // "did".
        val data = mutableMapOf<String, Any>()
        data["appSource"] = AppConfig.getInstance().getAppSource()
        data["channel"] = AppConfig.getInstance().getChannel()
        data["appver"] = AppConfig.getInstance().getAppVersion()
        data["od"] = hashOaid(oaid)
        val androidId = getAndroidId()
        data["azidm"] = Md5Utils.stringToMd5(androidId ?: Settings.Secure.ANDROID_ID)
        data["azem"] = getImeiMd5()
        data["os"] = "0"
        val uaRead = CountDownLatch(1)
        ThreadUtils.runOnUiThread {
            data["uua"] = WebView(YBastApp.yApp).settings.userAgentString
            uaRead.countDown()
        }
        uaRead.await()
        data["ts"] = System.currentTimeMillis()
        data["ml"] = DeviceUtils.getModel()
        val macAddress = DeviceUtils.macAddress
        val strippedMac: String = macAddress.replace(":", "")
        val uppercaseMac = strippedMac.uppercase(Locale.getDefault())
        // Same MAC rule as the other methods, stored under "mc".
        data["mc"] = if ("02:00:00:00:00:00" == macAddress) "" else Md5Utils.stringToMd5(uppercaseMac)
        data["muid"] = getUniqueId()
        data["brand"] = DeviceUtils.getManufacturer().lowercase(Locale.getDefault())
        if (!AppConfig.getInstance().getUid()
                .isNullOrEmpty()
        ) data["uid"] =
            AppConfig.getInstance().getUid()
        // Same fingerprint rule as collectSdkInfo: the key appears only when the config already
        // holds one.
        if (!AppConfig.getInstance().getFingerprint()
                .isNullOrEmpty()
        ) data["fingerprint"] =
            AppConfig.getInstance().getFingerprint() else YSky.getFingerprint(object : YOkCallBack() {
            override fun finish() {
            }
        })
        return data
    }

    /**
     * 收集最小化设备信息
     * @param oaid OAID标识符，原样放入结果
     * @return 包含最小化设备信息的Map，包括应用源、渠道、版本、OAID、Android ID、IMEI、时间戳、型号、MAC地址、唯一ID等信息
     */
    fun collectMinimalInfo(oaid: String): MutableMap<String, Any> {
        // Unlike the other collect methods, this puts the OAID in "od" as given, without hashing,
        // and stores the Android ID hash under "azid".
        val data = mutableMapOf<String, Any>()
        data["appSource"] = AppConfig.getInstance().getAppSource()
        data["channel"] = AppConfig.getInstance().getChannel()
        data["appver"] = AppConfig.getInstance().getAppVersion()
        data["od"] = oaid
        val androidId = getAndroidId()
        data["azid"] = Md5Utils.stringToMd5(androidId ?: Settings.Secure.ANDROID_ID)
        data["azem"] = getImeiMd5()
        data["os"] = "0"
        val uaRead = CountDownLatch(1)
        ThreadUtils.runOnUiThread {
            data["uua"] = WebView(YBastApp.yApp).settings.userAgentString
            uaRead.countDown()
        }
        uaRead.await()
        data["ts"] = System.currentTimeMillis()
        data["ml"] = DeviceUtils.getModel()
        val macAddress = DeviceUtils.macAddress
        val strippedMac: String = macAddress.replace(":", "")
        val uppercaseMac = strippedMac.uppercase(Locale.getDefault())
        data["mc"] = if ("02:00:00:00:00:00" == macAddress) "" else Md5Utils.stringToMd5(uppercaseMac)
        // The unique id goes under "muid", the same key collectLightInfo uses.
        data["muid"] = getUniqueId()
        if (!AppConfig.getInstance().getUid()
                .isNullOrEmpty()
        ) data["uid"] =
            AppConfig.getInstance().getUid()
        // Same fingerprint rule: "fingerprint" is present only when the config already holds a
        // value.
        if (!AppConfig.getInstance().getFingerprint()
                .isNullOrEmpty()
        ) data["fingerprint"] =
            AppConfig.getInstance().getFingerprint() else YSky.getFingerprint(object : YOkCallBack() {
            override fun finish() {
            }
        })
        return data
    }

    /**
     * An empty OAID gives "" rather than a hash of the empty string; any other value returns its
     * MD5.
     */
    fun hashOaid(oaid: String): String {
        return if (oaid.isEmpty()) "" else Md5Utils.stringToMd5(oaid)
    }
}
