package com.cytaria.memo.omnipotent.view.skin

import com.cytaria.memo.omnipotent.util.SPUtils

/** Keeps the name of the skin in use ("white" by day, "black" at night). */
class SkinManager private constructor() {

    companion object {
        private val instance = SkinManager()
        fun getInstance() = instance
    }

    fun changeSkin(name: String) = SPUtils.getInstance().put("skin", name)
}
