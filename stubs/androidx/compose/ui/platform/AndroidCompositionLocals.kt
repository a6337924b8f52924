// Stand-in for Jetpack Compose UI platform (androidx.compose.ui.platform): the composition locals' lowered holder.
package androidx.compose.ui.platform

object AndroidCompositionLocals_androidKt {
    @JvmField val b = LocalContext
    @JvmField val f = LocalView
    @JvmStatic fun getLocalContext() = LocalContext
    @JvmStatic fun getLocalView() = LocalView
    @JvmStatic fun getLocalLifecycleOwner() = LocalLifecycleOwner
}
