// Stand-in for the ad SDK's request callback (com.gzh.base).
package com.gzh.base.yok

abstract class YOkCallBack {
    abstract fun finish()
}
