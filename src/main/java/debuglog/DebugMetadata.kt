package debuglog

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.utils.AppInfo

/** App lines of an exported log report: version and the logged-in user. */
object DebugMetadata {
    fun metadata(): Map<String, String> = linkedMapOf(
        "App version" to "${AppInfo.versionName} (${AppInfo.versionCode})",
        "User ID" to App.instance.userSession.loginResponse?.ID.toString()
    )
}
