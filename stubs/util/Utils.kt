// Stand-in for Google Play services internals (renamed): the services availability check.
package util

import android.content.Context

object Utils {
    /** 0 (services available), as the availability stand-in answers: the Play services stand-ins are in the build. */
    @JvmStatic
    fun readIntSetting(context: Context): Int = availability.PlayServices.instance.checkAvailability(context, availability.PlayServicesChecker.minimumVersion)
}
