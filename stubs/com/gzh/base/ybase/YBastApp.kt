// Stand-in for the ad SDK's base Application (com.gzh.base): it only keeps the running app in yApp.
package com.gzh.base.ybase

import android.app.Application

open class YBastApp : Application() {
    companion object {
        lateinit var yApp: Application
    }

    override fun onCreate() {
        super.onCreate()
        yApp = this
    }
}
