// Stand-in for Jetpack Compose UI (androidx.compose.ui): Modifier is a plain chain that keeps only what the views need (clicks).
package androidx.compose.ui

/** A chain of modifier elements; layout and drawing ones do nothing here. */
interface Modifier : h3.u_2, k3.u_2 {
    fun then(other: Modifier): Modifier = if (other === Modifier) this else CombinedModifier(this, other)
    fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = initial
    /** Lowered name of then. */
    fun l(other: Modifier): Modifier = then(other)
    interface Element : Modifier {
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = operation(initial, this)
    }
    companion object : Modifier {
        override fun then(other: Modifier): Modifier = other
        override fun toString() = "Modifier"
    }
}

class CombinedModifier(val outer: Modifier, val inner: Modifier) : Modifier {
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R = inner.foldIn(outer.foldIn(initial, operation), operation)
}

/** A modifier that calls [onClick] when its view is clicked. */
class ClickElement(val onClick: () -> Unit) : Modifier.Element

/** The last click lambda in the chain, if any. */
fun Modifier.clickAction(): (() -> Unit)? = foldIn<(() -> Unit)?>(null) { found, e -> (e as? ClickElement)?.onClick ?: found }

/**
 * The modifier is returned unchanged, so the z-index is dropped, unlike Compose, which adds an
 * element for it.
 */
fun Modifier.zIndex(zIndex: Float): Modifier = this
class ZIndexElement(val zIndex: Float) : Modifier.Element
/**
 * The modifier is returned as is, unlike Compose, which expands composed modifiers here.
 */
fun androidx.compose.runtime.Composer.materialize(modifier: Modifier): Modifier = modifier
/**
 * The factory runs at once at call time, unlike Compose, which defers it until the modifier is
 * materialized.
 */
fun Modifier.composed(factory: Modifier.() -> Modifier): Modifier = this.factory()

interface Alignment : h3.i, k3.i {
    interface Horizontal : h3.e_2, k3.e_2
    interface Vertical : h3.f_2, k3.f_2 { override fun a(size: Int, space: Int): Int = 0 }
    companion object {
        private class A(val name: String) : Alignment { override fun toString() = name }
        private class H(val name: String) : Horizontal { override fun toString() = name }
        private class V(val name: String) : Vertical { override fun toString() = name }
        val TopStart: Alignment = A("TopStart"); val TopCenter: Alignment = A("TopCenter"); val TopEnd: Alignment = A("TopEnd")
        val CenterStart: Alignment = A("CenterStart"); val Center: Alignment = A("Center"); val CenterEnd: Alignment = A("CenterEnd")
        val BottomStart: Alignment = A("BottomStart"); val BottomCenter: Alignment = A("BottomCenter"); val BottomEnd: Alignment = A("BottomEnd")
        val Start: Horizontal = H("Start"); val CenterHorizontally: Horizontal = H("CenterHorizontally"); val End: Horizontal = H("End")
        val Top: Vertical = V("Top"); val CenterVertically: Vertical = V("CenterVertically"); val Bottom: Vertical = V("Bottom")
    }
}

class BiasAlignment(val horizontalBias: Float, val verticalBias: Float) : Alignment

@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class ExperimentalComposeUiApi
