/*
 * Request body sending one stack trace as text under the StackTrace key.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class CrashReportRequest(
        @field:SerializedName(value = "StackTrace")
        var stackTrace: String? = null) : RequestBase()
