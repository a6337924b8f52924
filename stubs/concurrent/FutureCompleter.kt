// Alias: CameraX's completer under this name is the Concurrent Futures completer stand-in m5.h_2.
package concurrent

@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias FutureCompleter<T> = m5.h_2
