// Alias: kotlinx-coroutines' CoroutineDispatcher under the name the code uses for the shared scheduler.
package scheduling

typealias SharedDispatcher = kotlinx.coroutines.CoroutineDispatcher
