// Stand-in for the ad SDK's native and video ads (com.gzh.luck): no ad is shown; a full-screen
// video "closes" at once, so what waits on onClose runs.
package com.gzh.luck.na_and_vi

import android.app.Activity
import android.view.ViewGroup
import com.gzh.luck.listener.YResultCallBack

class LuckSource private constructor(private val callBack: YResultCallBack?) {

    fun load() {
        callBack?.onClose()
    }

    class Builder(activity: Activity, bean: Any?) {
        private var callBack: YResultCallBack? = null

        fun setViewGroup(viewGroup: ViewGroup) = this

        fun setPreload(preload: Boolean) = this

        fun setYResultCallBack(callBack: YResultCallBack) = apply { this.callBack = callBack }

        fun builder() = LuckSource(callBack)
    }
}
