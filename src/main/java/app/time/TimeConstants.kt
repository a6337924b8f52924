/*
 * Declares an empty class whose only constructor takes an optional DefaultConstructorMarker.
 */
package app.time

import kotlin.jvm.internal.DefaultConstructorMarker

class TimeConstants(marker: DefaultConstructorMarker?)
