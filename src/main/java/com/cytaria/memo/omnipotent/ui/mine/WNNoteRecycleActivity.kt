/*
 * Shows the notes held in the recycle bin and lets the user restore or permanently delete each
 * one. initWyData asks the view model to load the list, and startObserve fills the adapter with
 * each emitted list and removes each note sent through the recycle live data. Clicks on views
 * inside an item drive the actions, and each branch clears the selection with -1. Depending on two
 * YSky flags, restore calls the view model at once or waits until a full-screen LuckSource video
 * closes.
 */
package com.cytaria.memo.omnipotent.ui.mine

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.gzh.base.YSky
import com.gzh.luck.listener.YResultCallBack
import com.gzh.luck.na_and_vi.LuckSource
import com.cytaria.memo.omnipotent.R
import com.cytaria.memo.omnipotent.bean.NoteDetailsBean
import com.cytaria.memo.omnipotent.ui.base.WNBaseVMActivity
import com.cytaria.memo.omnipotent.util.StatusBarUtil
import com.cytaria.memo.omnipotent.util.ToastUtils
import com.cytaria.memo.omnipotent.vm.NoteViewModel
import app.core.common.ui.dialog.DialogHelper
import app.core.common.ui.adapter.NoteAdapter
import u9f15u7229u7c3e.u9b1au9b1au9dd9u8c9cu7c72.u9b1au9b1au9dd9u8c9cu7c72.u8836u9c45u9f15.u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98.u8836u9c45u9f15.u8836u9c45u9f15

class WNNoteRecycleActivity : WNBaseVMActivity<NoteViewModel>() {

    private lateinit var adapter: NoteAdapter

    override fun initWyData() {
        mViewModel.queryRecycleNoteList()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun initWyView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_title))

        adapter = NoteAdapter()
        adapter.setRecycleMode(true)
        // These four ids are the ones handled by the when branches below.
        adapter.addChildClickViewIds(R.id.iv_recycle, R.id.tv_restore, R.id.tv_clear, R.id.tv_quit)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_restore -> {
                    this.adapter.setSelectedPosition(-1)
                    // Restores at once only when both flags are true; if either is false, the
                    // restore waits for the video's close callback.
                    if (YSky.getYIsShow() && YSky.isYTagApp()) {
                        mViewModel.revertNote(this.adapter.getItem(position))
                    } else {
                        // The note is restored once the full-screen video is closed
                        LuckSource.Builder(this, YSky.findXBeanByPositionId(YSky.decode(YSky.XT_FULLVIDEO)))
                                .also { build ->
                                    build.setPreload(true)
                                    build.setYResultCallBack(object : YResultCallBack {
                                        override fun onClose() {
                                            // The item is read when the video closes, using the
                                            // position captured at click time.
                                            mViewModel.revertNote(this@WNNoteRecycleActivity.adapter.getItem(position))
                                        }

                                        override fun onSuccess() {

                                        }
                                    })
                                }.builder().load()
                    }
                }
                R.id.tv_quit -> {
                    this.adapter.setSelectedPosition(-1)
                }
                R.id.tv_clear -> {
                    // The item is read before the selection is cleared; the delete itself happens
                    // only if the dialog's positive action runs.
                    deleteClick(this.adapter.getItem(position))
                    this.adapter.setSelectedPosition(-1)
                }
                R.id.iv_recycle -> {
                    ToastUtils.showLong("回收站中无法显示具体内容，需长按从回收站还原")
                    this.adapter.setSelectedPosition(-1)
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv_note).apply {
            // The qualified reference is needed because inside apply a bare adapter names the
            // RecyclerView's own property.
            adapter = this@WNNoteRecycleActivity.adapter
        }
        adapter.setEmptyView(R.layout.layout_empty_view)
    }

    override fun startObserve() {
        mViewModel.getAllNoteLiveData().observe(this) {
            // Each emission replaces the whole list.
            adapter.setList(it)
        }

        mViewModel.getRecycleLiveData().observe(this) {
            // Removes just the emitted item, so the rest of the list is not reloaded.
            adapter.remove(it)
        }
    }

    override fun initVM(): NoteViewModel {
        return u8836u9c45u9f15.鬚鬚鷙貜籲(this, NoteViewModel::class, null, null)
    }

    override fun setWyLayoutId(): Int {
        return R.layout.activity_recycle_note
    }

    fun deleteClick(note: NoteDetailsBean) {
        DialogHelper.show(this@WNNoteRecycleActivity) {
            setMessage("便签将会永久删除")
            onPositive {
                mViewModel.deleteNote(note)
            }
        }
    }
}
