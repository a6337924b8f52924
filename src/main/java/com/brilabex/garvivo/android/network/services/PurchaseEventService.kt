package com.brilabex.garvivo.android.network.services

import api.ApiClient2
import com.brilabex.garvivo.android.network.requests.LoginPurchaseModel
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Posts purchase attribution to the backend, on the same base URL (garvivo.api.base) as the main
 * API. The reply body is not read.
 */
interface PurchaseEventService {
    @POST("LoginPurchase")
    suspend fun sendLoginPurchaseSuspend(@Body body: LoginPurchaseModel): Response<Unit>

    object Factory {
        fun create(): PurchaseEventService = Retrofit.Builder()
            .baseUrl(System.getProperty("garvivo.api.base", "https://api.tracking.example/json/"))
            .client(ApiClient2.client)
            .addConverterFactory(GsonConverterFactory.create(ApiClient2.gson))
            .build()
            .create(PurchaseEventService::class.java)
    }
}
