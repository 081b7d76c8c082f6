// Stand-in for the ad SDK's wallpaper event (com.gzh.base).
package com.gzh.base.ywall.ybean

class YWallMsg(val tag: Int)
