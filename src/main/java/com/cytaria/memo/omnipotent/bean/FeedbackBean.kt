package com.cytaria.memo.omnipotent.bean

class FeedbackBean(val content: String)
