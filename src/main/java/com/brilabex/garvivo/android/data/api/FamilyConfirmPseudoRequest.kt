/*
 * These fields carry no SerializedName, so their JSON keys come from the field names.
 */
package com.brilabex.garvivo.android.data.api

class FamilyConfirmPseudoRequest(
        var userHash: String? = null,
        var groupId: Long = 0,
        var phone: String? = null) : RequestBase()
