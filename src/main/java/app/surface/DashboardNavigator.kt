package app.surface

/**
 * An output surface request: the targets it feeds (SurfaceTarget flags).
 */
class DashboardNavigator(@JvmField val surfaceTarget: Int)
