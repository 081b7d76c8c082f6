package com.cytaria.memo.omnipotent.bean

class UserBean(val token: String)
