// Stand-in for RxJava's ProtocolViolationException (renamed): an observer was subscribed twice.
package subscriptions

class DuplicateSubscriptionException(message: String) : IllegalStateException(message)
