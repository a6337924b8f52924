// Stand-in for AndroidX Core's ContextCompat under its shortened name (z5.a_2).
package z5

typealias a_2 = androidx.core.content.ContextCompat
