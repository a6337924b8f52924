// Stand-in for Compose lazy-layout internals (renamed): the item provider i0_2 and its item part a_2.
package androidx.compose.foundation.lazy.layout

class i0_2 {
    /** One item of the provider. */
    open class a_2
}
