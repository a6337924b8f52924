package com.brilabex.garvivo.android.network.services

import api.ApiClient2
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Looks up the device's location from its IP address (IP2Location). The host is a setting: the
 * system property garvivo.ip2location.base.
 */
interface Ip2LocationService {
    object Factory {
        fun create(): Ip2LocationService = Retrofit.Builder()
            .baseUrl(System.getProperty("garvivo.ip2location.base", "https://ip2location.example/"))
            .client(ApiClient2.client)
            .addConverterFactory(GsonConverterFactory.create(ApiClient2.gson))
            .build()
            .create(Ip2LocationService::class.java)
    }
}
