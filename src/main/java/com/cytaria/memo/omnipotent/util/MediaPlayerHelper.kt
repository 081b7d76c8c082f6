package com.cytaria.memo.omnipotent.util

import android.content.Context
import android.media.MediaPlayer

class MediaPlayerHelper(context: Context) {
    val player = MediaPlayer()

    /** Stops what plays and plays the file at path. */
    fun play(path: String) {
        player.reset()
        player.setDataSource(path)
        player.prepare()
        player.start()
    }
}
