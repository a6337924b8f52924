// Stand-in for AndroidX concurrent-futures' resolver and completer under the renamed names the camera request code uses.
package app.futures

/** Completes the future a [CompleterAttacher] was given. */
class CompletionCallback {
    @JvmField val completer = m5.h_2()
}

/** Hands its completer to the work that will complete it; the returned value labels the future. */
interface CompleterAttacher {
    fun attachCompleter(callback: CompletionCallback): Any?
}
