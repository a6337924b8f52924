package app.invite

/** A listener that [MultiFunction] is handed as a listener-set event. */
interface ListenerEvent
