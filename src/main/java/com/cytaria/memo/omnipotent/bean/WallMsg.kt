package com.cytaria.memo.omnipotent.bean

/** 123: day mode, 124: night mode. */
class WallMsg(val tag: Int)
