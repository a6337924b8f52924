package app.processing

/**
 * A surface processor failed to take a surface.
 */
class SurfaceException(message: String?, cause: Throwable? = null) : Exception(message, cause)
