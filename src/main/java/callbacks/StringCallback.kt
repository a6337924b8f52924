package callbacks

/** Receives one string, e.g. a generated invite link. */
typealias StringCallback = (String) -> Unit
