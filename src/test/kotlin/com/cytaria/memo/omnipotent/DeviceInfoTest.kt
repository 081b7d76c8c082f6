package com.cytaria.memo.omnipotent

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.device.id.DeviceInfoCollector
import app.device.id.Md5Utils.stringToMd5
import com.gzh.base.yuts.YMmkvUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class DeviceInfoTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun fullInfoHashesWhatIsSetAndLeavesPlaceholdersEmpty() {
        Settings.System.putString(app.contentResolver, "android_id", "abc123")
        val info = DeviceInfoCollector.collectFullInfo("oaid-1")
        settle()
        assertEquals(mapOf("appSource" to app.packageName, "channel" to "official", "appver" to "1.0", "os" to "0", "azem" to "",
            "od" to stringToMd5("oaid-1"), "azidm" to stringToMd5("abc123"), "mcm" to "", "brand" to Build.MANUFACTURER.lowercase(),
            "ml" to Build.MODEL), info - "uua")
        assertTrue(info["uua"].toString().isNotEmpty())
        val fromWorker = Executors.newSingleThreadExecutor().submit<Boolean> { "uua" in DeviceInfoCollector.collectFullInfo("") }
        settle { fromWorker.isDone }
        assertTrue(fromWorker.get())

        val wifi = ShadowWifiInfo.newInstance().also { shadowOf(it).setMacAddress("aa:bb:cc:dd:ee:ff") }
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(wifi)
        val withMac = DeviceInfoCollector.collectFullInfo("")
        assertEquals(stringToMd5("AABBCCDDEEFF"), withMac["mcm"])
        assertEquals("", withMac["od"])
    }

    @Test
    fun uidFingerprintAidAndImeiAppearOnlyWhenKept() {
        val basic = DeviceInfoCollector.collectBasicInfo("o")
        assertFalse("uid" in basic)
        assertEquals(stringToMd5("android_id"), basic["azidm"])
        assertEquals(DeviceInfoCollector.getUniqueId(), basic["did"])
        val sdk = DeviceInfoCollector.collectSdkInfo("o")
        assertFalse("fingerprint" in sdk || "aid" in sdk || "uid" in sdk)
        assertTrue("app_source" in sdk && "osver" in sdk)

        YMmkvUtils.put("uid", "u1")
        YMmkvUtils.put("ji_hua_aid", "a1")
        val kept = DeviceInfoCollector.collectSdkInfo("o")
        assertEquals(listOf("u1", "a1"), listOf(kept["uid"], kept["aid"]))
        assertEquals(32, kept["fingerprint"].toString().length)
        val light = DeviceInfoCollector.collectLightInfo("o")
        assertEquals(listOf("u1", kept["fingerprint"], basic["did"]), listOf(light["uid"], light["fingerprint"], light["muid"]))
        val minimal = DeviceInfoCollector.collectMinimalInfo("o")
        assertEquals(listOf("o", stringToMd5("android_id")), listOf(minimal["od"], minimal["azid"]))

        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setImei("860000000000001")
        assertEquals("", DeviceInfoCollector.getImeiMd5())
        YMmkvUtils.put("imei_switch", "1")
        assertEquals(stringToMd5("860000000000001"), DeviceInfoCollector.getImeiMd5())
    }
}
