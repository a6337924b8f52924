// Stand-in for ExoPlayer's ListenerSet.Event (renamed): what is done to each listener of a set.
package callbacks

fun interface Callback<T> {
    fun invoke(listener: T)
}
