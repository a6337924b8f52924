// Stand-in for Mintegral's config component (minified names): hands the config values on to the waiting callback.
package com.mbridge.msdk.config.component.cal

import com.mbridge.msdk.config.manager.callback.c_2

object CalCpt {
    @JvmStatic
    fun h(callback: c_2, values: HashMap<String, Any>) = callback.a(values)
}
