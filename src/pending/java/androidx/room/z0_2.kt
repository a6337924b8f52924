package androidx.room

import database.DbConnection

/**
 * Holds the identity hashes of a database schema and the callbacks that are run on a connection.
 */
abstract class z0_2 constructor(
    @JvmField val a: Int,
    @JvmField val identityHash: String,
    @JvmField val legacyIdentityHash: String
) : a1_2 {
    abstract fun a(connection: DbConnection)

    abstract fun b(connection: DbConnection)

    abstract fun c(connection: DbConnection)

    abstract fun d(connection: DbConnection)

    abstract fun e(connection: DbConnection)

    abstract fun f(connection: DbConnection)

    abstract fun g(connection: DbConnection): a_2

    /**
     * A flag paired with optional text, returned by [g]; what each means is set by the
     * implementing schema.
     */
    class a_2 constructor(
        @JvmField val a: Boolean,
        @JvmField val b: String?
    )
}
