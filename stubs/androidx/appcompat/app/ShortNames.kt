// Stand-in for AndroidX AppCompat (androidx.appcompat): the short (minified) holders that App and the onboarding load before their first screens.
package androidx.appcompat.app

/** Loaded by App.onCreate with the AppCompat classes. */
object q_2 {
    @JvmField
    val a = AppCompatDelegate.getDefaultNightMode()
}

/** Loaded by the onboarding activity with the AppCompat classes. */
object v_2 {
    @JvmField
    val a = AppCompatDelegate.getDefaultNightMode()
}
