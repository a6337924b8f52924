/*
 * Request body pairing a code with a hash under the keys Code and Hash.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class FamilyCheckCodeRequest(
        @field:SerializedName(value = "Code")
        var code: String? = null,
        @field:SerializedName(value = "Hash")
        var hash: String? = null) : RequestBase()
