// Stand-in for the Kotlin standard library under its shortened name: a function of three arguments.
package ev

typealias l_2<P1, P2, P3, R> = kotlin.jvm.functions.Function3<P1, P2, P3, R>
