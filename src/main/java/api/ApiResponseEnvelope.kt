/*
 * Gson-mapped pair of a call name and its data, typed T.
 */
package api

import com.google.gson.annotations.SerializedName

data class ApiResponseEnvelope<T>(
    @SerializedName("call")
    val call: String,
    @SerializedName("data")
    val data: T
)
