package com.brilabex.garvivo.android.network.services

import api.ApiClient2
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Looks up the device's country from its IP address. The host is a setting: the system property
 * garvivo.cfcountry.base.
 */
interface CfCountryIpLocationService {
    object Factory {
        fun create(): CfCountryIpLocationService = Retrofit.Builder()
            .baseUrl(System.getProperty("garvivo.cfcountry.base", "https://cf-country.example/"))
            .client(ApiClient2.client)
            .addConverterFactory(GsonConverterFactory.create(ApiClient2.gson))
            .build()
            .create(CfCountryIpLocationService::class.java)
    }
}
