package com.cytaria.memo.omnipotent.ui.base

import android.os.Bundle
import com.cytaria.memo.omnipotent.vm.base.BaseViewModel

abstract class WNBaseVMActivity<VM : BaseViewModel> : WNBaseActivity() {

    lateinit var mViewModel: VM

    abstract fun initVM(): VM

    abstract fun startObserve()

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewModel = initVM()
        super.onCreate(savedInstanceState)
        startObserve()
    }
}
