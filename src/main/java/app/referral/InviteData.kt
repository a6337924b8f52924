package app.referral

/**
 * A pending invitation from a deep link or a scanned QR code: its group code, and the phone
 * (deep_link_sub2) and link type (deep_link_sub1) that came with it. Kept in h_2.a until used.
 */
data class InviteData(val code: String, val phone: String?, val linkType: String?) {
    val groupCode get() = code
}
