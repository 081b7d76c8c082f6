package app.device.state

import com.gzh.base.yuts.YMmkvUtils

/** Reading the IMEI is off unless switched on ("imei_switch" kept as "1"). */
object ImeiSwitch {
    fun isEnabled() = YMmkvUtils.getString("imei_switch", "") == "1"
}
