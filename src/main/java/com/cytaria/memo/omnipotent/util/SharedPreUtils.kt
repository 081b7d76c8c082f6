package com.cytaria.memo.omnipotent.util

/** Typed by the value given: the same settings as SPUtils. */
class SharedPreUtils private constructor() {

    companion object {
        private val instance = SharedPreUtils()
        fun getInstance() = instance
    }

    fun setParam(key: String, value: Any) = SPUtils.getInstance().put(key, value)

    fun getParam(key: String, default: Any): Any =
        if (default is Boolean) SPUtils.getInstance().getBoolean(key, default) else SPUtils.getInstance().getString(key, default.toString())
}
