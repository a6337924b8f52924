package com.brilabex.garvivo.android.support

/**
 * A singleton support event; any SendFailedEvent instance is equal to it, and its text form is
 * "SendFailed".
 */
object SendFailedEvent : SupportContract.SupportEvent() {
    override fun equals(other: Any?): Boolean = this === other || other is SendFailedEvent

    override fun hashCode(): Int = -1040470784

    override fun toString(): String = "SendFailed"
}
