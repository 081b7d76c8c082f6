package com.cytaria.memo.omnipotent.util

import android.content.Context
import android.os.Build

object AppRomutils {
    /** True on a phone maker's own ROM (Huawei, Honor, Xiaomi, OPPO, vivo). */
    fun checkRom(context: Context) = Build.MANUFACTURER.lowercase() in listOf("huawei", "honor", "xiaomi", "oppo", "vivo")
}
