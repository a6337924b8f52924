package location

import android.app.Application

/** The application, for location code that runs without a context of its own; App sets it at start. */
object LocationHolder {
    @JvmStatic
    var app: Application? = null
}
