package app.core.common.ui.util

object ClickUtils {
    private var lastClickTime = 0L

    /** True when the click is not too soon (500 ms) after the last one that was let through. */
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < 500) return false
        lastClickTime = now
        return true
    }
}
