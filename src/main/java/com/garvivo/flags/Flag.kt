package com.garvivo.flags

import com.brilabex.garvivo.android.R

/** Country flags as drawable resources, named flag_<iso code> ("flag_de"). */
object Flag {
    /**
     * The flag drawable for an ISO country code (any case); a code without its own drawable gets
     * the neutral flag_unknown. [round] asks for the round variant, flag_<code>_round, when there is one.
     */
    @JvmStatic
    @JvmOverloads
    fun ofCountry(isoCode: String, round: Boolean = false): Int {
        val name = "flag_" + isoCode.lowercase()
        return (if (round) drawable(name + "_round") else null) ?: drawable(name) ?: R.drawable.flag_unknown
    }

    private fun drawable(name: String): Int? =
        runCatching { R.drawable::class.java.getField(name).getInt(null) }.getOrNull()
}
