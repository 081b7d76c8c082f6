package com.cytaria.memo.omnipotent.net

import com.cytaria.memo.omnipotent.R
import com.cytaria.memo.omnipotent.app.WyMyApplication
import com.cytaria.memo.omnipotent.util.SPUtils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The backend at the address set in R.string.backend_url; every request carries the stored token. */
class RetrofitClient(type: Int) {

    fun getService(): ApiService {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("token", SPUtils.getInstance().getString("token")).build())
        }.build()
        return Retrofit.Builder()
            .baseUrl(WyMyApplication.CONTEXT.getString(R.string.backend_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
