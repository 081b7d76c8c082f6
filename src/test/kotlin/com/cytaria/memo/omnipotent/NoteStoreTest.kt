/*
 * Tests NoteViewModel's note and category operations against the app's store and reads each result
 * from the LiveData that the view model exposes. Each call is followed at once by a read of
 * .value, so the tests need every operation to have posted its value by the time it returns.
 * save() builds a note and hands it to saveNote. shown() and categories() run a query and return
 * its result. contents() reduces notes to their sorted texts, so store order never decides a
 * check.
 */
package com.cytaria.memo.omnipotent

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.cytaria.memo.omnipotent.bean.NoteCategoryBean
import com.cytaria.memo.omnipotent.bean.NoteDetailsBean
import com.cytaria.memo.omnipotent.vm.NoteViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import u9f15u7229u7c3e.u9b1au9b1au9dd9u8c9cu7c72.u9b1au9b1au9dd9u8c9cu7c72.u8836u9c45u9f15.u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98.u8836u9c45u9f15.u8836u9c45u9f15

/** The note store, through NoteViewModel as the app builds it. */
@RunWith(RobolectricTestRunner::class)
class NoteStoreTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own ViewModelStore and view
     * model.
     */
    private val store = ViewModelStore()
    /**
     * The owner is an anonymous object that hands back the store above, so the view model belongs
     * to this test instance.
     */
    private val vm = u8836u9c45u9f15.鬚鬚鷙貜籲(object : ViewModelStoreOwner {
        override fun getViewModelStore() = store
    }, NoteViewModel::class, null, null)

    /**
     * A null list throws at the !! operator. Sorting means that "买牛奶" comes before "写周报" in every
     * expected list.
     */
    private fun contents(list: List<NoteDetailsBean>?) = list!!.map { it.content }.sorted()

    private fun shown(): List<String> {
        vm.queryAllNoteList()
        return contents(vm.getAllNoteLiveData().value)
    }

    private fun categories(): List<NoteCategoryBean> {
        vm.queryCategoryList()
        return vm.getCategoryListLiveData().value!!
    }

    /**
     * Returns the same bean that was passed to saveNote, so later recycle, lock, star and edit
     * calls act on that object.
     */
    private fun save(content: String, categoryId: Int = 0, createTime: Long = System.currentTimeMillis()) =
        NoteDetailsBean(content = content, categoryId = categoryId, createTime = createTime).also { vm.saveNote(it) }

    @Test
    fun savedNotesListByCategoryAndAnEditKeepsItsCreateTime() {
        val milk = save("买牛奶", 3, 1000)
        save("写周报")
        // After the second save, the save LiveData holds true.
        assertEquals(true, vm.getSaveLiveData().value)
        assertEquals(listOf("买牛奶", "写周报"), shown())
        // Category 3 lists only the note saved with categoryId 3. A null category on the next call
        // lists both notes again.
        vm.queryNoteList(NoteCategoryBean(3, "待办", 1))
        assertEquals(listOf("买牛奶"), contents(vm.getAllNoteLiveData().value))
        vm.queryNoteList(null)
        assertEquals(2, vm.getAllNoteLiveData().value!!.size)

        // A copy with the same id, new content and createTime 5000 updates the text but keeps the
        // first createTime of 1000.
        vm.saveNote(milk.copy(content = "买酸奶", createTime = 5000))
        vm.queryAllNoteList()
        val edited = vm.getAllNoteLiveData().value!!.single { it.id == milk.id }
        assertEquals("买酸奶", edited.content)
        assertEquals(1000, edited.createTime)
    }

    @Test
    fun binAndHiddenNotesLeaveTheListsUntilBroughtBack() {
        val milk = save("买牛奶")
        val report = save("写周报")
        // Recycling posts the bean itself and drops it from the main list. The bin query below
        // posts into the all-notes LiveData, not a separate one.
        vm.recycleNote(milk)
        assertEquals(milk, vm.getRecycleLiveData().value)
        assertEquals(listOf("写周报"), shown())
        vm.queryRecycleNoteList()
        assertEquals(listOf("买牛奶"), contents(vm.getAllNoteLiveData().value))
        vm.revertNote(milk)
        assertEquals(listOf("买牛奶", "写周报"), shown())

        // lockNote toggles. The first call sets isLock on the bean and hides the note from the
        // main list. The second call unlocks it, and the note shows again.
        vm.lockNote(report)
        assertTrue(report.isLock)
        assertEquals(listOf("买牛奶"), shown())
        vm.queryAllLock()
        assertEquals(listOf("写周报"), contents(vm.getLockListLiveData().value))
        vm.lockNote(report)
        vm.queryAllLock()
        assertEquals(listOf<String>(), contents(vm.getLockListLiveData().value))
        assertEquals(listOf("买牛奶", "写周报"), shown())

        // report is binned and then deleted. milk goes through deleteAllNote, whose LiveData holds
        // just milk afterwards. Both the bin and the main list end up empty.
        vm.recycleNote(report)
        vm.deleteNote(report)
        vm.deleteAllNote(listOf(milk))
        assertEquals(milk, vm.getDeleteAllLiveData().value!!.single())
        vm.queryRecycleNoteList()
        assertEquals(listOf<String>(), contents(vm.getAllNoteLiveData().value))
        assertEquals(listOf<String>(), shown())
    }

    @Test
    fun starAndDoneFlipTheBeanAndTheStore() {
        val milk = save("买牛奶", 3)
        save("洗衣服", 3)
        // starNote toggles isStar, and the done LiveData carries the bean with its new value. A
        // second call removes the note from favourites.
        vm.starNote(milk)
        assertTrue(vm.getDoneLiveData().value!!.isStar)
        vm.queryCollectNoteList()
        assertEquals(listOf("买牛奶"), contents(vm.getCollectLiveData().value))
        vm.starNote(milk)
        vm.queryCollectNoteList()
        assertEquals(listOf<String>(), contents(vm.getCollectLiveData().value))

        // doneNote sets isDone on the bean passed in. The backlog query with true and category 3
        // lists done notes, and with false it lists the undone ones.
        vm.doneNote(milk)
        assertTrue(milk.isDone)
        vm.queryBackLogNoteList(true, 3)
        assertEquals(listOf("买牛奶"), contents(vm.getBackLogLiveData().value))
        vm.queryBackLogNoteList(false, 3)
        assertEquals(listOf("洗衣服"), contents(vm.getBackLogLiveData().value))
    }

    @Test
    fun searchAndCalendarFindShownNotesByKeyAndTime() {
        val now = System.currentTimeMillis()
        save("买牛奶", createTime = now)
        save("买面包", createTime = now - 3 * 86_400_000L)
        // The locked note is left out of both the search results and the calendar results.
        save("写周报", createTime = now).also { vm.lockNote(it) }
        vm.querySearchKeyNoteList("买")
        assertEquals(listOf("买牛奶", "买面包"), contents(vm.getSearchLiveData().value))
        // An empty key matches every shown note rather than none.
        vm.querySearchKeyNoteList("")
        assertEquals(listOf("买牛奶", "买面包"), contents(vm.getSearchLiveData().value))
        // Only the note made at now comes back. The one from three days earlier and the locked one
        // are left out.
        vm.queryCalender(now)
        assertEquals(listOf("买牛奶"), contents(vm.getCalendarLiveData().value))
        // A range from four days back to one day back catches only the note made three days back.
        vm.queryMonthCalender(now - 4 * 86_400_000L, now - 86_400_000L)
        assertEquals(listOf("买面包"), contents(vm.getMonthLiveData().value))
    }

    @Test
    fun categoriesStartWithTheBacklogCountShownNotesAndSwapPlaces() {
        // A fresh store already holds the backlog category with id 3 and a count of 0.
        assertEquals(listOf(NoteCategoryBean(3, "待办", 0)), categories())
        // New categories are passed id 0, and after these two adds, index 1 is 工作.
        vm.addCategory(NoteCategoryBean(0, "工作"))
        vm.addCategory(NoteCategoryBean(0, "生活"))
        val work = categories()[1]
        save("写周报", work.id.toInt())
        save("开会", work.id.toInt()).also { vm.recycleNote(it) }
        save("面试", work.id.toInt()).also { vm.lockNote(it) }
        // nameCount counts only notes that are neither binned nor locked, so three notes saved
        // under 工作 give a count of 1.
        assertEquals(listOf("待办" to 0, "工作" to 1, "生活" to 0), categories().map { it.name to it.nameCount })

        // Swapping the third category with the first reverses the three-item order.
        vm.updateCategorySort(categories()[2], categories()[0])
        assertEquals(listOf("生活", "工作", "待办"), categories().map { it.name })
        // The deleted category is posted back to the category LiveData, and it leaves the list.
        vm.deleteCategory(work.copy(nameCount = 1))
        assertEquals("工作", vm.getCategoryLiveData().value!!.name)
        assertEquals(listOf("生活", "待办"), categories().map { it.name })
    }
}
