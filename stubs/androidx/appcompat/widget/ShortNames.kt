// Stand-in for AndroidX AppCompat widgets (androidx.appcompat.widget): the short (minified) holders loaded with the AppCompat widget classes.
package androidx.appcompat.widget

/** Loaded by App.onCreate with the AppCompat widget classes. */
object h3_2 {
    @JvmField
    val c = Toolbar::class.java
}

/** Loaded by the onboarding activity with the AppCompat widget classes. */
object x3_2 {
    @JvmField
    val c = Toolbar::class.java
}
