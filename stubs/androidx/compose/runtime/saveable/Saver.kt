// Stand-in for Jetpack Compose runtime-saveable (androidx.compose.runtime.saveable): the Saver a saveable value is stored with.
package androidx.compose.runtime.saveable

/** Turns a value into a saveable form ([save]) and back ([restore]). */
interface Saver<Original, Saveable : Any> {
    fun save(value: Original): Saveable?
    fun restore(value: Saveable): Original?
}
