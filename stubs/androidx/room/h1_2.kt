// Stand-in for AndroidX Room's generated suspend write block (room-ktx) under its short name: runs the DAO call off the main thread.
package androidx.room

import java.util.concurrent.Callable
import kotlin.coroutines.Continuation

class h1_2(@JvmField val db: RoomDatabase, @JvmField val body: () -> Unit, @JvmField val completion: Continuation<*>?) {
    suspend fun run() {
        CoroutinesRoom.execute(db, false, Callable { body() })
    }
}
