package com.brilabex.garvivo.android.main.dashboard

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.brilabex.garvivo.android.views.RotaryLayout
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread

/** The member wheel (RotaryLayout) under the history map. */
@RunWith(RobolectricTestRunner::class)
class MemberWheelTest {
    private fun wheel(): RotaryLayout = RotaryLayout(RuntimeEnvironment.getApplication()).apply {
        val size = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY)
        measure(size, size)
        layout(0, 0, 600, 600)
    }

    @Test
    fun aTapOnAnEmptyWheelSnapsToNothing() {
        val wheel = wheel()
        val now = SystemClock.uptimeMillis()
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300f, 300f, 0))
        wheel.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 300f, 300f, 0))
        // Off the test thread, so a snap that never ends fails the test instead of hanging it.
        val snap = thread(isDaemon = true) { wheel.computeScroll() }
        snap.join(5_000)
        assertFalse(snap.isAlive)
        assertFalse(wheel.snapPending)
    }
}
