/*
 * Builds a Retrofit client for a single POST whose JSON body nests the requester, subject, comment
 * and custom fields under one top-level "request" key. Factory.create reads the base URL property
 * while it builds, so the property must be set before create is called. The HTTP client and Gson
 * instance come from ApiClient2.
 */
package com.brilabex.garvivo.android.network.services

import api.ApiClient2
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Files the contact-support form as a support request (Zendesk requests API). The support host is
 * a setting: the system property garvivo.zendesk.base.
 */
interface ZendeskService {
    /**
     * The reply body is discarded, so callers judge success only from the Response status.
     */
    @POST("api/v2/requests.json")
    suspend fun sendFeedback(@Body request: FeedbackRequest): Response<Unit>

    class FeedbackRequest(@SerializedName("request") val request: RequestData)

    class RequestData(
        @SerializedName("requester") val requester: Requester,
        @SerializedName("subject") val subject: String,
        @SerializedName("comment") val comment: Comment,
        @SerializedName("custom_fields") val customFields: List<CustomField>
    )

    class Requester(@SerializedName("name") val name: String, @SerializedName("email") val email: String)

    class Comment(@SerializedName("body") val body: String)

    /**
     * Each custom field pairs a numeric field id with a string value.
     */
    class CustomField(@SerializedName("id") val id: Long, @SerializedName("value") val value: String)

    object Factory {
        // Retrofit rejects a base URL that does not end in a slash; the relative path resolves
        // under it.
        fun create(): ZendeskService = Retrofit.Builder()
            .baseUrl(System.getProperty("garvivo.zendesk.base", "https://support.example/"))
            .client(ApiClient2.client)
            .addConverterFactory(GsonConverterFactory.create(ApiClient2.gson))
            .build()
            .create(ZendeskService::class.java)
    }
}
