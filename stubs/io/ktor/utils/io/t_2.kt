// Stand-in for a minified ktor-io byte channel internal (io.ktor.utils.io): only the await call (g) that i1_2 kind 19 makes; a no-op default.
package io.ktor.utils.io

abstract class t_2 {
    open suspend fun g(count: Int): Any? = false
}
