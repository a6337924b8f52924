// Stand-in for kotlin-stdlib's time units under renamed names: DurationUnit is kotlin.time.DurationUnit, DurationUnitBase
// the JVM part of its file facade (no members) that DurationConversions extends.
package app.time

typealias DurationUnit = kotlin.time.DurationUnit

open class DurationUnitBase
