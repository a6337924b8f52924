// Stand-in for AndroidX Room's generated suspend query block (room-ktx) under its short name: runs the DAO query off the main thread.
package androidx.room

import java.util.concurrent.Callable
import kotlin.coroutines.Continuation

class g1_2<T>(@JvmField val db: RoomDatabase, @JvmField val body: () -> T?, @JvmField val completion: Continuation<*>?) {
    /** The query's result, read on Room's query dispatcher. */
    suspend fun run(): T? = CoroutinesRoom.execute(db, false, Callable { body() })
}
