// Stand-in for Jetpack Compose UI node (androidx.compose.ui.node): layout nodes emitted by lowered code are not kept; their content still runs.
package androidx.compose.ui.node

interface ComposeUiNode {
    companion object {
        val Constructor: () -> ComposeUiNode = { object : ComposeUiNode {} }
        val SetMeasurePolicy: ComposeUiNode.(Any?) -> Unit = {}
        val SetModifier: ComposeUiNode.(Any?) -> Unit = {}
        val SetResolvedCompositionLocals: ComposeUiNode.(Any?) -> Unit = {}
        val SetCompositeKeyHash: ComposeUiNode.(Int) -> Unit = {}
    }
}
