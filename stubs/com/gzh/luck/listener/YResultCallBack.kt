// Stand-in for the ad SDK's ad result callback (com.gzh.luck).
package com.gzh.luck.listener

interface YResultCallBack {
    fun onClose()
    fun onSuccess()
}
