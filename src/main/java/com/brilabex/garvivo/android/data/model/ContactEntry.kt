/*
 * A contact record holds sets of phones and emails, with helpers that pick one address to show and
 * prefer email over phone.
 */
package com.brilabex.garvivo.android.data.model

data class ContactEntry(
    var id: Long = 0,
    var lookup: String? = null,
    var name: String? = null,
    var photo: String? = null,
    var phones: Set<String> = HashSet(),
    var emails: Set<String> = HashSet(),
    var version: Long = 1) {

    /**
     * Builds an entry known only by a phone number, which then serves as both the display name and
     * the only phone.
     */
    constructor(id: Long, phone: String) : this(id) {
        this.name = phone
        this.phones = setOf(phone)
    }

    /**
     * Takes whichever element the set iterates first. An empty first element yields null, so
     * getVisibleEmailOrPhone falls back to the phone.
     */
    val email: String?
        get() = if (emails.isEmpty()) null else emails.iterator().next().takeIf { it.isNotEmpty() }

    val phone: String?
        get() = if (phones.isEmpty()) null else phones.iterator().next().takeIf { it.isNotEmpty() }

    /** The getter forms the older callers use. */
    @JvmName("nameOf") fun getName(): String? = name

    @JvmName("phoneOf") fun getPhone(): String? = phone

    fun getVisibleEmailOrPhone() : String? {
        return email ?: phone
    }

}
