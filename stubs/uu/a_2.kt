// Stand-in for Kotlin's CoroutineSingletons under a shortened package (uu): the marker a suspending call returns when it suspends.
package uu

enum class a_2 { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
