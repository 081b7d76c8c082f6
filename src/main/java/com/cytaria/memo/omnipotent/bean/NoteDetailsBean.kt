package com.cytaria.memo.omnipotent.bean

import java.io.Serializable

/** A note; id 0 until it is stored. */
data class NoteDetailsBean(
    var id: Long = 0,
    var content: String = "",
    var categoryId: Int = 0,
    var createTime: Long = System.currentTimeMillis(),
    var audioPath: String? = null,
    var isDone: Boolean = false,
    var isStar: Boolean = false,
    var isLock: Boolean = false,
    var isRecycle: Boolean = false
) : Serializable
