package com.brilabex.garvivo.android

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.garvivo.android.AppStartTest.Companion.nextStarted
import com.brilabex.garvivo.android.AppStartTest.Companion.screenshot
import com.brilabex.garvivo.android.Family.Companion.all
import com.brilabex.garvivo.android.Family.Companion.app
import com.brilabex.garvivo.android.Family.Companion.until
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The screens on a phone of 360 x 740 dp, drawn by native graphics: from the launcher, a new device signs Ann in and
 * goes on by touch (each touch sent to the window at the control's centre) to the map, its drawer, the member strip
 * and the group chooser. On each screen the walk passes, every control shown has a size, lies on the screen (or in
 * its list) and is the view a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreensWalkTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()

        fun name(view: View): String = view.javaClass.simpleName + (if (view.id > 0) "/" + view.resources.getResourceEntryName(view.id) else "") +
            ((view as? TextView)?.text?.let { " \"$it\"" } ?: "")

        private fun shown(view: View): Boolean = view.isShown && view.alpha > 0f

        private fun inList(view: View): Boolean = generateSequence(view.parent as? View) { it.parent as? View }
            .any { it is RecyclerView || it is AbsListView || it is ScrollView || it is HorizontalScrollView || it.javaClass.simpleName.endsWith("ScrollView") }

        /** The view a touch at ([x], [y]) of the window goes to: the topmost child under it first, as ViewGroup dispatches. */
        private fun touched(view: View, x: Int, y: Int): View? {
            if (view is ViewGroup) (0 until view.childCount).map(view::getChildAt).withIndex()
                .sortedWith(compareBy({ it.value.z }, { it.index })).reversed().map { it.value }
                .filter { it.visibility == View.VISIBLE && Rect().apply { it.getGlobalVisibleRect(this) }.contains(x, y) }
                .firstNotNullOfOrNull { touched(it, x, y) }?.let { return it }
            return view.takeIf { it.isClickable || it.isLongClickable }
        }

        private fun inside(view: View, group: View): Boolean = generateSequence(view) { it.parent as? View }.any { it === group }

        private fun centre(view: View): Pair<Int, Int> = IntArray(2).also(view::getLocationInWindow).let { it[0] + view.width / 2 to it[1] + view.height / 2 }

        /**
         * Fails on a shown control of [layer] (the window [root], or what lies on top: an open drawer, a card) that is
         * 0 px, off the screen or that a touch at its centre does not reach.
         */
        fun checkControls(root: View, layer: View = root) =
            all(layer) { shown(it) && it.isClickable && it !== root }.forEach { check(root, it) }

        private fun check(root: View, control: View) {
            assertTrue("${name(control)} is 0 px", control.width > 0 && control.height > 0)
            if (inList(control)) return
            val place = IntArray(2).also(control::getLocationInWindow).let { Rect(it[0], it[1], it[0] + control.width, it[1] + control.height) }
            assertTrue("${name(control)} at $place is off the screen", Rect(0, 0, root.width, root.height).contains(place))
            val (x, y) = centre(control)
            val reached = touched(root, x, y)
            // It reaches the control, a view inside it, or (for a text) the clickable row around it.
            assertTrue("a touch on ${name(control)} reaches ${reached?.let(::name)}", reached != null && (inside(reached, control) || !control.isClickable && inside(control, reached)))
        }

        /** Checks the controls of [layer], then touches [control] at its centre and lets the app answer. */
        fun touch(root: View, control: View, layer: View = root) {
            checkControls(root, layer)
            assertTrue("${name(control)} is not shown", shown(control))
            check(root, control)
            val (x, y) = centre(control)
            val time = SystemClock.uptimeMillis()
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x.toFloat(), y.toFloat(), 0))
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x.toFloat(), y.toFloat(), 0))
            waitUntil(1) { false }
        }

        /** The shown view under [root] with the id [id] or the text [text], once there is one. */
        fun view(root: () -> View, id: Int = 0, text: String? = null): View = until {
            all(root()) { shown(it) && (it.id == id || text != null && (it as? TextView)?.text?.toString() == text) }.lastOrNull()
        }

        /** [intent]'s activity, set up on the screen. */
        fun start(intent: Intent): Activity =
            Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

        /** The next activity [activity] starts, set up on the screen. */
        fun next(activity: Activity): Activity = start(until { shadowOf(activity).nextStartedActivity })
    }

    @Test
    fun aNewDeviceSignsInAndGoesOnByTouchOnTheMap() {
        val family = Family(server.LocalBackend.server)
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.google.android.gms" })
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The privacy popup: OK.
        val popup = { ShadowDialog.getLatestDialog()?.window?.decorView ?: splash.window.decorView }
        touch(popup(), view(popup, android.R.id.button1))
        val onboarding = start(nextStarted(splash, 15)!!)
        val onboardingRoot = { onboarding.window.decorView }
        touch(onboardingRoot(), view(onboardingRoot, text = app.getString(R.string.i_have_account)))

        // Sign-in: e-mail, then the password.
        val welcome = next(onboarding)
        val welcomeRoot = { welcome.window.decorView }
        (view(welcomeRoot, R.id.editText_email) as EditText).setText(family.annRegistration.Email)
        touch(welcomeRoot(), view(welcomeRoot, R.id.button_check_email))
        (view(welcomeRoot, R.id.editText_password) as EditText).setText("password")
        touch(welcomeRoot(), view(welcomeRoot, R.id.button_continue_password))
        screenshot(welcome)

        // The map: the drawer, a member of the strip, the group chooser.
        val main = next(welcome)
        assertEquals(MainActivity::class.java, main.javaClass)
        val mapRoot = { main.window.decorView }
        view(mapRoot, text = "Bob")
        touch(mapRoot(), view(mapRoot, R.id.navigation_layout))
        touch(mapRoot(), view(mapRoot, text = "Settings"), view(mapRoot, R.id.nav_view))
        checkControls(next(main).window.decorView)
        touch(mapRoot(), view(mapRoot, text = "Bob"))
        touch(mapRoot(), view(mapRoot, R.id.circle_chooser), view(mapRoot, R.id.bottom_sheet))
        checkControls(mapRoot(), view(mapRoot, R.id.circle_chooser_layout))
        screenshot(main)
    }
}
