// Stand-in for the Kotlin standard library under its shortened name: thrown when an exhaustive when matches no branch.
package cu

typealias p_2 = NoWhenBranchMatchedException
