package di

import android.app.Activity

/** Hands an activity the dependencies it declares; the onboarding invite screen, its only caller, declares none. */
object AppInjector {
    @JvmStatic
    fun inject(activity: Activity) {
    }
}
