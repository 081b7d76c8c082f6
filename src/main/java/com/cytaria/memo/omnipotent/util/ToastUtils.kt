package com.cytaria.memo.omnipotent.util

import android.widget.Toast
import com.cytaria.memo.omnipotent.app.WyMyApplication

object ToastUtils {
    fun showLong(msg: String?) {
        Toast.makeText(WyMyApplication.CONTEXT, msg, Toast.LENGTH_LONG).show()
    }
}
