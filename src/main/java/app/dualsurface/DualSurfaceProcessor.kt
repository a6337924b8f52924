package app.dualsurface

import app.processing.SurfaceProcessor

/**
 * A processing node that draws two inputs through one processor.
 */
class DualSurfaceProcessor(@JvmField val processor: SurfaceProcessor)
