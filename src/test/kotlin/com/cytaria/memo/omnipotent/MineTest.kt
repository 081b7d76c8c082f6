/*
 * Exercises the mine tab of MainActivity and the pages it opens. Each test starts the activity
 * with start() and reaches the tab by tapping ll_two. Results are then checked in SPUtils
 * preferences, the note store, view resources and text, shadowed toasts, dialogs, started intents
 * and captured logs. Night mode is checked across a second start of the activity. The login streak
 * is checked by rerunning the Application's onCreate with a planted last-login day. The favourites
 * and recycle bin pages are checked against seeded notes, and the wallpaper event path is checked
 * with no ad on screen.
 */
package com.cytaria.memo.omnipotent

import android.content.DialogInterface
import android.graphics.Color
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.cytaria.memo.omnipotent.app.WyMyApplication
import com.cytaria.memo.omnipotent.bean.NoteDetailsBean
import com.cytaria.memo.omnipotent.ui.MainActivity
import com.cytaria.memo.omnipotent.ui.mine.WNCollectActivity
import com.cytaria.memo.omnipotent.ui.mine.WNNoteRecycleActivity
import com.cytaria.memo.omnipotent.ui.mine.WNProtectActivity
import com.cytaria.memo.omnipotent.util.SPUtils
import com.gzh.base.ywall.ybean.YWallMsg
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import thirdparty.bar.core.Md5Utils
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class MineTest {

    /**
     * Builds a new MainActivity and creates, starts and resumes it, then settles the main looper
     * so that work it posted has run before views are read.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    /**
     * Gives the resource id a drawable was built from: the ImageView's own drawable when image is
     * true, otherwise the view's background. With image true the view must be an ImageView, or the
     * cast throws.
     */
    private fun resId(view: View, image: Boolean = false) =
        shadowOf(if (image) (view as ImageView).drawable else view.background).createdFromResId

    @Test
    fun nightModeRepaintsAndIsKeptOverARestart() {
        var main = start()
        // This is taken while the home tab is showing. single() needs exactly one note list page
        // among the home tabs.
        val page = pages(main).single().requireView()
        tap(main.findViewById(R.id.ll_two))
        tap(main.findViewById(R.id.iv_schema))
        assertTrue(SPUtils.getInstance().getBoolean("isNight", false))
        assertEquals("black", SPUtils.getInstance().getString("skin"))
        // The switch icon turns to its night drawable and the tab label turns white. The home
        // page's layout gets its night background too, even though that page is hidden behind the
        // mine tab.
        assertEquals(R.drawable.module_mine_night_close, resId(main.findViewById(R.id.iv_schema), true))
        assertEquals(Color.WHITE, main.findViewById<TextView>(R.id.tv_two).currentTextColor)
        assertEquals(R.drawable.home_bg_night, resId(page.findViewById(R.id.cl_layout)))

        // A second activity reads the stored night setting, so its bottom bar must come up dark
        // before any tap.
        main = start()
        assertEquals(R.drawable.shap_color_19202d, resId(main.findViewById(R.id.ll_bot)))
        tap(main.findViewById(R.id.ll_two))
        tap(main.findViewById(R.id.iv_schema))
        // This tap turns night mode off. With the default set to true, the check passes only if
        // false was really stored.
        assertFalse(SPUtils.getInstance().getBoolean("isNight", true))
        assertEquals(main.getColor(R.color.colorAccent), main.findViewById<TextView>(R.id.tv_two).currentTextColor)
    }

    @Test
    fun daysInARowGrowOnlyOnTheNextDay() {
        val now = System.currentTimeMillis()
        // Gives a local day number: now plus the zone offset, divided by 86 400 000 ms. At UTC+8
        // and 01:00 local time, now is 17:00 UTC on the day before, and adding 8 h moves it into
        // the local day.
        val today = (now + TimeZone.getDefault().getOffset(now)) / 86_400_000
        // Plants a last login day and a streak of 4, reruns the Application's onCreate as a fresh
        // launch would, and returns the streak that onCreate leaves.
        fun restart(lastDay: Long): Int {
            SPUtils.getInstance().put("lastLoginDate", lastDay)
            SPUtils.getInstance().put("loginDay", 4)
            (RuntimeEnvironment.getApplication() as WyMyApplication).onCreate()
            return SPUtils.getInstance().getInt("loginDay", 0)
        }
        // Yesterday lifts 4 to 5. The same day keeps 4. A gap of two days resets the streak to 1,
        // which is the value the mine tab shows below.
        assertEquals(listOf(5, 4, 1), listOf(restart(today - 1), restart(today), restart(today - 2)))
        val main = start()
        tap(main.findViewById(R.id.ll_two))
        assertEquals("已连续记录1天", main.findViewById<TextView>(R.id.tv_login_time).text.toString())
    }

    @Test
    fun favouritesRecycleBinAndReminderPages() {
        // Writes one starred note, one plain note and two binned notes straight into the store,
        // before the activity exists.
        seed(NoteDetailsBean(content = "星标", isStar = true), NoteDetailsBean(content = "普通"),
            NoteDetailsBean(content = "旧A", isRecycle = true), NoteDetailsBean(content = "旧B", isRecycle = true))
        val main = start()
        tap(main.findViewById(R.id.ll_two))
        tap(main.findViewById(R.id.rl_collect))
        assertEquals(listOf("星标"), next(main, WNCollectActivity::class.java).adapter.data.map { it.content })

        tap(main.findViewById(R.id.rl_recycle))
        val bin = next(main, WNNoteRecycleActivity::class.java)
        val list = bin.findViewById<RecyclerView>(R.id.rv_note)
        // Tapping a binned row's icon only toasts that its content can't be shown there and that a
        // long press restores it.
        row(list, 0).findViewById<View>(R.id.iv_recycle).performClick()
        assertEquals("回收站中无法显示具体内容，需长按从回收站还原", ShadowToast.getTextOfLatestToast())
        // A long press opens the row's actions. The first top row (旧A) is restored, then the new
        // top row (旧B) is long-pressed and cleared, which needs the confirm dialog's positive
        // button.
        row(list, 0).performLongClick()
        row(list, 0).findViewById<View>(R.id.tv_restore).performClick()
        row(list, 0).performLongClick()
        row(list, 0).findViewById<View>(R.id.tv_clear).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // 旧A is back among the live notes and 旧B is gone for good, so three notes remain and the
        // bin is empty.
        assertEquals(listOf("星标", "普通", "旧A"), runBlocking { store().queryAllNotes() }.map { it.content })
        assertTrue(runBlocking { store().queryRecycleNotes() }.isEmpty())
        assertEquals(1, list.adapter!!.itemCount)

        tap(main.findViewById(R.id.rl_remind))
        // The reminder page's open button must start the system's notification settings for this
        // app's package.
        next(main, WNProtectActivity::class.java).findViewById<View>(R.id.tv_open).performClick()
        val settings = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(main.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun tabTapsAndAdEventsAreLoggedWithNoAdShown() {
        val main = start()
        // Sets Md5Utils' flag and commits it, so the test can see the wallpaper event clear it
        // again.
        Md5Utils.getInstance(main).apply { flag = true }.commit()
        // Drops earlier log lines, so the first two events logged are those of the two taps.
        ShadowLog.clear()
        tap(main.findViewById(R.id.ll_two))
        tap(main.findViewById(R.id.ll_one))
        // isbz is set here so the event's reset of it can be seen.
        main.isbz = true
        // Posts a YWallMsg with tag 222 on the default EventBus. The activity must log "fh", clear
        // isbz and the Md5Utils flag, and add nothing to fl_container.
        EventBus.getDefault().post(YWallMsg(222))
        val events = ShadowLog.getLogsForTag("MobclickAgent").map { it.msg }
        // The mine tab logs grzx and the home tab logs home, in tap order.
        assertEquals(listOf("grzx", "home"), events.take(2))
        assertTrue("fh" in events)
        assertFalse(main.isbz)
        assertFalse(Md5Utils.getInstance(main).flag)
        assertEquals(0, main.findViewById<ViewGroup>(R.id.fl_container).childCount)
    }
}
