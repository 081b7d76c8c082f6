/*
 * NoteViewModel sits between the UI and NoteRepository. Each action method launches a coroutine in
 * viewModelScope, awaits one repository call, then writes either the returned data or the argument
 * it was given into a private MutableLiveData. The UI reads that LiveData through a getter. Some
 * of these LiveData are shared: three note queries feed allNoteLiveData, delete, revert and
 * recycle feed recycleLiveData, and done and star feed doneLiveData. Launches are not ordered
 * against each other, so when calls overlap, the last coroutine to finish sets the value.
 */
package com.cytaria.memo.omnipotent.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaria.memo.omnipotent.bean.NoteCategoryBean
import com.cytaria.memo.omnipotent.bean.NoteDetailsBean
import com.cytaria.memo.omnipotent.repository.NoteRepository
import com.cytaria.memo.omnipotent.vm.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * The class only ever writes to its LiveData and never reads them back, so the state lives in the
 * repository and in whatever observers keep.
 */
class NoteViewModel(private val noteRepository: NoteRepository) : BaseViewModel() {
    /**
     * 所有备忘录数据
     */
    private val allNoteLiveData = MutableLiveData<List<NoteDetailsBean>>()

    /**
     * 所有标签数据
     */
    private val categoryListLiveData = MutableLiveData<List<NoteCategoryBean>>()

    /**
     * 新增或者保存备忘录
     */
    private val saveLiveData = MutableLiveData<Boolean>()

    /**
     * 完成备忘录
     */
    private val doneLiveData = MutableLiveData<NoteDetailsBean>()

    /**
     * 锁定或解锁备忘录
     */
    private val lockNoteLiveData = MutableLiveData<NoteDetailsBean>()

    /**
     * 移除到回收站或者恢复备忘录
     */
    private val recycleLiveData = MutableLiveData<NoteDetailsBean>()

    /**
     * 收藏备忘录列表
     */
    private val collectLiveData = MutableLiveData<List<NoteDetailsBean>>()

    /**
     * 搜索备忘录结果
     */
    private val searchLiveData = MutableLiveData<List<NoteDetailsBean>>()

    /**
     * 锁定备忘录列表
     */
    private val lockListLiveData = MutableLiveData<List<NoteDetailsBean>>()

    /**
     * 按天查询日历结果
     */
    private val calendarLiveData = MutableLiveData<List<NoteDetailsBean>>()

    /**
     * 按月份查询日历结果
     */
    private val monthLiveData = MutableLiveData<List<NoteDetailsBean>>()

    /**
     * 查询待办事项列表
     */
    private val backLogLiveData = MutableLiveData<List<NoteDetailsBean>>()

    /**
     * 删除全部相关
     */
    private val deleteAllLiveData = MutableLiveData<List<NoteDetailsBean>>()

    /**
     * 添加标签相关
     */
    private val addCategoryLiveData = MutableLiveData<NoteCategoryBean>()

    /**
     * 删除标签相关
     */
    private val categoryLiveData = MutableLiveData<NoteCategoryBean>()

    /***
     * 查询全部备忘录
     */
    fun queryAllNoteList() {
        // viewModelScope runs on the main dispatcher, which lets each launch assign .value
        // directly. These coroutines are cancelled when the view model is cleared.
        viewModelScope.launch {
            // queryNoteList and queryRecycleNoteList overwrite this same LiveData, so an observer
            // cannot tell which query produced the list it receives.
            allNoteLiveData.value = noteRepository.queryAllNotes()
        }
    }

    /***
     * 按标签查询备忘录
     */
    fun queryNoteList(category: NoteCategoryBean?) {
        viewModelScope.launch {
            // The category is handed to the repository as given, including null.
            allNoteLiveData.value = noteRepository.queryNotesByCategory(category)
        }
    }

    /***
     * 查询回收站
     */
    fun queryRecycleNoteList() {
        viewModelScope.launch {
            allNoteLiveData.value = noteRepository.queryRecycleNotes()
        }
    }

    /**
     * 查询标签列表
     */
    fun queryCategoryList() {
        viewModelScope.launch {
            categoryListLiveData.value = noteRepository.queryCategories()
        }
    }

    /***
     * 查询收藏
     */
    fun queryCollectNoteList() {
        viewModelScope.launch {
            // Favourites have their own LiveData, so this result does not replace the list in
            // allNoteLiveData.
            collectLiveData.value = noteRepository.queryCollectNotes()

        }
    }

    /***
     * 保存备忘录
     */
    fun saveNote(noteDetailsBean: NoteDetailsBean) {
        viewModelScope.launch {
            noteRepository.saveNote(noteDetailsBean)
            // The flag is set only after saveNote returns. If the repository call throws, this
            // line never runs and observers see nothing. The value is always true, so it carries
            // no failure case.
            saveLiveData.value = true
        }
    }

    /***
     * 查询锁定备忘录
     */
    fun queryAllLock() {
        viewModelScope.launch {
            lockListLiveData.value = noteRepository.queryLockNotes()
        }
    }


    /***
     * 删除备忘录
     */
    fun deleteNote(item: NoteDetailsBean) {
        viewModelScope.launch {
            noteRepository.deleteNote(item)
            // deleteNote, revertNote and recycleNote all post the same item to recycleLiveData. An
            // observer learns which note changed, but not which of the three actions changed it.
            recycleLiveData.value = item
        }
    }

    /***
     * 恢复备忘录
     */
    fun revertNote(item: NoteDetailsBean) {
        viewModelScope.launch {
            noteRepository.revertNote(item)
            recycleLiveData.value = item
        }
    }

    /***
     * 移动到回收站
     */
    fun recycleNote(item: NoteDetailsBean) {
        viewModelScope.launch {
            noteRepository.recycleNote(item)
            recycleLiveData.value = item
        }
    }


    /***
     * 删除全部备忘录
     */
    fun deleteAllNote(item: List<NoteDetailsBean>) {
        viewModelScope.launch {
            noteRepository.deleteAllNotes(item)
            // The list passed in is echoed back, not a fresh query result.
            deleteAllLiveData.value = item
        }
    }

    /***
     * 锁定或解锁备忘录
     */
    fun lockNote(item: NoteDetailsBean) {
        viewModelScope.launch {
            noteRepository.lockNote(item)
            // The item is posted back as passed. Any lock or unlock state it carries comes from
            // the repository call on that same object or from the caller.
            lockNoteLiveData.value = item
        }
    }

    /***
     * 标记备忘录完成情况
     */
    fun doneNote(item: NoteDetailsBean) {
        viewModelScope.launch {
            noteRepository.updateDone(item)
            // doneNote and starNote both post to doneLiveData, so observers of getDoneLiveData
            // receive updates from both actions.
            doneLiveData.value = item
        }
    }

    /***
     * 标记备忘录收藏情况
     */
    fun starNote(item: NoteDetailsBean) {
        viewModelScope.launch {
            noteRepository.starNote(item)
            doneLiveData.value = item
        }
    }

    /***
     * 根据关键字搜索备忘录
     */
    fun querySearchKeyNoteList(key: String) {
        viewModelScope.launch {
            searchLiveData.value = noteRepository.searchNotes(key)
        }
    }

    /***
     * 根据日期查询备忘录
     */
    fun queryCalender(time: Long) {
        viewModelScope.launch {
            calendarLiveData.value = noteRepository.queryCalendar(time)
        }
    }

    /***
     * 根据月份查询备忘录
     */
    fun queryMonthCalender(start: Long, end: Long) {
        viewModelScope.launch {
            // start and end are passed through in this order.
            monthLiveData.value = noteRepository.queryMonthCalendar(start, end)
        }
    }

    /**
     * 查询所有backLog列表
     */
    fun queryBackLogNoteList(isDone: Boolean, categoryId: Long) {
        viewModelScope.launch {
            // Both filters go straight to the repository. The same view model can hold only one
            // backlog result at a time.
            backLogLiveData.value = noteRepository.queryBackLogNotes(isDone, categoryId)
        }
    }

    /**
     * 添加标签
     */
    fun addCategory(noteCategoryBean: NoteCategoryBean) {
        viewModelScope.launch {
            noteRepository.addCategory(noteCategoryBean)
            addCategoryLiveData.value = noteCategoryBean
        }
    }

    /**
     * 移除标签
     */
    fun deleteCategory(noteCategoryBean: NoteCategoryBean) {
        viewModelScope.launch {
            noteRepository.deleteCategory(noteCategoryBean)
            categoryLiveData.value = noteCategoryBean
        }
    }

    /**
     * 更新标签顺序
     */
    fun updateCategorySort(targetItem: NoteCategoryBean, toItem: NoteCategoryBean) {
        viewModelScope.launch {
            // The pair goes to the repository as a two-element list in the order targetItem, then
            // toItem. No LiveData is updated afterwards, so callers must re-query to see the new
            // order.
            noteRepository.updateCategorySort(listOf(targetItem, toItem))
        }
    }

    /**
     * The mutable instance itself is returned, not a read-only LiveData view, so callers can also
     * set values on it.
     */
    fun getAllNoteLiveData(): MutableLiveData<List<NoteDetailsBean>> {
        return allNoteLiveData
    }

    fun getRecycleLiveData(): MutableLiveData<NoteDetailsBean> {
        return recycleLiveData
    }

    fun getCategoryLiveData(): MutableLiveData<NoteCategoryBean> {
        return categoryLiveData
    }

    /**
     * The remaining getters use expression bodies, so their inferred return type is
     * MutableLiveData, the same as the explicit getters above.
     */
    fun getDoneLiveData() = doneLiveData

    fun getLockNoteLiveData() = lockNoteLiveData

    fun getSaveLiveData() = saveLiveData

    fun getCollectLiveData() = collectLiveData

    fun getSearchLiveData() = searchLiveData

    fun getLockListLiveData() = lockListLiveData

    fun getCalendarLiveData() = calendarLiveData

    fun getMonthLiveData() = monthLiveData

    fun getBackLogLiveData() = backLogLiveData

    fun getCategoryListLiveData() = categoryListLiveData

    fun getAddCategoryLiveData() = addCategoryLiveData

    fun getDeleteAllLiveData() = deleteAllLiveData

}
