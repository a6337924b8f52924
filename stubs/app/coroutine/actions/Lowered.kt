// Stand-in for kotlinx-coroutines' Job.isActive in the lowered call form (isActive()) this package's suspend lambdas use.
package app.coroutine.actions

fun kotlinx.coroutines.Job.isActive(): Boolean = isActive
