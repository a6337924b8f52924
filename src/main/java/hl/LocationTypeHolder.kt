package hl

import android.content.Context
import com.brilabex.garvivo.android.R
import kl.LocationType

/** The quiz's answers that later pages read: whom it is about (the role page) and how often they check (the check-time page). */
object LocationTypeHolder {
    private val roleTitles = intArrayOf(R.string.partner, R.string.kid, R.string.friend, R.string.sibling, R.string.grandparent, R.string.other)

    var locationType: LocationType = LocationType.Other
    val category: LocationType get() = locationType
    val type: LocationType get() = locationType

    var subType: String? = null

    /** The chosen person as the questions name them ("partner", "kid", ...). */
    fun getName(context: Context): String = context.getString(roleTitles[locationType.ordinal]).lowercase()

    fun typeNames(context: Context) = getName(context)

    fun getFilledText(context: Context) = getName(context)

    fun getTypeTitle(context: Context) = getName(context)
}
