package app.core.common.ui.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

object DialogHelper {

    class Builder(activity: Activity) {
        val dialog: AlertDialog.Builder = AlertDialog.Builder(activity)
        var positiveText = "确定"
        var negativeText = "取消"
        var positive: () -> Unit = {}

        fun setTitle(title: String) = dialog.setTitle(title)
        fun setMessage(message: String) = dialog.setMessage(message)
        fun setPositiveButton(text: String) { positiveText = text }
        fun setNegativeButton(text: String) { negativeText = text }
        fun onPositive(action: () -> Unit) { positive = action }
    }

    /** Shows an alert; the positive button runs onPositive, the negative one only closes it. */
    fun show(activity: Activity, block: Builder.() -> Unit) {
        val builder = Builder(activity).apply(block)
        builder.dialog.setPositiveButton(builder.positiveText) { _, _ -> builder.positive() }
            .setNegativeButton(builder.negativeText, null)
            .show()
    }
}
