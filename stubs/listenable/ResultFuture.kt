// Stand-in for Guava's ListenableFuture as CameraX hands it around (renamed): ResultFuture wraps a Guava future.
package listenable

import com.google.common.util.concurrent.ListenableFuture

interface ResultFuture : ListenableFuture<Any?>

/** A ResultFuture over a Guava future. */
open class FutureResult(@JvmField val delegate: ListenableFuture<Any?>) : ResultFuture, ListenableFuture<Any?> by delegate
