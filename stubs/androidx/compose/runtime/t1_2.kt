// Stand-in for Compose runtime internals (renamed): a key holder; e is the key.
package androidx.compose.runtime

class t1_2(@JvmField val e: Any?)
