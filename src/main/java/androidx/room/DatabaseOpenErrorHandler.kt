/*
 * Turns any database open failure into an IllegalStateException naming the database and keeping
 * the cause.
 */
package androidx.room

class DatabaseOpenErrorHandler(@JvmField val a: String) : (Throwable) -> Unit {
	override operator fun invoke(error: Throwable) {
		throw IllegalStateException("Unable to open database '$a'. Was a proper path / name used in Room's database builder?", error)
	}
}
