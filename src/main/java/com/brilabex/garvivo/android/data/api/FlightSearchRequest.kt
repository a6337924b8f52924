/*
 * Request body of just the user hash and the flight Number to look up.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class FlightSearchRequest(
    @SerializedName("UserHash")
    var UserHash: String?,
    @SerializedName("Number")
    var Number: String?
) : RequestBase()
