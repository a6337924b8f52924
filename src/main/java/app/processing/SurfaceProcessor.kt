package app.processing

import app.surface.AnalyticsEvent

/**
 * Takes the output surfaces it draws to.
 */
fun interface SurfaceProcessor {
    @Throws(SurfaceException::class)
    fun onOutputSurface(output: AnalyticsEvent)
}
