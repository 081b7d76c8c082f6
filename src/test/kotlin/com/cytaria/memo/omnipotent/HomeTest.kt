package com.cytaria.memo.omnipotent

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore.Audio.AudioColumns
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cytaria.memo.omnipotent.bean.NoteCategoryBean
import com.cytaria.memo.omnipotent.bean.NoteDetailsBean
import com.cytaria.memo.omnipotent.ui.MainActivity
import com.cytaria.memo.omnipotent.ui.home.WNCalendarActivity
import com.cytaria.memo.omnipotent.ui.home.WNNoteCategoryActivity
import com.cytaria.memo.omnipotent.ui.home.WNSearchNoteActivity
import com.cytaria.memo.omnipotent.ui.home.setting.WNPasswordActivity
import com.cytaria.memo.omnipotent.ui.input.WNChooseAudioActivity
import com.cytaria.memo.omnipotent.ui.input.WNNewNoteActivity
import com.cytaria.memo.omnipotent.util.SharedPreUtils
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    private fun shownList(main: MainActivity) =
        pages(main).single { it.isResumed }.requireView().findViewById<RecyclerView>(R.id.rv_note)

    private fun texts(list: RecyclerView) =
        (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.tv_content).text.toString() }

    private fun stored() = runBlocking { store().queryAllNotes() }

    private fun openTab(main: MainActivity, position: Int) {
        main.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(position, false)
        settle()
    }

    @Test
    fun newNotesGoIntoTheTabsCategoryAndTabsCountThem() {
        var main = start()
        tap(main.findViewById(R.id.iv_new_note))
        var write = next(main, WNNewNoteActivity::class.java)
        write.findViewById<View>(R.id.tv_save).performClick()
        assertEquals("请输入备忘内容", ShadowToast.getTextOfLatestToast())
        write.findViewById<EditText>(R.id.et_content).setText("写周报")
        write.findViewById<View>(R.id.tv_save).performClick()
        assertTrue(write.isFinishing)

        openTab(main, 1)
        tap(main.findViewById(R.id.iv_new_note))
        write = next(main, WNNewNoteActivity::class.java)
        write.findViewById<EditText>(R.id.et_content).setText("买牛奶")
        write.findViewById<View>(R.id.tv_save).performClick()
        assertEquals(mapOf("写周报" to 0, "买牛奶" to 3), stored().associate { it.content to it.categoryId })

        main = start()
        val tabs = main.findViewById<TabLayout>(R.id.tab_category)
        assertEquals(listOf("全部", "待办(1)"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertEquals(listOf("写周报", "买牛奶").sorted(), texts(shownList(main)).sorted())
    }

    @Test
    fun editingANoteKeepsItsAudioAndCategory() {
        val milk = NoteDetailsBean(content = "买牛奶", categoryId = 3)
        seed(milk)
        val intent = Intent(RuntimeEnvironment.getApplication(), WNNewNoteActivity::class.java).putExtra("EXTRA_NOTE", milk)
        val write = Robolectric.buildActivity(WNNewNoteActivity::class.java, intent).setup().get()
        assertEquals("买牛奶", write.findViewById<EditText>(R.id.et_content).text.toString())

        Robolectric.buildContentProvider(FakeMedia::class.java).create(ProviderInfo().apply { authority = "media" })
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/song.mp3"), ShadowMediaPlayer.MediaInfo(125400, 0))
        write.findViewById<View>(R.id.tv_audio).performClick()
        val choose = next(write, WNChooseAudioActivity::class.java)
        val song = row(choose.findViewById(R.id.rv_audio), 0)
        assertEquals("文件时长: 2分5秒", song.findViewById<TextView>(R.id.tv_audio_duration).text.toString())
        song.findViewById<View>(R.id.iv_play_audio).performClick()
        assertTrue(choose.playerHelper.player.isPlaying)
        song.findViewById<View>(R.id.tv_audio_choose).performClick()
        val result = shadowOf(choose)
        assertEquals(Activity.RESULT_OK, result.resultCode)

        shadowOf(write).receiveResult(Intent(write, WNChooseAudioActivity::class.java), Activity.RESULT_OK, result.resultIntent)
        assertEquals("song.mp3", write.findViewById<TextView>(R.id.tv_audio).text.toString())
        write.findViewById<EditText>(R.id.et_content).setText("买酸奶")
        write.findViewById<View>(R.id.tv_save).performClick()
        assertEquals(listOf(milk.copy(content = "买酸奶", audioPath = "/music/song.mp3")), stored())
    }

    class FakeMedia : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
            MatrixCursor(arrayOf(AudioColumns._ID, AudioColumns.DISPLAY_NAME, AudioColumns.ARTIST, AudioColumns.DATA,
                AudioColumns.DURATION, AudioColumns.SIZE, AudioColumns.ALBUM_ID)).apply {
                addRow(arrayOf(1, "song.mp3", "me", "/music/song.mp3", 125400, 2048, 7))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun categoryScreenAddsDeletesReordersAndPicks() {
        val main = start()
        tap(main.findViewById(R.id.iv_category_menu))
        val intent = shadowOf(main).peekNextStartedActivityForResult().intent
        val screen = next(main, WNNoteCategoryActivity::class.java)
        screen.findViewById<View>(R.id.tv_add).performClick()
        assertEquals("请输入标签名称", ShadowToast.getTextOfLatestToast())
        listOf("工作", "生活", "旅行").forEach {
            screen.findViewById<EditText>(R.id.et_category).setText(it)
            screen.findViewById<View>(R.id.tv_add).performClick()
        }
        val list = screen.findViewById<RecyclerView>(R.id.rv_category)
        row(list, 3).findViewById<View>(R.id.iv_delete).performClick()
        settle()
        screen.adapter.draggableModule.onItemDragMoving(list.findViewHolderForAdapterPosition(2)!!, list.findViewHolderForAdapterPosition(1)!!)
        screen.adapter.draggableModule.onItemDragMoving(list.findViewHolderForAdapterPosition(1)!!, list.findViewHolderForAdapterPosition(0)!!)
        assertEquals(listOf("生活", "待办", "工作"), runBlocking { store().queryCategories() }.map { it.name })

        row(list, 2).performClick()
        assertTrue(screen.isFinishing)
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        settle()
        val tabs = main.findViewById<TabLayout>(R.id.tab_category)
        assertEquals(listOf("全部", "生活", "待办", "工作"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertEquals(3, main.findViewById<ViewPager2>(R.id.view_pager).currentItem)
    }

    @Test
    fun aPageKeepsItsPlaceWhenSwipedAwayAndTheScreenSurvivesARecreate() {
        seed(*Array(30) { NoteDetailsBean(content = "待办$it", categoryId = 3) })
        runBlocking { "一二三四五".forEach { store().addCategory(NoteCategoryBean(0, "$it")) } }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get().also { settle() }
        fun place() = (shownList(main).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        openTab(main, 1)
        shownList(main).scrollToPosition(25)
        settle()
        val place = place()
        ((2..6) + (5 downTo 1)).forEach { openTab(main, it) }
        assertEquals(place, place())

        controller.recreate()
        settle()
        assertEquals("待办(30)", controller.get().findViewById<TabLayout>(R.id.tab_category).getTabAt(1)!!.text)
    }

    @Test
    fun searchAndCalendarShowTheMatchingNotes() {
        val now = System.currentTimeMillis()
        seed(NoteDetailsBean(content = "买牛奶", createTime = now), NoteDetailsBean(content = "买面包", createTime = now - 2 * 86_400_000L),
            NoteDetailsBean(content = "写周报", createTime = now))
        val main = start()
        tap(main.findViewById(R.id.tv_search))
        val search = next(main, WNSearchNoteActivity::class.java)
        search.findViewById<EditText>(R.id.et_search).setText("买")
        search.findViewById<View>(R.id.tv_search).performClick()
        assertEquals(listOf("买牛奶", "买面包"), texts(search.findViewById(R.id.rv_note)).sorted())

        tap(main.findViewById(R.id.iv_calendar))
        val calendar = next(main, WNCalendarActivity::class.java)
        assertEquals(listOf("买牛奶", "写周报"), texts(calendar.findViewById(R.id.rv_note)).sorted())
        val day = Calendar.getInstance().apply { timeInMillis = now - 2 * 86_400_000L }
        calendar.findViewById<DatePicker>(R.id.date_picker).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        assertEquals(listOf("买面包"), texts(calendar.findViewById(R.id.rv_note)))
    }

    private fun positive() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    @Test
    fun rowActionsStarDeleteAndHideWithTheirChecks() {
        seed(NoteDetailsBean(content = "写周报", createTime = 2000), NoteDetailsBean(content = "买牛奶", categoryId = 3, createTime = 1000))
        val main = start()
        val list = shownList(main)
        assertEquals(listOf("写周报", "买牛奶"), texts(list))
        assertTrue(row(list, 0).findViewById<View>(R.id.ll_action).visibility == View.GONE)
        row(list, 0).performLongClick()
        assertEquals(View.VISIBLE, row(list, 0).findViewById<View>(R.id.ll_action).visibility)

        tap(row(list, 0).findViewById(R.id.iv_hide))
        positive()
        next(main, WNPasswordActivity::class.java)
        SharedPreUtils.getInstance().setParam("pass", "1234")
        tap(row(list, 1).findViewById(R.id.iv_hide))
        assertEquals("待办备忘录无法设置隐私", ShadowToast.getTextOfLatestToast())
        tap(row(list, 0).findViewById(R.id.iv_hide))
        assertEquals(listOf("买牛奶"), texts(list))

        tap(row(list, 0).findViewById(R.id.iv_star))
        assertTrue(row(list, 0).findViewById<View>(R.id.iv_star).isSelected)
        tap(row(list, 0).findViewById(R.id.iv_delete))
        positive()
        settle()
        assertEquals(0, list.adapter!!.itemCount - 1)
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.rl).visibility)
        assertEquals(listOf(true), runBlocking { store().queryRecycleNotes() }.map { it.isStar })
    }

    @Test
    fun backlogTabListsUndoneOrDoneAndRefreshEnds() {
        seed(NoteDetailsBean(content = "买牛奶", categoryId = 3), NoteDetailsBean(content = "洗衣服", categoryId = 3))
        val main = start()
        openTab(main, 1)
        val page = pages(main).single { it.isResumed }.requireView()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ll_backlog).visibility)
        val list = page.findViewById<RecyclerView>(R.id.rv_note)
        assertEquals(2, list.adapter!!.itemCount)
        tap(row(list, 0).findViewById(R.id.iv_done))
        assertEquals("恭喜你完成了一项待办!", ShadowToast.getTextOfLatestToast())
        assertEquals(1, list.adapter!!.itemCount)
        page.findViewById<View>(R.id.tv_finish).performClick()
        settle()
        assertTrue(row(list, 0).findViewById<View>(R.id.iv_done).isSelected)

        val refresh = page.findViewById<SmartRefreshLayout>(R.id.refresh)
        refresh.autoRefresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(RefreshState.None, refresh.state)
    }
}
