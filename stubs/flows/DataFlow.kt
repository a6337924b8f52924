// Stand-in for a minified kotlinx-coroutines Flow type read only by i1_2's unbuilt else kind: collect hands nothing on.
package flows

interface DataFlow {
    suspend fun collect(collector: Any?) {}
}
