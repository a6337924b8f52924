package com.brilabex.garvivo.android.network.services

import api.ApiClient2
import app.events.LatLng2
import com.google.gson.annotations.SerializedName
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/**
 * Looks up the device's country from its IP address. The host is a setting: the system property
 * garvivo.cfcountry.base.
 */
interface CfCountryIpLocationService {
    /** The edge's data for this device's IP: country and coordinates, as strings. */
    @GET("./")
    suspend fun lookup(): Result

    class Result(
        @SerializedName("country") val country: String?,
        @SerializedName("latitude") val latitude: String?,
        @SerializedName("longitude") val longitude: String?
    ) {
        /** The position, or null when the reply has none. */
        fun toLatLng(): LatLng2? {
            val lat = latitude?.toDoubleOrNull() ?: return null
            val lng = longitude?.toDoubleOrNull() ?: return null
            return LatLng2(lat, lng)
        }
    }

    object Factory {
        fun create(): CfCountryIpLocationService = Retrofit.Builder()
            .baseUrl(System.getProperty("garvivo.cfcountry.base", "https://cf-country.example/"))
            .client(ApiClient2.client)
            .addConverterFactory(GsonConverterFactory.create(ApiClient2.gson))
            .build()
            .create(CfCountryIpLocationService::class.java)
    }
}
