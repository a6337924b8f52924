// Stand-in for the Kotlin standard library under another build's shortened name (ru.l_2): a function of three arguments.
package ru

typealias l_2<P1, P2, P3, R> = kotlin.jvm.functions.Function3<P1, P2, P3, R>
