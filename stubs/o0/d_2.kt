// Alias: the shortened ListenableFuture name (o0.d_2) for Guava's ListenableFuture.
package o0

typealias d_2<V> = com.google.common.util.concurrent.ListenableFuture<V>
