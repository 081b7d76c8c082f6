package com.cytaria.memo.omnipotent

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StubBackend
import com.cytaria.memo.omnipotent.ui.MainActivity
import com.cytaria.memo.omnipotent.util.SPUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app as Android does (the Application from the manifest, then the launcher activity)
 * against the backend stand-in, and prints what the first screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val backend = StubBackend(8091).start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { SPUtils.getInstance().getString("token").isNotEmpty() }
        println("---- ${activity.javaClass.simpleName} shows:")
        printTexts(activity.window.decorView)
        backend.stop()
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
