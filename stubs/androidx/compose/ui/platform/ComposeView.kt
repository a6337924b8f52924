// Stand-in for Jetpack Compose UI platform (androidx.compose.ui.platform): ComposeView composes its content into plain Android views stacked in it.
package androidx.compose.ui.platform

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.asContent
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.LifecycleOwner

/** A vertical stack that holds what its composition makes. */
abstract class AbstractComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private var composition: ComposerImpl? = null
    init { orientation = VERTICAL }

    /** Protected, so that a `Content()` of the code that builds the view (inside `apply`) is not taken for this one. */
    protected open fun Content() {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        composition?.attached()
    }

    /** Composes [content] here, replacing what an earlier one made. */
    protected fun compose(content: () -> Unit) {
        composition?.dispose()
        composition = ComposerImpl.start(this, content)
    }

    fun createComposition() { if (composition == null) compose { Content() } }
    fun disposeComposition() { composition?.dispose(); composition = null }
    fun c() = disposeComposition()
    val hasComposition: Boolean get() = composition != null
    fun setViewCompositionStrategy(strategy: ViewCompositionStrategy) {}
}

class ComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * Composes at once, even while detached, whereas Compose's ComposeView waits until it is
     * attached to a window before composing.
     */
    fun setContent(content: () -> Unit) = compose(content)
    fun setContent(content: Function2<*, *, *>) = compose(content.asContent())
}

/** When a composition is disposed; this stand-in keeps it until new content is set. */
interface ViewCompositionStrategy {
    object DisposeOnViewTreeLifecycleDestroyed : ViewCompositionStrategy
    object DisposeOnDetachedFromWindow : ViewCompositionStrategy
    object DisposeOnDetachedFromWindowOrReleasedFromPool : ViewCompositionStrategy
    companion object { val Default: ViewCompositionStrategy = DisposeOnDetachedFromWindowOrReleasedFromPool }
}

val LocalContext = ProvidableCompositionLocal<Context> { it.context }
val LocalView = ProvidableCompositionLocal<View> { it.root }
val LocalDensity = ProvidableCompositionLocal<Density> { Density(it.context.resources.displayMetrics.density) }
/**
 * Always left to right, while Compose follows the layout direction of the view's configuration.
 */
val LocalLayoutDirection = ProvidableCompositionLocal { LayoutDirection.Ltr }
val LocalConfiguration = ProvidableCompositionLocal { it.context.resources.configuration }
/**
 * Casts the context, so a context that is not a LifecycleOwner, such as a ContextThemeWrapper,
 * throws ClassCastException, while Compose reads the owner from the view tree.
 */
val LocalLifecycleOwner = ProvidableCompositionLocal<LifecycleOwner> { it.context as LifecycleOwner }
val LocalSoftwareKeyboardController = ProvidableCompositionLocal<SoftwareKeyboardController?> { SoftwareKeyboardController(it.root) }
val LocalUriHandler = ProvidableCompositionLocal<UriHandler> { UriHandler(it.context) }
val LocalFocusManager = ProvidableCompositionLocal<androidx.compose.ui.focus.FocusManager> { androidx.compose.ui.focus.FocusOwnerImpl() }

class SoftwareKeyboardController(private val view: View) {
    private val imm get() = view.context.getSystemService(android.view.inputmethod.InputMethodManager::class.java)
    fun hide() { imm?.hideSoftInputFromWindow(view.windowToken, 0) }
    fun show() { imm?.showSoftInput(view, 0) }
}
class UriHandler(private val context: Context) {
    fun openUri(uri: String) = context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(uri)).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
}
