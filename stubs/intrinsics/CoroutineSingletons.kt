// Stand-in for Kotlin's CoroutineSingletons under its renamed package (the suspended marker lowered suspend lambdas read).
package intrinsics

enum class CoroutineSingletons { COROUTINE_SUSPENDED }
