// Stand-in for Jetpack Compose foundation's lazy-layout pinning (renamed): a pinnable item and the handle a pin returns.
package pinning

interface Pinnable

interface PinnedHandle
