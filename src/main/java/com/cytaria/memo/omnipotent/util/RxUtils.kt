package com.cytaria.memo.omnipotent.util

import android.view.View
import app.core.common.ui.util.ClickUtils

object RxUtils {

    interface OnEvent {
        fun onEventClick()
    }

    /** A click too soon after the last one is dropped. */
    fun doubleClick(view: View, event: OnEvent) {
        view.setOnClickListener {
            if (ClickUtils.isFastClick()) event.onEventClick()
        }
    }
}
