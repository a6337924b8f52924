/*
 * Gson request body for a subscription, built in one of three shapes: a voucher code, a receipt
 * with its signature, or a premium end timestamp. Each constructor sets only its own fields and
 * leaves the rest null.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class SubscribeRequest() : RequestBase() {

    @SerializedName("UserHash")
    var userHash: String? = null

    @SerializedName("EndPremiumTimestamp")
    var endPremiumTimestamp: Long? = null

    @SerializedName("Voucher")
    var voucher: String? = null

    @SerializedName("Receipt")
    var receipt: String? = null

    @SerializedName("Signature")
    var signature: String? = null

    /**
     * Stores voucherCode under the Voucher key.
     */
    constructor(userHash: String?, voucherCode: String?) : this() {
        this.userHash = userHash
        voucher = voucherCode
    }

    constructor(userHash: String?, receipt: String?, signature: String?) : this() {
        this.userHash = userHash
        this.receipt = receipt
        this.signature = signature
    }

    /**
     * A call whose second argument is a literal null matches both this overload and the voucher
     * one, so the compiler needs a typed value to choose between them.
     */
    constructor(userHash: String?, endPremiumTimestamp: Long?) : this() {
        this.userHash = userHash
        this.endPremiumTimestamp = endPremiumTimestamp
    }
}
