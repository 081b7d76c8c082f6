package com.cytaria.memo.omnipotent.bean

import java.io.Serializable

data class AudioData(val path: String, val duration: Int, val displayName: String) : Serializable
