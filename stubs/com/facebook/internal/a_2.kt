// Stand-in for the Facebook SDK's app call (renamed): a gives the call's id.
package com.facebook.internal

import java.util.UUID

class a_2(private val callId: UUID = UUID.randomUUID()) {
    fun a(): UUID = callId
}
