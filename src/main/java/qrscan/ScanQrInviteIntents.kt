package qrscan

import android.content.Context
import android.content.Intent
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity

/** The intent that opens the QR invite scanner, for Java callers. */
object ScanQrInviteIntents {
    @JvmStatic
    fun createIntent(context: Context, onboarding: Boolean, fromInviteQr: Boolean): Intent =
        ScanQrInviteActivity.createIntent(context, onboarding, fromInviteQr)
}
