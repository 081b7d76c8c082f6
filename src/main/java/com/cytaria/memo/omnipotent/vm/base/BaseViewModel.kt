package com.cytaria.memo.omnipotent.vm.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
