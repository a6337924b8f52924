// Stand-in for Timber's forest (com.jakewharton.timber, an AAR; minified name): hands each line to every planted tree.
package bx

object b_2 : c_2() {
    override fun f(tag: String?, priority: Int, message: String, t: Throwable?) {
        for (tree in d_2.trees) if (tree.e(priority)) tree.f(tag, priority, message, t)
    }
}
