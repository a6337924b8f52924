package s3

import io.reactivex.functions.Action

/**
 * Kind 29 ends the local member location update; nothing else follows it.
 */
class g_2(val kind: Int) : Action {
    /** The kind under its short name. */
    val a: Int get() = kind

    override fun run() {
    }
}
