// Stand-in for AndroidX Room's RxRoom (androidx.room:room-rxjava2) under its short name: DAO calls as Rx sources.
package androidx.room

import io.reactivex.Completable
import io.reactivex.Single

object i1_2 {
    /** createCompletable: runs the DAO call when subscribed, then completes. */
    @JvmStatic
    fun a(db: RoomDatabase, body: () -> Unit): nt.b_2 = nt.b_2.wrap(Completable.fromAction { body() })

    /** createSingle: runs the DAO query when subscribed; an empty result is an error, as Room reports it. */
    @JvmStatic
    fun <T : Any> b(db: RoomDatabase, body: () -> T?): nt.b0_2<T> = nt.b0_2.wrap(Single.fromCallable {
        body() ?: throw EmptyResultSetException("Query returned empty result set")
    })
}

/** Room's error for a Single query that found no row. */
class EmptyResultSetException(message: String) : RuntimeException(message)
