package com.cytaria.memo.omnipotent.ui.input

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.cytaria.memo.omnipotent.R
import com.cytaria.memo.omnipotent.bean.AudioData
import com.cytaria.memo.omnipotent.bean.NoteCategoryBean
import com.cytaria.memo.omnipotent.bean.NoteDetailsBean
import com.cytaria.memo.omnipotent.ui.base.WNBaseVMActivity
import com.cytaria.memo.omnipotent.util.StatusBarUtil
import com.cytaria.memo.omnipotent.util.ToastUtils
import com.cytaria.memo.omnipotent.vm.NoteViewModel
import u9f15u7229u7c3e.u9b1au9b1au9dd9u8c9cu7c72.u9b1au9b1au9dd9u8c9cu7c72.u8836u9c45u9f15.u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98.u8836u9c45u9f15.u8836u9c45u9f15

/** Writes a new note into the category passed (EXTRA_CATEGORY), or edits the note passed (EXTRA_NOTE). */
class WNNewNoteActivity : WNBaseVMActivity<NoteViewModel>() {

    companion object {
        const val REQ_AUDIO = 2992
    }

    private lateinit var note: NoteDetailsBean

    override fun setWyLayoutId() = R.layout.activity_new_note

    override fun initVM(): NoteViewModel = u8836u9c45u9f15.鬚鬚鷙貜籲(this, NoteViewModel::class, null, null)

    override fun initWyView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_title))
        // Without a category (the "全部" tab) the note is in none and shows only under "全部".
        note = intent.getSerializableExtra("EXTRA_NOTE") as NoteDetailsBean?
            ?: NoteDetailsBean(categoryId = intent.getParcelableExtra<NoteCategoryBean>("EXTRA_CATEGORY")?.id?.toInt() ?: 0)
        findViewById<EditText>(R.id.et_content).setText(note.content)
        showAudio()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_audio).setOnClickListener {
            startActivityForResult(Intent(this, WNChooseAudioActivity::class.java), REQ_AUDIO)
        }
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.showLong("请输入备忘内容")
            } else {
                mViewModel.saveNote(note.apply { this.content = content })
            }
        }
    }

    override fun initWyData() {
    }

    override fun startObserve() {
        mViewModel.getSaveLiveData().observe(this) { finish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_AUDIO && resultCode == Activity.RESULT_OK && data != null) {
            note.audioPath = (data.getSerializableExtra(WNChooseAudioActivity.RESULT_DATA_AUDIO) as AudioData).path
            showAudio()
        }
    }

    private fun showAudio() {
        findViewById<TextView>(R.id.tv_audio).text = note.audioPath?.substringAfterLast('/') ?: "添加音频"
    }
}
