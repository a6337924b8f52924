// Stand-in for CameraX's device-quirk helper (renamed): the SoC manufacturer the platform reports (API 31+).
package hardware

import android.os.Build

object HardwareVendorProvider {
    @JvmStatic
    fun getSocManufacturer(): String? = Build.SOC_MANUFACTURER
}
