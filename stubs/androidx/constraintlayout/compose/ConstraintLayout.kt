// Stand-in for AndroidX ConstraintLayout Compose (androidx.constraintlayout.compose): constraints are accepted and not solved; children stack in call order.
package androidx.constraintlayout.compose

import androidx.compose.foundation.ComposeViews
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Dp

class HorizontalAnchor(val id: Any, val side: Int)
class VerticalAnchor(val id: Any, val side: Int)

/**
 * Every linkTo here does nothing, unlike ConstraintLayout Compose, where it records a constraint
 * for the solver.
 */
interface HorizontalAnchorable { fun linkTo(anchor: HorizontalAnchor, margin: Dp = Dp(0f), goneMargin: Dp = Dp(0f)) {} }
interface VerticalAnchorable { fun linkTo(anchor: VerticalAnchor, margin: Dp = Dp(0f), goneMargin: Dp = Dp(0f)) {} }
interface BaselineAnchorable { fun linkTo(anchor: HorizontalAnchor, margin: Dp = Dp(0f), goneMargin: Dp = Dp(0f)) {} }

open class ConstrainedLayoutReference(val id: Any) {
    val top = HorizontalAnchor(id, 0)
    val bottom = HorizontalAnchor(id, 1)
    val baseline = HorizontalAnchor(id, 2)
    val start = VerticalAnchor(id, 0)
    val end = VerticalAnchor(id, 1)
    val absoluteLeft = VerticalAnchor(id, 2)
    val absoluteRight = VerticalAnchor(id, 3)
    /** The edges under their lowered names (as in k5.j_2): b start, c top, d end, e bottom. */
    val b get() = start; val c get() = top; val d get() = end; val e get() = bottom
}

/** A size rule; kept only as a name. */
class Dimension private constructor(val name: String) {
    companion object {
        val fillToConstraints = Dimension("fillToConstraints")
        val wrapContent = Dimension("wrapContent")
        val matchParent = Dimension("matchParent")
        val preferredWrapContent = Dimension("preferredWrapContent")
        fun value(dp: Dp) = Dimension("value")
        fun percent(percent: Float) = Dimension("percent")
    }
}

enum class Visibility { Visible, Invisible, Gone }

class ConstrainScope internal constructor(val id: Any) {
    val parent = ConstrainedLayoutReference("parent")
    val top = object : HorizontalAnchorable {}
    val bottom = object : HorizontalAnchorable {}
    val baseline = object : BaselineAnchorable {}
    val start = object : VerticalAnchorable {}
    val end = object : VerticalAnchorable {}
    val absoluteLeft = object : VerticalAnchorable {}
    val absoluteRight = object : VerticalAnchorable {}
    var width: Dimension = Dimension.wrapContent
    var height: Dimension = Dimension.wrapContent
    var visibility: Visibility = Visibility.Visible
    var horizontalBias: Float = 0.5f
    var verticalBias: Float = 0.5f
    var translationY: Dp = Dp(0f)
    /**
     * Centering and linking calls are accepted and do nothing here, unlike ConstraintLayout
     * Compose, where they constrain the child.
     */
    fun centerTo(other: ConstrainedLayoutReference) {}
    fun centerHorizontallyTo(other: ConstrainedLayoutReference, bias: Float = 0.5f) {}
    fun centerVerticallyTo(other: ConstrainedLayoutReference, bias: Float = 0.5f) {}
    fun linkTo(start: VerticalAnchor, end: VerticalAnchor, startMargin: Dp = Dp(0f), endMargin: Dp = Dp(0f), bias: Float = 0.5f) {}
    fun linkTo(top: HorizontalAnchor, bottom: HorizontalAnchor, topMargin: Dp = Dp(0f), bottomMargin: Dp = Dp(0f), bias: Float = 0.5f) {}
    /** Both axes at once: start/end horizontally, top/bottom vertically. */
    fun linkTo(start: VerticalAnchor, top: HorizontalAnchor, end: VerticalAnchor, bottom: HorizontalAnchor) {
        linkTo(start, end)
        linkTo(top, bottom)
    }
    /** The edges under their lowered names (as in k5.i): d start, e top, f end, g bottom. */
    val d get() = start; val e get() = top; val f get() = end; val g get() = bottom
}

class ConstraintLayoutScope : k5.p_2() {
    private var next = 0
    class ConstrainedLayoutReferences internal constructor(private val scope: ConstraintLayoutScope) {
        operator fun component1() = scope.createRef(); operator fun component2() = scope.createRef()
        operator fun component3() = scope.createRef(); operator fun component4() = scope.createRef()
        operator fun component5() = scope.createRef(); operator fun component6() = scope.createRef()
        operator fun component7() = scope.createRef(); operator fun component8() = scope.createRef()
        operator fun component9() = scope.createRef(); operator fun component10() = scope.createRef()
    }
    fun createRef() = ConstrainedLayoutReference(next++)
    fun createRefs() = ConstrainedLayoutReferences(this)
    fun reset() { next = 0 }
    /** Runs the constraint block (its refs are read) and keeps the modifier. */
    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier {
        // The block runs on a fresh scope whose settings are then thrown away, unlike the library,
        // which applies them to the child.
        ConstrainScope(ref.id).constrainBlock()
        return this
    }
}

/**
 * The optimization level is ignored here, unlike the library, which passes it to its solver.
 */
fun ConstraintLayout(modifier: Modifier = Modifier, optimizationLevel: Int = 257, content: ConstraintLayoutScope.() -> Unit) {
    ComposeViews.stack(modifier) { ConstraintLayoutScope().content() }
}

/** The layout measurer; nothing is measured here. */
open class Measurer
var SemanticsPropertyReceiver.designInfoProvider: Any?
    get() = null
    set(value) {}
