package com.brilabex.garvivo.android.ar

import android.content.Context
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import kotlin.math.atan2

/**
 * Feeds ArLayout from the filtered phone orientation (PhoneOrientation) and the device location.
 * The activity registers [listener] with [sensorManager] while it is resumed.
 *
 * @throws SensorMissingException if the accelerometer or magnetic field sensor is missing
 */
class SensorHandler(context: Context) : PhoneOrientation.PhoneOrientationListener {
    private val orientation = PhoneOrientation(context)
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val listener: SensorEventListener get() = orientation.eventListener
    var layout: ArLayout? = null

    var location: Location? = null
        set(value) {
            field = value
            if (value != null) layout?.let { it.setLocation(value); it.requestLayout() }
        }

    init {
        orientation.setPhoneOrientationListener(this)
    }

    /**
     * R turns device into world coordinates: ArLayout takes its transpose for the pins, R itself
     * for the side labels, and the screen's roll from the gravity direction (R's last row).
     */
    override fun onPhoneOrientationChanged(R: FloatArray) {
        val layout = layout ?: return
        for (i in 0..2) for (j in 0..2) layout.rotationMatrix[i * 3 + j] = R[j * 3 + i]
        R.copyInto(layout.labelRotationMatrix)
        layout.heading = atan2(R[6], R[7])
        layout.requestLayout()
    }
}
