// Stand-in for Jetpack Compose UI semantics (androidx.compose.ui.semantics): semantics blocks are accepted and not kept.
package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier

@JvmInline
value class Role(val value: Int) {
    companion object { val Button = Role(0); val Checkbox = Role(1); val Switch = Role(2); val RadioButton = Role(3); val Tab = Role(4); val Image = Role(5) }
}
interface SemanticsPropertyReceiver
/**
 * Reading gives a fixed value and writing is dropped, whereas Compose throws on any read.
 */
var SemanticsPropertyReceiver.contentDescription: String
    get() = ""
    set(value) {}
var SemanticsPropertyReceiver.role: Role
    get() = Role.Button
    set(value) {}
fun SemanticsPropertyReceiver.heading() {}
fun Modifier.semantics(mergeDescendants: Boolean = false, properties: SemanticsPropertyReceiver.() -> Unit): Modifier = this
fun Modifier.clearAndSetSemantics(properties: SemanticsPropertyReceiver.() -> Unit): Modifier = this
