package com.cytaria.memo.omnipotent.util

object MmkvUtil {
    fun getLong(key: String): Long = SPUtils.getInstance().getLong(key, 0)
}
