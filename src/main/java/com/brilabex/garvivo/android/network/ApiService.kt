/*
 * Retrofit endpoint posting a serialised body to a caller-named path; emits a list of envelopes
 * carrying raw JSON.
 */
package com.brilabex.garvivo.android.network

import api.ApiResponseEnvelope as ApiEnvelope
import io.reactivex.Single
import com.google.gson.JsonElement
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiService {
    @POST("{method}")
    fun sendRequest(@Path("method") method: String, @Body body: Any): Single<List<ApiEnvelope<JsonElement>>>
}
