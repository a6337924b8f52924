package app.time

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Companion instance held by [Durations].
 */
class TimeCompanion(marker: DefaultConstructorMarker?)
