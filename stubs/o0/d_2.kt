// Alias: the shortened ListenableFuture name (o0.d_2) for the future stand-in futures.ListenableResult.
package o0

typealias d_2<V> = futures.ListenableResult<V>
