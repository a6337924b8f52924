package com.brilabex.garvivo.android.support

/** The support card as its composed lambdas name it: the events they hand on. */
interface SupportProvider {
    /** An event of the support card (see SupportContract.SupportEvent). */
    abstract class Event
}

/** The support card's default event receiver: an event handed to it changes nothing. */
object SupportHandler
