/*
 * Handles clicks on the QR scan screen according to action. Action 0 toggles the camera torch and
 * its icon, and 1 closes the screen. Any other value goes on to InviteViaQrCodeActivity.
 */
package app.scan

import android.content.Intent
import android.view.View
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.invites.qr.InviteViaQrCodeActivity
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity
import k0.c_2
import k0.d_2

class ScanQrClickListener(
    val activity: ScanQrInviteActivity,
    val action: Int,
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Without a camera provider the click does nothing.
                activity.cameraProvider?.let { provider ->
                    // a torch state of 1 means the torch is on
                    val isTorchOn =
                        ((provider.a() as d_2).b.o().d() as Int?) == 1
                    val enable = !isTorchOn
                    (activity.cameraProvider!!.g() as c_2).g(enable)
                    // The icon shows the new state: ic_flash once the torch is switched on, and
                    // ic_flash_off once it is switched off.
                    val iconRes =
                        if (enable) R.drawable.ic_flash else R.drawable.ic_flash_off
                    activity.flashSwitcher.setImageResource(iconRes)
                }
            }

            1 -> {
                activity.trackOnboarding("closed")
                activity.finish()
            }

            else -> {
                activity.trackOnboarding("code")
                // The invite screen is started only when the launching intent lacks this extra or
                // has it set to false. The scan screen finishes in both cases.
                if (!activity.intent.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_FROM_INVITE_QR", false)) {
                    activity.startActivity(
                        Intent(
                            activity,
                            InviteViaQrCodeActivity::class.java
                        )
                    )
                }
                activity.finish()
            }
        }
    }
}
