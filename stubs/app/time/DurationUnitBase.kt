// Stand-in for kotlin-stdlib's time units under a renamed name: DurationUnitBase is the JVM part of their file facade
// (no members) that DurationConversions extends.
package app.time

open class DurationUnitBase
