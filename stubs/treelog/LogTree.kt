// Stand-in for Timber's planted tree (renamed): root formats debug lines with their arguments into the Android log.
package treelog

object LogTree {
    @JvmField val root = Tree()

    class Tree {
        fun debug(message: String, vararg args: Any?) {
            android.util.Log.d("LogTree", if (args.isEmpty()) message else String.format(message, *args))
        }
    }
}
