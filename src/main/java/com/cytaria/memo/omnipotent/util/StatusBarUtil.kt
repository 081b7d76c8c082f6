package com.cytaria.memo.omnipotent.util

import android.app.Activity
import android.content.Context
import android.view.View

object StatusBarUtil {

    /** Pads the view's top by the status bar's height, so its content stays below the bar. */
    fun setPaddingSmart(context: Context, view: View) {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }

    /** dark: dark status bar icons. */
    fun darkMode(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (dark) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
    }
}
