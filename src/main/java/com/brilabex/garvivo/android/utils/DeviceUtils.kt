/*
 * Static helpers that read SIM, network, locale, build and vendor-ROM facts. The vendor checks
 * read hidden system properties through getSystemPropertyWithReflect, which returns null when a
 * property cannot be read. deviceInfo joins Build fields with those checks into one text line. The
 * operator getters catch and log failures, while getNetworkCountry lets them propagate.
 */
package com.brilabex.garvivo.android.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils

import androidx.annotation.DimenRes

import com.brilabex.garvivo.android.App

import java.util.Locale

object DeviceUtils {

    @JvmStatic
    fun getCurrentCountryCode(context: Context): String {
        var simCountry = ""
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        if (tm != null && tm.simCountryIso != null) {
            simCountry = tm.simCountryIso
        }
        // The SIM country comes back lowercase (for example "de"), while the locale fallback is
        // usually uppercase ("DE"), so callers may get either case.
        if (TextUtils.isEmpty(simCountry)) {
            val locale = context.resources.configuration.locale
            simCountry = locale.country
        }
        if (TextUtils.isEmpty(simCountry)) {
            // Used only when neither the SIM nor the locale gives a country.
            return "SG"
        }
        return simCountry
    }

    @JvmStatic
    fun getAppSettingsIntent(context: Context): Intent? {
        val localIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        // The package URI selects this app's details screen in system settings.
        localIntent.data = Uri.parse("package:" + context.packageName)
        // The settings screen is kept out of the back stack and out of recents.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        localIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        return localIntent
    }

    /**
     * True on API 29 itself too, since the check is >= Q.
     */
    @JvmStatic
    val isBuildSDKVersionAfter29: Boolean
        get() = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q

    fun getDimenPixels(context: Context?, @DimenRes dimenResId: Int): Int {
        // Returns 0 when the context is null.
        return context?.resources?.getDimensionPixelSize(dimenResId) ?: 0
    }

    @JvmStatic
    fun getSimOperator(context: Context): String? {
        var simOperator: String?
        try {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            simOperator = manager.simOperator
        } catch (e: Exception) {
            // Any failure in getting the service or reading the operator ends in null after
            // logging.
            Log.e(e.message, e)
            simOperator = null
        }

        return simOperator
    }

    @JvmStatic
    fun getNetworkCountry(context: Context): String? {
        // Unlike the operator getters, nothing is caught here, so a failure reaches the caller.
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return manager.networkCountryIso
    }

    @JvmStatic
    fun getNetworkOperator(context: Context): String? {
        var simOperator: String?
        try {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            simOperator = manager.networkOperator
        } catch (e: Exception) {
            Log.e(e.message, e)
            simOperator = null
        }

        return simOperator
    }

    @JvmStatic
    fun getCurrentLocale(context: Context): Locale {
        val locale: Locale
        // From N on, the first entry of the locale list is used; before that, the single locale
        // field.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            locale = context.resources.configuration.locales[0]
        } else {
            locale = context.resources.configuration.locale
        }
        return locale
    }

    @JvmStatic
    fun getCurrentLocale(): Locale {
        // Uses the application instance as the context.
        return getCurrentLocale(App.getInstance())
    }

    @JvmStatic
    val deviceInfo: String
        get() {
            // Each vendor check below does reflective lookups, and isEMUI may also query the
            // package manager, so building this string is not cheap.
            val sb = StringBuilder("Device = ").append(Build.DEVICE)
            sb.append(", DeviceModel = ").append(Build.MODEL)
            sb.append(", Product = ").append(Build.PRODUCT)
            sb.append(", Display = ").append(Build.DISPLAY)
            sb.append(", Board = ").append(Build.BOARD)
            sb.append(", BootLoader = ").append(Build.BOOTLOADER)
            sb.append(", Hardware = ").append(Build.HARDWARE)
            sb.append(", Manufacturer = ").append(Build.MANUFACTURER)
            sb.append(", SDK version = ").append(Build.VERSION.SDK_INT)
            sb.append(", Build.VERSION.RELEASE = ").append(Build.VERSION.RELEASE)
            sb.append(", isEMUI = ").append(isEMUI)
            sb.append(", isMIUIOlder10 = ").append(isMIUIOlder10)
            sb.append(", isFlyme = ").append(isFlyme)
            sb.append(", MIUIVersion = ").append(MIUIVersion)
            return sb.toString()
        }

    @JvmStatic
    val isFlyme: Boolean
        get() {
            try {
                // getMethod throws when Build has no hasSmartBar, which gives false. When it
                // returns, the method is non-null, so the result is true.
                val method = Build::class.java.getMethod("hasSmartBar")
                return method != null
            } catch (e: Exception) {
                return false
            }

        }

    @JvmStatic
    val isMIUIOlder10: Boolean
        get() {
            val versionName = getSystemPropertyWithReflect("ro.miui.ui.version.name", null)
            if (versionName != null && versionName.contains("V")) {
                // All "V"s are stripped before parsing: "V9" gives true and "V12" gives false. A
                // non-integer remainder such as "V12.5" gives false.
                return versionName.replace("V", "").toIntOrNull()?.let { it < 10 } ?: false
            }
            return false
        }

    @JvmStatic
    val isMIUI: Boolean
        get() {
            val versionName = getSystemPropertyWithReflect("ro.miui.ui.version.name", null)
            // Only the presence of a "V" in the version property is checked; the number is not
            // read.
            return versionName != null && versionName.contains("V")
        }

    @JvmStatic
    val isEMUI: Boolean
        get() {
            // A non-empty property counts as a match. Otherwise the check passes if the protect
            // activity named in the intent resolves on this device.
            val emuiVersion: String? = getSystemPropertyWithReflect("ro.build.version.emui", null)
            if (!TextUtils.isEmpty(emuiVersion)) {
                return true
            }
            val intent = Intent()
            intent.setClassName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.process.ProtectActivity")
            val resolveInfo = App.getInstance().packageManager
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            return resolveInfo.isNotEmpty()

        }

    @JvmStatic
    val MIUIVersion: Int
        get() {
            val versionName = getSystemPropertyWithReflect("ro.miui.ui.version.name", null)
            if (versionName != null) {
                if (versionName.contains("V")) {
                    // Parses the text after the first "V": "V12" gives 12. A bare "V" fails the
                    // length check and gives -1, and "V12.5" fails parsing and gives -1.
                    val versionNumber = versionName.indexOf("V") + 1
                    if (versionNumber < versionName.length) {
                        val version = versionName.substring(versionNumber)
                        try {
                            return Integer.parseInt(version)
                        } catch (ignored: NumberFormatException) {
                            // do nothing
                        }
                    }
                }
            }
            return -1
        }

    // Reads a hidden system property through android.os.SystemProperties via reflection
    private fun getSystemPropertyWithReflect(key: String, defValue: String?): String? {
        var value: String? = defValue
        try {
            // Every Throwable from lookup or invocation is swallowed, leaving defValue as the
            // result.
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getDeclaredMethod("get", String::class.java, String::class.java)
            if (null != get) {
                // For a static method, the receiver passed to invoke is ignored.
                value = get.invoke(c, key, defValue) as String?
            }
        } catch (e: Throwable) {
        }

        return value
    }
}
