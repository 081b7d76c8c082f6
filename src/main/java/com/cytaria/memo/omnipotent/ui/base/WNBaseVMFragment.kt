package com.cytaria.memo.omnipotent.ui.base

import android.os.Bundle
import android.view.View
import com.cytaria.memo.omnipotent.vm.base.BaseViewModel

abstract class WNBaseVMFragment<VM : BaseViewModel> : WNBaseFragment() {

    lateinit var mViewModel: VM

    abstract fun initVM(): VM

    /** Observes with viewLifecycleOwner. */
    abstract fun startObserve()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mViewModel = initVM()
        super.onViewCreated(view, savedInstanceState)
        startObserve()
    }
}
