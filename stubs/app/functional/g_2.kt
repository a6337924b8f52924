// Stand-in for RxJava's Consumer under the project's shortened name (app.functional): accept(value).
package app.functional

fun interface g_2<T> {
    fun accept(o: T)
}
