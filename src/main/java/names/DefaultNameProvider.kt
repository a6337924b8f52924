package names

import android.content.Context
import com.brilabex.garvivo.android.trackybyphone.data.UniqueIdManager

/** The name an account has until the user gives one: the device's name (UniqueIdManager.getDeviceName). */
object DefaultNameProvider {
    @JvmStatic
    fun getDefaultName(): String = UniqueIdManager.getDeviceName()

    @JvmStatic
    fun defaultName(): String = getDefaultName()

    @JvmStatic
    fun resolve(context: Context?): String = getDefaultName()
}

/** The same provider under the name the dispatchers use. */
typealias DefaultNames = DefaultNameProvider
