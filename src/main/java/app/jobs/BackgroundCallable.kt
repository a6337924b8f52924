package app.jobs

import android.content.pm.PackageManager
import com.brilabex.garvivo.android.App
import java.util.concurrent.Callable

/** Checks made off the main thread; kind 4: whether the AR view can open (the device has a camera). */
class BackgroundCallable(val kind: Int) : Callable<Boolean> {
    override fun call(): Boolean = App.instance.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
}
