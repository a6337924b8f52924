/*
 * Checks the AR screen's pins against family data from a local backend. arLayoutOf signs a user
 * in, gives the shadow sensor manager an accelerometer and a magnetic-field sensor, and builds
 * ArActivity. The tests then read the member IDs of the MapPinView children through a pins lambda,
 * waiting with a bound of 10 for them to settle.
 */
package com.brilabex.garvivo.android.ar

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyJoinRequest
import com.brilabex.garvivo.android.data.api.FamilyJoinResponse
import com.brilabex.garvivo.android.data.api.FamilyLeaveRequest
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLoginRequest
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.api.UserRegisterResponse
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.views.MapPinView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

/** The AR view (dashboard button): the family's other members as pins over the camera. */
@RunWith(RobolectricTestRunner::class)
class ArActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun theOtherMemberIsPinned() {
        val (ann, bob) = Family.annAndBob()
        val layout = arLayoutOf(ann)
        // A lambda, so each call walks the layout again and sees the current pins.
        val pins = { Family.all(layout) { it is MapPinView }.map { (it as MapPinView).member.ID } }
        // The current pins are the failure message, so a failed wait shows what was there.
        assertTrue(pins().toString(), Family.waitUntil(10) { pins().isNotEmpty() })
        // Ann's own member is not pinned. Only Bob is.
        assertEquals(listOf(bob.ID), pins())
    }

    @Test
    fun aMemberWhoLeftIsUnpinnedAndBothSideLabelsStay() {
        val (ann, bob) = Family.annAndBob()
        // Carol joins with the code of Bob's first group, which makes three members.
        val carol = Family.call<FamilyJoinResponse>(FamilyJoinRequest(Family.register("Carol").UserHash, bob.Groups[0].Code))
        val layout = arLayoutOf(ann)
        val pins = { Family.all(layout) { it is MapPinView }.map { (it as MapPinView).member.ID } }
        // The pins must follow join order: Bob, then Carol.
        assertTrue(pins().toString(), Family.waitUntil(10) { pins() == listOf(bob.ID, carol.ID) })

        // Carol leaves; the screen's own refresh (a minute after it opened) syncs the family again.
        Family.call<ResponseBase>(FamilyLeaveRequest(carol.UserHash, ann.Groups[0].ID))
        // Advancing the main looper's clock by 60 seconds runs the screen's delayed refresh
        // without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        Family.waitUntil(10) { pins() == listOf(bob.ID) }
        assertEquals(listOf(bob.ID), pins())
        // Exactly two children that are not pins must remain in the layout after Carol's pin is
        // removed.
        assertEquals(2, (0 until layout.childCount).count { layout.getChildAt(it) !is MapPinView })
    }

    /** [user] signed in, the AR screen opened on a device with the sensors it needs, and its layout. */
    private fun arLayoutOf(user: UserRegisterResponse): ArLayout {
        Family.signIn(Family.call<UserLoginResponse>(UserLoginRequest(user.Email, "5f4dcc3b5aa765d61d8327deb882cf99", "en", null, null)))
        // The sensors are added before the activity is built, so they are already in place when it
        // sets up.
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
        return Robolectric.buildActivity(ArActivity::class.java).setup().get().findViewById(R.id.layout_ar)
    }
}
