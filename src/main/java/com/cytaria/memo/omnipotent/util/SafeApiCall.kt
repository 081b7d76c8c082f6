package com.cytaria.memo.omnipotent.util

import com.cytaria.memo.omnipotent.bean.base.ResultData
import java.io.IOException

/** A request that throws (no network, a bad reply) gives an Error instead. */
suspend fun <T> safeApiCall(call: suspend () -> ResultData<T>): ResultData<T> = try {
    call()
} catch (e: Exception) {
    ResultData.Error(IOException("网络请求失败", e))
}
