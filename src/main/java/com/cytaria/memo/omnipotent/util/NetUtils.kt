package com.cytaria.memo.omnipotent.util

import android.content.Context
import android.net.ConnectivityManager
import com.cytaria.memo.omnipotent.app.WyMyApplication

fun isInternetAvailable(): Boolean {
    val manager = WyMyApplication.CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return manager.activeNetworkInfo?.isConnected == true
}
