/*
 * Lets the user scan an invite QR code and join a family with it. onCreate reads the onboarding
 * extra, wires the flash, close and my-code views, and then either asks for the camera permission
 * or registers a TaskRunnable on the value l_2.a returns. onRequestPermissionsResult does that
 * same registration once the permission is granted. Scanned text enters through onDataScanned,
 * which stores the invite and calls joinFamily on the UI thread. joinFamily sends a
 * FamilyJoinRequest with the session user's hash, and JoinResponseCallback handles the reply.
 */
package com.brilabex.garvivo.android.invites.qr.scan

import app.ads.c_2
import app.ads.l_2
import analytics.events.Analytics
import analytics.events.AnalyticsEvent
import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import api.ApiClient
import c6.b_2
import app.invites.CallbackAdapter
import com.facebook.appevents.h_2
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyJoinRequest
import com.brilabex.garvivo.android.utils.ViewUtils
import com.brilabex.garvivo.android.views.NotificationTextView
import logging.logError
import o0.d_2
import o6.r0_2
import com.brilabex.garvivo.android.permission.data.PermissionsUtils
import app.scan.JoinResponseCallback
import app.scan.ScanQrClickListener
import app.fragment.strict.TaskRunnable
import app.scan.storeScannedInvite
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ScanQrInviteActivity : BaseActivity() {
    var inviteCode: String? = null
    var cameraProvider: app.ads.c_2? = null
    var onboarding = false

    lateinit var previewView: PreviewView
    lateinit var flashSwitcher: ImageView
    lateinit var cameraExecutor: ExecutorService
    var textViewNotification: NotificationTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_qr_invite)

        hideActionBarContainer()

        onboarding = intent.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_ONBOARDING", false)

        cameraExecutor = Executors.newSingleThreadExecutor()

        previewView = findViewById(R.id.preview)
        flashSwitcher = findViewById(R.id.flash)
        textViewNotification = findViewById<View>(R.id.textView_notification) as NotificationTextView

        // Each ScanQrClickListener gets this activity plus an int that differs per view: 0 for
        // flash, 1 for close and 2 for my code.
        flashSwitcher.setOnClickListener(ScanQrClickListener(this, 0))

        findViewById<View>(R.id.close).setOnClickListener(ScanQrClickListener(this, 1))

        findViewById<View>(R.id.my_code).setOnClickListener(ScanQrClickListener(this, 2))

        // In onboarding mode the my-code button is hidden, so only flash and close stay on screen.
        ViewUtils.setVisible(findViewById<View>(R.id.my_code), !onboarding)

        r0_2.m(
                findViewById<PreviewView>(R.id.preview).parent as View,
                CallbackAdapter(this, 29)
        )
        // Without the camera permission the TaskRunnable is not registered here; the permission
        // result callback registers it instead.
        if (!PermissionsUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 19507)
        } else {
            val f: d_2<l_2> = l_2.a(this)
            f.addListener(TaskRunnable(13, f, this), b_2.getMainExecutor(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // cameraExecutor is lateinit and created in onCreate, so this call needs onCreate to have
        // run first.
        cameraExecutor.shutdown()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // requestCode is not checked and the permission is read again instead. If it is still
        // denied, nothing runs and the listener is never registered.
        if (PermissionsUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            val f: d_2<l_2> = l_2.a(this)
            f.addListener(TaskRunnable(13, f, this), b_2.getMainExecutor(this))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun isNotAboutScreen(): Boolean {
        return false
    }

    override fun showNotification(@StringRes message: Int) {
        // The !! is reached only after the ?. check has passed, so the view is non-null there.
        textViewNotification?.showText(5000, textViewNotification!!.context.getString(message))
    }

    override fun showNotificationText(message: String?) {
        textViewNotification?.showText(5000, message)
    }

    /** Called by the camera analyzer with the scanned text; the invite is joined on the UI thread. */
    fun onDataScanned(data: String) {
        inviteCode = storeScannedInvite(data)
        runOnUiThread { joinFamily() }
    }

    fun joinFamily() {
        // Returns without sending when h_2.a is null; the request takes its code from h_2.a.
        val s = h_2.a ?: return
        try {
            ApiClient(this, false).send(
                JoinResponseCallback(this, this),
                FamilyJoinRequest(
                    getSession().getUser().UserHash,
                    s.code)
            )
        } catch (e: java.lang.Exception) {
            // Any exception thrown while building or sending the request is logged and swallowed,
            // and the user is not notified.
            logError("ScanQrInviteActivity join error = " + e.message)
        }
    }

    fun trackOnboarding(action: String) {
        val onboardingFlow =
            (getApplicationContext() as App)
                .userSession
                .onboardingFlow

        // The !! throws NullPointerException when the session has no onboarding flow.
        Analytics.track(AnalyticsEvent.ScanQrClickedEvent(onboardingFlow!!, action))
    }

    /** Whether a caller started this screen for a result (it then gets RESULT_OK after joining). */
    val startedForResult: Boolean
        get() = callingActivity != null

    companion object {
        fun createIntent(
            context: Context, onboarding: Boolean, fromInviteQr: Boolean
        ): Intent {
            // These extra keys must match the ones onCreate reads, or the flags fall back to their
            // defaults.
            val intent = Intent(context, ScanQrInviteActivity::class.java)
            intent.putExtra("com.brilabex.garvivo.android.EXTRA_FROM_INVITE_QR", fromInviteQr)
            intent.putExtra("com.brilabex.garvivo.android.EXTRA_ONBOARDING", onboarding)
            return intent
        }
    }
}
