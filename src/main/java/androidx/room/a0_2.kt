/*
 * Wraps a bound function reference whose zero-argument invoke picks one of several actions from
 * the integer field a and applies it to the bound receiver. Codes 4 and 6 advance a countdown
 * ticker, 5 records a banner-closed analytics event and stores the collapsed flag, and 8 finishes
 * the log viewer screen. Any other code builds a string map of user, build and device details.
 * Each branch casts the receiver to its own type, so the code and the bound receiver must be
 * paired consistently.
 */
package androidx.room

import analytics.events.Analytics
import analytics.events.BannerClosed
import android.os.Build
import android.view.View
import androidx.compose.ui.focus.FocusOwnerImpl
import billing2.BillingManager
import com.brilabex.garvivo.android.App
import countdown.CountdownTicker
import app.countdown.CountdownViewModel
import custom.dev.logger.viewer.LogViewerActivity
import app.logger.LogFilter
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import app.dispatch5.BlackFridayRepository
import reports.ReportBuilder

/**
 * The first six constructor arguments go unchanged to FunctionReferenceImpl, whose receiver
 * property later returns boundReceiver. The code a is fixed at construction and never changes.
 */
class a0_2(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val a: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function0<Any?> {

    /**
     * Action branches return Unit, while the fallback branch returns a Map of String to String.
     * Every code other than 4, 5, 6 and 8, including 7 or negative values, reaches the fallback.
     */
    override fun invoke(): Any? {
        return when (a) {
            4 -> {
            // Codes 4 and 6 run identical bodies.
            CountdownTicker.tick(this.receiver as CountdownTicker)
            Unit
            }
            5 -> {
            val vm = this.receiver as CountdownViewModel
            // The event is tracked before the collapsed flag is saved, so a failure in tracking
            // would skip the save.
            Analytics.track(BannerClosed)
            BlackFridayRepository.setBannerCollapsed(true)
            Unit
            }
            6 -> {
            CountdownTicker.tick(this.receiver as CountdownTicker)
            Unit
            }
            8 -> {
            (this.receiver as LogViewerActivity).finish()
            Unit
            }
            else -> {
            // This cast throws ClassCastException if the bound receiver is not a ReportBuilder.
            val variant = this.receiver as ReportBuilder
            val userSession = App.instance.userSession
            val userId = userSession.loginResponse.ID.toString()
            val flavor = "productionGms"
            val buildType = "release"
            val isPremium = BillingManager.isPremium()
            val isWebUser = userSession.isWebToAppUser
            val device = Build.DEVICE
            val deviceModel = Build.MODEL
            val product = Build.PRODUCT
            val display = Build.DISPLAY
            val board = Build.BOARD
            val bootLoader = Build.BOOTLOADER
            val hardware = Build.HARDWARE
            val manufacturer = Build.MANUFACTURER
            val sdkVersion = Build.VERSION.SDK_INT
            val release = Build.VERSION.RELEASE
            val isEMUI = com.brilabex.garvivo.android.utils.DeviceUtils.isEMUI
            // MIUI reports its version name through the hidden SystemProperties API.
            val miuiName: String? = try {
                val systemProperties = Class.forName("android.os.SystemProperties")
                val getMethod = systemProperties.getDeclaredMethod("get", String::class.java, String::class.java)
                if (getMethod != null) {
                    getMethod.invoke(systemProperties, "ro.miui.ui.version.name", null) as String?
                } else {
                    null
                }
            } catch (e: Throwable) {
                null
            }
            // All 'V' characters are stripped before parsing. "V9" gives 9 and true, "V12" gives
            // false, and "V9.5" fails toIntOrNull and gives false.
            val isMIUIOlder10 = if (miuiName != null && miuiName.startsWith("V")) {
                val versionNumber = miuiName.replace("V", "").toIntOrNull()
                versionNumber != null && versionNumber < 10
            } else {
                false
            }
            val isFlyme = try {
                // getMethod throws NoSuchMethodException when the method is absent, and that is
                // caught as false.
                Build::class.java.getMethod("hasSmartBar") != null
            } catch (e: Exception) {
                false
            }
            val miuiVersionName: String? = try {
                val systemProperties = Class.forName("android.os.SystemProperties")
                val getMethod = systemProperties.getDeclaredMethod("get", String::class.java, String::class.java)
                if (getMethod != null) {
                    getMethod.invoke(systemProperties, "ro.miui.ui.version.name", null) as String?
                } else {
                    null
                }
            } catch (e: Throwable) {
                null
            }
            // Parsing starts after the first 'V'. "V12" gives 12, a bare "V" fails the length
            // check and gives -1, and "V9.5" throws NumberFormatException and gives -1.
            val MIUIVerion = if (miuiVersionName != null && miuiVersionName.startsWith("V")) {
                val start = miuiVersionName.indexOf("V") + 1
                if (start < miuiVersionName.length) {
                    try {
                        miuiVersionName.substring(start).toInt()
                    } catch (e: NumberFormatException) {
                        -1
                    }
                } else {
                    -1
                }
            } else {
                -1
            }
            // Produces one "Key = value" string joined by commas, in the fixed order shown.
            val deviceInfo = StringBuilder().apply {
                append("Device = ")
                append(device)
                append(", DeviceModel = ")
                append(deviceModel)
                append(", Product = ")
                append(product)
                append(", Display = ")
                append(display)
                append(", Board = ")
                append(board)
                append(", BootLoader = ")
                append(bootLoader)
                append(", Hardware = ")
                append(hardware)
                append(", Manufacturer = ")
                append(manufacturer)
                append(", SDK version = ")
                append(sdkVersion)
                append(", Build.VERSION.RELEASE = ")
                append(release)
                append(", isEMUI = ")
                append(isEMUI)
                append(", isMIUIOlder10 = ")
                append(isMIUIOlder10)
                append(", isFlyme = ")
                append(isFlyme)
                append(", MIUIVersion = ")
                append(MIUIVerion)
            }.toString()
            // mapOf keeps insertion order, so keys come out in the listed order. Booleans become
            // "true" or "false".
            mapOf(
                Pair("User ID", userId),
                Pair("Flavor", flavor),
                Pair("Build type", buildType),
                Pair("Premium", isPremium.toString()),
                Pair("Web user", isWebUser.toString()),
                Pair("DeviceInfo", deviceInfo)
            )
            }
        }
    }
}
