// Stand-in for the Kotlin standard library under its shortened name: duration units.
package zu

typealias e_2 = kotlin.time.DurationUnit
