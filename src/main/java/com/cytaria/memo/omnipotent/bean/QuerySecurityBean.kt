package com.cytaria.memo.omnipotent.bean

class QuerySecurityBean(val privacyPassword: String)
