/*
 * Handles three kinds of clicks on the QR scanner screen, chosen by mode. Mode 0 switches the
 * camera light and updates the icon, and does nothing when no camera is bound. Mode 1 records the
 * action "closed" and closes the screen. Any other mode records "code", opens the own invite QR
 * screen, and then finishes.
 */
package app.invite.qr

import android.content.Intent
import android.view.View

import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.invites.qr.InviteViaQrCodeActivity
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity

import k0.c_2
import k0.d_2

class QrInviteClickListener(
    val activity: ScanQrInviteActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // toggle flash
                val cameraControl = activity.camera
                if (cameraControl != null) {
                    // The value comes back as Int? and is compared with 1, so a null value counts
                    // as not equal to 1.
                    val flashMode = (cameraControl.a() as d_2).b.o().d() as Int?
                    // anything but 1 (also no value) switches the light on
                    val lightEnabled = flashMode != 1

                    (activity.camera!!.g() as c_2).g(lightEnabled)
                    // The icon follows the new state: ic_flash when the light was just switched
                    // on, ic_flash_off otherwise.
                    val flashIcon = if (lightEnabled) R.drawable.ic_flash else R.drawable.ic_flash_off
                    activity.flashSwitcher.setImageResource(flashIcon)
                }
            }

            1 -> {
                // close the scanner
                activity.trackAction("closed")
                activity.finish()
            }

            else -> {
                // show the own invite QR code instead of scanning
                activity.trackAction("code")
                // When the scanner was started with this extra set to true, no new screen is
                // started and the scanner only finishes.
                if (!activity.intent.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_FROM_INVITE_QR", false)) {
                    activity.startActivity(Intent(activity, InviteViaQrCodeActivity::class.java))
                }
                activity.finish()
            }
        }
    }

}
