// Stand-in for AndroidX Room runtime types the first commit's InvalidationTracker names under minified names:
// v_2 InvalidationLiveDataContainer, e0_2 MultiInstanceInvalidationClient, h0_2 a table's pending trigger operation,
// o1_2 an SQLite connection, m1_2 a pooled connection (the receiver of a trigger-sync block).
package androidx.room

/** Keeps the LiveData objects that observe the database's tables (none are made here). */
class v_2(@JvmField val a: RoomDatabase) {
    @JvmField val liveDataSet: MutableSet<Any> = java.util.Collections.newSetFromMap(java.util.IdentityHashMap())
}

/** Tells other instances of the same database in other processes about invalidations; never started here. */
class e0_2

/** What a table's tracking triggers need: nothing, add them, or remove them. */
enum class h0_2 { NO_OP, ADD, REMOVE }

/** An SQLite connection the tracker runs its trigger statements on. */
interface o1_2

/** A connection taken from the pool for a block of work. */
interface m1_2
