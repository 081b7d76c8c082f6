/*
 * Lists the device's audio files from MediaStore in a RecyclerView and returns the one the user
 * picks to the calling activity. initWyView creates the player helper and adapter and wires the
 * row clicks, then initWyData queries external audio sorted by title key, maps each row to
 * AudioData and hands the list to the adapter. initWyData uses the lateinit adapter, so initWyView
 * must have run first. In each row, the play icon plays that item's path, and the choose text
 * returns the item under RESULT_DATA_AUDIO with RESULT_OK.
 */
package com.cytaria.memo.omnipotent.ui.input

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytaria.memo.omnipotent.R
import com.cytaria.memo.omnipotent.bean.AudioData
import com.cytaria.memo.omnipotent.ui.base.WNBaseActivity
import com.cytaria.memo.omnipotent.util.MediaPlayerHelper
import com.cytaria.memo.omnipotent.util.StatusBarUtil

class WNChooseAudioActivity : WNBaseActivity() {

    companion object {
        /**
         * Intent extra key for the chosen AudioData; the caller must read the result with this
         * same key.
         */
        const val RESULT_DATA_AUDIO = "RESULT_DATA_AUDIO"
    }

    lateinit var playerHelper: MediaPlayerHelper

    class AudioAdapter :
        BaseQuickAdapter<AudioData, BaseViewHolder>(R.layout.com_cytaria_memo_omnipotent_item_audio) {

        override fun convert(holder: BaseViewHolder, item: AudioData) {
            holder.setText(R.id.tv_audio_name, item.displayName)
                .setText(R.id.tv_audio_duration, "文件时长: " + formatDuration(item.duration))
        }

        /**
         * Integer division drops leftover milliseconds, e.g. 125400 ms gives 125 s, so 2 minutes
         * and 5 seconds, formatted as "2分5秒".
         */
        private fun formatDuration(durationMillis: Int): String {
            val seconds = durationMillis / 1000
            val minutes = seconds / 60
            val extraSeconds = seconds % 60
            return "%d分%d秒".format(minutes, extraSeconds)
        }
    }

    lateinit var adapter: AudioAdapter

    override fun setWyLayoutId(): Int {
        return R.layout.com_cytaria_memo_omnipotent_activity_choose_audio
    }

    override fun initWyView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_title))
        playerHelper = MediaPlayerHelper(this)
        adapter = AudioAdapter()

        // Only views registered here trigger the child click listener below.
        adapter.addChildClickViewIds(R.id.iv_play_audio, R.id.tv_audio_choose)
        adapter.setOnItemChildClickListener { _, view, position ->
            val audioData = adapter.getItem(position)
            when (view.id) {
                R.id.iv_play_audio -> {
                    playerHelper.play(audioData.path)
                }
                R.id.tv_audio_choose -> {
                    val intent = Intent()
                    // Closing the activity right after setting the result delivers this Intent
                    // back to the caller.
                    intent.putExtra(RESULT_DATA_AUDIO, audioData)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv_audio).adapter = adapter

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun initWyData() {
        // 内容提供器
        // Null projection, selection and arguments return every column for every audio row.
        val projections = null
        val selections = null
        val selectionArgs = null
        // Sorting by TITLE_KEY orders rows by their title key rather than by display name.
        val sortOrder = MediaStore.Audio.AudioColumns.TITLE_KEY
        val cursor = contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projections, selections, selectionArgs, sortOrder
        )

        val list = mutableListOf<AudioData>()
        // A null cursor skips the loop, so an empty list is set and no rows are shown.
        cursor?.let {
            while (it.moveToNext()) {
                val audioID = it.getString(it.getColumnIndex(MediaStore.Audio.AudioColumns._ID))
                val displayName = it.getString(it.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME))
                val artist = it.getString(it.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST))
                val path = it.getString(it.getColumnIndex(MediaStore.Audio.AudioColumns.DATA))
                // The duration is read in milliseconds and later passed to formatDuration by the
                // adapter.
                val duration = it.getInt(it.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION))
                val size = it.getString(it.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE))
                val albumId = it.getString(it.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID))
                // 对音频文件进行处理
                val audioData = AudioData(path, duration, displayName)
                list.add(audioData)
            }
            it.close()
        }
        // setList replaces any data the adapter held with the queried list.
        adapter.setList(list)
    }
}
