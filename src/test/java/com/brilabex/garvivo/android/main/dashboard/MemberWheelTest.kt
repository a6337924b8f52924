/*
 * Exercises RotaryLayout and RotaryImageView on their own, without the map screen. The wheel
 * helper adds the given views, then measures and lays out a 600 x 600 square so the children get
 * positions. Touch tests feed hand-built MotionEvents into onTouchEvent, and turn tests call
 * scrollToChild without animation. The last test logs in through the backend, copies a member
 * through Gson, and checks that a detached view ignores a member-change event.
 */
package com.brilabex.garvivo.android.main.dashboard

import android.app.Activity
import android.graphics.Matrix
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Transformation
import android.widget.FrameLayout
import app.dispatch5.GroupManager
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.utils.EventType
import com.brilabex.garvivo.android.views.RotaryImageView
import com.brilabex.garvivo.android.views.RotaryLayout
import com.google.firebase.messaging.EventBus
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** The member wheel (RotaryLayout) under the history map. */
@RunWith(RobolectricTestRunner::class)
class MemberWheelTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    /** A 600 px wheel, laid out with [members] of 100 x 100 px. */
    private fun wheel(vararg members: View): RotaryLayout = RotaryLayout(RuntimeEnvironment.getApplication()).apply {
        // Children are added before measure and layout so that layout places them.
        members.forEach { addView(it, FrameLayout.LayoutParams(100, 100)) }
        val size = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY)
        // EXACTLY 600 on both axes fixes the wheel's size whatever the children ask for.
        measure(size, size)
        layout(0, 0, 600, 600)
    }

    @Test
    fun aTapOnAnEmptyWheelSnapsToNothing() {
        val wheel = wheel()
        val now = SystemClock.uptimeMillis()
        // Down and up at the centre (300, 300), 50 ms apart, form a tap with no movement.
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300f, 300f, 0))
        wheel.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 300f, 300f, 0))
        // Off the test thread, so a snap that never ends fails the test instead of hanging it.
        val snap = thread(isDaemon = true) { wheel.computeScroll() }
        // join gives up after 5 s. isAlive then tells whether computeScroll returned.
        snap.join(5_000)
        assertFalse(snap.isAlive)
        assertFalse(wheel.snapPending)
    }

    @Test
    fun aTurnWithoutAnimationBringsTheChosenMemberToTheTop() {
        val members = Array(5) { View(RuntimeEnvironment.getApplication()) }
        val wheel = wheel(*members)
        // The first turn to 1 makes the second turn start from a wheel that is already turned, not
        // from rest.
        wheel.scrollToChild(1, false)
        wheel.scrollToChild(3, false)
        assertEquals(3, wheel.topViewIndex)
        // The chosen member's centre must be at y 50: the wheel's centre 300 minus the 250 px
        // radius, which is the top of the circle.
        assertEquals(50, members[3].top + members[3].height / 2)
    }

    @Test
    fun aCancelledDragLeavesTheWheelFreeToTurn() {
        val wheel = wheel(*Array(5) { View(RuntimeEnvironment.getApplication()) })
        val now = SystemClock.uptimeMillis()
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300f, 50f, 0))
        // CANCEL instead of UP ends the drag, and the turn that follows must still land on index
        // 2.
        wheel.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, 300f, 50f, 0))
        wheel.scrollToChild(2, false)
        assertEquals(2, wheel.topViewIndex)
    }

    @Test
    fun aSlowDragTurnsTheWheelByTheWholeAngleDragged() {
        val wheel = wheel(*Array(5) { View(RuntimeEnvironment.getApplication()) })
        val now = SystemClock.uptimeMillis()
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300f, 50f, 0))
        // Twenty moves of half a degree each along the circle through the top member.
        for (step in 1..20) {
            // This gives the point at this angle, clockwise from the top, on a 250 px circle
            // around (300, 300). Step 1 gives about (302.2, 50.0).
            val angle = Math.toRadians(step * 0.5)
            val x = 300f + (250 * Math.sin(angle)).toFloat()
            val y = 300f - (250 * Math.cos(angle)).toFloat()
            // Moves are 20 ms apart, so the twenty of them span 400 ms.
            wheel.onTouchEvent(MotionEvent.obtain(now, now + step * 20L, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        // 20 x 0.5 gives 10 degrees dragged. The range 9..10 allows up to one degree to be lost.
        assertTrue(Math.abs(wheel.angleOffset) in 9..10)
    }

    @Test
    fun spreadingOutStartsAtTheCentreAndEndsInPlace() {
        val member = View(RuntimeEnvironment.getApplication())
        val wheel = wheel(member)
        // The only member sits at the top: its centre is 250 px above the wheel's.
        assertEquals(50, member.top + member.height / 2)
        // As the timings below show, the second argument acts as the duration: the offset reaches
        // 0 at 250 ms after the first frame.
        val spread = wheel.FromCenterAnimation(member, 250L, 0L)
        // Passes the member's 100 x 100 size and the wheel's 600 x 600 as the parent size.
        spread.initialize(100, 100, 600, 600)
        // Reads the vertical translation from the animation's matrix at the given time.
        val offsetY = { time: Long ->
            val step = Transformation().also { spread.getTransformation(time, it) }
            FloatArray(9).also(step.matrix::getValues)[Matrix.MTRANS_Y]
        }
        // The first frame sets the start time.
        assertEquals(250f, offsetY(1_000L), 0.01f)
        // At start + 250 the translation is 0, so the member sits at its laid-out place.
        assertEquals(0f, offsetY(1_250L), 0.01f)
    }

    @Test
    fun aMemberViewTakenOffTheScreenIsLeftAlone() {
        // logIn and sync fill GroupManager's selected group, which the next line reads.
        val family = Family(server.LocalBackend.server).logIn()
        Family.sync()
        val bob = GroupManager.getSelectedGroup()!!.getMember(family.bob.ID)!!
        // The Gson round trip makes a separate Member with the same ID, so assertSame can tell
        // whether the tag was replaced.
        val copy = Gson().let { it.fromJson(it.toJson(bob), Member::class.java) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val view = RotaryImageView(activity).apply { tag = copy }
        content.addView(view)
        // Attaching and then removing the view leaves it detached after having been on screen.
        assertTrue(view.isAttachedToWindow)
        content.removeView(view)

        // Posts a details change for the copy's ID, the event the detached view must not act on.
        EventBus.getInstance().post(EventType.MemberDetailsChanged, copy.ID)
        // Runs the main looper's queued work, so any handler of the post has run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(copy, view.tag)
    }
}
