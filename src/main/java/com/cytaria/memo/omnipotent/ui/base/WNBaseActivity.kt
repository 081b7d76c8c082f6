package com.cytaria.memo.omnipotent.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class WNBaseActivity : AppCompatActivity() {

    abstract fun setWyLayoutId(): Int

    abstract fun initWyView(savedInstanceState: Bundle?)

    abstract fun initWyData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setWyLayoutId())
        initWyView(savedInstanceState)
        initWyData()
    }
}
