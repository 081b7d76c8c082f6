package com.cytaria.memo.omnipotent.bean.base

sealed class ResultData<out T> {
    class Success<out T>(val data: T?) : ResultData<T>()
    class Error(val exception: Exception) : ResultData<Nothing>()
}
