// Stand-in for a renamed SDK task interface: work to perform later.
package sdktasks

fun interface DeferredTask {
    fun perform()
}
