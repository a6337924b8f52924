package server

import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader
import org.robolectric.util.TempDirectory
import java.io.File
import java.net.JarURLConnection
import java.util.jar.JarFile

/**
 * The device's system fonts for native graphics (a Robolectric plugin). Robolectric takes the first `fonts/` folder
 * on the class path, here the stand-in package `fonts`, which holds no font; this points the font folder at the
 * fonts of Robolectric's native runtime jar instead, copied once to the temp folder.
 */
class LocalFonts : DefaultNativeRuntimeLoader() {
    override fun maybeCopyExtraResources(directory: TempDirectory) {
        val fonts = File(System.getProperty("java.io.tmpdir"), "robolectric-fonts")
        if (!File(fonts, "fonts.xml").exists()) {
            val url = javaClass.classLoader.getResources("fonts/fonts.xml").toList().first { it.protocol == "jar" }
            JarFile(File((url.openConnection() as JarURLConnection).jarFileURL.toURI())).use { jar ->
                // fonts.xml last: a copy cut short is copied again.
                jar.entries().toList().filter { it.name.startsWith("fonts/") && !it.isDirectory }.sortedBy { it.name.endsWith(".xml") }.forEach { entry ->
                    val file = File(fonts, entry.name.removePrefix("fonts/")).apply { parentFile.mkdirs() }
                    jar.getInputStream(entry).use { input -> file.outputStream().use { input.copyTo(it) } }
                }
            }
        }
        System.setProperty("robolectric.nativeruntime.fontdir", fonts.path + File.separator)
        super.maybeCopyExtraResources(directory)
    }
}
