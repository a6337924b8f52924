/*
 * Shows a camera preview with the selected group's members laid over it, placed from device
 * location and sensor readings. onCreate reads the camera's vertical field of view, fills the
 * ArLayout with members and creates a SensorHandler that drives the layout; it closes the screen
 * if no group is selected or a sensor is missing. onResume registers the accelerometer and
 * magnetic field listeners and posts the delayed refresh task, and onPause undoes both. Members
 * are set again when the sync started in onCreate completes. Location reaches the sensor handler
 * from the last known fix and, after a granted permission request with background access, from the
 * shared location event stream.
 */
package com.brilabex.garvivo.android.ar

import analytics.events.Analytics
import analytics.events.ArOpened
import analytics.events.LocationTrackingPopupPressedEvent
import analytics.events.LocationTrackingPopupShown
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import app.ui.logDebug
import app.ui.logFlError
import arsupport.ZoneRefreshTask
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.location.PersistentNotificationService
import com.brilabex.garvivo.android.utils.SyncCallback
import com.brilabex.garvivo.android.utils.SyncManager
import app.dispatch5.GroupManager
import core.LastLocationSource
import app.dispatch5.LocationUtils
import reporting.CrashReporter
import app.util.AppHelpers
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import location.LocationClient
import permissions.PermissionUtils
import app.callback.DelayedTask
import ui.WindowUtils
import app.listeners.MemberZoneRefreshTask
import java.util.ArrayList

class ArActivity : BaseActivity(), SyncCallback {
    companion object {
        const val NONE = 0
    }

    override fun isNotAboutScreen() = false

    var sensorHandler: SensorHandler? = null
    var arLayout: ArLayout? = null
    var refreshRunnable: DelayedTask? = null
    /**
     * Creation time in milliseconds; onResume measures the refresh delay from it so that pausing
     * does not restart the 60 s wait.
     */
    var startTime: Long = 0

    /**
     * The view argument is not read; the screen closes the same way as a back press.
     */
    fun onButtonMap(view: View?) {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowUtils.applyStatusBar(window, false)
        setContentView(R.layout.activity_ar)
        hideActionBarContainer()
        Analytics.track(ArOpened)
        // Leaving here skips the sensor, sync and location setup entirely, though the open event
        // above is already tracked.
        if (GroupManager.getSelectedGroup() == null) {
            finish()
            return
        }
        // Fallback angle in degrees, kept when the camera is unavailable or reports an angle
        // outside (0, 120]; for example a reported 0 leaves 60.
        var cameraFOV = 60f
        run {
            val cameraSurfaceView: CameraSurfaceView = findViewById(R.id.view_camera)
            cameraSurfaceView.setZOrderOnTop(false)

            // get camera FOV
            val camera: Camera? = cameraSurfaceView.camera
            if (camera != null) {
                val verticalFOV: Float = camera.parameters.verticalViewAngle
                if (verticalFOV > 0 && verticalFOV <= 120) {
                    cameraFOV = verticalFOV
                }
            }
        }

        // initialize
        arLayout = findViewById(R.id.layout_ar)
        // The group is read again here, so an empty list is used if it has become null since the
        // check above.
        arLayout!!.setFamilyMembers(GroupManager.getSelectedGroup()?.members ?: arrayListOf())
        arLayout!!.setFieldOfView(cameraFOV.toDouble())
        // If construction throws SensorMissingException, the error is reported and the activity
        // finishes before the refresh task, sync and location setup run.
        sensorHandler = try {
            SensorHandler(this).also { it.layout = arLayout }
        } catch (e: SensorMissingException) {
            CrashReporter.getInstance().logException(e)
            logFlError("Can't use augmented reality because of missing sensor.", e)
            finish()
            return
        }
        refreshRunnable = DelayedTask(this, 20)
        startTime = System.currentTimeMillis()
        // The result comes back through onSyncComplete or onError, because this activity is passed
        // as the callback.
        SyncManager(this).requestSync(this)
        // One-shot read of the last known location; null fixes are dropped and errors are ignored.
        disposables.add(Single.create(LastLocationSource(LocationClient(this)))
                .filter { location -> location != null }
                .subscribe({ location -> sensorHandler!!.location = location }, {}))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The layout is detached from the handler before both references are dropped.
        sensorHandler?.let {
            it.layout = null
            sensorHandler = null
        }
        arLayout = null
        refreshRunnable = null
    }

    override fun onPause() {
        super.onPause()
        sensorHandler!!.sensorManager.unregisterListener(sensorHandler!!.listener)
        arLayout!!.removeCallbacks(refreshRunnable)
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        // Only request code 19500 is handled here; other codes go to the base class.
        if (requestCode != 19500) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }

        // The tracked outcome comes from the current permission state, not from grantResults.
        if (AppHelpers.hasLocationPermission(this)) {
            Analytics.track(LocationTrackingPopupPressedEvent("granted"))
        } else {
            Analytics.track(LocationTrackingPopupPressedEvent("not_granted"))
        }

        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // without background location, ask for it; otherwise follow location updates
            if (!AppHelpers.hasBackgroundLocation(this)) {
                Analytics.track(LocationTrackingPopupShown)
                AppHelpers.requestLocationPermissions(this)
            } else {
                // LATEST keeps only the newest pending location when the subscriber falls behind.
                val observable = LocationUtils.locationEventsSubject.toFlowable(BackpressureStrategy.LATEST)
                val disposable = observable
                        .subscribe({ location -> sensorHandler!!.location = location }, {})
                disposables.add(disposable)
            }
            // A grant clears the stored "never ask again" flag.
            session.setNeverAskAgainLocation(false)
        }
        // A denied result with no rationale to show means "never ask again".
        if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            session.setNeverAskAgainLocation(true)
        }
        // Runs for every 19500 result, whether granted or denied.
        PermissionUtils.refreshPermissions()
        PersistentNotificationService.startIfAllowed()
    }

    /**
     * Refresh delay example: resumed 15 s after creation gives 60000 − 15000 = 45000 ms; resumed
     * after 70 s the delay is −10000, so the task is due at once.
     */
    override fun onResume() {
        super.onResume()
        val sensorManager = sensorHandler!!.sensorManager

        // check accelerometer
        val sensorAccelerometer = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // registerListener returns false when the sensor cannot be used; this is only logged and
        // the screen stays open.
        if (!sensorManager.registerListener(sensorHandler!!.listener, sensorAccelerometer,
                        SensorManager.SENSOR_DELAY_UI)) {
            logDebug("Accelerometer sensor (" + sensorAccelerometer.name + ") not supported or disabled")
        }

        // check field sensor
        val sensorField = sensorManager
                .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        if (!sensorManager.registerListener(sensorHandler!!.listener, sensorField,
                        SensorManager.SENSOR_DELAY_UI)) {
            logDebug("Magnetic field sensor (" + sensorField.name + ") not supported or disabled")
        }

        // run the refresh task 60 s after the activity was created
        arLayout!!.postDelayed(refreshRunnable,
                startTime - System.currentTimeMillis() + 60000L)
    }

    override fun onStart() {
        super.onStart()
        LocationUtils.startLocationUpdates()
    }

    override fun onStop() {
        super.onStop()
        // Location updates started in onStart are stopped by disposing the shared subscription.
        LocationUtils.locationSubscription?.dispose()
    }

    /**
     * A failed sync leaves the members already shown in the layout.
     */
    override fun onError(error: ResponseBase.ResponseError?, errorString: String?) {
    }

    override fun onSyncComplete() {
        // arLayout is null after onDestroy, so a late sync result is ignored.
        if (arLayout != null) {
            arLayout!!.setFamilyMembers(GroupManager.getSelectedGroup()?.members ?: ArrayList())
        }
    }

    override fun onGroupUpdated(memberGroup: MemberGroup,
                                members: ArrayList<*>,
                                isSelected: Boolean,
                                time: Long) {
        // Both refresh tasks run on the io scheduler, and their results and errors are discarded.
        disposables.add(
                Single.fromCallable(MemberZoneRefreshTask(memberGroup, members, isSelected, time, 1))
                        .subscribeOn(Schedulers.io())
                        .subscribe({ result: Any? -> }, { error: Throwable? -> }))
        // Groups that are not selected also get the zone refresh task.
        if (!isSelected) {
            disposables.add(
                    Single.fromCallable(ZoneRefreshTask(memberGroup, members, 0))
                            .subscribeOn(Schedulers.io())
                            .subscribe({ result: Any? -> }, { error: Throwable? -> })
            )
        }
    }
}
