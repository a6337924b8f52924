/*
 * Holds a Gson-mapped color, opacity and clickable flag for a paywall cross button, plus a fixed
 * fallback instance.
 */
package com.brilabex.garvivo.android.data.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Model for Paywall Cross Button Color
 */
data class PaywallCrossBtnColor(

    @SerializedName("color")
    var color: String?,

    @SerializedName("opacity")
    var opacity: Int?,

    @SerializedName("clickable")
    val clickable: Boolean = true,
) {

    companion object {
        /**
         * The fallback is black at opacity 70 and, unlike the constructor default of true, sets
         * clickable to false.
         */
        fun createDefault(): PaywallCrossBtnColor {
            return PaywallCrossBtnColor(
                color = "#000000",
                opacity = 70,
                clickable = false
            )
        }
    }
}
