package com.cytaria.memo.omnipotent.bean.base

/** The backend's reply. */
class BaseResponse<T>(val code: Int, val message: String, val data: T?)
