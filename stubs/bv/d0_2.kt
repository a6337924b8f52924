// Stand-in for kotlinx-coroutines under its shortened name: a coroutine scope.
package bv

typealias d0_2 = kotlinx.coroutines.CoroutineScope
