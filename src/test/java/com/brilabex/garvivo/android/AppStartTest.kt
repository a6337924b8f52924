package com.brilabex.garvivo.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.onboarding.permissions.PermissionOnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.time.Duration

/**
 * The start command (README): the backend stand-in on a free local port, then the app as a device starts it:
 * App.onCreate, the launcher activity from the manifest, and each activity it goes on to, each screen written
 * to target/screens/<Activity>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()

        /** Writes what the activity's window shows to target/screens/<name>.png. */
        fun screenshot(activity: Activity) {
            val root: View = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val dir = File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }
            File(dir, activity.javaClass.simpleName + ".png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        /** Runs the main looper and lets background threads answer (both for about [seconds]) until [activity] starts another. */
        fun nextStarted(activity: Activity, seconds: Int): Intent? {
            val looper = shadowOf(Looper.getMainLooper())
            repeat(seconds * 10) {
                looper.idleFor(Duration.ofMillis(100))
                // A new user accepts what a dialog asks (the privacy popup), as on a device.
                (ShadowAlertDialog.getLatestDialog() as? android.app.AlertDialog)?.takeIf { it.isShowing }
                    ?.getButton(android.app.AlertDialog.BUTTON_POSITIVE)?.performClick()
                shadowOf(activity).nextStartedActivity?.let { return it }
                Thread.sleep(100)
            }
            return null
        }

        /** Starts [intent]'s activity, then each activity it starts in turn, up to [max]; returns the last one. */
        @Suppress("UNCHECKED_CAST")
        fun follow(intent: Intent, max: Int = 5): Activity {
            var activity: Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent).setup().get()
            repeat(max) {
                val next = nextStarted(activity, 15)
                screenshot(activity)
                if (next == null) return activity
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<out Activity>, next).setup().get()
            }
            return activity
        }
    }

    @Test
    fun startsFromTheLauncherToTheFirstScreenOfANewUser() {
        val app = RuntimeEnvironment.getApplication()
        // The device has Google Play services (their stand-ins run in-process), as the splash checks.
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.google.android.gms" })
        assertEquals(App::class.java, app.javaClass)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        // A new user (no user hash, no invitation): SplashCallback's not-logged-in branch opens onboarding,
        // which for every flow but invite/web-to-app is the permission onboarding.
        assertEquals(PermissionOnboardingActivity::class.java, follow(launch).javaClass)
    }

    @Test
    fun aUserWithAStoredSessionStartsOnTheMainScreen() {
        val app = RuntimeEnvironment.getApplication() as App
        app.userSession.setLoginResponse(Family.register("Ann"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextStarted(splash, 15)!!.component!!.className)
    }
}
