/*
 * Reply that adds one Name value to the inherited response fields.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class FamilyCheckCodeResponse : ResponseBase() {

    @SerializedName("Name")
    var name: String? = null
}
