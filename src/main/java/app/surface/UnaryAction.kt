package app.surface

import app.processing.SurfaceProcessor

/**
 * A processing node with one processor.
 */
class UnaryAction(@JvmField val processor: SurfaceProcessor)
