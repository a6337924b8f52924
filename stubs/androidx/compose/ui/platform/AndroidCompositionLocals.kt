// Stand-in for Jetpack Compose UI platform (androidx.compose.ui.platform): the composition locals' Java-facing holder.
@file:JvmName("AndroidCompositionLocals_androidKt")
package androidx.compose.ui.platform

fun getLocalContext() = LocalContext
fun getLocalView() = LocalView
fun getLocalLifecycleOwner() = LocalLifecycleOwner
