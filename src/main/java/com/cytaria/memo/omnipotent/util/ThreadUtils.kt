package com.cytaria.memo.omnipotent.util

typealias ThreadUtils = com.gzh.base.ybuts.ThreadUtils
