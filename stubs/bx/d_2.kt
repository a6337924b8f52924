// Stand-in for Timber's planted-tree list (com.jakewharton.timber, an AAR; minified name).
package bx

object d_2 {
    @Volatile
    @JvmField
    var trees: Array<c_2> = emptyArray()

    @Synchronized
    fun plant(tree: c_2) {
        require(tree !== b_2) { "Cannot plant Timber into itself." }
        trees = trees + tree
    }
}
