package com.brilabex.garvivo.android.network.services

import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Support requests (Zendesk's request API). Zendesk is outside this build: [Factory.create] gives a stand-in that
 * records each request in the log and answers success.
 */
interface ZendeskService {
    suspend fun sendFeedback(request: FeedbackRequest): FeedbackRequest

    data class FeedbackRequest(val request: RequestData)

    data class RequestData(
        val requester: Requester,
        val subject: String,
        val comment: Comment,
        @SerializedName("custom_fields") val customFields: List<CustomField>,
    )

    data class Requester(val name: String, val email: String)

    data class Comment(val body: String)

    data class CustomField(val id: Long, val value: String)

    object Factory {
        fun create(): ZendeskService = object : ZendeskService {
            override suspend fun sendFeedback(request: FeedbackRequest): FeedbackRequest {
                Log.i("ZendeskService", "support request " + Gson().toJson(request))
                return request
            }
        }
    }
}
