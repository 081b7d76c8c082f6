package com.cytaria.memo.omnipotent.net

import com.cytaria.memo.omnipotent.bean.FeedbackBean
import com.cytaria.memo.omnipotent.bean.QuerySecurityBean
import com.cytaria.memo.omnipotent.bean.UserBean
import com.cytaria.memo.omnipotent.bean.base.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {

    /** Signs in with the stored token, or as a new user without one. */
    @POST("user/token")
    suspend fun getToken(@Body map: Map<String, String?>): BaseResponse<UserBean>

    /** The signed-in user's privacy password; no data while none is set. */
    @GET("user/security")
    suspend fun getQuerySecurity(): BaseResponse<QuerySecurityBean>

    @POST("user/security")
    suspend fun setQuerySecurity(@Body bean: QuerySecurityBean): BaseResponse<Any>

    @POST("feedback")
    suspend fun getFeedResult(@Body bean: FeedbackBean): BaseResponse<String>

    @POST("sms")
    suspend fun getSMS(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>
}
