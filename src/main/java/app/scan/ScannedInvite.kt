package app.scan

import android.net.Uri
import app.referral.InviteData

/**
 * Stores the invite of a scanned QR text as the pending invite (h_2.a) and returns its code: an
 * invite link carries the group code in deep_link_value (InviteLinkGenerator), else the text is
 * the bare code.
 */
fun storeScannedInvite(data: String): String {
    val uri = Uri.parse(data).takeIf { it.isHierarchical }
    val code = uri?.getQueryParameter("deep_link_value") ?: data.trim()
    com.facebook.appevents.h_2.a =
        InviteData(code, uri?.getQueryParameter("deep_link_sub2"), uri?.getQueryParameter("deep_link_sub1") ?: "")
    return code
}
