package com.brilabex.garvivo.android.network.services

import api.ApiClient2
import app.events.LatLng2
import com.google.gson.annotations.SerializedName
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/**
 * Looks up the device's location from its IP address (IP2Location). The host is a setting: the
 * system property garvivo.ip2location.base.
 */
interface Ip2LocationService {
    /** This device's IP location. */
    @GET("./")
    suspend fun lookup(): Result

    class Result(
        @SerializedName("country_code") val countryCode: String?,
        @SerializedName("latitude") val latitude: Double?,
        @SerializedName("longitude") val longitude: Double?
    ) {
        /** The position, or null when the reply has none. */
        fun toLatLng(): LatLng2? = if (latitude != null && longitude != null) LatLng2(latitude, longitude) else null
    }

    object Factory {
        fun create(): Ip2LocationService = Retrofit.Builder()
            .baseUrl(System.getProperty("garvivo.ip2location.base", "https://ip2location.example/"))
            .client(ApiClient2.client)
            .addConverterFactory(GsonConverterFactory.create(ApiClient2.gson))
            .build()
            .create(Ip2LocationService::class.java)
    }
}
