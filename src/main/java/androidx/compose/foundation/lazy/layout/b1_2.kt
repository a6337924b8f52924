// Stand-in for Compose lazy-layout internals (renamed): a holder built around one pinnable item LazyLayoutPinnableItem.
package androidx.compose.foundation.lazy.layout

class b1_2(@JvmField val a: LazyLayoutPinnableItem)
