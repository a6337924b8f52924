// Stand-in for kotlinx.coroutines' ScopeCoroutine under its shortened name (tv.s_2): a coroutine that runs a scope inside its parent.
package tv

interface s_2 : kotlinx.coroutines.Job
