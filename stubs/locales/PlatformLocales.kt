// Stand-in for Compose UI's LocaleList.current (renamed): the platform's current locales.
package locales

import android.os.LocaleList

object PlatformLocales {
    @JvmStatic
    fun current(): LocaleList = LocaleList.getDefault()
}
