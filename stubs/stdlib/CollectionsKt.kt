// Stand-in for kotlin-stdlib's collection facade (kotlin.collections.CollectionsKt) under its shortened member names, which Kotlin source cannot import.
package stdlib

object CollectionsKt {
    /** drop */
    @JvmStatic fun <T> I(items: Iterable<T>, n: Int): List<T> = items.drop(n)

    /** first */
    @JvmStatic fun <T> N(items: Iterable<T>): T = items.first()

    /** firstOrNull */
    @JvmStatic fun <T> V(items: Iterable<T>): T? = items.firstOrNull()

    /** plus */
    @JvmStatic fun <T> a0(items: Iterable<T>, other: Iterable<T>): List<T> = items + other

    /** toList */
    @JvmStatic fun <T> r0(items: Iterable<T>): List<T> = items.toList()
}
