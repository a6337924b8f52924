// Stand-in for Kotlin's Continuation under a shortened package (tu).
package tu

typealias a_2 = kotlin.coroutines.Continuation<Any?>
