package com.cytaria.memo.omnipotent

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytaria.memo.omnipotent.bean.NoteDetailsBean
import com.cytaria.memo.omnipotent.app.WyMyApplication
import com.cytaria.memo.omnipotent.ui.MainActivity
import com.cytaria.memo.omnipotent.ui.home.WNNoteListFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (and its frames) until done() holds, for up to 5 s, so replies from other threads land. */
fun settle(done: () -> Boolean = { true }) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        Thread.sleep(50)
    }
}

/** A tap after the 500 ms that ClickUtils.isFastClick wants between taps. */
fun tap(view: View) {
    Thread.sleep(510)
    view.performClick()
    settle()
}

/** Builds the activity that `from` started last, checking it is of that class. */
fun <T : Activity> next(from: Activity, cls: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(cls.name, intent.component!!.className)
    return Robolectric.buildActivity(cls, intent).setup().get().also { settle() }
}

/** The note list pages that the home tabs hold. */
fun pages(main: MainActivity) =
    main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<WNNoteListFragment>()

/** The app's note store. */
fun store() = (RuntimeEnvironment.getApplication() as WyMyApplication).noteStore

/** Adds notes to the store as the app keeps them. */
fun seed(vararg notes: NoteDetailsBean) = runBlocking { notes.forEach { store().saveNote(it) } }

/** The row view at position, laid out. */
fun row(list: RecyclerView, position: Int): View {
    list.scrollToPosition(position)
    settle()
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}
