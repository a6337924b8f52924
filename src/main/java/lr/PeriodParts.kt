package lr

/**
 * An ISO billing period split into its parts, with whole weeks kept apart from days.
 */
data class PeriodParts(var years: Int, var months: Int, var weeks: Int, var days: Int)
