// Stand-in for the Kotlin standard library's KotlinNothingValueException under its shortened name: thrown where a call that never returns did return.
package cu

class j_2 : RuntimeException()
