package jt

/** The lowered entry of the screens' action button: g(flags, mask, composer, modifier, _, text, onClick, enabled). */
object s_2 {
    @JvmStatic fun g(flags: Int, mask: Int, composer: Any?, modifier: Any?, unused: Any?, text: String, onClick: Function0<Any?>, enabled: Boolean) =
        components.ActionButton(text, modifier as? androidx.compose.ui.Modifier ?: androidx.compose.ui.Modifier, { onClick() }, enabled)

    /** AndroidX Core's TypefaceCompatUtil.getTempFile: a new empty file in the cache directory, or null when none can be made. */
    @JvmStatic fun F(context: android.content.Context): java.io.File? {
        val cacheDir = context.cacheDir ?: return null
        val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
        for (i in 0 until 100) {
            val file = java.io.File(cacheDir, prefix + i)
            try {
                if (file.createNewFile()) return file
            } catch (e: java.io.IOException) {
            }
        }
        return null
    }

    /** TypefaceCompatUtil.copyToFile: copies the raw resource [id] into [file]; false when it cannot be read or written. */
    @JvmStatic fun w(file: java.io.File, resources: android.content.res.Resources?, id: Int): Boolean {
        if (resources == null) return false
        return try {
            resources.openRawResource(id).use { input -> file.outputStream().use { input.copyTo(it) } }
            true
        } catch (e: Exception) {
            false
        }
    }
}
