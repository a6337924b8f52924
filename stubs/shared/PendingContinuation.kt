// Stand-in for kotlinx-coroutines' CancellableContinuation under a renamed name.
package shared

typealias PendingContinuation<T> = kotlinx.coroutines.CancellableContinuation<T>
