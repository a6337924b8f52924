package androidx.room

class c_2(@JvmField val a: String) : (Throwable) -> Unit {
	/**
	 * Keeps the original failure as the cause.
	 */
	override operator fun invoke(error: Throwable) {
		throw IllegalStateException("Unable to open database '$a'. Was a proper path / name used in Room's database builder?", error)
	}
}
