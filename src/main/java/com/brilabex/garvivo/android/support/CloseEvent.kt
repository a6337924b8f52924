/*
 * A singleton support event; any CloseEvent instance is equal to it, and its text form is "Close".
 */
package com.brilabex.garvivo.android.support

object CloseEvent : SupportContract.SupportEvent() {
    override fun equals(other: Any?): Boolean = this === other || other is CloseEvent

    override fun hashCode(): Int = 1162540541

    override fun toString(): String = "Close"
}
