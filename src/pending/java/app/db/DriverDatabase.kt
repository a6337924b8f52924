/*
 * Runs transaction bodies against one connection that is opened from the driver on first use and
 * shared by every later transaction. An outermost call wraps that connection with the optional
 * transactionBody and stores the wrapper in the coroutine context through ConnectionElement, so
 * transaction calls nested inside it find and reuse the same wrapper.
 */
package app.db

import b9.Driver
import c4.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

class DriverDatabase(
    val driver: Driver,
    val fileName: String,
    val transactionBody: (
        suspend (suspend () -> Any?) -> Any?
    )? = null
) : Database {

    /**
     * Lazy, so the file is opened only when the first outermost transaction reads value.
     */
    val connection = lazy {
        driver.open(fileName)
    }

    override fun close() {
        // Checking isInitialized keeps close from opening a connection just to close it.
        if (connection.isInitialized()) {
            connection.value.close()
        }
    }

    class ConnectionElement(
        val connectionWrapper: ConnectionWrapper
    ) : CoroutineContext.Element {
        override val key: CoroutineContext.Key<*>
            get() = Key

        /**
         * The companion doubles as the key, which is what lets
         * coroutineContext.get(ConnectionElement) find the stored wrapper.
         */
        companion object Key : CoroutineContext.Key<ConnectionElement>
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <R> transaction(
        readOnly: Boolean,
        body: suspend (ConnectionWrapper) -> R
    ): R {
        // A transaction already running in this coroutine reuses its connection.
        val transactionContext =
            coroutineContext.get(ConnectionElement)
        val result: Any? = if (
            transactionContext != null
        ) {
            body.invoke(
                transactionContext.connectionWrapper
            )
        } else {
            val connection =
                this.connection.value
            val connectionWrapper =
                ConnectionWrapper(
                    this.transactionBody,
                    connection
                )

            withContext(
                ConnectionElement(
                    connectionWrapper
                )
            ) {
                body(connectionWrapper)
            }
        }
        return result as R
    }
}
