package app.cameraimpl

/**
 * One capture session of a camera; the camera keeps the released ones until they have closed.
 */
class CaptureSession
