// Stand-in for kotlinx-coroutines' CoroutineScope under the renamed type the lowered code casts to.
package coroutines

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
