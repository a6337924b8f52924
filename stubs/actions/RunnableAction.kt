// Stand-in for a renamed runnable action: a Runnable.
package actions

fun interface RunnableAction : Runnable
