package com.cytaria.memo.omnipotent.ui.mine

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.core.common.ui.adapter.NoteAdapter
import com.cytaria.memo.omnipotent.R
import com.cytaria.memo.omnipotent.ui.base.WNBaseVMActivity
import com.cytaria.memo.omnipotent.util.StatusBarUtil
import com.cytaria.memo.omnipotent.vm.NoteViewModel
import u9f15u7229u7c3e.u9b1au9b1au9dd9u8c9cu7c72.u9b1au9b1au9dd9u8c9cu7c72.u8836u9c45u9f15.u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98.u8836u9c45u9f15.u8836u9c45u9f15

/** The starred notes. */
class WNCollectActivity : WNBaseVMActivity<NoteViewModel>() {

    val adapter = NoteAdapter()

    override fun setWyLayoutId() = R.layout.activity_collect

    override fun initVM(): NoteViewModel = u8836u9c45u9f15.鬚鬚鷙貜籲(this, NoteViewModel::class, null, null)

    override fun initWyView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_title))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rv_note).adapter = adapter
    }

    override fun initWyData() {
        mViewModel.queryCollectNoteList()
    }

    override fun startObserve() {
        mViewModel.getCollectLiveData().observe(this) { adapter.setList(it) }
    }
}
