package com.cytaria.memo.omnipotent.ui.home.setting

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.common.ui.adapter.NoteAdapter
import com.cytaria.memo.omnipotent.R
import com.cytaria.memo.omnipotent.ui.base.WNBaseVMActivity
import com.cytaria.memo.omnipotent.util.SharedPreUtils
import com.cytaria.memo.omnipotent.util.StatusBarUtil
import com.cytaria.memo.omnipotent.util.ToastUtils
import com.cytaria.memo.omnipotent.vm.NoteViewModel
import u9f15u7229u7c3e.u9b1au9b1au9dd9u8c9cu7c72.u9b1au9b1au9dd9u8c9cu7c72.u8836u9c45u9f15.u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98.u8836u9c45u9f15.u8836u9c45u9f15

/** Asks for the privacy-box password ("pass"); when right, lists the hidden notes, each of which can be shown again. */
class WNNumberPassActivity : WNBaseVMActivity<NoteViewModel>() {

    val adapter = NoteAdapter()

    override fun setWyLayoutId() = R.layout.activity_number_pass

    override fun initVM(): NoteViewModel = u8836u9c45u9f15.鬚鬚鷙貜籲(this, NoteViewModel::class, null, null)

    override fun initWyView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_title))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        adapter.addChildClickViewIds(R.id.iv_hide, R.id.iv_hide_cancel)
        adapter.setOnItemChildClickListener { _, view, position ->
            adapter.openPosition = -1
            if (view.id == R.id.iv_hide) mViewModel.lockNote(adapter.getItem(position))
        }
        findViewById<RecyclerView>(R.id.rv_note).adapter = adapter
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            if (findViewById<EditText>(R.id.et_password).text.toString() == SharedPreUtils.getInstance().getParam("pass", "")) {
                findViewById<View>(R.id.ll_pass).visibility = View.GONE
                mViewModel.queryAllLock()
            } else {
                ToastUtils.showLong("密码错误")
            }
        }
    }

    override fun initWyData() {
    }

    override fun startObserve() {
        mViewModel.getLockListLiveData().observe(this) { adapter.setList(it) }
        mViewModel.getLockNoteLiveData().observe(this) { mViewModel.queryAllLock() }
    }
}
