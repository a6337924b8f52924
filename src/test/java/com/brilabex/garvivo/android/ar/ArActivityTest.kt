package com.brilabex.garvivo.android.ar

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.UserLoginRequest
import com.brilabex.garvivo.android.data.api.UserLoginResponse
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
        Family.signIn(Family.call<UserLoginResponse>(UserLoginRequest(ann.Email, "5f4dcc3b5aa765d61d8327deb882cf99", "en", null, null)))
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))

        val activity = Robolectric.buildActivity(ArActivity::class.java).setup().get()
        val layout = activity.findViewById<ArLayout>(R.id.layout_ar)
        val pins = { Family.all(layout) { it is MapPinView }.map { (it as MapPinView).member.ID } }
        assertTrue(pins().toString(), Family.waitUntil(10) { pins().isNotEmpty() })
        assertEquals(listOf(bob.ID), pins())
    }
}
