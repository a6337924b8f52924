package app.surface

import android.view.Surface

/**
 * A surface handed on to a processor as an output, with the targets it feeds.
 */
class AnalyticsEvent(@JvmField val surface: Surface, @JvmField val targets: Int)
